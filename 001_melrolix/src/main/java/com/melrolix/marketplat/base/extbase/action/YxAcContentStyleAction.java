/*
 * Serves the admin pages that list, add, edit, view and delete content-style records. Each method
 * is a Struts dispatch target that reads the request, calls the facade and returns a named
 * forward. Edit and delete each span two requests. The before step validates the id or ids from
 * the request and stores them as an action attribute, and the second step reads them back from
 * that attribute, not from the request. Add, edit and delete end on the commonMapping forward,
 * carrying an ALERT mapping that points back to the list action.
 */
package com.melrolix.marketplat.base.extbase.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcContentStyleDTO;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcContentStyleFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcContentStyleAction extends BaseAdmAction {
	
	/**
	 * Assigned only in init from the bean context and stays null until init has run, yet every
	 * handler below dereferences it.
	 */
	private YxAcContentStyleFacade myYxAcContentStyleFacade;

	/**
	 * Returns null, so Struts performs no forward and this handler writes nothing to the response
	 * itself.
	 */
	public ActionForward beforeQueryYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		return null;
	}
	
	public ActionForward queryYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		String tableId = "YxAcContentStyleExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// The same LimitInfo is passed to the facade and then written back with setLimitInfo, so
		// anything the facade sets on it reaches the list page.
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId,10);
		
		List list = myYxAcContentStyleFacade.list(limit);	
		
		limitUtil.setLimitInfo(request,limit);
		request.setAttribute("list", list);
		
		return mapping.findForward("list");
	}
	
	public ActionForward beforeAddYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		return mapping.findForward("add");
	}
	
	public ActionForward addYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Struts has already populated the form bean from the request, so this cast assumes the
		// mapping's form type is TYxAcContentStyleDTO; any other type throws ClassCastException.
		TYxAcContentStyleDTO m = (TYxAcContentStyleDTO) form;
		myYxAcContentStyleFacade.save(m);
		
		// The ALERT mapping targets the real URI of queryYxAcContentStyle, so after saving the
		// user lands back on the list.
		CommonMapping mping =new CommonMapping("\ufffd\ufffd\ufffd\ufffd\u0279\ufffd!",getRealUri(mapping, "queryYxAcContentStyle"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward beforeEditYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String id = request.getParameter("id");
		// The id is checked with Validate.notBlank, under the common and errorparameter keys,
		// before any lookup.
		Validate.notBlank(id,"common","errorparameter");
		
		TYxAcContentStyleDTO m = myYxAcContentStyleFacade.get(id);
		
		// Kept for editYxAcContentStyle on the next request, which takes the record id from here
		// rather than from the submitted form.
		setActionAttribute(request, "beforeEditYxAcContentStyle.id", id);
		
		request.setAttribute("m", m);
		
		return mapping.findForward("edit");
	}
	
	public ActionForward editYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		TYxAcContentStyleDTO m = (TYxAcContentStyleDTO) form;
		
		// The stored id overwrites whatever id the form carried, so the update targets the record
		// opened by beforeEditYxAcContentStyle. If that step did not run first, the id is whatever
		// getActionAttribute returns for the key.
		String id = (String)getActionAttribute(request, "beforeEditYxAcContentStyle.id");

		m.setId(id);
		
		myYxAcContentStyleFacade.update(m);
		
		CommonMapping mping =new CommonMapping("\ufffd\ufffd\ufffd\u00b3\u0279\ufffd!",getRealUri(mapping, "queryYxAcContentStyle"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward detailYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String id = request.getParameter("id");
		Validate.notBlank(id,"common","errorparameter");
		
		// Unlike the edit path, nothing is stored here; the record only goes to the view as m.
		TYxAcContentStyleDTO m = myYxAcContentStyleFacade.get(id);
		
		request.setAttribute("m", m);
		
		return mapping.findForward("view");
	}
	
	public ActionForward beforeDeleteYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// ids stays one string throughout: the same value is handed to listByIds here and to
		// delete later, and its format is up to the facade.
		String ids = request.getParameter("ids");
		Validate.notBlank(ids,"common","errorparameter");
		
		List list = myYxAcContentStyleFacade.listByIds(ids);

		// Saved so the confirmed delete acts on exactly the ids shown on the confirmation page.
		setActionAttribute(request, "beforeDeleteYxAcContentStyle.ids", ids);
		
		request.setAttribute("list", list);
		
		return mapping.findForward("deleteConfirm");
	}
	
	public ActionForward deleteYxAcContentStyle(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Reads the ids from the stored attribute, not the request, and checks them again because
		// this handler can be reached without the confirm step.
		String ids = (String)getActionAttribute(request, "beforeDeleteYxAcContentStyle.ids");
		Validate.notBlank(ids,"common","errorparameter");

		myYxAcContentStyleFacade.delete(ids);
		
		CommonMapping mping =new CommonMapping("\u027e\ufffd\ufffd\u0279\ufffd!",getRealUri(mapping, "queryYxAcContentStyle"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	
	
	/**
	 * Looks up the bean named myYxAcContentStyleFacade and casts it to the facade type. It must
	 * run before any handler, since they all use the field.
	 */
	public void init(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		myYxAcContentStyleFacade = (YxAcContentStyleFacade) this.getBeanContext().getBean("myYxAcContentStyleFacade");
	}	

}
