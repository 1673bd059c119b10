package com.melrolix.marketplat.base.actuser.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserLimitedFacade;
import com.melrolix.marketplat.base.dto.TYxActivityUserLimitedDTO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Admin actions for limited-user records: paged list, add, edit, view and a two-step delete.
 * Writes end on the commonMapping page, whose alert returns to queryYxActivityUserLimited.
 */
public class YxActivityUserLimitedAction extends BaseAdmAction
{
	private YxActivityUserLimitedFacade myYxActivityUserLimitedFacade;

	public ActionForward beforeQueryYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return null;
	}

	public ActionForward queryYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String tableId = "YxActivityUserLimitedExList";
		//分页，排序处理开始
		ILimitUtil limitUtil = new ExLimitUtil();
		// The request supplies paging and sorting for tableId, with 10 rows per page by default.
		// The LimitInfo is written back only after the facade has used it.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		List list = myYxActivityUserLimitedFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		//分页，排序处理结束
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward("add");
	}

	public ActionForward addYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		TYxActivityUserLimitedDTO vo = (TYxActivityUserLimitedDTO) form;
		myYxActivityUserLimitedFacade.save(vo);
		CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping, "queryYxActivityUserLimited"), "ALERT");
		request.setAttribute("mping", mping);

		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String id = (String) request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxActivityUserLimitedDTO m = myYxActivityUserLimitedFacade.get(id);
		//防止页面修改主键
		setActionAttribute(request, "beforeEditYxActivityUserLimited.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}

	public ActionForward editYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Must follow beforeEditYxActivityUserLimited: the id set on the form comes from that
		// step's saved value and replaces whatever id was posted.
		TYxActivityUserLimitedDTO vo = (TYxActivityUserLimitedDTO) form;
		//防止页面修改主键
		vo.setId((String) getActionAttribute(request, "beforeEditYxActivityUserLimited.id"));
		myYxActivityUserLimitedFacade.update(vo);
		CommonMapping mping = new CommonMapping("更新成功!", getRealUri(mapping, "queryYxActivityUserLimited"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Plain view: no id is stored, so this path cannot feed an edit.
		String id = (String) request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxActivityUserLimitedDTO m = myYxActivityUserLimitedFacade.get(id);
		request.setAttribute("m", m);
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String ids = (String) request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxActivityUserLimitedFacade.listByIds(ids);
		// Stored only once notBlank has accepted the ids. The string is passed on to delete as it
		// is, unsplit here.
		setActionAttribute(request, "beforeDeleteYxActivityUserLimited.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxActivityUserLimited(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Deletes the ids saved by beforeDeleteYxActivityUserLimited, not anything in this
		// request, so the deleted set matches the confirm page. When no ids were saved, the
		// notBlank check below stops before the facade is called.
		String ids = (String) getActionAttribute(request, "beforeDeleteYxActivityUserLimited.ids");
		//阻止对页面提交的URL篡改
		Validate.notBlank(ids, "common", "errorparameter");
		myYxActivityUserLimitedFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping, "queryYxActivityUserLimited"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Every other method relies on this field, and it is assigned only here. The bean name
		// must match the facade's name in the bean context.
		myYxActivityUserLimitedFacade = (YxActivityUserLimitedFacade) getBeanContext().getBean("myYxActivityUserLimitedFacade");
	}

}
