/*
 * Struts handler methods for administering extended-property records through YxAcExtpropFacade: a
 * paged list, add, edit, detail view, confirmed delete, and sending a stored file back to the
 * browser. Edit and delete each take two requests. The before-step reads the id or ids from
 * request parameters and stores them with setActionAttribute, and the second step reads them back
 * with getActionAttribute, so it depends on the first step having run. Add, edit and delete end by
 * forwarding to commonMapping with a CommonMapping holding a message, the real URI of
 * queryYxAcExtprop and the mode ALERT. The last three handlers call YxAcExtpropTools with fixed
 * arguments to build and save an extended-property form.
 */
package com.melrolix.marketplat.base.extprop.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.FileUpOrDownUtil;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.extprop.YxAcExtpropTools;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcExtpropAction extends BaseAdmAction {

	/**
	 * Platform file separator, passed to FileDown as its first argument.
	 */
	private static final String SEPARATOR = System
			.getProperty("file.separator");

	/**
	 * Both collaborators are looked up by bean name in init, and every handler that uses them
	 * needs init to have run first.
	 */
	private YxAcExtpropFacade myYxAcExtpropFacade;

	private YxAcExtpropTools myYxAcExtpropTools;

	private static SinoLogger log = SinoLogger.getLogger();



	/**
	 * Gets the stored path for the extFileID parameter from the facade and passes it with the
	 * response to FileDown. Returning null tells Struts not to forward, because FileDown is given
	 * the response to write.
	 */
	public ActionForward viewFileInfo(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String fileID = request.getParameter("extFileID");
		String filePath = myYxAcExtpropFacade.getYxAcExtpropFilePath(fileID);
		FileUpOrDownUtil.FileDown(SEPARATOR, filePath, "", response);
		return null;
	}
	/**
	 * Returns null, so Struts performs no forward for this step.
	 */
	public ActionForward beforeQueryYxAcExtprop(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return null;
	}

	public ActionForward queryYxAcExtprop(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String tableId = "YxAcExtpropExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging state is read for the table id YxAcExtpropExList. setLimitInfo runs only after
		// list, so whatever list leaves in limit is what goes back into the request.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);


		List list = myYxAcExtpropFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxAcExtprop(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}

	public ActionForward addYxAcExtprop(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The Struts form is cast straight to the DTO, so this action's mapping must bind a
		// TYxAcExtpropDTO form.
		myYxAcExtpropFacade.save((TYxAcExtpropDTO) form);
		// The message says the save succeeded. The common page alerts it and then goes to the real
		// URI of queryYxAcExtprop.
		CommonMapping mping = new CommonMapping("保存成功!",
				getRealUri(mapping, "queryYxAcExtprop"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditYxAcExtprop(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxAcExtpropDTO entity = (TYxAcExtpropDTO) myYxAcExtpropFacade.get(id);
		// The id kept under beforeEditYxAcExtprop.id is the one editYxAcExtprop applies to the
		// submitted form, so an edit submit only carries the right id after this step.
		setActionAttribute(request, "beforeEditYxAcExtprop.id", id);
		request.setAttribute("m", entity);
		return mapping.findForward("edit");
	}

	public ActionForward editYxAcExtprop(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TYxAcExtpropDTO dto = (TYxAcExtpropDTO) form;
		// The id comes from the stored action attribute, not from the form, so a posted id field
		// does not change which record is updated.
		dto.setId((String) getActionAttribute(request,
				"beforeEditYxAcExtprop.id"));
		myYxAcExtpropFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!",
				getRealUri(mapping, "queryYxAcExtprop"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailYxAcExtprop(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myYxAcExtpropFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxAcExtprop(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxAcExtpropFacade.listByIds(ids);
		// The confirm page shows the records, and the raw ids string is stored so that
		// deleteYxAcExtprop removes exactly what was shown.
		setActionAttribute(request, "beforeDeleteYxAcExtprop.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxAcExtprop(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Ids are read only from the stored attribute, never from the request, so a delete without
		// a prior confirm step passes whatever getActionAttribute returns to the check.
		String ids = (String) getActionAttribute(request,
				"beforeDeleteYxAcExtprop.ids");
		Validate.notBlank(ids, "common", "errorparameter");
		myYxAcExtpropFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!",
				getRealUri(mapping, "queryYxAcExtprop"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	
	
	public ActionForward testConfig(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Builds the extended-property form for the product type with the fixed values lottery and
		// testid786 before forwarding to testConfig.
		myYxAcExtpropTools.initExtPropAndConfig(
				YxAcExtpropTools.EXT_PROPTYPE_PRODUCT, "lottery", "testid786",
				request);
		return mapping.findForward("testConfig");
	}

	public ActionForward testConfigView(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		myYxAcExtpropTools.initExtPropAndConfig(
				YxAcExtpropTools.EXT_PROPTYPE_PRODUCT, "lottery", "testid786",
				request);
		return mapping.findForward("testConfigView");
	}

	public ActionForward saveTestInfo(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Saves the submitted extended properties under the same fixed values, then reuses
		// testConfig so the form is rebuilt and shown again.
		myYxAcExtpropTools.saveExtPropInfo(
				YxAcExtpropTools.EXT_PROPTYPE_PRODUCT, "lottery", "testid786",
				request);
		return testConfig(mapping, form, request, response);
	}
	

	@Override
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		myYxAcExtpropFacade = (YxAcExtpropFacade) getBeanContext().getBean(
				"myYxAcExtpropFacade");
		myYxAcExtpropTools = (YxAcExtpropTools) getBeanContext().getBean(
				"myYxAcExtpropTools");

	}


}
