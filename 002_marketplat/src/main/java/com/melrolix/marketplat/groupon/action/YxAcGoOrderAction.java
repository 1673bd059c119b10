/*
 * Lists activity orders for the admin order page, filtered by the request's order id, user id,
 * state, pay state and refundSate, plus the session user's product company when one is set. The
 * filter map is passed with the paging limit first to doFilterProperty and then to listOrder. The
 * filter values are echoed back to the request so the search form keeps them.
 */
package com.melrolix.marketplat.groupon.action;

import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.UserDTO;
import com.melrolix.marketplat.groupon.model.facade.YxActivityProductFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcGoOrderAction extends BaseAdmAction {
	private YxActivityProductFacade myYxActivityProductFacade;

	public ActionForward queryYxActivityOrder(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {

	 String tableId="YxActivityOrderExList";
	 ILimitUtil limitUtil = new ExLimitUtil();		
	 // Paging state for table YxActivityOrderExList, 10 rows per page; it is written back after
	 // the query so the page controls match the result.
	 LimitInfo limit = limitUtil.getLimitInfo(request, tableId,10);
		 
	 String orderId = request.getParameter("orderId");
     String userId = request.getParameter("userId");
     String state = request.getParameter("state");
     String payState = request.getParameter("payState");
     String refundSate = request.getParameter("refundSate");
     // Parameters that are absent still go into the map with null values, while companyId is added
     // only for a user who has a product company.
     Map map= new HashMap();
     UserDTO userDto=(UserDTO)request.getSession().getAttribute("UserDTO");
     if(userDto!=null){
   	  String companyId=userDto.getProductCompanyId();
   	  if(companyId!=null){
   		  map.put("companyId", companyId);
   	  }
     }
     
	 map.put("orderId", orderId);
	 map.put("userId", userId);
	 map.put("state", state);
	 map.put("payState", payState);
	 map.put("refundSate", refundSate);
	  myYxActivityProductFacade.doFilterProperty(map, limit);
	  List list = myYxActivityProductFacade.listOrder(map, limit);
	  limitUtil.setLimitInfo(request, limit);

      request.setAttribute("orderId", orderId);
	  request.setAttribute("userId", userId);
	  request.setAttribute("state", state);
	  request.setAttribute("payState", payState);
	  request.setAttribute("refundSate", refundSate);  
	 
	  request.setAttribute("list", list);	 
	  return mapping.findForward("list");
	}
	
	@Override
	public void init(ActionMapping mapping, ActionForm actionform,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The only facade this action uses; queryYxActivityOrder relies on it being set here.
		myYxActivityProductFacade = (YxActivityProductFacade)getBeanContext().getBean("myYxActivityProductFacade");
	
	}
}
