/*
 * Struts dispatch actions for activity-type records: a filtered paged list, add, edit, detail and
 * delete, plus small endpoints that write JSON or plain text to the response. The CRUD handlers
 * forward to named views, and each write ends on "commonMapping" with an alert that returns to
 * yxactivitytype/queryYxActivityType. Unlike the area actions, edit and delete read their input
 * straight from the current request and store nothing between steps. The JSON endpoints turn type
 * DTOs into a map from acTypeCode to acTypeName for select and checkbox widgets. The facade is
 * assigned only in init.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.util.DateUtil;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.facade.YxActivityTypeFacade;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;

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
 * YxActivityTypeAction
 *
 * ActivityType表
 *
 */
public class YxActivityTypeAction extends BaseAdmAction
{
	/**
	 * This is the only data source here; it is set in init.
	 */
	private YxActivityTypeFacade myYxActivityTypeFacade;
	/**
	 * queryYxActivityType
	 * ActivityType表    query方法
	 */
	public ActionForward queryYxActivityType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String tableId = "YxActivityTypeExList";
		String acTypeCode = request.getParameter("acTypeCode");
		String acTypeName = request.getParameter("acTypeName");
		String status = request.getParameter("status");
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		// A filter is added only for a non-blank parameter, and the value is wrapped in wildcards:
		// "A1" becomes a like on "%A1%". The untrimmed value is used in the pattern.
		if (acTypeCode != null && !acTypeCode.trim().equals("")) {
			limit.addFilterProperty(HqlProperty.getLike("acTypeCode", "%"
					+ acTypeCode + "%"));
		}
		if (acTypeName != null && !acTypeName.trim().equals("")) {
			limit.addFilterProperty(HqlProperty.getLike("acTypeName", "%"
					+ acTypeName + "%"));
		}

