/*
 * Struts dispatch actions for time-limit records: the same paged list, add, edit, view and
 * two-step delete flow as its sibling, plus a time-tag page. beforeAddYxSysTimelimit and
 * checkYxSysTimelimit build a lookup DTO from the acId, acTypeCode, dataId and dataTypeCode
 * parameters and ask the facade for a stored limit. They expose either that record or the lookup
 * DTO as timedto and forward to public_TimeTag or checkPublic_TimeTag respectively.
 * setSysTimelimit saves a posted timetag, and verifyLimitTime sets a verify flag and then
 * re-renders through checkYxSysTimelimit. The facade is fetched by bean name in init, which must
 * run before any action.
 */
package com.melrolix.marketplat.base.timelimit.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO;
import com.melrolix.marketplat.base.timelimit.model.facade.YxSysTimelimitFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxSysTimelimitAction extends BaseAdmAction {

	private YxSysTimelimitFacade myYxSysTimelimitFacade;

	public ActionForward beforeQueryYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Returning null means no forward is processed, and nothing is written to the response.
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
	public ActionForward queryYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String tableId = "YxSysTimelimitExList"; // 这里定义HTML页面的表格ID

		ILimitUtil limitUtil = new ExLimitUtil();
		// The table id keys this list's paging state, and 10 is the rows-per-page default; the
		// LimitInfo is stored back only after the facade query has used it.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		List list = myYxSysTimelimitFacade.list(limit);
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
	public ActionForward beforeAddYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// TimeTag_Name never goes into the DTO; it is only passed through to the page as a request
		// attribute.
		String TimeTag_Name = request.getParameter("TimeTag_Name");
		String acId = request.getParameter("acId");
		String dataId = request.getParameter("dataId");
		String dataTypeCode = request.getParameter("dataTypeCode");
		String acTypeCode = request.getParameter("acTypeCode");

		// Only the four key fields are set, and absent parameters stay null because nothing here
		// validates them.
		TYxSysTimelimitDTO timedto = new TYxSysTimelimitDTO();
		timedto.setAcId(acId);// 活动编码
		timedto.setAcTypeCode(acTypeCode);// 活动类型
		timedto.setDataId(dataId);// 数据id
		timedto.setDataTypeCode(dataTypeCode);// 数据类型

		TYxSysTimelimitDTO dto = myYxSysTimelimitFacade
				.getSysTimelimit(timedto);
		// When no stored record matches, the page gets the lookup DTO itself, so the keys stay
		// filled in; for example, acId A1 with no saved limit yields a timedto holding A1 and no
		// limit data.
		if (dto != null) {
			request.setAttribute("timedto", dto);
		} else {
			request.setAttribute("timedto", timedto);
		}

		request.setAttribute("TimeTag_Name", TimeTag_Name);

		return mapping.findForward("public_TimeTag");
	}

	/**
	 * The same lookup as beforeAddYxSysTimelimit, differing only in the forward; verifyLimitTime
	 * also ends here, so the check page always gets timedto and TimeTag_Name from the current
	 * request.
	 */
	public ActionForward checkYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String TimeTag_Name = request.getParameter("TimeTag_Name");
		String acId = request.getParameter("acId");
		String dataId = request.getParameter("dataId");
		String dataTypeCode = request.getParameter("dataTypeCode");
		String acTypeCode = request.getParameter("acTypeCode");

		TYxSysTimelimitDTO timedto = new TYxSysTimelimitDTO();
		timedto.setAcId(acId);// 活动编码
		timedto.setAcTypeCode(acTypeCode);// 活动类型
		timedto.setDataId(dataId);// 数据id
		timedto.setDataTypeCode(dataTypeCode);// 数据类型

		TYxSysTimelimitDTO dto = myYxSysTimelimitFacade
				.getSysTimelimit(timedto);
		if (dto != null) {
			request.setAttribute("timedto", dto);
		} else {
			request.setAttribute("timedto", timedto);
		}

		request.setAttribute("TimeTag_Name", TimeTag_Name);

		return mapping.findForward("checkPublic_TimeTag");
	}

	/**
	 * Save of the public_TimeTag page: the posted timetag, in the form that
	 * YxSysTimelimitDAO.setSysTimelimit(dataid, timetag) parses, is stored for dataId.
	 */
	public ActionForward setSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Neither dataId nor timetag is checked here; both are passed to the facade exactly as
		// posted.
		myYxSysTimelimitFacade.setSysTimelimit(request.getParameter("dataId"),
				request.getParameter("timetag"));
		CommonMapping mping = new CommonMapping("保存成功!",
				getRealUri(mapping, "queryYxSysTimelimit"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * Test of the checkPublic_TimeTag page: attr verify is whether the posted date
	 * (yyyy-MM-dd HH:mm) lies outside every saved range of dataId and acId.
	 */
	public ActionForward verifyLimitTime(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Collects the saved limits matching both dataId and acId, which are the ranges the posted
		// date is tested against.
		List list = myYxSysTimelimitFacade.getSysTimelimitList(
				request.getParameter("dataId"), request.getParameter("acId"));
		// The date is parsed with the pattern yyyy-MM-dd HH:mm, and the facade result is boxed
		// into a Boolean so it can be stored as a request attribute.
		request.setAttribute("verify", Boolean.valueOf(myYxSysTimelimitFacade
				.verifyLimitTime(DatePaltUtil.parseDate(request.getParameter("date"),
						"yyyy-MM-dd HH:mm"), list)));
		// Delegating reloads timedto from the same request parameters, so the request must also
		// carry dataTypeCode, acTypeCode and TimeTag_Name for the page to show the same record.
		return checkYxSysTimelimit(mapping, form, request, response);
	}

	/**
	 * 动作：增加时间限制信息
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
	public ActionForward addYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The form bean is cast directly to the DTO, so the mapping must bind TYxSysTimelimitDTO.
		myYxSysTimelimitFacade
				.save((com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO) form);
		CommonMapping mping = new CommonMapping("保存成功!",
				getRealUri(mapping, "queryYxSysTimelimit"), "ALERT");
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
	public ActionForward beforeEditYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		// A blank id is rejected before this call, but the DTO returned here is not checked for
		// null.
		com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO m = (com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO) myYxSysTimelimitFacade
				.get(id);

		// editYxSysTimelimit takes the id from this key, not from the form, so the edit page must
		// be opened through this action first.
		setActionAttribute(request, "beforeEditYxSysTimelimit.id", id);
		request.setAttribute("m", m);

		return mapping.findForward("edit");
	}

	/**
	 * 动作：修改时间限制信息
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
	public ActionForward editYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO dto = (com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO) form;

		// Replaces any posted id with the stored one, so the update hits the record that was
		// opened for editing.
		dto.setId((String) getActionAttribute(request,
				"beforeEditYxSysTimelimit.id"));

		myYxSysTimelimitFacade.update(dto);

		CommonMapping mping = new CommonMapping("更新成功!",
				getRealUri(mapping, "queryYxSysTimelimit"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 动作：查看时间限制详细信息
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
	public ActionForward detailYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myYxSysTimelimitFacade.get(id));

		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxSysTimelimitFacade.listByIds(ids);

		// deleteYxSysTimelimit deletes exactly the ids stored here, which are the ones listed on
		// the confirm page.
		setActionAttribute(request, "beforeDeleteYxSysTimelimit.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxSysTimelimit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String ids = (String) getActionAttribute(request,
				"beforeDeleteYxSysTimelimit.ids");
		// Fails under common/errorparameter when the confirm step never stored any ids.
		Validate.notBlank(ids, "common", "errorparameter");
		myYxSysTimelimitFacade.delete(ids);

		CommonMapping mping = new CommonMapping("删除成功!",
				getRealUri(mapping, "queryYxSysTimelimit"), "ALERT");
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
		myYxSysTimelimitFacade = (YxSysTimelimitFacade) getBeanContext()
				.getBean("myYxSysTimelimitFacade");
	}

}
