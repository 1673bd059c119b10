/*
 * Manages precondition purview records grouped by platformId, and serves two JSON endpoints that
 * write area-code tree data straight to the response. Listing filters on an exact platformId.
 * After edit and delete, an inline script alerts the user and then navigates back to the list for
 * the same platformId. loadAreaCbtree returns the area codes below a given code, and the admin
 * area code gets a different tree builder. getAreaCbtree returns the purviews already attached to
 * a chosen config as a tree. init looks up the three facades that these handlers share.
 */
package com.melrolix.marketplat.base.precondition.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.facade.YxAreaCodeWbFacade;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionPurviewDTO;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionConfigFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionPurviewFacade;
import com.melrolix.marketplat.common.bean.JSONTreeBeanExt;

import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxPreconditionPurviewAction extends BaseAdmAction
{ 
	/**
	 * A shared static logger that the two tree endpoints use for info-level size messages.
	 */
	private static SinoLogger log = SinoLogger.getLogger();
	
	private YxPreconditionPurviewFacade myYxPreconditionPurviewFacade;
	private YxPreconditionConfigFacade myYxPreconditionConfigFacade;
	private YxAreaCodeWbFacade myYxAreaCodeWbFacade;
	

	public YxPreconditionPurviewAction()
	{
		
	}	
		
	public ActionForward beforeQueryYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		return null;
	}		
	
	public ActionForward queryYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		//自定义表格
		String tableId	= "YxPlatformPurviewExList";
		// platformId is optional: when it is missing or blank, no filter is added and all purviews
		// are listed.
		String platformId=request.getParameter("platformId");
		
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId,10);
		//查询条件
		if(platformId!=null&&!platformId.trim().equals("")){
			// This is an exact match, unlike the "like" filters used for area codes.
			limit.addFilterProperty(HqlProperty.getEq("platformId", platformId));
		}
		List list = myYxPreconditionPurviewFacade.list(limit);
		//自定义表格
		limitUtil.setLimitInfo(request,limit);
		request.setAttribute("list", list);
		// platformId is echoed back to the request so the list view can pass it on in later links.
		request.setAttribute("platformId", platformId);
		return mapping.findForward("list");
	}	
		
	public ActionForward beforeAddYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		return mapping.findForward("add");
	}		

	public ActionForward addYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		TYxPreconditionPurviewDTO actionDTO=(TYxPreconditionPurviewDTO)actionForm;
		myYxPreconditionPurviewFacade.save(actionDTO);
		// The relative path is resolved by getRealUri against this mapping.
		CommonMapping mping=new CommonMapping("保存成功!",getRealUri(mapping,"queryYxPlatformPurview"),
			"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
	}		

	public ActionForward beforeEditYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		String platformId=request.getParameter("platformId");
		LimitInfo limit = new LimitInfo();
		limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("platformId", platformId));
		myYxPreconditionPurviewFacade.list(limit);
		String purTypeCodes="";
		request.setAttribute("platformId", platformId);
		request.setAttribute("purTypeCodes", purTypeCodes);
		return mapping.findForward("edit");
	}		

	public ActionForward editYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		// acTypeCodes is read as a multi-valued parameter, so it can hold several checked codes.
		String[] acTypeCodes=request.getParameterValues("acTypeCodes");
		String platformId=request.getParameter("platformId");
		if(acTypeCodes!=null&&acTypeCodes.length!=0&&platformId!=null&&!platformId.trim().equals("")){
		}
		myYxPreconditionPurviewFacade.update((TYxPreconditionPurviewDTO)actionForm);
		// The script alerts the user and then loads the query page. The context path is prepended
		// because location.href is resolved by the browser. platformId is URL-encoded as UTF-8, so
		// for example "a b" becomes "a+b".
		String js="alert('保存成功!');location.href='"+request.getContextPath()+getRealUri(mapping,"queryYxPlatformPurview")+"?platformId="+(platformId!=null?URLEncoder.encode(platformId,"UTF-8"):platformId)+"';";
		// The single-argument CommonMapping carries a ready-made script instead of a message and
		// URI.
		CommonMapping mping=new CommonMapping(js);
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		String id=request.getParameter("id");
		Validate.notBlank(id,"common","errorparameter");
		request.setAttribute("m",myYxPreconditionPurviewFacade.get(id));
		return mapping.findForward("view");
	}		
	
	public ActionForward beforeDeleteYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		String ids=request.getParameter("ids");
		Validate.notBlank(ids,"common","errorparameter");
		List list = myYxPreconditionPurviewFacade.listByIds(ids);

		// These ids are saved so that deleteYxPlatformPurview removes the confirmed set.
		this.setActionAttribute(request,"beforeDeleteYxPlatformPurview.ids",ids);
		request.setAttribute("list",list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxPlatformPurview(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		// The ids come from the attribute stored at confirmation time. platformId comes from the
		// request and is used only to return to the same filtered list.
		String ids=(String)this.getActionAttribute(request,"beforeDeleteYxPlatformPurview.ids");
		String platformId=request.getParameter("platformId");
		
			myYxPreconditionPurviewFacade.delete(ids);
		
		
		String js="alert('删除成功!');location.href='"+request.getContextPath()+getRealUri(mapping,"queryYxPlatformPurview")+"?platformId="+(platformId!=null?URLEncoder.encode(platformId,"UTF-8"):platformId)+"';";
		CommonMapping mping=new CommonMapping(js);
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
	}
		
	
    public ActionForward loadAreaCbtree(
            ActionMapping mapping
            ,ActionForm actionForm
            ,HttpServletRequest request
            ,HttpServletResponse response
    )throws Exception{
    	// The encoding must be set before getWriter is called, or the writer does not use UTF-8.
    	response.setCharacterEncoding("utf-8");
    	String _areaCode=request.getParameter("areaCode");
    	// The code length that AreaCodeUtil derives from areaCode, together with the code itself,
    	// selects the area codes to return.
    	List _list=myYxAreaCodeWbFacade.listByLens(AreaCodeUtil.getAreaCodeLen(_areaCode),_areaCode);
    	if(log.isInfoEnabled())
    		log.info("过滤后的区域编码List.size[\n "+(_list!=null?_list.size():0)+" \n]");
    	// When the list is null or empty, nothing is written and the response body stays empty.
    	if(_list!=null&&!_list.isEmpty()){
        	Object _tmpObj=null;
        	PrintWriter out=null;
        	try{
        		// Calling equals on the admin code lets the admin root build a full tree from its
        		// own code, while any other code builds only the sub-tree of the listed entries.
        		if(AreaCodeUtil.getAdminAreaCode().equals(_areaCode))
        			_tmpObj=myYxAreaCodeWbFacade.fillCombotree(_areaCode,_list);
        		else
        			_tmpObj=myYxAreaCodeWbFacade.fillSubCombotree(_list);
        		JSONArray _jsonRss = JSONArray.fromObject(_tmpObj);
            	if(log.isInfoEnabled())
            		log.info("区域编码JSON串长度[\n "+(_jsonRss!=null?_jsonRss.toString().length():0)+" \n]");
    	    	out = response.getWriter();
    	    	out.print(_jsonRss.toString());
        	}finally{
        		if(out!=null){
        			out.flush();
        			out.close();
        			out=null;
        		}
        	}
    	}
    	return null;
    }
    
    public ActionForward getAreaCbtree(
            ActionMapping mapping
            ,ActionForm actionForm
            ,HttpServletRequest request
            ,HttpServletResponse response
    )throws Exception{
    	response.setCharacterEncoding("utf-8");
    	// cfgId identifies the config template whose purviews are already selected.
    	String _cfgId=request.getParameter("cfgId");//先获取选中配置模板
    	PrintWriter out=null;
    	try{
    		TYxPreconditionConfigDTO _dto=myYxPreconditionConfigFacade.get(_cfgId);
	    	// The config's purviews are turned into tree nodes, and JSONTreeBeanExt then
	    	// serialises those nodes to a JSON string.
	    	List _nodeList=myYxPreconditionPurviewFacade.fillCombotree(_dto.getPreconditionPurviews());
	    	String _jsonRs=JSONTreeBeanExt.getJsonTrees(_nodeList);
	    	if(log.isInfoEnabled())
	    		log.info("已选择的区域编码JSON串长度[\n "+(_jsonRs!=null?_jsonRs.length():0)+" \n]");
			out = response.getWriter();
	    	out.print(_jsonRs);
    	}finally{
    		if(out!=null){
    			out.flush();
    			out.close();
    			out=null;
    		}
    	}
    	// Returning null tells Struts not to forward, because the response has already been
    	// written.
    	return null;
    }
    
	public void init(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		// All three facades are looked up by bean name. Each is used by a different group of
		// handlers, so each bean must exist in the context.
		myYxPreconditionPurviewFacade=(YxPreconditionPurviewFacade)getBeanContext().getBean("myYxPreconditionPurviewFacade");
		myYxAreaCodeWbFacade=(YxAreaCodeWbFacade)getBeanContext().getBean("myYxAreaCodeWbFacade");
		myYxPreconditionConfigFacade=(YxPreconditionConfigFacade)getBeanContext().getBean("myYxPreconditionConfigFacade");
	}
}
