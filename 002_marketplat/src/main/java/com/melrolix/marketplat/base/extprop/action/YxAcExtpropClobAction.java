/*
 * Struts handler methods for administering extended-property clob records through
 * YxAcExtpropClobFacade: a paged list, add, edit, detail and delete. Edit and delete each take two
 * requests. The before-step stores the id or ids with setActionAttribute, and the second step
 * reads them back, so it depends on the first step. Saves, updates and deletes end at the
 * commonMapping page, which alerts a message and then returns to queryYxAcExtpropClob.
 */
package com.melrolix.marketplat.base.extprop.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropClobDTO;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropClobFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcExtpropClobAction extends BaseAdmAction {

	/**
	 * Fetched in init from the bean named myYxAcExtpropClobFacade, and null until init runs.
	 */
	private YxAcExtpropClobFacade myYxAcExtpropClobFacade;



	public ActionForward beforeQueryYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Returns null, so Struts performs no forward for this step.
		return null;
	}

	public ActionForward queryYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		
		String tableId = "YxAcExtpropClobExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging state for the table YxAcExtpropClobExList is read before list and written back
		// after it. No filters or sort are set here.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);


		List list = myYxAcExtpropClobFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}

	public ActionForward addYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The form is cast straight to TYxAcExtpropClobDTO, so this mapping must bind that form
		// type.
		myYxAcExtpropClobFacade.save((TYxAcExtpropClobDTO) form);
		CommonMapping mping = new CommonMapping("保存成功!",
				getRealUri(mapping, "queryYxAcExtpropClob"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxAcExtpropClobDTO entity = (TYxAcExtpropClobDTO) myYxAcExtpropClobFacade
				.get(id);
		// editYxAcExtpropClob takes the id of the record to update from this stored value.
		setActionAttribute(request, "beforeEditYxAcExtpropClob.id", id);
		request.setAttribute("m", entity);
		return mapping.findForward("edit");
	}

	public ActionForward editYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TYxAcExtpropClobDTO dto = (TYxAcExtpropClobDTO) form;
		// The stored id is set on the DTO whatever the form held, so the record updated is the one
		// opened by beforeEditYxAcExtpropClob.
		dto.setId((String) getActionAttribute(request,
				"beforeEditYxAcExtpropClob.id"));
		myYxAcExtpropClobFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!",
				getRealUri(mapping, "queryYxAcExtpropClob"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myYxAcExtpropClobFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxAcExtpropClobFacade.listByIds(ids);
		// The stored ids are what deleteYxAcExtpropClob later removes, matching the list shown for
		// confirmation.
		setActionAttribute(request, "beforeDeleteYxAcExtpropClob.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxAcExtpropClob(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Ids come only from the value stored by the confirm step, with no fallback to the ids
		// request parameter.
		String ids = (String) getActionAttribute(request,
				"beforeDeleteYxAcExtpropClob.ids");
		Validate.notBlank(ids, "common", "errorparameter");
		myYxAcExtpropClobFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!",
				getRealUri(mapping, "queryYxAcExtpropClob"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	@Override
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		myYxAcExtpropClobFacade = (YxAcExtpropClobFacade) getBeanContext().getBean(
				"myYxAcExtpropClobFacade");
		
	}
}
