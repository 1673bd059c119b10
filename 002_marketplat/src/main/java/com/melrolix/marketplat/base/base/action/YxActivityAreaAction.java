/*
 * Struts dispatch actions for activity-area records: a paged list, add, edit, detail and two-step
 * delete, plus handlers that write JSON or text straight to the response. The CRUD handlers
 * forward to named views, and each write ends on the "commonMapping" view with an alert that leads
 * back to queryYxActivityArea. Edit and delete each take two requests: the before* step stores the
 * id(s) with setActionAttribute, and the save step reads them back under the same key. The tree
 * handlers combine the area-code facade, the activity facade and the logged-in user's area code to
 * build combotree JSON. All three facades are assigned only in init.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.facade.YxActivityAreaFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.base.model.facade.YxAreaCodeWbFacade;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.common.bean.JSONTreeBean;
import com.melrolix.marketplat.common.util.StringUtil;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.util.JSONUtils;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
	 * YxActivityAreaAction
	 *
	 * ActivityArea表
	 *
	 */
	public class YxActivityAreaAction extends BaseAdmAction
	{
		/**
		 * Facade for the activity-area table; it also builds the tree of areas already chosen for
		 * an activity.
		 */
		private YxActivityAreaFacade myYxActivityAreaFacade;
		/**
		 * Facade for area codes; it supplies area lists, tree nodes and area names.
		 */
		private YxAreaCodeWbFacade myYxAreaCodeWbFacade;
	    /**
	     * Facade for activities; it is used to load an activity and its list of areas.
	     */
	    private YxActivityFacade  myYxActivityFacade;
		private static SinoLogger log = SinoLogger.getLogger();
		/**
		 * beforeQueryYxActivityArea
		 * ActivityArea表    空实现，不跳转页面
		 */
		public ActionForward beforeQueryYxActivityArea(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			return null;
		}

		/**
		 * queryYxActivityArea
		 * ActivityArea表    query方法
		 */
		public ActionForward queryYxActivityArea(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
				// This table id keys the paging and sorting state that ExLimitUtil reads from the
				// request and writes back to it, with a default page size of 10.
				String tableId = "YxActivityAreaExList";
				ILimitUtil limitUtil = new ExLimitUtil();
				LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
				List list = myYxActivityAreaFacade.list(limit);
				// The limit is written back after the query so the list view can render paging
				// from the values the facade produced.
				limitUtil.setLimitInfo(request, limit);
				request.setAttribute("list", list);
			    return mapping.findForward("list");
		}


		/**
		 * beforeAddYxActivityArea
		 * ActivityArea表    add页面
		 */
		public ActionForward beforeAddYxActivityArea(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			return mapping.findForward("add");
		}

		/**
		 * addYxActivityArea
		 * ActivityArea表    add保存方法
		 */
		public ActionForward addYxActivityArea(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			// The Struts form is cast straight to the DTO, so the form bean configured for this
			// action must be a TYxActivityAreaDTO.
			myYxActivityAreaFacade.save((TYxActivityAreaDTO) (Object) form);
			CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping,
					"queryYxActivityArea"), "ALERT");
			request.setAttribute("mping", mping);
			return mapping.findForward("commonMapping");
		}

		/**
		 * beforeEditYxActivityArea
		 * ActivityArea表    edit页面
		 */
		public ActionForward beforeEditYxActivityArea(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			String id = request.getParameter("id");
			Validate.notBlank(id, "common", "errorparameter");
			TYxActivityAreaDTO m = myYxActivityAreaFacade.get(id);
			// The id is stored here and read back by editYxActivityArea, which takes its id only
			// from this attribute and never from the form.
			setActionAttribute(request, "beforeEditYxActivityArea.id", id);
			request.setAttribute("m", m);
			return mapping.findForward("edit");
		}

		/**
		 * editYxActivityArea
		 * ActivityArea表    edit保存方法
		 */
		public ActionForward editYxActivityArea(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			TYxActivityAreaDTO dto = (TYxActivityAreaDTO) (Object) form;
			// If beforeEditYxActivityArea did not run first, this attribute has no value and the
			// update runs without an id.
			dto.setId((String) getActionAttribute(request,"beforeEditYxActivityArea.id"));
			myYxActivityAreaFacade.update(dto);
			CommonMapping mping = new CommonMapping("更新成功!", getRealUri(mapping,
					"queryYxActivityArea"), "ALERT");
			request.setAttribute("mping", mping);
			return mapping.findForward("commonMapping");
		}

		/**
		 * detailYxActivityArea
		 * ActivityArea表    detail页面
		 */
		public ActionForward detailYxActivityArea(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			String id = request.getParameter("id");
			Validate.notBlank(id, "common", "errorparameter");
			request.setAttribute("m", myYxActivityAreaFacade.get(id));
			return mapping.findForward("view");
		}

		/**
		 * beforeDeleteYxActivityArea
		 * ActivityArea表    delete确认页面
		 */
		public ActionForward beforeDeleteYxActivityArea(ActionMapping mapping,
										   ActionForm form,
										   HttpServletRequest request,
										   HttpServletResponse response) throws Exception {
			String ids = request.getParameter("ids");
			Validate.notBlank(ids, "common", "errorparameter");
			List list = myYxActivityAreaFacade.listByIds(ids);
			// The confirmed ids are kept so that deleteYxActivityArea deletes exactly the rows
			// shown on the confirmation page.
			setActionAttribute(request, "beforeDeleteYxActivityArea.ids", ids);
			request.setAttribute("list", list);
			return mapping.findForward("deleteConfirm");
		}

		/**
		 * deleteYxActivityArea
		 * ActivityArea表    delete方法
		 */
		public ActionForward deleteYxActivityArea(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			// The ids come from the confirmation step, not from the request, so a delete must
			// follow beforeDeleteYxActivityArea.
			String ids = (String) getActionAttribute(request, "beforeDeleteYxActivityArea.ids");
			Validate.notBlank(ids, "common", "errorparameter");
			myYxActivityAreaFacade.delete(ids);
			CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping,
					"queryYxActivityArea"), "ALERT");
			request.setAttribute("mping", mping);
			return mapping.findForward("commonMapping");
		}
		/**
		 * 区域级联树
		 */
		public ActionForward loadAreaCbtree(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception {
			response.setCharacterEncoding("utf-8");
			String _acId=request.getParameter("acId");
			String _areaCode=request.getParameter("areaCode");/**区域编码 用来过滤加载区域树*/
			
			// When an activity id is present, the request is answered with that activity's
			// selected-area tree instead of the area-code tree.
			if(StringUtil.formatNULL(_acId) != null){
				return getAreaCbtree(mapping,form,request,response);
			}
			// Areas are filtered by the request's area code and by a code length that AreaCodeUtil
			// derives from it. If the facade returns null, nothing is written and the response
			// stays empty.
			List _list=myYxAreaCodeWbFacade.listByLens(AreaCodeUtil.getAreaCodeLen(_areaCode), _areaCode);
			if(log.isInfoEnabled()){log.info("过滤后的区域编码List.size[\n "+(_list!=null?_list.size():0)+" \n]");}
			if(_list!=null){

				Object _tmpObj=null;
				String rs="";
				PrintWriter out = response.getWriter();
				try{
					//登录用户所属地市权限
					if(AreaCodeUtil.getLnUserAreaCode(request).equals(_areaCode)){
						_tmpObj=myYxAreaCodeWbFacade.fillCombotree(_areaCode,_list);
					}else{
						_tmpObj=myYxAreaCodeWbFacade.fillSubCombotree(_list);
					}
					JSONArray _jsonRss=JSONArray.fromObject(_tmpObj);
					if(log.isInfoEnabled()){log.info("登录用户区域编码JSON串长度[\n "+(_jsonRss!=null?_jsonRss.toString().length():0)+" \n]");}
					if(_jsonRss!=null)rs=_jsonRss.toString();
				}finally{
					out.print(rs);
					out.flush();
					out.close();
					out = null;
				}
			}
			// Returning null tells Struts that the response is already written and that no forward
			// should happen.
			return null;
		}
		
		/**
		 * 获取选择的 区域区域
		 */
		public ActionForward getAreaCbtree(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception {
			response.setCharacterEncoding("utf-8");
			String _acId=request.getParameter("acId");
			PrintWriter out = response.getWriter();
			String _jsonRs="";
			try{
				TYxActivityDTO _dto=myYxActivityFacade.get(_acId);
				if(_dto!=null){
					// The tree is rooted at the logged-in user's area code and marks the areas
					// stored on the activity. If the activity is not found, an empty string is
					// written.
					List _nodeList=myYxActivityAreaFacade.fillCombotree(AreaCodeUtil.getLnUserAreaCode(request),_dto.getActivityAreas());
					_jsonRs=JSONTreeBean.getJsonTrees(_nodeList);
				}
				if(log.isInfoEnabled()){log.info("获取活动区域编码JSON串长度[\n "+(_jsonRs!=null?_jsonRs.length():0)+" \n]");}
				
			}finally{
				out.print(_jsonRs);
				out.flush();
				out.close();
				out = null;
			}
			return null;
		}

		/**
		 * 加载活动对应的已选区域名称
		 */
		public ActionForward getSelectedArea(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception {
			response.setCharacterEncoding("utf-8");
			//活动ID
			String _acId=request.getParameter("acId");
			PrintWriter out = response.getWriter();
			StringBuffer sbf=null;
			String _jsonRs="";
			// This is a 1-based counter used only to break lines in the display.
			int _index=1;
			try{
				TYxActivityDTO _dto=myYxActivityFacade.get(_acId);
				if(_dto!=null){
					sbf=new StringBuffer();
					//每10个区域换一行
					for(Iterator iter=_dto.getActivityAreas().iterator();iter.hasNext();){
						// Every tenth name ends with a line break, so 25 areas produce breaks
						// after the 10th and the 20th and no break after the last.
						if(_index%10==0){
							// Each area name needs one facade lookup by its area code.
							sbf.append(myYxAreaCodeWbFacade.get(((TYxActivityAreaDTO)iter.next()).getAreaCode()).getAreaName()).append(" <br>");
						}else{
							sbf.append(myYxAreaCodeWbFacade.get(((TYxActivityAreaDTO)iter.next()).getAreaCode()).getAreaName()).append(" ");
						}
						_index++;
					}
				}
				// The name list is quoted as a single JSON string. When the activity is missing,
				// sbf stays null and null is passed to the quote.
				_jsonRs=JSONUtils.quote(sbf==null?null:sbf.toString());
				if(log.isInfoEnabled()){log.info("所选择的区域JSON串长度[\n "+(_jsonRs!=null?_jsonRs.length():0)+" \n]");}

			}finally{
				out.print(_jsonRs);
				out.flush();
				out.close();
				out = null;
			}
			return null;
		}
		

		/**
		 * The facades are looked up by bean name only here, so every handler depends on init
		 * having run first.
		 */
		public void init(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response)
				throws Exception {
			this.myYxActivityAreaFacade = (YxActivityAreaFacade)getBeanContext().getBean("myYxActivityAreaFacade");
			this.myYxAreaCodeWbFacade = (YxAreaCodeWbFacade)getBeanContext().getBean("myYxAreaCodeWbFacade");
			this.myYxActivityFacade = (YxActivityFacade)getBeanContext().getBean("myYxActivityFacade");
		}
	}
