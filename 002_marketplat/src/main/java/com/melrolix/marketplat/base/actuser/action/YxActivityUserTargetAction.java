package com.melrolix.marketplat.base.actuser.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserTargetFacade;
import com.melrolix.marketplat.base.dto.TYxActivityUserTargetDTO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Admin actions for target-user records: paged list, add, edit, view and a two-step delete. Each
 * write shows an alert through commonMapping, linking back to queryYxActivityUserTarget.
 */
public class YxActivityUserTargetAction extends BaseAdmAction
{
	private YxActivityUserTargetFacade myYxActivityUserTargetFacade;

	public ActionForward beforeQueryYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return null;
	}

	public ActionForward queryYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String tableId = "YxActivityUserTargetExList";
		//分页，排序处理开始
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging and sorting for tableId are read from the request, defaulting to 10 rows. The
		// LimitInfo is set back on the request only after list has used it.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		List list = myYxActivityUserTargetFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		//分页，排序处理结束
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward("add");
	}

	public ActionForward addYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		TYxActivityUserTargetDTO vo = (TYxActivityUserTargetDTO) form;
		myYxActivityUserTargetFacade.save(vo);
		CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping, "queryYxActivityUserTarget"), "ALERT");
		request.setAttribute("mping", mping);

		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String id = (String) request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxActivityUserTargetDTO m = myYxActivityUserTargetFacade.get(id);
		//防止页面修改主键
		setActionAttribute(request, "beforeEditYxActivityUserTarget.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}

	public ActionForward editYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Depends on beforeEditYxActivityUserTarget having run: the id it saved overrides any id
		// that came in with the form.
		TYxActivityUserTargetDTO vo = (TYxActivityUserTargetDTO) form;
		//防止页面修改主键
		vo.setId((String) getActionAttribute(request, "beforeEditYxActivityUserTarget.id"));
		myYxActivityUserTargetFacade.update(vo);
		CommonMapping mping = new CommonMapping("更新成功!", getRealUri(mapping, "queryYxActivityUserTarget"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// View only: no id is saved for a later step.
		String id = (String) request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxActivityUserTargetDTO m = myYxActivityUserTargetFacade.get(id);
		request.setAttribute("m", m);
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String ids = (String) request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxActivityUserTargetFacade.listByIds(ids);
		// Kept only after notBlank passed. The same ids string later goes to delete without
		// change.
		setActionAttribute(request, "beforeDeleteYxActivityUserTarget.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxActivityUserTarget(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// The ids are taken from what beforeDeleteYxActivityUserTarget stored, never from this
		// request, so only the confirmed records are deleted. Without that earlier step, the
		// notBlank check below stops here.
		String ids = (String) getActionAttribute(request, "beforeDeleteYxActivityUserTarget.ids");
		//阻止对页面提交的URL篡改
		Validate.notBlank(ids, "common", "errorparameter");
		myYxActivityUserTargetFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping, "queryYxActivityUserTarget"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// The only assignment of the facade field, so init must run before the other methods. The
		// bean name must match the facade's name in the bean context.
		myYxActivityUserTargetFacade = (YxActivityUserTargetFacade) getBeanContext().getBean("myYxActivityUserTargetFacade");
	}

}
