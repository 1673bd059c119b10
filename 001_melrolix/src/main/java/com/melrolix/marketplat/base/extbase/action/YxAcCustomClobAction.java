/*
 * Drives the admin screens for custom-clob records through Struts dispatch methods that delegate
 * to a facade and choose a named forward. Paging state comes from ExLimitUtil for the list, and
 * single records are shown for view and edit. Editing and deleting take two requests: the first
 * validates the request parameter and saves it as an action attribute, and the second uses only
 * that saved value. Save, update and delete finish on the commonMapping forward with an ALERT
 * mapping back to the list action.
 */
package com.melrolix.marketplat.base.extbase.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomClobDTO;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcCustomClobFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcCustomClobAction extends BaseAdmAction {
	
	/**
	 * Set by init from the bean context and null before that; all handlers call through it.
	 */
	private YxAcCustomClobFacade myYxAcCustomClobFacade;

	/**
	 * Returns null, so no forward happens and the response is left as it is.
	 */
	public ActionForward beforeQueryYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		return null;
	}
	
	public ActionForward queryYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		String tableId = "YxAcCustomClobExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// The LimitInfo read here is given to the facade's list call and then stored again with
		// setLimitInfo, so any values the facade puts into it show up on the page.
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId,10);
		
		List list = myYxAcCustomClobFacade.list(limit);	
		
		limitUtil.setLimitInfo(request,limit);
		request.setAttribute("list", list);
		
		return mapping.findForward("list");
	}
	
	public ActionForward beforeAddYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		return mapping.findForward("add");
	}
	
	public ActionForward addYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// The cast relies on the mapping declaring TYxAcCustomClobDTO as its form bean; any other
		// form class fails with ClassCastException.
		TYxAcCustomClobDTO m = (TYxAcCustomClobDTO) form;
		myYxAcCustomClobFacade.save(m);
		
		// The mapping's target is getRealUri for queryYxAcCustomClob, which returns the user to
		// the list after the save.
		CommonMapping mping =new CommonMapping("",getRealUri(mapping, "queryYxAcCustomClob"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward beforeEditYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String id = request.getParameter("id");
		// A missing or blank id is checked with Validate.notBlank before the facade is asked for
		// the record.
		Validate.notBlank(id,"common","errorparameter");
		
		TYxAcCustomClobDTO m = myYxAcCustomClobFacade.get(id);
		
		// The id is remembered as an action attribute so that editYxAcCustomClob does not depend
		// on an id sent back in the form.
		setActionAttribute(request, "beforeEditYxAcCustomClob.id", id);
		
		request.setAttribute("m", m);
		
		return mapping.findForward("edit");
	}
	
	public ActionForward editYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		TYxAcCustomClobDTO m = (TYxAcCustomClobDTO) form;
		
		// Uses the id remembered by beforeEditYxAcCustomClob and sets it on the form bean,
		// replacing any submitted id. Without that earlier request, the id is whatever the
		// attribute lookup returns.
		String id = (String)getActionAttribute(request, "beforeEditYxAcCustomClob.id");

		m.setId(id);
		
		myYxAcCustomClobFacade.update(m);
		
		CommonMapping mping =new CommonMapping("",getRealUri(mapping, "queryYxAcCustomClob"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward detailYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String id = request.getParameter("id");
		Validate.notBlank(id,"common","errorparameter");
		
		// Only reads the record for display; unlike beforeEditYxAcCustomClob, it saves no
		// attribute.
		TYxAcCustomClobDTO m = myYxAcCustomClobFacade.get(id);
		
		request.setAttribute("m", m);
		
		return mapping.findForward("view");
	}
	
	public ActionForward beforeDeleteYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String ids = request.getParameter("ids");
		Validate.notBlank(ids,"common","errorparameter");
		
		// The ids string is passed to the facade unchanged, both here and in delete, so splitting
		// it is left to the facade.
		List list = myYxAcCustomClobFacade.listByIds(ids);

		// Pins the selection so the confirmed delete removes only the records listed on the
		// confirmation page.
		setActionAttribute(request, "beforeDeleteYxAcCustomClob.ids", ids);
		
		request.setAttribute("list", list);
		
		return mapping.findForward("deleteConfirm");
	}
	
	public ActionForward deleteYxAcCustomClob(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// The ids come from the attribute saved in beforeDeleteYxAcCustomClob and are validated
		// again, since a request may arrive here without that step.
		String ids = (String)getActionAttribute(request, "beforeDeleteYxAcCustomClob.ids");
		Validate.notBlank(ids,"common","errorparameter");

		myYxAcCustomClobFacade.delete(ids);
		
		CommonMapping mping =new CommonMapping("",getRealUri(mapping, "queryYxAcCustomClob"),"ALERT"); 
		request.setAttribute("mping",mping);
		
		return mapping.findForward("commonMapping");
	}
	
	
	
	/**
	 * Fetches the myYxAcCustomClobFacade bean by name and casts it; the handlers above need this
	 * assignment before they run.
	 */
	public void init(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		myYxAcCustomClobFacade = (YxAcCustomClobFacade) this.getBeanContext().getBean("myYxAcCustomClobFacade");
	}	

}
