/*
 * Struts dispatch actions that manage opportunity condition types: a paged listing with a name
 * filter, plus add, edit, delete and a uniqueness check on the type code. init pulls the facade
 * from the bean context. Edit and delete reply through commonMapping with a JavaScript snippet
 * that shows an alert and sends the browser back to the list. On delete, database constraint
 * failures become a message about child records. verifyOppTypeNo answers Ajax calls in plain text.
 */
package com.melrolix.marketplat.base.precondition.action;

import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOpptypeDTO;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcPrecondOpptypeFacade;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcPrecondOpptypeAction extends BaseAdmAction {
	private static SinoLogger log = SinoLogger.getLogger();
	private YxAcPrecondOpptypeFacade myYxAcPrecondOpptypeFacade;

	/**
	 * Returns null, so Struts forwards nowhere.
	 */
	public ActionForward beforeQueryYxAcPrecondOpptype(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		return null;
	}

	@SuppressWarnings("unchecked")
	public ActionForward queryYxAcPrecondOpptype(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String tableId = "YxAcPrecondOpptypeExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		String oppTypeName = request.getParameter("oppTypeName");
		// The raw name is put back on the request so the view can show the current filter.
		request.setAttribute("oppTypeName", oppTypeName);
		// The name is used as a prefix match: "VIP" becomes the like pattern "VIP%".
		if (!(oppTypeName == null || oppTypeName.trim().equals(""))) {
			limit.addFilterProperty(HqlProperty.getLike("oppTypeName", oppTypeName + "%"));
		}
		List list = this.myYxAcPrecondOpptypeFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxAcPrecondOpptype(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}

	public ActionForward addYxAcPrecondOpptype(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The form bean must be a TYxAcPrecondOpptypeDTO for this cast to succeed.
		this.myYxAcPrecondOpptypeFacade.save((TYxAcPrecondOpptypeDTO) (Object) form);
		CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping, "queryYxAcPrecondOpptype"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditYxAcPrecondOpptype(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		if ((id != null) && (!id.trim().equals(""))) {
			TYxAcPrecondOpptypeDTO m = this.myYxAcPrecondOpptypeFacade.get(id);
			request.setAttribute("m", m);
		}
		return mapping.findForward("edit");
	}

	public ActionForward editYxAcPrecondOpptype(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TYxAcPrecondOpptypeDTO dto = (TYxAcPrecondOpptypeDTO) (Object) form;

		// A blank id becomes null, so the facade receives no id, as for a new record.
		if ((dto.getId() == null) || (dto.getId().trim().equals(""))) {
			dto.setId(null);
		}
		this.myYxAcPrecondOpptypeFacade.saveOrUpdate(dto);
		// Unlike addYxAcPrecondOpptype, the reply is a script that alerts and then redirects to
		// the list URL built from the context path.
		String js = "alert('保存成功!');location.href='" + request.getContextPath()
				+ getRealUri(mapping, "/yxacprecondopptype/queryYxAcPrecondOpptype") + "';";
		CommonMapping mping = new CommonMapping(js);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward deleteYxAcPrecondOpptype(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The parameter "id" is handed to delete unchanged as the ids value.
		String ids = request.getParameter("id");
		String js = "";
		// A constraint violation is reported as the type still having child records; other failures are logged.
		try {
			this.myYxAcPrecondOpptypeFacade.delete(ids);
			js = "alert('删除成功!');location.href='" + request.getContextPath()
					+ getRealUri(mapping, "/yxacprecondopptype/queryYxAcPrecondOpptype") + "';";
		} catch (Exception e) {
			if (isConstraintViolation(e)) {
				js = "alert('该机会类型下有相关子记录，删除失败!');location.href='" + request.getContextPath()
						+ getRealUri(mapping, "/yxacprecondopptype/queryYxAcPrecondOpptype") + "';";
			} else {
				log.error("机会类型删除异常:", e);
				js = "alert('删除失败!');location.href='" + request.getContextPath()
						+ getRealUri(mapping, "/yxacprecondopptype/queryYxAcPrecondOpptype") + "';";
			}
		}
		CommonMapping mping = new CommonMapping(js);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward verifyOppTypeNo(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		LimitInfo limit = new LimitInfo();
		String oppType = request.getParameter("oppType");
		// Replies "error" for a blank code, "ok" when no type has this code and "no" when one
		// already does. Each reply is written directly, with no forward.
		if (("".equals(oppType)) || (oppType == null)) {
			response.getWriter().print("error");
			return null;
		} else {
			limit.addFilterProperty(HqlProperty.getEq("oppType", oppType));
			List<?> list = myYxAcPrecondOpptypeFacade.list(limit);
			if (list.size() <= 0) {
				response.getWriter().print("ok");
			} else {
				response.getWriter().print("no");
			}
			return null;
		}
	}

	/**
	 * Walks the cause chain starting at t. Any SQLException whose SQLState starts with "23", the
	 * standard integrity-constraint class, makes it true. A wrapped SQLException with state
	 * "23000" returns true; a chain without an SQLException, or with only null states, returns
	 * false.
	 */
	private static boolean isConstraintViolation(Throwable t) {
		for (Throwable c = t; c != null; c = c.getCause()) {
			if (c instanceof SQLException) {
				String state = ((SQLException) c).getSQLState();
				if (state != null && state.startsWith("23")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The handlers use this facade field, so init must run before any of them.
	 */
	public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		this.myYxAcPrecondOpptypeFacade = ((YxAcPrecondOpptypeFacade) getBeanContext()
				.getBean("myYxAcPrecondOpptypeFacade"));
	}
}
