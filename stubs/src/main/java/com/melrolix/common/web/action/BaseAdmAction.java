/* Stand-in for the maker's framework class com.melrolix.common.web.action.BaseAdmAction (not available). */
package com.melrolix.common.web.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.melrolix.common.web.limit.LimitInfo;

/**
 * Base of the screens' actions. A request to /area/entity/handler.do runs init(...) and then the
 * public method handler(mapping, form, request, response) of the subclass.
 */
public abstract class BaseAdmAction extends Action {

	public abstract void init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception;

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String path = (String) request.getAttribute("javax.servlet.include.servlet_path");
		if (path == null) {
			path = request.getServletPath();
		}
		String handler = path.substring(path.lastIndexOf('/') + 1);
		if (handler.indexOf('.') >= 0) {
			handler = handler.substring(0, handler.indexOf('.'));
		}
		Method method;
		try {
			method = getClass().getMethod(handler, ActionMapping.class, ActionForm.class, HttpServletRequest.class,
					HttpServletResponse.class);
		} catch (NoSuchMethodException e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, path);
			return null;
		}
		init(mapping, form, request, response);
		try {
			Object forward = method.invoke(this, mapping, form, request, response);
			return forward instanceof ActionForward ? (ActionForward) forward : null;
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	public WebApplicationContext getBeanContext() {
		return WebApplicationContextUtils.getRequiredWebApplicationContext(getServlet().getServletContext());
	}

	/**
	 * The path of handler target, without context path: "handler" is in the directory of the
	 * current mapping, "entity/handler" and "/entity/handler" are in the mapping's module.
	 */
	public String getRealUri(ActionMapping mapping, String target) {
		String prefix = mapping.getModuleConfig() == null ? "" : mapping.getModuleConfig().getPrefix();
		if (target.indexOf('/') < 0) {
			prefix += mapping.getPath().substring(0, mapping.getPath().lastIndexOf('/') + 1);
		} else if (!target.startsWith("/")) {
			prefix += "/";
		}
		return prefix + target + ".do";
	}

	/** Keeps a value of this action in the session, for a later request. */
	public void setActionAttribute(HttpServletRequest request, String key, String value) {
		request.getSession().setAttribute(getClass().getName() + "." + key, value);
	}

	public Object getActionAttribute(HttpServletRequest request, String key) {
		return request.getSession().getAttribute(getClass().getName() + "." + key);
	}

	/** Keeps the list state of this mapping in the session and returns it. */
	public LimitInfo limitStateStore(HttpServletRequest request, LimitInfo limit, ActionMapping mapping) {
		request.getSession().setAttribute(getClass().getName() + "." + mapping.getPath() + ".limit", limit);
		return limit;
	}
}
