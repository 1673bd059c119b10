package com.melrolix.marketplat.base.extprop.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropFileDTO;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropFileFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Description:附件属性详细表Action </p>
 */
public class YxAcExtpropFileAction extends BaseAdmAction {

	/**
	 * Looked up by bean name in init. Every handler dereferences it, so init must have run before
	 * any of them.
	 */
	private YxAcExtpropFileFacade myYxAcExtpropFileFacade;

	/**
	 * 查询前准备.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward beforeQueryYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		return null;
		
	}

	/**
	 * 查询.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward queryYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		String tableId = "YxAcExtpropFileExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// Reads the paging state for the table "YxAcExtpropFileExList" from the request, with 10
		// rows per page by default. The same limit is written back after the query so the list
		// page keeps its position.
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId, 10);
		List list = myYxAcExtpropFileFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list",list);
		return mapping.findForward("list");
		
	}

	/**
	 * 添加调转.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward beforeAddYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		return mapping.findForward("add");
		
	}

	/**
	 * 保存添加的类.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward addYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		
		// The form is bound as the DTO itself, so the cast fails if the mapping configures another
		// form type.
		myYxAcExtpropFileFacade.save((TYxAcExtpropFileDTO)form);
		
		// After saving, an alert is shown and the browser is sent back to the query list.
		CommonMapping mping = new CommonMapping("保存成功!",getRealUri(mapping,"queryYxAcExtpropFile"),"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
		
	}

	/**
	 * 更新调转.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward beforeEditYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		// A missing or blank id is rejected before the facade is called.
		Validate.notBlank(id, "common","errorparameter");
		TYxAcExtpropFileDTO m = myYxAcExtpropFileFacade.get(id);
		// Kept for editYxAcExtpropFile, which takes the target id from here rather than from the
		// form.
		setActionAttribute(request, "beforeEditYxAcExtpropFile.id", id);
		request.setAttribute("m",m);
		return mapping.findForward("edit");
		
	}

	/**
	 * 保存更新的类.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward editYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		TYxAcExtpropFileDTO dto = (TYxAcExtpropFileDTO)form;
		// The id comes from the value beforeEditYxAcExtpropFile stored, not from the submitted
		// form, so the record updated is the one that was opened for editing. This request only
		// works after that step.
		dto.setId((String)getActionAttribute(request, "beforeEditYxAcExtpropFile.id"));

		myYxAcExtpropFileFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!",getRealUri(mapping,"queryYxAcExtpropFile"),"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
		
	}

	/**
	 * 详细信息.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward detailYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common","errorparameter");
		request.setAttribute("m",myYxAcExtpropFileFacade.get(id));
		return mapping.findForward("view");
		
	}

	/**
	 * 删除.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward beforeDeleteYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common","errorparameter");
		List list = myYxAcExtpropFileFacade.listByIds(ids);
		// Stored so the delete step acts on the same ids that were listed for confirmation.
		setActionAttribute(request, "beforeDeleteYxAcExtpropFile.ids", ids);
		request.setAttribute("list",list);
		return mapping.findForward("deleteConfirm");
		
	}

	/**
	 * 删除.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @return ActionForward
	 * @throws Exception 
	 */
	public ActionForward deleteYxAcExtpropFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		// Deletes exactly the ids listed on the confirmation page by beforeDeleteYxAcExtpropFile.
		// Without that step the attribute is blank and Validate rejects the request.
		String ids = (String)getActionAttribute(request, "beforeDeleteYxAcExtpropFile.ids");
		Validate.notBlank(ids, "common","errorparameter");
		myYxAcExtpropFileFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!",getRealUri(mapping,"queryYxAcExtpropFile"),"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
		
	}
	
	/**
	 * 初始化.
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @throws Exception 
	 */
	public void init(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		// The facade is fetched by its bean name from the bean context.
		myYxAcExtpropFileFacade = (YxAcExtpropFileFacade)getBeanContext().getBean("myYxAcExtpropFileFacade");
	}


}
