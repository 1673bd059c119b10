/*
 * Backs the admin pages for marketing platforms: a filtered, paged list, add and edit through one
 * shared form page, detail, a guarded two-step delete, and two endpoints that answer with plain
 * text or JSON. The query action converts date text parameters into dates on the form DTO and lets
 * the facade build filters from it. The edit and delete confirm steps store the id or ids via
 * setActionAttribute, and the step after each reads them back from there rather than from its own
 * request. The facade field is set in init, which must run before any handler uses it.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.facade.YxPlatformFacade;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;
import com.melrolix.marketplat.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: 营销通平台管理</p>
 */
public class YxPlatformAction extends BaseAdmAction{
	
	private YxPlatformFacade myYxPlatformFacade;

	public ActionForward beforeQueryYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		return null;
	}

	public ActionForward queryYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String tableId="YxPlatformExList";
        ILimitUtil limitUtil =  new ExLimitUtil();
        // Paging state for table YxPlatformExList, with a default page size of 10.
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        String beginTime_date =request.getParameter("beginTime_date");
        String endTime_date=request.getParameter("endTime_date");
        TYxPlatformDTO pfdto=(TYxPlatformDTO) form;
        // Each date is parsed with the yyyy-MM-dd pattern, and only when its parameter is present
        // and non-empty.
        if(!StringVerify(beginTime_date)){
        	pfdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd"));
        }
        if(!StringVerify(endTime_date)){
        	pfdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd"));
        }
		// The form DTO goes back to the page as plat so the filter fields keep their values. The
		// facade then turns its fields into filter conditions on the limit.
		request.setAttribute("plat", pfdto);
		limit = myYxPlatformFacade.dtoFilterProperty(pfdto, limit);
        List list = myYxPlatformFacade.list(limit);	
        limitUtil.setLimitInfo(request, limit);	
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}
	
	/**
	 * Returns true for null or the empty string; equals is called on the literal, so null does not
	 * throw.
	 */
	public boolean StringVerify(Object str){
		if("".equals(str) ||  str==null )
			return  true;
		else
			return  false;
	}
	
	public ActionForward verifyActivityNo(ActionMapping mapping ,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LimitInfo limit = new LimitInfo();
		String ActivityNo=request.getParameter("ActivityNo");
		    // Prints one of three answers: no when a platform with this code exists, ok when none
		    // does, and error when ActivityNo is missing or empty.
		    if(!"".equals(ActivityNo)&& ActivityNo != null){
		    	limit.addFilterProperty(HqlProperty.getEq("code", ActivityNo));
		    	 List list = myYxPlatformFacade.list(limit);
		    	 if(list.size()>0){
		    		 response.getWriter().print("no");

		    	 }else{
		    		 response.getWriter().print("ok");
		    	 }	
		    }else{
		    	response.getWriter().print("error");
		    }
		return null;
		}
	
	public ActionForward beforeAddYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		// Generates a platform-type code for the new record and passes it to the add page.
		String code= StringUtil.genrateUid(StringUtil.STR_TYPE_PLATFORM);
		request.setAttribute("code", code);
		return mapping.findForward("add");
	}
	public ActionForward addYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		TYxPlatformDTO pfdto=(TYxPlatformDTO) form;
		String platId= request.getParameter("platId");
        // With a platId parameter, both id and code are set to it; otherwise the id is copied from
        // the submitted code, so id and code match either way. saveOrUpdate then inserts or
        // updates by that id.
        if(!StringVerify(platId)){
        	pfdto.setId(platId);
        	pfdto.setCode(platId);
        }else{
        	pfdto.setId(pfdto.getCode());
        }
        String datetime = request.getParameter("releaseDate_date");
        if(!StringVerify(datetime)){
            // A malformed releaseDate_date makes parse throw ParseException.
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
           pfdto.setReleaseDate(sdf.parse(datetime));
        }
		myYxPlatformFacade.saveOrUpdate(pfdto);
		CommonMapping mping=new CommonMapping("保存成功!", getRealUri(mapping,"yxplatform/queryYxPlatform"),"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	public ActionForward beforeEditYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		// The parameter read is named paltId. When it is blank, nothing is loaded or stored, and
		// the empty add page is shown.
		String id=request.getParameter("paltId");
		if(!StringVerify(id)){
			TYxPlatformDTO m=myYxPlatformFacade.get(id);
			request.setAttribute("plat", m);
			setActionAttribute(request, "beforeEditYxPlatform.id", id);
		}	
		return mapping.findForward("add");
		
	}
	public ActionForward editYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		TYxPlatformDTO dto=(TYxPlatformDTO) form;
		// The id comes from the attribute set by beforeEditYxPlatform, so that step must have run
		// with a non-blank paltId; otherwise the id set here is null.
		String beforeEditYxPlatformId=(String) getActionAttribute(request, "beforeEditYxPlatform.id");
		dto.setId(beforeEditYxPlatformId);
		myYxPlatformFacade.update(dto);
		CommonMapping mping=new CommonMapping("更新成功!", getRealUri(mapping,"yxplatform/queryYxPlatform"),"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward detailYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String id=request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myYxPlatformFacade.get(id));
		return mapping.findForward("view");
	}
	
	public ActionForward beforeDeleteYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String ids=request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list=myYxPlatformFacade.listByIds(ids);
		setActionAttribute(request, "beforeDeleteYxPlatform.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}
	
	public ActionForward deleteYxPlatform(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String _msg = "删除成功!";
		String _ids=(String) getActionAttribute(request, "beforeDeleteYxPlatform.ids");
		Validate.notBlank(_ids, "common", "errorparameter");
		try{
			// When isDelete returns false, nothing is deleted and the message reports linked data.
			// An exception from the check or the delete is caught and becomes a failure message,
			// so the request still ends on the alert page.
			boolean _flag = myYxPlatformFacade.isDelete(_ids);
			if(_flag){
				myYxPlatformFacade.delete(_ids);
			}else{
				_msg="有关联的数据，无法删除!";
			}
		}catch(Exception ex){
			_msg="删除失败，有相关数据关联不可删除!";
		}
		CommonMapping mping=new CommonMapping(_msg, getRealUri(mapping,"yxplatform/queryYxPlatform"),"ALERT");
		request.setAttribute("mping", mping);
		
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward selectJson(ActionMapping mapping , ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		response.setCharacterEncoding("utf-8");
		LimitInfo limit = new LimitInfo();
		// Only platforms with state 1 are listed, and the answer is an id-to-name JSON object.
		// HashMap keeps no order, and a repeated id keeps the last name.
		limit.addFilterProperty(HqlProperty.getEq("state", "1"));
		List<TYxPlatformDTO> list=this.myYxPlatformFacade.list(limit);
		Map<String,String> map =new HashMap<String,String>();
		Iterator<TYxPlatformDTO> it = list.iterator();
		while(it.hasNext()){
			TYxPlatformDTO rdto=it.next();
			String name= rdto.getName();
			String id=rdto.getId();
			map.put(id, name);
		}
		JSONObject json = JSONObject.fromObject(map);
		response.getWriter().print(json);
		return null;
	}
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		// The facade is fetched from the bean context by name.
		myYxPlatformFacade = (YxPlatformFacade)getBeanContext().getBean("myYxPlatformFacade");
	}
	


}
