/*
 * Struts actions that list base products into paged tables for the product pages. Both query
 * methods follow the same path: narrow the form DTO to the session user's product company, read
 * paging state, add the user's province when area filtering is switched on, query products and
 * product types through the facade, then store paging state and lists on the request. init looks
 * up the facade bean from the bean context, and the query methods rely on it being set.
 */
package com.melrolix.marketplat.base.product.action;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.UserDTO;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.product.model.facade.YxProductFacade;
import com.melrolix.marketplat.common.util.UserUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ComProductAction extends BaseAdmAction {
	private static final SinoLogger log = SinoLogger.getLogger();
	/**
	 * Assigned only in init; both query methods call it without a null check.
	 */
	private YxProductFacade myYxProductFacade;

	public ActionForward queryBaseProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String tableId = "YxBaseProductExList";
		BaseProductDTO dto = (BaseProductDTO) form;

		//根据登录用户确定筛选产品的公司Id
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		// With no user in the session, or a user with no product company, the company filter stays
		// as the form sent it.
		if(userDto!=null){
			String companyId = userDto.getProductCompanyId();
			// 添加公司ID限制 如果为空代表无限制
			if (companyId != null) {
				dto.setComId(companyId);
			}
		}

		// The third argument, 10, is passed to the limit helper for the "YxBaseProductExList"
		// table; both query methods use this same table id.
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		
		//按地区筛选产品
		String filterFlag = GlobalConfig.getProperty("base.extend", "product.filter.area");
		String area = "";
		// Area filtering applies only when the "product.filter.area" setting of "base.extend" is
		// exactly "1"; otherwise an empty area is passed.
		if("1".equals(filterFlag)){
			area = UserUtil.getProvinceId(request);
		}
		List prolist = myYxProductFacade.listBaseProduct(limit, dto,area);

		// 查询产品类型
		List typelist = myYxProductFacade.listProductType();

		// Written back after the product query, so the page sees limit as the facade left it.
		limitUtil.setLimitInfo(request, limit);

		request.setAttribute("dto", dto);
		request.setAttribute("prolist", prolist);
		request.setAttribute("typelist", typelist);
		return mapping.findForward("listBaseProduct");
	}
	
	// 页面加载方法
		public ActionForward queryBaseProductCheBox(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {

			String tableId = "YxBaseProductExList";
			BaseProductDTO dto = (BaseProductDTO) form;
			
			UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
			if(userDto!=null){
				String companyId = userDto.getProductCompanyId();
				if (companyId != null) {
					dto.setComId(companyId);
				}
			}
			
			String proIds = request.getParameter("proIds");
			
			ILimitUtil limitUtil = new ExLimitUtil();
			LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
			//按地区筛选产品
			String filterFlag = GlobalConfig.getProperty("base.extend", "product.filter.area");
			String area = "";
			if("1".equals(filterFlag)){
				area = UserUtil.getProvinceId(request);
			}
			List prolist = myYxProductFacade.listBaseProduct(limit, dto,area);

			// 查询产品类型
			List typelist = myYxProductFacade.listProductType();

			limitUtil.setLimitInfo(request, limit);

			request.setAttribute("dto", dto);
			request.setAttribute("prolist", prolist);
			request.setAttribute("typelist", typelist);
			request.setAttribute("proIds", proIds);
			return mapping.findForward("listBaseProductCheBox");
		}

	/**
	 * 判断传入字符串是否为空
	 */
	public boolean StringVerify(Object str) {
		// Returns true for null or the empty string only; whitespace or any other value counts as
		// non-empty.
		if ("".equals(str) || str == null) {
			return true;
		} else {
			return false;
		}
	}

	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		myYxProductFacade = (YxProductFacade) getBeanContext().getBean(
				"myYxProductFacade");

	}

}
