/*
 * Handles the admin screens for precondition area records: listing, adding, editing, viewing and
 * deleting. Each handler does its work through the area facade that init looks up from the bean
 * context. The query handler builds a paged LimitInfo with optional "like" filters on area code
 * and area name. Edit and delete each take two requests: the before* handler stores the id or ids
 * as an action attribute, and the next handler reads them back. Save, update and delete all
 * forward to the commonMapping view with an alert message and a link back to the query screen.
 */
package com.melrolix.marketplat.base.precondition.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionAreaDTO;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionAreaFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionConfigFacade;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxPreconditionAreaAction extends BaseAdmAction
{ 
	/**
	 * Assigned only in init, and every handler here dereferences it.
	 */
	private YxPreconditionAreaFacade myYxPreconditionAreaFacade;
	private YxPreconditionConfigFacade myYxPreconditionConfigFacade;
	
	public YxPreconditionAreaAction()
	{
		
	}	
		
	public ActionForward beforeQueryYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		return null;
	}		
	
	public ActionForward queryYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{

		// The form bound to this mapping must be a TYxPreconditionAreaDTO, or this cast throws
		// ClassCastException.
		TYxPreconditionAreaDTO dto=(TYxPreconditionAreaDTO)actionForm;

		//自定义表格
		String tableId	= "YxPreconditionAreaExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging and sort state is keyed by the table id, with a default page size of 10 rows.
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId,10);

		String _areaCode=dto.getAreaCode();
		// A filter is added only when formatNULL gives a non-null value. For example, an areaCode
		// of "11" becomes the pattern "%11%", which matches any code containing 11.
		if(StringUtil.formatNULL(_areaCode)!=null)
			limit.addFilterProperty(HqlProperty.getLike("areaCode","%"+_areaCode+"%"));
		String _areaName=dto.getAreaName();
		if(StringUtil.formatNULL(_areaName)!=null)
			limit.addFilterProperty(HqlProperty.getLike("areaName","%"+_areaName+"%"));

		// Ordering by serialnum and then by Z.id keeps rows that share a serialnum in a fixed
		// order across pages.
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		List list = myYxPreconditionAreaFacade.list(limit);
		//自定义表格
		limitUtil.setLimitInfo(request,limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}	
		
	public ActionForward beforeAddYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		return mapping.findForward("add");
	}		

	public ActionForward addYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		TYxPreconditionAreaDTO actionDTO=(TYxPreconditionAreaDTO)actionForm;
		myYxPreconditionAreaFacade.save(actionDTO);
		// The "ALERT" mapping shows the message and then returns the user to the query screen, so
		// a refreshed list appears after saving.
		CommonMapping mping=new CommonMapping("保存成功!",getRealUri(mapping,"yxpreconditionarea/queryYxPreconditionArea"),
			"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
	}		

	public ActionForward beforeEditYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		String id=request.getParameter("id");
		// A missing or blank id fails validation under the common/errorparameter key before the
		// facade is called.
		Validate.notBlank(id,"common","errorparameter");
		TYxPreconditionAreaDTO m = myYxPreconditionAreaFacade.get(id);
		// The id is kept server-side so that editYxPreconditionArea updates the record loaded here
		// rather than an id sent with the form.
		this.setActionAttribute(request,"beforeEditYxPreconditionArea.id",id);
		request.setAttribute("m",m);
		return mapping.findForward("edit");
	}		

	public ActionForward editYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		TYxPreconditionAreaDTO dto=(TYxPreconditionAreaDTO)actionForm;
		dto.setId((String)this.getActionAttribute(request,"beforeEditYxPreconditionArea.id"));
		myYxPreconditionAreaFacade.update(dto);
		CommonMapping mping=new CommonMapping("更新成功!",getRealUri(mapping,"yxpreconditionarea/queryYxPreconditionArea"),
			"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		String id=request.getParameter("id");
		Validate.notBlank(id,"common","errorparameter");
		request.setAttribute("m",myYxPreconditionAreaFacade.get(id));
		return mapping.findForward("view");
	}		
	
	public ActionForward beforeDeleteYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		String ids=request.getParameter("ids");
		Validate.notBlank(ids,"common","errorparameter");
		List list = myYxPreconditionAreaFacade.listByIds(ids);

		// These ids are saved so that deleteYxPreconditionArea deletes the same set the user
		// confirmed.
		this.setActionAttribute(request,"beforeDeleteYxPreconditionArea.ids",ids);
		request.setAttribute("list",list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxPreconditionArea(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		// The ids stored by beforeDeleteYxPreconditionArea take priority, and the "ids" request
		// parameter is used only when that attribute is blank.
		String _msg="删除成功!",_ids=(String)this.getActionAttribute(request,"beforeDeleteYxPreconditionArea.ids");
		if(StringUtil.formatNULL(_ids)==null)
			_ids=request.getParameter("ids");
		Validate.notBlank(_ids,"common","errorparameter");

		//检测是否有关联记录
		boolean _flag=myYxPreconditionAreaFacade.isDelete(_ids);
		if(_flag){
			myYxPreconditionAreaFacade.delete(_ids);
		}else{
			_msg="有关联的数据，无法删除!";
		}
		CommonMapping mping=new CommonMapping(_msg,getRealUri(mapping,"yxpreconditionarea/queryYxPreconditionArea"),
			"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
	}
		
	public void init(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		// The facade is looked up by bean name, so the name must match the bean configured in the
		// context.
		myYxPreconditionAreaFacade=(YxPreconditionAreaFacade)getBeanContext().getBean("myYxPreconditionAreaFacade");
	}
}
