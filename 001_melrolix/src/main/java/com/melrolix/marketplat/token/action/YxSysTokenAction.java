/*
 * Serves the Struts pages that list, add, edit, view and delete token records, handing all data
 * work to YxSysTokenFacade. init looks the facade up from the bean context, and every other
 * handler then calls it. Editing and deleting each take two requests. The before-step stores the
 * chosen id or ids as an action attribute, and the confirming step reads them back, so it depends
 * on its before-step having run. Successful writes forward to "commonMapping" with a message and a
 * link back to queryYxSysToken.
 */
package com.melrolix.marketplat.token.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.token.model.dto.TYxSysTokenDTO;
import com.melrolix.marketplat.token.model.facade.YxSysTokenFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxSysTokenAction extends BaseAdmAction {
	
	/**
	 * Set only by init. Every handler below uses it, so it must be set before any of them runs.
	 */
	private YxSysTokenFacade myYxSysTokenFacade; 
	
	public ActionForward beforeQueryYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		return null;
	}

	public ActionForward queryYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String tableId = "YxSysTokenExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// 取得翻页信息,一页显示十条
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		
		// While building this page the DAO writes the total row count back into limit, which is
		// why setLimitInfo comes after the query.
		List list = myYxSysTokenFacade.list(limit);
		
        // 获取到查询到的分页信息,主要是分页后总页码，总记录数等
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}
	
	public ActionForward addYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// The Struts form bean for this action is cast straight to the DTO, so the mapping must
		// configure TYxSysTokenDTO as its form.
		myYxSysTokenFacade.save((TYxSysTokenDTO) form);
		
		// The commonMapping view reads "mping" for the message and the URL of the list action to
		// return to; "ALERT" is passed through as the display mode.
		CommonMapping mping = new CommonMapping("保存成功!",getRealUri(mapping, "queryYxSysToken"),"ALERT");
		request.setAttribute("mping", mping);
		
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward beforeEditYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxSysTokenDTO m = myYxSysTokenFacade.get(id);
		// Stores the id so that editYxSysToken can read it back instead of taking it from the
		// submitted form.
		this.setActionAttribute(request, "beforeEditYxSysToken.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}
	
	public ActionForward editYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxSysTokenDTO dto = (TYxSysTokenDTO) form;
		// Overwrites any id in the submitted form with the one stored by beforeEditYxSysToken, so
		// the update targets the record that was opened for editing.
		dto.setId((String)this.getActionAttribute(request, "beforeEditYxSysToken.id"));
		myYxSysTokenFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!",getRealUri(mapping, "queryYxSysToken"),"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward detailYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		
		request.setAttribute("m", myYxSysTokenFacade.get(id));
		return mapping.findForward("view");
	}
	public ActionForward beforeDeleteYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxSysTokenFacade.listByIds(ids);
		// Stores the comma-separated ids that were shown on the confirmation page, so
		// deleteYxSysToken deletes exactly that set.
		this.setActionAttribute(request, "beforeDeleteYxSysToken.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxSysToken(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Read back from the attribute set by beforeDeleteYxSysToken rather than from the request,
		// then checked again for blankness before deleting.
		String ids = (String)this.getActionAttribute(request, "beforeDeleteYxSysToken.ids");
	    Validate.notBlank(ids, "common", "errorparameter");

		myYxSysTokenFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!",getRealUri(mapping, "queryYxSysToken"),"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	public void init(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Fetches the facade by bean name; the name must match the bean definition in the context.
		myYxSysTokenFacade = (YxSysTokenFacade)this.getBeanContext().getBean("myYxSysTokenFacade");
	}
}
