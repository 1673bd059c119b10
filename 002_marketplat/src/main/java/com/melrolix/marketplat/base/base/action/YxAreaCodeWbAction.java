/*
 * Serves the admin pages for area-code permission records: a paged list, add, edit, detail and a
 * two-step delete, each handing data to a view through request attributes and a named forward. The
 * facade fields are set in init and used by the handlers, so init must run before them. The delete
 * confirm step stores the selected ids via setActionAttribute, and the delete step reads them back
 * from there. Two handlers write text straight to the response and return null: one sends a
 * session-cached area map as JSON, the other the names of an activity's areas.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.base.model.facade.YxAreaCodeWbFacade;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: 地市权限配置</p>
 */
public class YxAreaCodeWbAction extends BaseAdmAction{
	
	private YxAreaCodeWbFacade myYxAreaCodeWbFacade;
	
	private YxActivityFacade myYxActivityFacade;

	public ActionForward beforeQueryYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		return null;
	}

	/**
	 * Reads paging state for table YxAreaCodeWbExList with a default page size of 10. The facade
	 * fills the list for that limit, then the limit is written back to the request so the list
	 * page can render paging controls.
	 */
	public ActionForward queryYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String tableId="YxAreaCodeWbExList";
        ILimitUtil limitUtil =  new ExLimitUtil();
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        List list = myYxAreaCodeWbFacade.list(limit);	
        limitUtil.setLimitInfo(request, limit);	
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}
	
	public ActionForward beforeAddYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		return mapping.findForward("add");
	}
	
	public ActionForward addYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		// The bound form must be a TYxAreaCodeWbDTO, or the cast throws ClassCastException. After
		// saving, the shared commonMapping page shows an alert and returns to the query action.
		TYxAreaCodeWbDTO pfdto=(TYxAreaCodeWbDTO) form;
		myYxAreaCodeWbFacade.save(pfdto);
		CommonMapping mping=new CommonMapping("保存成功!", getRealUri(mapping,"queryYxAreaCodeWb"),"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward beforeEditYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String id=request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxAreaCodeWbDTO m=myYxAreaCodeWbFacade.get(id);
		// Stores the id for the edit step. editYxAreaCodeWb, though, takes the id from the request
		// parameter beforeEditYxAreaCodeWbId, so the edit form must post that field.
		setActionAttribute(request, "beforeEditYxAreaCodeWb.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}
	
	public ActionForward editYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		TYxAreaCodeWbDTO pfdto=(TYxAreaCodeWbDTO) form;
		pfdto.setId(request.getParameter("beforeEditYxAreaCodeWbId"));
		myYxAreaCodeWbFacade.update(pfdto);
		CommonMapping mping=new CommonMapping("更新成功!", getRealUri(mapping,"queryYxAreaCodeWb"),"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward detailYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String id=request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myYxAreaCodeWbFacade.get(id));
		return mapping.findForward("view");
	}
	
	public ActionForward beforeDeleteYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String ids=request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		// The ids arrive as one string, and the matching records are loaded so the confirm page
		// can show what will be removed.
		List list=myYxAreaCodeWbFacade.listByIds(ids);
		setActionAttribute(request, "beforeDeleteYxAreaCodeWb.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}
	
	public ActionForward deleteYxAreaCodeWb(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		// The ids come from the attribute saved by beforeDeleteYxAreaCodeWb, not from this
		// request. If that step has not run, ids is null and fails the blank check.
		String ids=(String) getActionAttribute(request, "beforeDeleteYxAreaCodeWb.ids");
		Validate.notBlank(ids, "common", "errorparameter");
		myYxAreaCodeWbFacade.delete(ids);
		CommonMapping mping=new CommonMapping("删除成功!", getRealUri(mapping,"queryYxAreaCodeWb"),"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	/**
	 * 按地市和活动读取区域，缓存在会话中并以JSON数组输出
	 */
	@Deprecated
	public ActionForward selectAreas(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		HttpSession session = request.getSession();
		response.setCharacterEncoding("utf-8");
		String _cityCode = AreaCodeUtil.getLnUserAreaCode(request);
    	// 活动id
		String _acId = request.getParameter("acId");
		// The cache key joins the city code and the activity id, so city A with acId 5 gives A_5.
		// A missing acId gives A_null, because a null String concatenates as that text.
		String _tmpKey = _cityCode + "_" + _acId;
		Map _map = (Map) session.getAttribute(_tmpKey);
		// Lookup order is the combined key, then an entry stored under the city code alone, then
		// the facade; an empty map counts as a miss at each level. The result is stored under the
		// combined key, so a repeat call with the same pair skips the facade, but an empty result
		// is fetched again.
		if (_map == null || _map.isEmpty()) {
			_map = (Map) session.getAttribute(_cityCode);
			if (_map == null || _map.isEmpty()) {
				// 读取当前地市下的所有区域
				_map = myYxAreaCodeWbFacade.getAreas(_cityCode, _acId);
			}
			session.setAttribute(_tmpKey, _map);
		}
		
		PrintWriter out = null;
		try{
			// The map is serialized as a JSON array. The writer is closed in finally even if
			// serialization or writing throws.
			JSONArray json = JSONArray.fromObject(_map);
			out = response.getWriter();
			out.print(json.toString());
			out.flush();
		}finally{
			if(out!=null){
				out.close();
			}
		}
		return null;
	}
	
	/**
	 * 输出活动已选区域的名称
	 */
	@Deprecated
	public ActionForward getAreaCbtree(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		PrintWriter out = null;
		try{
			TYxActivityDTO _dto = myYxActivityFacade.get(request.getParameter("acId"));
			// When no activity matches acId, nothing is written and the response body stays empty.
			if (_dto != null) {
				StringBuffer sbf = new StringBuffer();
				Iterator iter = null;
				// The counter starts at 1, so every tenth name is followed by a <br>. With 23
				// areas, breaks follow the 10th and 20th names, and the other names are separated
				// by spaces.
				int _index = 1;
				// 每行显示10个
				iter = _dto.getActivityAreas().iterator();
				while (iter.hasNext()) {
					if (_index % 10 == 0) {
						sbf.append(myYxAreaCodeWbFacade.get(((TYxActivityAreaDTO)iter.next()).getAreaCode()).getAreaName()).append(" <br>");
					}else {
						sbf.append(myYxAreaCodeWbFacade.get(((TYxActivityAreaDTO)iter.next()).getAreaCode()).getAreaName()).append(" ");
					}
					_index++;
				}
				out = response.getWriter();
				out.print(sbf.toString());
				out.flush();
				return null;
			}
		}finally{
			if(out!=null){
				out.close();
				out = null;
			}
		}
		return null;
	}
	
	/**
	 * Adds an equality filter on platformId when objectFilter is non-empty; otherwise the limit is
	 * returned unchanged.
	 */
	public LimitInfo addFilterProperty(LimitInfo limit,HttpServletRequest request){
		  String filter=request.getParameter("objectFilter");
		  if(!StringVerify(filter)){
			  limit.addFilterProperty(HqlProperty.getEq("platformId", filter));
		  }
		 return limit;  
		}
	 /**
	  * Returns true for null or the empty string; equals is called on the literal, so null does
	  * not throw. A string of spaces counts as non-empty.
	  */
	 public boolean StringVerify(Object str){
			if("".equals(str) ||  str==null )
				return  true;
			else
				return  false;
		}
	
	 /**
	  * Both facades are fetched from the bean context by name.
	  */
	 public void init(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response)throws Exception {
			myYxAreaCodeWbFacade = (YxAreaCodeWbFacade)getBeanContext().getBean("myYxAreaCodeWbFacade");
			myYxActivityFacade = (YxActivityFacade) getBeanContext().getBean("myYxActivityFacade");
		}

}