		if (status != null && !status.trim().equals("")) {
			limit.addFilterProperty(HqlProperty.getEq("status", status));
		}
		List list = myYxActivityTypeFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		// The raw filter values are echoed back so the list form can show the current search.
		request.setAttribute("acTypeCode", acTypeCode);
		request.setAttribute("acTypeName", acTypeName);
		request.setAttribute("status", status);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	/**
	 * beforeAddYxActivityType
	 * ActivityType表    add页面
	 */
	public ActionForward beforeAddYxActivityType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}

	/**
	 * addYxActivityType
	 * ActivityType表    add保存方法
	 */
	public ActionForward addYxActivityType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		myYxActivityTypeFacade.save((TYxActivityTypeDTO) (Object) form);
		CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping,
				"yxactivitytype/queryYxActivityType"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * beforeEditYxActivityType
	 * ActivityType表    edit页面
	 */
	public ActionForward beforeEditYxActivityType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		// A missing or blank id is not an error here; the edit view opens with no "m" attribute.
		if (id != null && !id.trim().equals("")) {
			TYxActivityTypeDTO m = myYxActivityTypeFacade.get(id);
			request.setAttribute("m", m);
		}
		return mapping.findForward("edit");
	}

	/**
	 * editYxActivityType
	 * ActivityType表    edit保存方法
	 */
	public ActionForward editYxActivityType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TYxActivityTypeDTO dto = (TYxActivityTypeDTO) (Object) form;
		String releaseDate = request.getParameter("releaseDate_date");
		// The date comes from a separate request parameter and is parsed with DateUtil's pattern;
		// it overrides whatever the form bound.
		if (releaseDate != null && !releaseDate.trim().equals("")) {
			dto.setReleaseDate(DateUtil.parse(releaseDate, DateUtil.yyyyMMddSpt));
		}
		String _msg = "保存成功!";
		// The type code acts as the key for saveOrUpdate, so an empty code persists nothing and
		// reports failure instead.
		if (dto.getAcTypeCode() != null && !dto.getAcTypeCode().equals("")) {
			myYxActivityTypeFacade.saveOrUpdate(dto);
		} else {
			_msg = "保存失败!";
		}
		CommonMapping mping = new CommonMapping(_msg, getRealUri(mapping,
				"yxactivitytype/queryYxActivityType"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * detailYxActivityType
	 * ActivityType表    detail页面
	 */
	public ActionForward detailYxActivityType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myYxActivityTypeFacade.get(id));
		return mapping.findForward("view");
	}

	/**
	 * beforeDeleteYxActivityType
	 * ActivityType表    delete确认页面
	 */
	public ActionForward beforeDeleteYxActivityType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxActivityTypeFacade.listByIds(ids);
		setActionAttribute(request, "beforeDeleteYxActivityType.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	/**
	 * deleteYxActivityType
	 * ActivityType表    delete方法
	 */
	public ActionForward deleteYxActivityType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String _msg="删除成功!";
		// Ids are read from this request, not from the confirmation step, so this handler can run
		// on its own.
		String _ids = request.getParameter("ids");
		Validate.notBlank(_ids, "common", "errorparameter");
		try {
			// isDelete is checked first so that types with related data show a message instead of
			// being deleted.
			boolean _flag = myYxActivityTypeFacade.isDelete(_ids);
			if (_flag) {
				myYxActivityTypeFacade.delete(_ids);
			} else {
				_msg = "有关联的数据，无法删除!";
			}
		} catch (Exception ex) {
			_msg = "删除失败，有相关数据关联不能删除！";
		}
		CommonMapping mping = new CommonMapping(_msg, getRealUri(mapping,
				"yxactivitytype/queryYxActivityType"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward selectJson(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setCharacterEncoding("utf-8");
		String platFormId = request.getParameter("platFormId");
		TYxPlatformPurviewDTO pur = new TYxPlatformPurviewDTO();
		String platFormIds = "";
		// The comma-separated ids become a quoted list, and single quotes are doubled first:
		// "p1,p2" becomes "'p1','p2'" and "a'b" becomes "'a''b'". A whitespace-only value leaves
		// platFormIds empty.
		if(platFormId!=null && !platFormId.trim().equals("")){
			platFormId = platFormId.replaceAll("'", "''").replaceAll(",", "','");
			platFormIds = "'"+platFormId + "'";
		}
		pur.setPlatformId(platFormIds);
		List list = myYxActivityTypeFacade.listByPurview(pur);
		// 无平台或平台下无数据时，取全部启用的类型
		if(platFormId == null || platFormId.equals("") || list == null || list.size()==0){
			LimitInfo limit = new LimitInfo();
			limit.addFilterProperty(HqlProperty.getEq("status", "on"));
			 list = myYxActivityTypeFacade.list(limit);
		}
		// Types are keyed by code, so a repeated code keeps the last name, and HashMap keeps no
		// order.
		Map map = new HashMap();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			TYxActivityTypeDTO rdto = (TYxActivityTypeDTO) it.next();
			String name = rdto.getAcTypeName();
			String id = rdto.getAcTypeCode();
			map.put(id, name);
		}
		JSONObject json = JSONObject.fromObject(map);
		// The JSON object is printed straight to the writer, and null is returned so that no
		// forward follows.
		response.getWriter().print(json);
		return null;
	}

	/**
	 * Unlike selectJson, this always returns every enabled type, whatever the platform.
	 */
	public ActionForward checkboxJson(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		response.setCharacterEncoding("utf-8");
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("status", "on"));
		List list = myYxActivityTypeFacade.list(limit);
		Map map = new HashMap();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			TYxActivityTypeDTO rdto = (TYxActivityTypeDTO) it.next();
			String name = rdto.getAcTypeName();
			String id = rdto.getAcTypeCode();
			map.put(id, name);
		}
		JSONObject json = JSONObject.fromObject(map);
		response.getWriter().print(json);
		return null;
	}

	/**
	 * Checks whether a type code is free with an exact-match query. It prints "error" for a blank
	 * code, "no" when the code is taken and "ok" when it is unused.
	 */
	public ActionForward verifyActivityTypeCode(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		LimitInfo limit = new LimitInfo();
		String acTypeCode = request.getParameter("acTypeCode");
		if(acTypeCode == null || acTypeCode.trim().equals("")){
			response.getWriter().print("error");
		}else{
			limit.addFilterProperty(HqlProperty.getEq("acTypeCode", acTypeCode));
			List list = myYxActivityTypeFacade.list(limit);
			if(list.size()>0){
				response.getWriter().print("no");
			}else{
				response.getWriter().print("ok");
			}
		}
		return null;
	}

	/**
	 * The facade is only assigned here, so the handlers above depend on this running first.
	 */
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		this.myYxActivityTypeFacade = (YxActivityTypeFacade)getBeanContext().getBean("myYxActivityTypeFacade");
	}
}
