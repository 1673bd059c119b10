/*
 * Serves three product search pages for an admin UI. Each handler reads paging state for table
 * "YxBaseProductExList" from the request and adds a province filter when configuration enables it.
 * It then queries the product facade, writes the limit back and exposes the results as request
 * attributes before forwarding. queryProduct also restricts results to the session user's product
 * company for grade "0" users, and the checkbox variant echoes selected ids. init looks up the
 * facade bean and must run before any handler.
 */
package com.melrolix.marketplat.base.product.action;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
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
     * Assigned only in init; the handlers throw NullPointerException if it is still null.
     */
    private YxProductFacade myYxProductFacade;

	public ActionForward queryBaseProduct(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		final String tableId = "YxBaseProductExList";
		BaseProductDTO dto = (BaseProductDTO) form;
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId,10);

		// The area filter applies only when the property is exactly "1"; otherwise the facade
		// receives an empty area.
		String filterFlag = GlobalConfig.getProperty("base.extend", "product.filter.area");
		String area = "";
		if ("1".equals(filterFlag)) {
			area = UserUtil.getProvinceId(request);
		}
		List prolist = myYxProductFacade.listBaseProduct(limit, dto, area);
		List typelist = myYxProductFacade.listProductType();
		// Writes the limit back after the query, so the page sees any paging state the facade
		// recorded in it.
		limitUtil.setLimitInfo(request,limit);
		
		request.setAttribute("dto", dto);
		request.setAttribute("prolist", prolist);
		request.setAttribute("typelist", typelist);
		return mapping.findForward("queryBaseProduct");
	}

	public ActionForward queryProduct(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		final String tableId = "YxBaseProductExList";
		BaseProductDTO dto = (BaseProductDTO) form;
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId,10);

		String filterFlag = GlobalConfig.getProperty("base.extend", "product.filter.area");
		String area = "";
		if ("1".equals(filterFlag)) {
			area = UserUtil.getProvinceId(request);
		}
		
	    ActivityUser userDto = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
	    // A grade "0" user may only see their own company's products; this overwrites any comId
	    // submitted in the form.
	    if (userDto !=null&&"0".equals(userDto.getUserGrade())) {
	    	dto.setComId(userDto.getProductCompanyId());
	    }
		
		List prolist = myYxProductFacade.queryProduct(limit, dto, area);
		List typelist = myYxProductFacade.listProductType();
		limitUtil.setLimitInfo(request,limit);
		
		request.setAttribute("dto", dto);
		request.setAttribute("prolist", prolist);
		request.setAttribute("typelist", typelist);
		// The request's flag is passed to the view unchanged, and may be null.
		String flag = request.getParameter("flag");
		request.setAttribute("flag", flag);
		
		return mapping.findForward("queryProduct");
	}

	public ActionForward queryBaseProductCheBox(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		final String tableId = "YxBaseProductExList";
		BaseProductDTO dto = (BaseProductDTO) form;
		// The selected product ids are returned as they arrived, so the checkbox page receives the
		// caller's current selection.
		String proIds = request.getParameter("proIds");
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId,10);

		String filterFlag = GlobalConfig.getProperty("base.extend", "product.filter.area");
		String area = "";
		if ("1".equals(filterFlag)) {
			area = UserUtil.getProvinceId(request);
		}
		List prolist = myYxProductFacade.listBaseProduct(limit, dto, area);
		List typelist = myYxProductFacade.listProductType();
		limitUtil.setLimitInfo(request,limit);
		
		request.setAttribute("dto", dto);
		request.setAttribute("prolist", prolist);
		request.setAttribute("typelist", typelist);

		request.setAttribute("proIds", proIds);
		return mapping.findForward("listBaseProductCheBox");
	}
	public boolean StringVerify(Object str){
		// True for null or "" only; whitespace such as " " counts as non-empty.
		if("".equals(str)||str==null) return true;
		else return false;
	}
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The facade is resolved by bean name from the bean context.
		myYxProductFacade = (YxProductFacade)getBeanContext().getBean("myYxProductFacade");
	}
}
