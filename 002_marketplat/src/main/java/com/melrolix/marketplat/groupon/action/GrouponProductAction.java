/*
 * Struts admin actions for the products of one activity: queryProduct lists them page by page, and
 * deleteYxGroupActivityProduct removes products by id. Both first ask YxActivityFacade for an
 * activity with the requested id, narrowed to the session user's product company when one is set,
 * and throw AppException if nothing matches. The two facades are looked up from the bean context
 * in init, and both action methods rely on them being set there.
 */
package com.melrolix.marketplat.groupon.action;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.common.UserDTO;
import com.melrolix.marketplat.groupon.model.facade.YxActivityProductFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GrouponProductAction extends BaseAdmAction {
  private static final SinoLogger log = SinoLogger.getLogger();
  private YxActivityProductFacade myYxActivityProductFacade;
  private YxActivityFacade myYxActivityFacade;
  
  public ActionForward queryProduct(
		ActionMapping mapping, ActionForm form,HttpServletRequest request,
		HttpServletResponse response) throws Exception {
	  String acId = (String)request.getAttribute("acId");
      // An acId placed in a request attribute by a forwarding action takes precedence; the
      // parameter is used only when the attribute is null or empty.
      if(StringVerify(acId)) {
		acId = request.getParameter("acId");
	  }
	  //判断是否越权访问
	  LimitInfo limit1 = new LimitInfo();
	  limit1.addFilterProperty(HqlProperty.getEq("id", acId));
	  
	  //分公司登陆时操作权限
      UserDTO userDto=(UserDTO)request.getSession().getAttribute("UserDTO");
      if(userDto!=null){
    	  String companyId=userDto.getProductCompanyId();
    	  if(companyId!=null){
    		  limit1.addFilterProperty(HqlProperty.getEq("companyId", companyId));
    	  }
      }
      
      List list1 = myYxActivityFacade.list(limit1);
      if(list1==null || list1.size()<1){
    	  throw new AppException("越权访问");
      }
	  // Stored in both session and request so later pages and the list view can reuse the activity
	  // id.
	  request.getSession().setAttribute("acId", acId);
      request.setAttribute("acId", acId);
	  String tableId="YxGroupProductExList";
	  ILimitUtil limitUtil = new ExLimitUtil();
	  // Paging state for table YxGroupProductExList, 10 rows per page, is read from the request
	  // and written back after the query.
	  LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
	  List list = myYxActivityProductFacade.listAcProduct(limit,acId);
	  limitUtil.setLimitInfo(request, limit);
	  request.setAttribute("listCom", list);
	  //查询活动状态
	  String state = myYxActivityProductFacade.getActivityState(acId);
	  request.setAttribute("state", state);
	  String type = request.getParameter("type");
	  // A type of 1 selects the content-only view; any other value, or none, gives the full list
	  // page.
	  if("1".equals(type)){
		  return mapping.findForward("listProductContent");
	  }else{
		  return mapping.findForward("listProduct");
	  }
  }
  
  public ActionForward deleteYxGroupActivityProduct(
		ActionMapping mapping, ActionForm form,HttpServletRequest request,
		HttpServletResponse response) throws Exception {
	  
	  //判断是否越权访问
	  LimitInfo limit1 = new LimitInfo();
	  limit1.addFilterProperty(HqlProperty.getEq("id", request.getParameter("acId")));
	  
	  //分公司登陆时操作权限
      UserDTO userDto=(UserDTO)request.getSession().getAttribute("UserDTO");
      if(userDto!=null){
    	  String companyId=userDto.getProductCompanyId();
    	  if(companyId!=null){
    		  limit1.addFilterProperty(HqlProperty.getEq("companyId", companyId));
    	  }
      }
      
      List list1 = myYxActivityFacade.list(limit1);
      if(list1==null || list1.size()<1){
    	  throw new AppException("越权访问");
      }
	  
	    String productId = request.getParameter("ids");
	    //活动商品须属于该活动
	    if (!myYxActivityProductFacade.isAcProductOf(request.getParameter("acId"), productId))
	    	throw new AppException("越权访问");
        String _msg = "删除成功!";
        // A failed delete is logged and reported through the alert message instead of propagating;
        // either way, the user is sent back to this activity's product list.
        try{
        	myYxActivityProductFacade.deleteYxSkActivityProduct(productId);
        }catch(Exception e){
        	log.error("删除失败", e);
        	_msg = "删除失败";
        }
        
        String url = "/groupon/acproduct/yxproduct/queryProduct.do?acType=groupon&acId="+request.getParameter("acId");
        CommonMapping mping = new CommonMapping(_msg, url, "ALERT");

        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
  }
  
  /**
   * Returns true when str is null or the empty string, and false otherwise, including for
   * whitespace.
   */
  public boolean StringVerify(Object str){
    	if(!"".equals(str) && str!=null)
    		return false;
    	else
    		return true;
    }

	@Override
	public void init(ActionMapping mapping, ActionForm actionform,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		 myYxActivityProductFacade = (YxActivityProductFacade)getBeanContext().getBean("myYxActivityProductFacade");
		 myYxActivityFacade = (YxActivityFacade)getBeanContext().getBean("myYxActivityFacade");
	}
}
