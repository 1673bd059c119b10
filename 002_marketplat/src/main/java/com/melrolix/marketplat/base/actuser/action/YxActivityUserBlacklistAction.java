package com.melrolix.marketplat.base.actuser.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserBlacklistFacade;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Admin actions for blacklist records: paged list, add, edit, view and a two-step delete. Each
 * write ends on the commonMapping page, whose alert links back to the query action.
 */
public class YxActivityUserBlacklistAction extends BaseAdmAction
{
	private YxActivityUserBlacklistFacade myYxActivityUserBlacklistFacade;

	public ActionForward beforeQueryYxActivityUserBlacklist(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		return null;
	}

	public ActionForward queryYxActivityUserBlacklist(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String tableId = "YxActivityUserBlacklistExList";
		//分页，排序处理开始
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging and sorting are read from the request under tableId, with a default page size of
		// 10. The same LimitInfo goes to the facade and is written back only after list has used
		// it.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId,10);
		List list=myYxActivityUserBlacklistFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		//分页，排序处理结束
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxActivityUserBlacklist(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
	 	return mapping.findForward("add");
	}

	public ActionForward addYxActivityUserBlacklist(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		TYxActivityUserBlacklistDTO vo = (TYxActivityUserBlacklistDTO)form;
		myYxActivityUserBlacklistFacade.save(vo);
		 CommonMapping mping = new CommonMapping("保存成功!",getRealUri(mapping,"queryYxActivityUserBlacklist"),"ALERT");
	     request.setAttribute("mping",mping);
	     return mapping.findForward("commonMapping");
	}
	
	   
	public ActionForward beforeEditYxActivityUserBlacklist(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String id = (String) request.getParameter("id");
		Validate.notBlank(id,"common","errorparameter");
		TYxActivityUserBlacklistDTO m = myYxActivityUserBlacklistFacade.get(id);
		//防止页面修改主键
		setActionAttribute(request,"beforeEditYxActivityUserBlacklist.id",id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}
	    
   public ActionForward editYxActivityUserBlacklist(ActionMapping mapping,
		ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws Exception
	{
		// Works only after beforeEditYxActivityUserBlacklist has run in this flow: the id comes
		// from the value saved there, and any id posted with the form is overwritten.
		TYxActivityUserBlacklistDTO vo = (TYxActivityUserBlacklistDTO)form;
		//防止页面修改主键
		vo.setId((String) getActionAttribute(request,"beforeEditYxActivityUserBlacklist.id"));
		myYxActivityUserBlacklistFacade.update(vo);
		 CommonMapping mping = new CommonMapping("更新成功!",getRealUri(mapping,"queryYxActivityUserBlacklist"),"ALERT");
	     request.setAttribute("mping",mping);
	     return mapping.findForward("commonMapping");
	}
	
	
	public ActionForward detailYxActivityUserBlacklist(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = (String) request.getParameter("id");
		// Read-only view: unlike the edit entry, no id is saved for a later step.
		Validate.notBlank(id,"common","errorparameter");
		TYxActivityUserBlacklistDTO m = myYxActivityUserBlacklistFacade.get(id);
		request.setAttribute("m", m);
		return mapping.findForward("view");
	}

	
	public ActionForward beforeDeleteYxActivityUserBlacklist(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String ids =  (String) request.getParameter("ids");
		Validate.notBlank(ids,"common","errorparameter");
		List list=myYxActivityUserBlacklistFacade.listByIds(ids);
		// Saved only after notBlank has passed. The ids string is kept exactly as sent, and delete
		// later reuses it unchanged.
		setActionAttribute(request,"beforeDeleteYxActivityUserBlacklist.ids",ids);
		request.setAttribute("list", list);
	    return mapping.findForward("deleteConfirm");
	}
	
	public ActionForward deleteYxActivityUserBlacklist(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The ids come from the value beforeDeleteYxActivityUserBlacklist saved, not from this
		// request, so only the records shown on the confirm page are deleted. When the confirm
		// step saved nothing, the check below stops before delete runs.
		String ids = (String) getActionAttribute(request,"beforeDeleteYxActivityUserBlacklist.ids");
		//阻止对页面提交的URL篡改
		Validate.notBlank(ids,"common","errorparameter");
		myYxActivityUserBlacklistFacade.delete(ids);
		 CommonMapping mping = new CommonMapping("删除成功!",getRealUri(mapping,"queryYxActivityUserBlacklist"),"ALERT");
	     request.setAttribute("mping",mping);
	     return mapping.findForward("commonMapping");
	}
	
	
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// This is the only place the facade field is set, so init must run before any other
		// method. The bean name must match the facade's name in the bean context.
		myYxActivityUserBlacklistFacade=(YxActivityUserBlacklistFacade)getBeanContext().getBean("myYxActivityUserBlacklistFacade");	
	}
	

}
