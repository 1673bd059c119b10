/*
 * Struts dispatch actions that list, create, edit, view and delete the opportunity precondition
 * records of a marketing activity. init pulls four facades from the bean context into fields that
 * the handlers rely on. Page handlers put their results into request attributes and forward either
 * to a named view or to a commonMapping alert that returns to the list. The Ajax handlers write
 * plain text or JSON to the response and return null. Page deletion takes two steps: the confirm
 * handler stores the ids, and the delete handler reads them back.
 */
package com.melrolix.marketplat.base.precondition.action;

import com.melrolix.common.util.DateUtil;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOpptypeDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcPrecondDataFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcPrecondOppFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcPrecondOpptypeFacade;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcPrecondOppAction extends BaseAdmAction {
	private static SinoLogger log = SinoLogger.getLogger();
	private YxAcPrecondOppFacade myYxAcPrecondOppFacade;
	private YxAcPrecondOpptypeFacade myYxAcPrecondOpptypeFacade;
	private YxActivityFacade myYxActivityFacade;
	private YxAcPrecondDataFacade myYxAcPrecondDataFacade;

	/**
	 * Returning null means Struts performs no forward, so the response stays empty.
	 */
	public ActionForward beforeQueryYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return null;
	}

	@SuppressWarnings("unchecked")
	public ActionForward queryYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String tableId = "YxAcPrecondOppExList";
		// Paging state for this table id is read from the request, with 10 rows per page by
		// default. setLimitInfo writes the limit back after the query so the list view can render
		// paging.
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);

		List list = this.myYxAcPrecondOppFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	@SuppressWarnings("unchecked")
	public ActionForward queryYxAcPrecondOppPre(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String acId = request.getParameter("acId");
		String type = request.getParameter("type");
		String tableId = "YxAcPrecondOppExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		// A blank acId adds no filter. type is passed through unchanged to the view.
		if (!(acId == null || acId.trim().equals(""))) {
			limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		}
		List list = this.myYxAcPrecondOppFacade.listMap(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		request.setAttribute("type", type);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}

	public ActionForward addYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The form bean is cast to the DTO through Object, so the form configured for this mapping
		// must be a TYxAcPrecondOppDTO or the cast fails.
		this.myYxAcPrecondOppFacade.save((TYxAcPrecondOppDTO) (Object) form);
		CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping, "queryYxAcPrecondOpp"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		// Without an id nothing is loaded and the edit view opens empty.
		if ((id != null) && (!id.trim().equals(""))) {
			TYxAcPrecondOppDTO m = this.myYxAcPrecondOppFacade.get(id);
			request.setAttribute("m", m);
		}
		return mapping.findForward("edit");
	}

	@SuppressWarnings("unchecked")
	public ActionForward beforeEditYxPreAcPrecondOpp(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		// 活动ID
		String acId = request.getParameter("acId");
		// Only an existing record loads its linked activity and products; the activity time and
		// the type list below are loaded in both cases.
		if ((id != null) && (!id.trim().equals(""))) {
			TYxAcPrecondOppDTO m = this.myYxAcPrecondOppFacade.get(id);
			request.setAttribute("m", m);
			// 如果是关联型
			if (m.getActAcId() != null && !m.getActAcId().trim().equals("")) {
				TYxActivityDTO actACdto = this.myYxActivityFacade.get(m.getActAcId());
				request.setAttribute("actACdto", actACdto);
			}

			// 获取产品
			TYxAcPrecondDataDTO daDto = new TYxAcPrecondDataDTO();
			daDto.setOppCondId(id);
			List list = this.myYxAcPrecondDataFacade.listProducts(daDto);
			String dataIds = "";
			String dataNames = "";
			// Builds two comma-separated strings whose positions line up. For example, rows
			// (dataId 5, "A") and (7, "B") give "5,7" and "A,B". A null field adds an empty slot,
			// so the two lists stay aligned.
			for (int i = 0; list != null && i < list.size(); i++) {
				Map dmap = (Map) list.get(i);
				dataIds += dmap.get("dataId") == null ? "" : dmap.get("dataId").toString();
				dataNames += dmap.get("productName") == null ? "" : dmap.get("productName").toString();
				if (i != list.size() - 1) {
					dataIds += ",";
					dataNames += ",";
				}
			}
			request.setAttribute("dataIds", dataIds);
			request.setAttribute("dataNames", dataNames);
		}
		TYxActivityDTO timedto = myYxActivityFacade.getActivityTime(acId);
		// Activity begin and end are formatted to the second for the edit form.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		request.setAttribute("beginTime", sdf.format(timedto.getBeginTime()));
		request.setAttribute("endTime", sdf.format(timedto.getEndTime()));
		// Opportunity types are listed sorted by id, highest first.
		LimitInfo limits = new LimitInfo();
		limits.setSortProperty("id");
		limits.setSortType("desc");
		// 获取机会条件类型
		List list = this.myYxAcPrecondOpptypeFacade.list(limits);
		request.setAttribute("oppTypeList", list);
		request.setAttribute("acId", acId);
		return mapping.findForward("editOpen");
	}

	public ActionForward editYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TYxAcPrecondOppDTO dto = (TYxAcPrecondOppDTO) (Object) form;
		String error = "保存成功!";
		// A blank id becomes null, so the facade receives no id, as for a new record.
		if ((dto.getId() == null) || (dto.getId().trim().equals(""))) {
			dto.setId(null);
		}
		// A failed save is logged and only changes the message. The user is still sent back to
		// the list.
		try {
			this.myYxAcPrecondOppFacade.saveOrUpdate(dto);
		} catch (Exception e) {
			log.error("机会配置保存异常:" + e.getMessage());
			e.printStackTrace();
			error = "保存失败!";
		}

		CommonMapping mping = new CommonMapping(error, getRealUri(mapping, "queryYxAcPrecondOpp"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * Builds the DTO from request parameters instead of the form. The JSON reply carries error
	 * "ok" plus the saved DTO under "data", or error "false" alone on failure.
	 */
	public ActionForward editYxAcPrecondOppAjax(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TYxAcPrecondOppDTO dto = new TYxAcPrecondOppDTO();
		String id = request.getParameter("id");
		String exchangeRate = request.getParameter("exchangeRate");
		String actAcId = request.getParameter("actAcId");
		String provider = request.getParameter("provider");
		String acId = request.getParameter("acId");
		String oppTypeId = request.getParameter("oppTypeId");
		String btime = request.getParameter("beginTime");
		String etime = request.getParameter("endTime");
		String dataIds = request.getParameter("dataIds");
		// A missing oppTypeId becomes "0", which is used both on the DTO and for the linked type
		// DTO.
		oppTypeId = (oppTypeId != null && !oppTypeId.trim().equals("")) ? oppTypeId : "0";
		dto.setId(id);
		// A missing or empty exchangeRate becomes 0. A non-numeric one throws before the try
		// below, so no JSON reply is written.
		dto.setExchangeRate((exchangeRate == null || exchangeRate.trim().equals("")) ? 0L : Long.parseLong(exchangeRate));
		dto.setActAcId(actAcId);
		dto.setAcId(acId);
		dto.setOppTypeId(oppTypeId);
		dto.setProvider(provider);
		// Both times use the same DateUtil pattern; dataIds is handed to saveOrUpdate alongside
		// the DTO.
		dto.setBeginTime(DateUtil.parse(btime, DateUtil.yyyyMMddSpt));
		dto.setEndTime(DateUtil.parse(etime, DateUtil.yyyyMMddSpt));
		dto.setTbTYxAcPrecondOpptypeDTO(new TYxAcPrecondOpptypeDTO(oppTypeId));
		Map jsM = new HashMap();
		String error = "ok";
		if ((dto.getId() == null) || (dto.getId().trim().equals(""))) {
			dto.setId(null);
		}
		try {
			this.myYxAcPrecondOppFacade.saveOrUpdate(dto, dataIds);
			jsM.put("data", dto);
		} catch (Exception e) {
			log.error("机会配置异常:" + e.getMessage());
			e.printStackTrace();
			error = "false";
		}
		jsM.put("error", error);
		response.getWriter().print(JSONObject.fromObject(jsM).toString());
		// Returning null after writing the JSON means no view is forwarded.
		return null;

	}

	public ActionForward detailYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		// A blank id is rejected by Validate.notBlank before the lookup.
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", this.myYxAcPrecondOppFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");

		List list = this.myYxAcPrecondOppFacade.listByIds(ids);
		// The ids are kept as an action attribute, so the list shown for confirmation decides what
		// deleteYxAcPrecondOpp removes.
		setActionAttribute(request, "beforeDeleteYxAcPrecondOpp.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxAcPrecondOpp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// ids come from the attribute stored by beforeDeleteYxAcPrecondOpp, not from this request,
		// so the confirm step must run first.
		String ids = (String) getActionAttribute(request, "beforeDeleteYxAcPrecondOpp.ids");
		Validate.notBlank(ids, "common", "errorparameter");

		this.myYxAcPrecondOppFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping, "queryYxAcPrecondOpp"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward deleteYxAcPrecondOppAjax(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// ids goes to delete without a blank check; the reply is the plain text "ok" or "error".
		String ids = request.getParameter("ids");
		String error = "ok";
		try {
			this.myYxAcPrecondOppFacade.delete(ids);
		} catch (Exception e) {
			log.error("机会配置删除异常:" + e.getMessage());
			e.printStackTrace();
			error = "error";
		}

		response.getWriter().print(error);
		return null;
	}

	/**
	 * Fills the facade fields from the bean context. The handlers dereference them, so this must
	 * run before any handler.
	 */
	public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		this.myYxAcPrecondOppFacade = ((YxAcPrecondOppFacade) getBeanContext().getBean("myYxAcPrecondOppFacade"));
		this.myYxAcPrecondOpptypeFacade = ((YxAcPrecondOpptypeFacade) getBeanContext()
				.getBean("myYxAcPrecondOpptypeFacade"));
		this.myYxActivityFacade = ((YxActivityFacade) getBeanContext().getBean("myYxActivityFacade"));
		this.myYxAcPrecondDataFacade = ((YxAcPrecondDataFacade) getBeanContext().getBean("myYxAcPrecondDataFacade"));
	}
}
