/*
 * Implements the admin list, add, edit, view and delete pages for custom-display records as Struts
 * dispatch methods. Each method gathers input from the request or form, calls the facade, sets
 * request attributes and returns a named forward. Two steps share state through action attributes:
 * beforeEdit and beforeDelete validate and save the id or ids, and edit and delete read them back
 * instead of trusting the request. Every write ends on commonMapping with an ALERT mapping that
 * leads back to queryYxAcCustomDisplay.
 */
package com.melrolix.marketplat.base.extbase.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcCustomDisplayFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcCustomDisplayAction extends BaseAdmAction {
	
	/**
	 * Filled in by init from the bean context; until then it is null, and every handler here uses
	 * it.
	 */
	private YxAcCustomDisplayFacade myYxAcCustomDisplayFacade;

	/**
	 * Returns null, so Struts does not forward anywhere and nothing is written to the response
	 * here.
	 */
	public ActionForward beforeQueryYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		return null;
	}
	
	public ActionForward queryYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		String tableId = "YxAcCustomDisplayExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// The LimitInfo is shared: the facade receives it for the query and setLimitInfo then puts
		// it back on the request, so whatever the facade changes on it is visible to the list
		// view.
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId,10);
		
		List list = myYxAcCustomDisplayFacade.list(limit);	
		
		limitUtil.setLimitInfo(request,limit);
		request.setAttribute("list", list);
		
		return mapping.findForward("list");
	}
	
	public ActionForward beforeAddYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		return mapping.findForward("add");
	}
	
	public ActionForward addYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Because Struts fills the form bean before this method runs, the cast requires the
		// mapping's form type to be TYxAcCustomDisplayDTO, or it throws ClassCastException.
		TYxAcCustomDisplayDTO m = (TYxAcCustomDisplayDTO) form;
		myYxAcCustomDisplayFacade.save(m);
		
		// The ALERT mapping points to the real URI of the list action, so the user returns to the
		// list once the record is saved.
		CommonMapping mping =new CommonMapping("\ufffd\ufffd\ufffd\ufffd\u0279\ufffd!",getRealUri(mapping, "queryYxAcCustomDisplay"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward beforeEditYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String id = request.getParameter("id");
		// Validate.notBlank checks the id, with the common and errorparameter keys, before the
		// facade lookup.
		Validate.notBlank(id,"common","errorparameter");
		
		TYxAcCustomDisplayDTO m = myYxAcCustomDisplayFacade.get(id);
		
		// Saving the id here lets editYxAcCustomDisplay target this record regardless of what id
		// the submitted form holds.
		setActionAttribute(request, "beforeEditYxAcCustomDisplay.id", id);
		
		request.setAttribute("m", m);
		
		return mapping.findForward("edit");
	}
	
	public ActionForward editYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		TYxAcCustomDisplayDTO m = (TYxAcCustomDisplayDTO) form;
		
		// Reads back the id stored by beforeEditYxAcCustomDisplay and forces it onto the form bean
		// before the update. If this request comes without that step, the id is whatever
		// getActionAttribute yields.
		String id = (String)getActionAttribute(request, "beforeEditYxAcCustomDisplay.id");

		m.setId(id);
		
		myYxAcCustomDisplayFacade.update(m);
		
		CommonMapping mping =new CommonMapping("\ufffd\ufffd\ufffd\u00b3\u0279\ufffd!",getRealUri(mapping, "queryYxAcCustomDisplay"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward detailYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String id = request.getParameter("id");
		Validate.notBlank(id,"common","errorparameter");
		
		// Read-only path: the record goes to the view as m, and no action attribute is saved.
		TYxAcCustomDisplayDTO m = myYxAcCustomDisplayFacade.get(id);
		
		request.setAttribute("m", m);
		
		return mapping.findForward("view");
	}
	
	public ActionForward beforeDeleteYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String ids = request.getParameter("ids");
		Validate.notBlank(ids,"common","errorparameter");
		
		// The ids value reaches listByIds here and delete later as one unparsed string; how it is
		// split is up to the facade.
		List list = myYxAcCustomDisplayFacade.listByIds(ids);

		// Storing the ids ties the final delete to the same selection that was listed for
		// confirmation.
		setActionAttribute(request, "beforeDeleteYxAcCustomDisplay.ids", ids);
		
		request.setAttribute("list", list);
		
		return mapping.findForward("deleteConfirm");
	}
	
	public ActionForward deleteYxAcCustomDisplay(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Takes the ids from the stored attribute rather than the request and validates them
		// again, because this handler can run without the confirm step.
		String ids = (String)getActionAttribute(request, "beforeDeleteYxAcCustomDisplay.ids");
		Validate.notBlank(ids,"common","errorparameter");

		myYxAcCustomDisplayFacade.delete(ids);
		
		CommonMapping mping =new CommonMapping("\u027e\ufffd\ufffd\u0279\ufffd!",getRealUri(mapping, "queryYxAcCustomDisplay"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	
	
	/**
	 * Obtains myYxAcCustomDisplayFacade from the bean context by name and casts it; the handlers
	 * depend on this having run first.
	 */
	public void init(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		myYxAcCustomDisplayFacade = (YxAcCustomDisplayFacade) this.getBeanContext().getBean("myYxAcCustomDisplayFacade");
	}	

}
