/*
 * Struts actions for product types: one writes all types as a JSON object keyed by id, the other
 * forwards a paged type list to the list page. Both read through the facade bean that init looks
 * up from the bean context.
 */
package com.melrolix.marketplat.base.product.action;

import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.YxProductTypeDTO;
import com.melrolix.marketplat.base.product.model.facade.ProductTypeFacade;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductTypeAction  extends BaseAdmAction{
	
	private ProductTypeFacade myProductTypeFacade;

	public ActionForward selectJson(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		  response.setCharacterEncoding("utf-8");

		  // A fresh LimitInfo is passed instead of paging state from the request.
		  LimitInfo limit = new LimitInfo();
		
		  List list = myProductTypeFacade.list(limit);
		  
		  Map map=new HashMap();
		  Iterator it=list.iterator();
		  // Builds an id to type-name map; when two types share an id, the later one overwrites
		  // the earlier.
		  while (it.hasNext()) {
			YxProductTypeDTO rdto=(YxProductTypeDTO) it.next();
			String name=rdto.getTypeName();
			String id=rdto.getId();
			map.put(id, name);
		  }
		  JSONObject json= JSONObject.fromObject(map);
		  response.getWriter().print(json);
		
			// Returning null means no forward follows, so the JSON written above is the whole
			// response.
			return null;
	}
	
	
	public ActionForward queryYxProductType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String tableId = "YxProductTypeExList";

		
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging state is kept under the "YxProductTypeExList" table id with 10 as the third
		// argument, then written back after the list query.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);

		List list = myProductTypeFacade.list(limit);

		limitUtil.setLimitInfo(request, limit);
	
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		myProductTypeFacade=(ProductTypeFacade) getBeanContext().getBean("myProductTypeFacade");

	}

	public ProductTypeFacade getMyProductTypeFacade() {
		return myProductTypeFacade;
	}

	public void setMyProductTypeFacade(ProductTypeFacade myProductTypeFacade) {
		this.myProductTypeFacade = myProductTypeFacade;
	}

}
