/*
 * Struts dispatch actions that list, add, edit, view and delete time-assignment records by calling
 * a facade that init looks up by bean name. Editing and deleting each take two requests: the
 * before step stores the id or ids with setActionAttribute under a fixed key, and the follow-up
 * step reads them back with getActionAttribute instead of trusting posted values, so the before
 * step must run first. Add, edit and delete end on the shared commonMapping forward, carrying a
 * message and the URI of queryYxSysTimeassigned. deleteAssigned instead answers with plain text
 * and no forward.
 */
package com.melrolix.marketplat.base.timelimit.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.timelimit.model.facade.YxSysTimeassignedFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxSysTimeassignedAction extends BaseAdmAction {

	/**
	 * Assigned only in init; every action method calls it, so init has to have run first or these
	 * calls fail with a NullPointerException.
	 */
	private YxSysTimeassignedFacade myYxSysTimeassignedFacade;

	public ActionForward beforeQueryYxSysTimeassigned(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// A null forward tells Struts to render nothing more, and this method writes nothing to
		// the response itself.
		return null;
	}

	/**
	 * 查询列表
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward queryYxSysTimeassigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String tableId = "YxSysTimeassignedExList"; // 这里定义HTML页面的表格ID

		ILimitUtil limitUtil = new ExLimitUtil();
		// The table id keys the paging state for this list, and 10 is passed as the rows-per-page
		// default.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		List list = myYxSysTimeassignedFacade.list(limit);
		// Written back only after the facade has used the same LimitInfo, so the page sees the
		// paging state as it stood after the query.
		limitUtil.setLimitInfo(request, limit);

		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	/**
	 * 动作：跳转到增加页面
	 * 
	 * @param mapping
	 *            Struts的ActionMapping
	 * @param form
	 *            前台提交过来的表单数据
	 * @param request
	 *            请求对象
	 * @param response
	 *            响应对象
	 * @return 页面调转对象
	 * @throws Exception
	 */
	public ActionForward beforeAddYxSysTimeassigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		return mapping.findForward("add");
	}

	/**
	 * 动作：增加时间分配信息
	 * 
	 * @param mapping
	 *            Struts的ActionMapping
	 * @param form
	 *            前台提交过来的表单数据
	 * @param request
	 *            请求对象
	 * @param response
	 *            响应对象
	 * @return 页面调转对象
	 * @throws Exception
	 */
	public ActionForward addYxSysTimeassigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The form bean is cast straight to the DTO, so a mapping that binds another form type
		// fails here with a ClassCastException.
		myYxSysTimeassignedFacade
				.save((com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO) form);
		// The commonMapping page gets the message, the real URI of the list action and the ALERT
		// mode, so the user lands back on the list.
		CommonMapping mping = new CommonMapping("保存成功!",
				getRealUri(mapping, "queryYxSysTimeassigned"),
				"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 动作：跳转到编辑页面
	 * 
	 * @param mapping
	 *            Struts的ActionMapping
	 * @param form
	 *            前台提交过来的表单数据
	 * @param request
	 *            请求对象
	 * @param response
	 *            响应对象
	 * @return 页面调转对象
	 * @throws Exception
	 */
	public ActionForward beforeEditYxSysTimeassigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String id = request.getParameter("id");
		// A missing or blank id is rejected under the common/errorparameter message key before any
		// lookup is made.
		Validate.notBlank(id, "common", "errorparameter");
		com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO m = (com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO) myYxSysTimeassignedFacade
				.get(id);

		// editYxSysTimeassigned reads this key rather than a posted id, so an edit only works
		// after this step has run.
		setActionAttribute(request, "beforeEditYxSysTimeassigned.id", id);
		request.setAttribute("m", m);

		return mapping.findForward("edit");
	}

	/**
	 * 动作：修改时间分配信息
	 * 
	 * @param mapping
	 *            Struts的ActionMapping
	 * @param form
	 *            前台提交过来的表单数据
	 * @param request
	 *            请求对象
	 * @param response
	 *            响应对象
	 * @return 页面调转对象
	 * @throws Exception
	 */
	public ActionForward editYxSysTimeassigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO dto = (com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO) form;

		// Overwrites whatever id the form posted with the one stored by
		// beforeEditYxSysTimeassigned, so the update always targets the record that was opened.
		dto
				.setId((String) getActionAttribute(request,
						"beforeEditYxSysTimeassigned.id"));

		myYxSysTimeassignedFacade.update(dto);

		CommonMapping mping = new CommonMapping("更新成功!",
				getRealUri(mapping, "queryYxSysTimeassigned"),
				"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 动作：查看时间分配详细信息
	 * 
	 * @param mapping
	 *            Struts的ActionMapping
	 * @param form
	 *            前台提交过来的表单数据
	 * @param request
	 *            请求对象
	 * @param response
	 *            响应对象
	 * @return 页面调转对象
	 * @throws Exception
	 */
	public ActionForward detailYxSysTimeassigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		// The result of get goes to the view as is, with no null check.
		request.setAttribute("m", myYxSysTimeassignedFacade.get(id));

		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxSysTimeassigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		// The raw ids string is handed to the facade unparsed; its format is whatever listByIds
		// and delete accept.
		List list = myYxSysTimeassignedFacade.listByIds(ids);

		// deleteYxSysTimeassigned reads the ids back from this key, so the confirmed set is the
		// one shown on the confirm page.
		setActionAttribute(request, "beforeDeleteYxSysTimeassigned.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}
	
	public ActionForward deleteAssigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String ActivityNo = request.getParameter("ActivityNo");
		// "".equals(null) is false, so a missing parameter still reaches the null test and ends in
		// "no"; a value such as "A1" is deleted and answered with "ok".
		if(!"".equals(ActivityNo)&&ActivityNo!=null){
			myYxSysTimeassignedFacade.delete(ActivityNo);
			response.getWriter().print("ok");
		}else{
			response.getWriter().print("no");
		}
		// The text reply is already written, so no forward is returned.
		return null;
	}

	public ActionForward deleteYxSysTimeassigned(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String ids = (String) getActionAttribute(request,
				"beforeDeleteYxSysTimeassigned.ids");
		// Checked again because the attribute is absent if the confirm step never ran.
		Validate.notBlank(ids, "common", "errorparameter");
		myYxSysTimeassignedFacade.delete(ids);

		CommonMapping mping = new CommonMapping("删除成功!",
				getRealUri(mapping, "queryYxSysTimeassigned"),
				"ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 初始化：从Bean上下文中获取Facade
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		myYxSysTimeassignedFacade = (YxSysTimeassignedFacade) getBeanContext()
				.getBean("myYxSysTimeassignedFacade");
	}

}
