/*
 * Struts handler methods for administering area records of the extended-property module through
 * YxAcExtpropAreaFacade: a filtered paged list, add, edit, detail and delete. The list narrows
 * results with substring matches on area code and name, and sorts by serialnum then Z.id
 * ascending. Delete uses the ids stored by its confirm step, falls back to the request parameter,
 * and deletes only if the facade's isDelete check passes. Otherwise it reports that related data
 * blocks the delete. Each finishing step returns to yxacextproparea/queryYxAcExtpropArea through
 * the commonMapping forward.
 */
package com.melrolix.marketplat.base.extprop.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropAreaFacade;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcExtpropAreaAction extends BaseAdmAction {
	
	/**
	 * Set in init from the bean named myYxAcExtpropAreaFacade, and null until then.
	 */
	private YxAcExtpropAreaFacade myYxAcExtpropAreaFacade;
	

	

	public ActionForward beforeQueryYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return null;
	}

	public ActionForward queryYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// The search fields arrive in the form, so this mapping must bind a TYxAcExtpropAreaDTO.
		TYxAcExtpropAreaDTO _dto = (TYxAcExtpropAreaDTO) form;
		
		
		String tableId = "YxAcExtpropAreaExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		
		String _areaCode = _dto.getAreaCode();
		// A filter is added only when formatNULL returns non-null. For an areaCode of 31 the
		// filter is areaCode like %31%, which matches the code anywhere in the value.
		if (StringUtil.formatNULL(_areaCode) != null) {
			limit.addFilterProperty(HqlProperty.getLike("areaCode", "%"
					+ _areaCode + "%"));
		}
		String _areaName = _dto.getAreaName();
		if (StringUtil.formatNULL(_areaName) != null) {
			limit.addFilterProperty(HqlProperty.getLike("areaName", "%"
					+ _areaName + "%"));
		}
		
		// The sort is set here after getLimitInfo, so the list is ordered by serialnum and then
		// Z.id, both ascending.
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");

		List list = myYxAcExtpropAreaFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}

	public ActionForward addYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		myYxAcExtpropAreaFacade.save((TYxAcExtpropAreaDTO) form);
		CommonMapping mping = new CommonMapping("保存成功!",
				getRealUri(mapping, "yxacextproparea/queryYxAcExtpropArea"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxAcExtpropAreaDTO entity = (TYxAcExtpropAreaDTO) myYxAcExtpropAreaFacade
				.get(id);
		// editYxAcExtpropArea does not read this stored id back; it takes its id from the areaId
		// parameter.
		setActionAttribute(request, "beforeEditYxAcExtpropArea.id", id);
		request.setAttribute("m", entity);
		return mapping.findForward("edit");
	}

	public ActionForward editYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TYxAcExtpropAreaDTO dto = (TYxAcExtpropAreaDTO) form;
		// The record to update is named by the areaId request parameter, so the edit page must
		// post it.
		dto.setId(request.getParameter("areaId"));
		myYxAcExtpropAreaFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!",
				getRealUri(mapping, "yxacextproparea/queryYxAcExtpropArea"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myYxAcExtpropAreaFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxAcExtpropAreaFacade.listByIds(ids);
		setActionAttribute(request, "beforeDeleteYxAcExtpropArea.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxAcExtpropArea(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String _msg = "删除成功!";
		String _ids = (String) getActionAttribute(request,
				"beforeDeleteYxAcExtpropArea.ids");
		
		// When no confirmed ids were stored, the ids request parameter is used instead, so a
		// delete can also arrive without the confirm step.
		if (StringUtil.formatNULL(_ids) == null) {
			_ids = request.getParameter("ids");
		}
		Validate.notBlank(_ids, "common", "errorparameter");
		
		// isDelete decides whether the ids may be removed. When it returns false, nothing is
		// deleted and the message says related data prevents the delete.
		boolean _flag = myYxAcExtpropAreaFacade.isDelete(_ids);
		
		if (_flag) {
			myYxAcExtpropAreaFacade.delete(_ids);
		} else {
			_msg = "有关联的数据，无法删除!";
		}
		
		// Success and refusal use the same forward and return URI; only the alerted message
		// differs.
		CommonMapping mping = new CommonMapping(_msg,
				getRealUri(mapping, "yxacextproparea/queryYxAcExtpropArea"), "ALERT");
		request.setAttribute("mping", mping);
		
		return mapping.findForward("commonMapping");
	}

	@Override
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		myYxAcExtpropAreaFacade = (YxAcExtpropAreaFacade) getBeanContext()
				.getBean("myYxAcExtpropAreaFacade");
		
	}


}
