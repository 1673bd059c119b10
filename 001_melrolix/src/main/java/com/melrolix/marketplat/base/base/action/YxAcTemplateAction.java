/*
 * Handles the admin pages for activity templates, product lines and custom display blocks.
 * Template zips named platId_acType_acId.zip are checked against the platform, activity-type and
 * activity facades, then unpacked under deploy/platId/acType/acId and recorded as a template row.
 * Preview and deploy handlers redirect into that same directory layout, or to the deploy servlets,
 * with service-call parameters. Product-line and style edits arrive as multipart forms: form
 * fields are grouped by getRequestFromMap, and images are checked against sizes sent in the form
 * before UploadUtil stores them. Several handlers read the session's AC_SESSION_USER to filter by
 * company or to check ownership.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.StringUtils;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.dto.YxAcTemplateDTO;
import com.melrolix.marketplat.base.base.model.facade.YxAcTemplateFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityTypeFacade;
import com.melrolix.marketplat.base.base.model.facade.YxPlatformFacade;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomClobDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcProductLineStyleDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcCustomClobFacade;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcCustomDisplayFacade;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcProductLineStyleFacade;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcTemplatesFacade;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.base.extbase.util.ConvertUtilCache;
import com.melrolix.marketplat.base.extbase.util.UploadUtil;
import com.melrolix.marketplat.common.util.FileOperate;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handler methods take the usual Struts arguments and either return a forward, return null after
 * writing or redirecting the response themselves, or return void.
 */
public class YxAcTemplateAction extends BaseAdmAction
{
	/**
	 * The facade fields stay null until init looks them up by bean name, and every handler below
	 * dereferences at least one of them.
	 */
	private YxAcTemplateFacade myYxAcTemplateFacade;  
	private YxPlatformFacade myYxPlatformFacade;
	private YxActivityTypeFacade  myYxActivityTypeFacade;
	private YxActivityFacade myYxActivityFacade;
	private YxAcTemplatesFacade myYxAcTemplatesFacade;
	private YxAcCustomDisplayFacade myYxAcCustomDisplayFacade;
	private YxAcCustomClobFacade myYxAcCustomClobFacade;
	private YxAcProductLineStyleFacade myYxAcProductLineStyleFacade;
	private static final SinoLogger log = SinoLogger.getLogger();
	

    /**
     * Each facade is fetched from the bean context under a name equal to its field name. A bean of
     * another type under that name would fail at the cast here rather than later in a handler.
     */
    public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
    	myYxAcTemplateFacade = (YxAcTemplateFacade)getBeanContext().getBean("myYxAcTemplateFacade");
    	myYxPlatformFacade = (YxPlatformFacade)getBeanContext().getBean("myYxPlatformFacade");
    	myYxActivityTypeFacade = (YxActivityTypeFacade) getBeanContext().getBean("myYxActivityTypeFacade");
    	myYxActivityFacade = (YxActivityFacade) getBeanContext().getBean("myYxActivityFacade");
    	myYxAcTemplatesFacade = (YxAcTemplatesFacade) getBeanContext().getBean("myYxAcTemplatesFacade");
    	myYxAcCustomDisplayFacade = (YxAcCustomDisplayFacade) getBeanContext().getBean("myYxAcCustomDisplayFacade");
    	myYxAcCustomClobFacade = (YxAcCustomClobFacade) getBeanContext().getBean("myYxAcCustomClobFacade");
    	myYxAcProductLineStyleFacade = (YxAcProductLineStyleFacade) getBeanContext().getBean("myYxAcProductLineStyleFacade");
    }
    
    
    /**
     * Shows one page of template records, at 10 rows per page for the table id YxTemplateExList,
     * optionally filtered by platform and activity type. The page also gets the dropdown data for
     * active platforms and enabled activity types.
     */
    public ActionForward listTemplates(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String tableId = "YxTemplateExList";
		ILimitUtil limitUtil = new ExLimitUtil();		 
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		String platId=request.getParameter("platId");
		String acType=request.getParameter("acType");
		HashMap map = new HashMap();
		// StringVerify returns true for null or "", so a filter is applied only when the parameter
		// has a value. The value goes both into the map handed to the facade and into an HQL
		// equality filter on the LimitInfo.
		if (!StringVerify(platId)){
			map.put("platId", platId);
			limit.addFilterProperty(HqlProperty.getEq("platid",platId));
		}
		
		if (!StringVerify(acType)){
			map.put("acType", acType);
			limit.addFilterProperty(HqlProperty.getEq("actype",acType));
		}
		
		List list=myYxAcTemplateFacade.getAcTemplateList(limit,map);
		
		LimitInfo plimit = new LimitInfo();
		// Only platforms whose state is "1" are offered in the platform list. Activity types are
		// limited below to those whose status is "on".
		plimit.addFilterProperty(HqlProperty.getEq("state", "1"));
		List plist = myYxPlatformFacade.list(plimit);
		
		LimitInfo tlimit = new LimitInfo();
		tlimit.addFilterProperty(HqlProperty.getEq("status", "on"));
		List tlist = myYxActivityTypeFacade.list(tlimit);
		
		// The LimitInfo is written back to the request after the query, together with the chosen
		// filters, so the list page can show them again.
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("plist", plist);
		request.setAttribute("tlist", tlist);
		request.setAttribute("list",list);
		request.setAttribute("platId", platId);
		request.setAttribute("acType", acType);
		return mapping.findForward("list");
   }
    
    /**
     * Redirects to the static index.html that uploadResource unpacked. For example, platId P1,
     * acType T2 and acId 9 give contextPath/deploy/P1/T2/9/index.html. A tempId with no record
     * leaves dto null, and the getAcId call then throws.
     */
    public ActionForward previewTemplate(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String tempId=request.getParameter("tempId");
		YxAcTemplateDTO dto=myYxAcTemplateFacade.getYxAcTemplate(tempId);
		String acId=dto.getAcId();
		String acType=dto.getAcType();
		String platId=dto.getPlatId();
		String jumpUrl=request.getContextPath()+"/deploy/"+platId+"/"+acType+"/"+acId+"/"+"index.html";
		System.out.println("jumpUrl="+jumpUrl);
		response.sendRedirect(jumpUrl);
		return null;
   }
    
    public ActionForward beforeDeployTemplate(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String tempId=request.getParameter("tempId");
    	request.setAttribute("tempId", tempId);
    	return mapping.findForward("deploy");
    }
    
    /**
     * Writes "ok" if at least one comma-separated id in methodParaValue matches a platform, and
     * "fail" otherwise. For example, "A,B" where only B exists gives "ok". The loop keeps checking
     * after a match, and a null parameter makes split throw.
     */
    public ActionForward preDeployTemplate(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String methodParaValue=request.getParameter("methodParaValue");
    	String[] vals=methodParaValue.split(",");
    	boolean platfromIdright =false;
    	for (int i=0;i<vals.length;i++) {
    		
    		TYxPlatformDTO pdto=myYxPlatformFacade.get(vals[i]);
    		if(pdto!=null) {
    			platfromIdright=true;
    		}
    	}
    	String result="ok";
        if (!platfromIdright) {
        	result="fail";
        }
    	PrintWriter out=response.getWriter();
        response.setContentType("text/html;charset=utf-8");
        out.print(result);
        out.flush();
        out.close();
        return null;
    }
    
    /**
     * Redirects to the ds.deploy endpoint inside the template's deploy directory. Its page
     * parameter names tempPageName in that same directory. Only tempPageName and methodParaValue
     * are URL-encoded; serviceObjectName, callMethod and methodParaType are passed through as
     * given.
     */
    public ActionForward deployTemplate(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String tempId=request.getParameter("tempId");
    	String serviceObjectName=request.getParameter("serviceObjectName");
    	String callMethod=request.getParameter("callMethod");
    	String methodParaType=request.getParameter("methodParaType");
    	String methodParaValue=request.getParameter("methodParaValue");
    	String tempPageName= request.getParameter("tempPageName");
    	log.info("tempId="+tempId+",serviceObjectName="+serviceObjectName+
    			",callMethod="+callMethod+","+
    			"methodParaType="+methodParaType+",methodParaValue="+methodParaValue+
    			",tempPageName="+tempPageName);
    	YxAcTemplateDTO dto=myYxAcTemplateFacade.getYxAcTemplate(tempId);
    	

		String url=request.getContextPath()+"/deploy/"+
    			dto.getPlatId()+"/"+dto.getAcType()+"/"+dto.getAcId()+"/ds.deploy?"+
    			"page=/deploy/"+dto.getPlatId()+"/"+dto.getAcType()+"/"+dto.getAcId()+"/"+URLEncoder.encode(tempPageName, "utf-8")+"&service=page&"+
    			"serviceObjectName="+serviceObjectName+
    			"&callMethod="+callMethod+
    			"&methodParaType="+methodParaType+
    			"&methodParaValue="+URLEncoder.encode(methodParaValue, "utf-8");
    	log.info("deploy = "+url);
		response.sendRedirect(url);
		return null;
    }
    
    /**
     * Prepares the product-list editor for one activity. On first entry it saves the calling
     * list's query parameters in session, then loads the activity under the same company
     * restriction used by saveAcProduct. If the activity has a product-list template, it renders
     * the "app" product HTML and caches it.
     */
    public ActionForward beforeEditProductList(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
    	String acId=request.getParameter("acId");
    	
    	
    	String _areaCode=request.getParameter("_areaCode");
    	String acState=request.getParameter("acState");
    	String tempId=request.getParameter("tempId");
    	String pageNum=request.getParameter("pageNum");
    	String bt=request.getParameter("bt");
    	String et=request.getParameter("et");
    	String q_acName=request.getParameter("q_acName");

    	String firstEntryFlag=request.getParameter("firstEntryFlag");
    	// The query parameters are copied into the session keys _AREACODE, _ACSTATE, _TEMPID,
    	// _PAGENUM, _BT, _ET and _QACNAME only when firstEntryFlag is "1". Later entries leave the
    	// stored values untouched.
    	if (firstEntryFlag!=null&&firstEntryFlag.equals("1")) {
    		request.getSession().setAttribute("_AREACODE", _areaCode);
    		request.getSession().setAttribute("_ACSTATE", acState);
    		request.getSession().setAttribute("_TEMPID", tempId);
    		request.getSession().setAttribute("_PAGENUM", pageNum);
    		request.getSession().setAttribute("_BT", bt);
    		request.getSession().setAttribute("_ET", et);
    		request.getSession().setAttribute("_QACNAME", q_acName);
    	} 
    	
    	
    	TYxActivityDTO activityDTO = null;
    	LimitInfo limit = new LimitInfo();
    	limit.addFilterProperty(HqlProperty.getEq("id", acId));
    	ActivityUser userDto = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		// A user whose grade is "0" only finds activities of their own product company. Users with
		// any other grade, and requests with no session user, get no company filter, so the lookup
		// is by id alone.
		if (userDto != null && "0".equals(userDto.getUserGrade())) {
            limit.addFilterProperty(HqlProperty.getEq("companyId", userDto.getProductCompanyId()));   
        }
		List acList = myYxActivityFacade.list(limit);
		if(acList!=null && acList.size()>0)
		{
			activityDTO = (TYxActivityDTO)acList.get(0);
		}
		
		if (activityDTO != null)
		{
			// ptModuleId holds the product-list template id that saveChoseTemplate stores. With no
			// template chosen, only the activity and its state are put on the request.
			String productListTemplateId = activityDTO.getPtModuleId();
			if(StringUtils.isNotBlank(productListTemplateId))
			{
				TYxAcTemplatesDTO templateDto = myYxAcTemplatesFacade.get(productListTemplateId);
				request.setAttribute("templateDto", templateDto);
				
				ActivityUser user = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		        if (user != null) {
		        	request.setAttribute("userRole", user.getUserRole());
		        	
		        	//预加载商品列表
		            String productsContentHtml = myYxAcProductLineStyleFacade.getAcProductsContentHtml(activityDTO.getId(),activityDTO.getState(),"app",user.getUserRole());
		            //加载到map
		            String key = "app"+acId;
		            // The rendered HTML is cached under "app" followed by the activity id. For
		            // example, acId 42 gives the key "app42", and a later visit overwrites the
		            // earlier entry.
		            ConvertUtilCache.put(key,productsContentHtml);
		        }
			}
			
			request.setAttribute("activityDTO", activityDTO);
			request.setAttribute("state", activityDTO.getState());
		}
    	
    	return mapping.findForward("editProductList");
    }
    
    /**
     * Publishes activity pages through the facade, passing the session user, an empty string and
     * the pageSize parameter unchanged. Nothing is published without a session user, though the
     * elapsed milliseconds are logged either way. No response body or forward is produced.
     */
    public void publishActivityToHtml(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	long s1 = System.currentTimeMillis();
		log.info("发布活动页面开始：");
    	String pageSize= request.getParameter("pageSize");
    	
    	ActivityUser user = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		if (user != null) 
		{
		   myYxAcProductLineStyleFacade.publishActivity(user,"",pageSize);
		}
		long s2 = System.currentTimeMillis();
		log.info("发布活动页面结束：耗时："+(s2-s1)+"毫秒");
    }
    
    
    /**
     * Reads the display record before deleting it so its dataType and clobId are still available
     * afterwards. Only d_html records own a clob, so only for those is the linked clob row deleted
     * too. An unknown id does nothing.
     */
    public void deleteCustomDisPlay(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String id=request.getParameter("id");
    	TYxAcCustomDisplayDTO customDisplayDTO=myYxAcCustomDisplayFacade.get(id);
    	if(customDisplayDTO!=null){
    		myYxAcCustomDisplayFacade.delete(id);
    		String dataType=customDisplayDTO.getDataType();
    		if(StringUtils.isNotBlank(dataType)&&"d_html".equals(dataType)){
    			String clobId=customDisplayDTO.getClobId();
    			if(StringUtils.isNotBlank(clobId)){
    				myYxAcCustomClobFacade.delete(clobId);
    			}
    		}
    	}
    }
    
    /**
     * An AppException is thrown when the product line exists but its activity is not owned by the
     * session user. For every other case, including an id with no record, the call goes on to the
     * facade's deleteProductLine.
     */
    public void deleteProductLine(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String lineStyleId=request.getParameter("lineStyleId");
    	TYxAcProductLineStyleDTO lineStyleDTO=myYxAcProductLineStyleFacade.get(lineStyleId);
    	if(lineStyleDTO!=null && !isOwnActivity(request, lineStyleDTO.getAcId())){
    		throw new AppException("越权访问");
    	}
    	myYxAcProductLineStyleFacade.deleteProductLine(lineStyleId);
    }
    
    /**
     * czflag is passed to the facade unchanged, and its boolean result is written back as the text
     * "true" or "false".
     */
    public void updownProductLine(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String lineStyleId=request.getParameter("lineStyleId");
    	String czflag=request.getParameter("czflag");
    	boolean msg=myYxAcProductLineStyleFacade.updownProductLine(lineStyleId, czflag);
    	this.printReturnData(String.valueOf(msg), response);
    }
    
    /**
     * An IOException is only printed, so the caller gets an empty or partial body rather than an
     * error. The writer is closed in finally whenever it was obtained.
     */
    public  void printReturnData(String respStr, HttpServletResponse response) {
		PrintWriter out = null;
		try {
			response.setCharacterEncoding("utf-8");
			out = response.getWriter();
			out.print(respStr);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

    
    public ActionForward showpage(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String tempId=request.getParameter("tempId");
    	request.setAttribute("tempId", tempId);
    	return mapping.findForward("showpage");
    }
    
    /**
     * Builds the product-line edit form. Each request parameter that is present adds its part: the
     * activity, the parsed style map, the sub-templates of tempId, and the line with its product
     * rows. The stock keyword list is added every time.
     */
    public ActionForward editProductForm(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String acId=request.getParameter("acId");
    	if (StringUtils.isNotBlank(acId)) {
    		TYxActivityDTO acDTO=myYxActivityFacade.get(acId);
        	request.setAttribute("acDTO", acDTO);
    	}
    	
    	String lineStyleId=request.getParameter("lineStyleId");
        String showColumn=request.getParameter("showColumn");
        if (StringUtils.isNotBlank(showColumn)) {
        	// showColumn is a comma-separated list of key@@@value pairs. For example,
        	// "title@@@red,price@@@12px" gives {title=red, price=12px}. Pieces without the
        	// separator are dropped, as are pieces that split into anything other than two parts,
        	// such as "a@@@b@@@c", or "a@@@", which split returns as one element.
        	String[] showColumnArr=showColumn.split(",");
           	Map<String,String> styleMap=new HashMap<String,String>();
           	for(String str:showColumnArr){
           		if(str.indexOf("@@@")!=-1){
           			String[] valueArr=str.split("@@@");
               		if(valueArr.length==2){
               			styleMap.put(valueArr[0], valueArr[1]);
               		}
           		}
           	}
           	request.setAttribute("styleMap", styleMap);
        }
        String tempId=request.getParameter("tempId");
        
        if (StringUtils.isNotBlank(tempId)) {
        	List<TYxAcSubTemplatesDTO> subTemplateDTOList=myYxAcProductLineStyleFacade.getSubTemplateDTOList(tempId);
        	request.setAttribute("subTemplateDTOList", subTemplateDTOList);
        }
        
        if (StringUtils.isNotBlank(lineStyleId)) {
        	TYxAcProductLineStyleDTO lineStyleDTO=myYxAcProductLineStyleFacade.get(lineStyleId);
        	request.setAttribute("lineStyleDTO", lineStyleDTO);
        	// Product rows are built for the "app" variant, matching the "app" HTML cached in
        	// beforeEditProductList. Their count is exposed separately as acProductDTOListSize.
        	List<TYxAcProductDTO> acProductDTOList=myYxAcProductLineStyleFacade.buildProductFormData(lineStyleId,"app");
        	request.setAttribute("acProductDTOList", acProductDTOList);
        	request.setAttribute("acProductDTOListSize", acProductDTOList.size());
        }
        List<TYxAcProducsStock> stock = getStockConfig();
        
        request.setAttribute("stock", stock);
        
    	return mapping.findForward("editProductForm");
    }
    /**
	 * 获取配置的产品库存关键字
	 */
	private List<TYxAcProducsStock> getStockConfig() {
		List stockList = new ArrayList();
		String config = GlobalConfig.getProperty("base.extend","stock.keyword");  //分隔符为@
		if("Unlimited".equals(config)){//无限制
			return stockList;
		}
		String[] StockArray = config.split("@");
		for(int i = 0;i<StockArray.length;i++){
			TYxAcProducsStock stock = new TYxAcProducsStock();
			stock.setKey_words(StockArray[i]);
			stockList.add(stock);
		}
		return stockList;
	}
    
    /**
     * Lists the templates of the requested type next to the activity they are being chosen for.
     * The activity may be null if acId is unknown.
     */
    public ActionForward choseTemplate(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String templateType=request.getParameter("templateType");
    	String acId=request.getParameter("acId");
    	TYxActivityDTO activityDTO=myYxActivityFacade.get(acId);
    	request.setAttribute("activityDTO", activityDTO);
    	List<TYxAcTemplatesDTO> templateList=myYxAcTemplatesFacade.getTemplateListByType(templateType);
    	request.setAttribute("templateList", templateList);
    	return mapping.findForward("choseTemplate");
    }
    
    /**
     * Stores the chosen template as the activity's ptModuleId, but only when the activity exists
     * and isOwnActivity accepts the session user. Otherwise nothing changes, and no response body
     * is written in either case.
     */
    public void saveChoseTemplate(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String acId=request.getParameter("acId");
    	String tempId=request.getParameter("tempId");
    	TYxActivityDTO activityDTO=myYxActivityFacade.get(acId);
    	if(activityDTO!=null && isOwnActivity(request, acId)){
    		activityDTO.setPtModuleId(tempId);
    		myYxActivityFacade.update(activityDTO);
    	}
    	
    }
    
/**
 * Looks up the display block by its dataId, tagId and templateType. The clob is loaded only when
 * the block links to one, so the page gets customClobDTO only for blocks that have a clobId.
 */
public ActionForward editStyle(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
	String dataId=request.getParameter("dataId");
	String tagId=request.getParameter("tagId");
	String templateType=request.getParameter("templateType");
	TYxAcCustomDisplayDTO customDisplayDTO=myYxAcCustomDisplayFacade.getCusomDisplayDTOByDataIdAndTagId(dataId, tagId,templateType);
	if(customDisplayDTO!=null){
		String clobId=customDisplayDTO.getClobId();
		if(StringUtils.isNotBlank(clobId)){
			TYxAcCustomClobDTO customClobDTO=myYxAcCustomClobFacade.get(clobId);
			request.setAttribute("customClobDTO", customClobDTO);
		}
		request.setAttribute("customDisplayDTO", customDisplayDTO);
	}
	return mapping.findForward("editStyle");
}

/**
 * Saves one custom display block from a multipart form. Form fields are parsed first, so they are
 * available while the file parts are checked. Only the first file part with a non-empty name is
 * considered; its image must match the dimgSize field exactly before it is uploaded.
 */
public ActionForward saveEditStyle(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
	FileItemFactory factory = new DiskFileItemFactory();
	ServletFileUpload upload = new ServletFileUpload(factory);
	upload.setHeaderEncoding("utf-8");
	List items = upload.parseRequest(request);
	Map<String, List<String>> rsmap=getRequestFromMap(items, request);
	Iterator iter = items.iterator();
	String fileName="";
	
	boolean validateFlag=true;
	
	while (iter.hasNext()) {
		FileItem item = (FileItem) iter.next();
		if (!item.isFormField()) {
			// The loop breaks after the first named file part in every path, unless dimgSize is
			// missing. In that case the file is read but not uploaded, and the loop moves on to
			// the next part.
			if(StringUtils.isNotBlank(item.getName())){
				BufferedImage sourceImg =readImage(item);
				// readImage returns null when ImageIO cannot decode the file, so a non-image
				// upload fails the same way as a wrong size does.
				if(sourceImg==null){
					validateFlag=false;
					break;
				}
				int width= sourceImg.getWidth();
				int height =sourceImg.getHeight();
				
				List<String> dimgSizeList = rsmap.get("dimgSize");
               
				if (dimgSizeList==null) {
					continue;
				}
				
				String dimgSize = dimgSizeList.get(0);
				// dimgSize is "width@@@height". For example, "300@@@200" accepts only a 300×200
				// image, compared as decimal strings against the decoded pixel sizes.
				String[] dimgSizeArr=dimgSize.split("@@@");
				String imgWidth=dimgSizeArr[0];
				String imgHeight=dimgSizeArr[1];
				if(imgWidth.equals(String.valueOf(width))&&imgHeight.equals(String.valueOf(height))){
				    //新建内容
					fileName = UploadUtil.uploadImg(item);
				}else{
					validateFlag=false;
				}
				break;
			}
		}
	}
	
	// On failure the forward runs the page script parent.showErrorMsg('dimgSize'), and nothing is
	// saved.
	if(!validateFlag){
    	CommonMapping mping = new CommonMapping("parent.showErrorMsg('dimgSize');");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
    }
	
	String dataId=rsmap.get("dataId").get(0);
	String tagId=rsmap.get("tagId").get(0);
	String templateType=rsmap.get("templateType").get(0);
	
	// An existing block with the same dataId, tagId and templateType is updated in place;
	// otherwise a new one is created. This keeps one block per combination as far as this method
	// is concerned.
	TYxAcCustomDisplayDTO displayDTO=myYxAcCustomDisplayFacade.getCusomDisplayDTOByDataIdAndTagId(dataId, tagId, templateType);
	if(displayDTO==null){
		displayDTO=new TYxAcCustomDisplayDTO();
	}
	displayDTO.setTemplateType(templateType);
	displayDTO.setDataId(dataId);
	displayDTO.setTagId(tagId);
	// dataType is set to the tagId. This is why deleteCustomDisPlay can recognise HTML blocks by a
	// dataType of "d_html".
	displayDTO.setDataType(tagId);
	if (StringUtils.isNotBlank(tagId)) {
		if (tagId.equals("d_img")) {
			// For d_img, the stored image changes only when a file was uploaded, so resubmitting
			// without a file keeps the old image. The link url is always replaced from the form.
			if (StringUtils.isNotBlank(fileName)) {
				displayDTO.setDataContent(fileName);
			}
			displayDTO.setUrl(rsmap.get("url").get(0));
		} else if (tagId.equals("d_bg")) {
			displayDTO.setDataContent(rsmap.get("d_bg").get(0));	
		} else if (tagId.equals("d_txt")) {
			displayDTO.setDataContent(rsmap.get("d_txt").get(0));	
		} else if (tagId.equals("d_html")) {
		    // For d_html, the clob named by the clobId field is reused, or created if it does not
		    // exist. The clob is saved first and its id read afterwards, then linked to the
		    // display block.
		    String clobValue = rsmap.get("d_html").get(0);
		    String clobId = rsmap.get("clobId").get(0);
		    TYxAcCustomClobDTO customClobDTO = myYxAcCustomClobFacade.get(clobId);
		    if(customClobDTO==null){
		    	customClobDTO = new TYxAcCustomClobDTO();
			}
		    customClobDTO.setClobValue(clobValue);
			myYxAcCustomClobFacade.saveOrUpdate(customClobDTO);
			displayDTO.setClobId(customClobDTO.getId());
		}
	}
	myYxAcCustomDisplayFacade.saveOrUpdate(displayDTO);
	CommonMapping mping = new CommonMapping("parent.closeWin();");
	request.setAttribute("mping", mping);
	return mapping.findForward("commonMapping");
}

/**
 * Calls the facade's testSaveAcProduct and logs how many milliseconds it took. Nothing is read
 * from the request, and no response is written.
 */
public void testSaveAcProduct(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
	long s1 = System.currentTimeMillis();
	log.info("模拟添加数据开始：");
	myYxAcProductLineStyleFacade.testSaveAcProduct();
	long s2 = System.currentTimeMillis();
	log.info("模拟添加数据结束：耗时："+(s2-s1)+"毫秒");
}

/**
 * Saves a product line with its images from a multipart form. The activity must be visible to the
 * session user under the grade-"0" company filter, otherwise AppException is thrown. File parts
 * are routed by field name, checked where required, and uploaded. An existing line is updated, or
 * a new one is appended with the next line number.
 */
public ActionForward saveAcProduct(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
	FileItemFactory factory = new DiskFileItemFactory();
	ServletFileUpload upload = new ServletFileUpload(factory);
	upload.setHeaderEncoding("utf-8");
	List items = upload.parseRequest(request);
	Map<String, List<String>> rsmap=getRequestFromMap(items, request);
	String acId=rsmap.get("acId").get(0);
	
	LimitInfo limit = new LimitInfo();
    limit.addFilterProperty(HqlProperty.getEq("id", acId));
    log.info("acId--------" + acId);
    ActivityUser userDto = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
    if (userDto != null && "0"
            .equals(userDto.getUserGrade())) {
        limit.addFilterProperty(HqlProperty.getEq("companyId", userDto.getProductCompanyId()));
    }
    List list = myYxActivityFacade.list(limit);

    if (list != null && list.size() >= 1) {
    	
    	Iterator iter = items.iterator();
    	List<String> fileNameList=new ArrayList<String>();
    	List<String> superTitleList=new ArrayList<String>();
    	String lineTitlePic="";
    	
    	while (iter.hasNext()) {
    		FileItem item = (FileItem) iter.next();
    		if(!item.isFormField()){
      			// lineTitlePic keeps the old value from oldlineTitlePic when no new file is
      			// chosen. A new file must have the width given in lineTitlePicWidth, and its
      			// height is not checked. An undecodable image counts as width -1.
      			if (item.getFieldName().equals("lineTitlePic")){
    				if(StringUtils.isBlank(item.getName())){
    					List<String> olist = rsmap.get("oldlineTitlePic");
          				if(olist!=null){
          					lineTitlePic = olist.get(0);
          				}
        				
      				}else{
      					String lineTitlePicWidth = "";
      					List<String> olist = rsmap.get("lineTitlePicWidth");
      					if(olist!=null){
      						lineTitlePicWidth = olist.get(0);
      					}
      					
      					BufferedImage sourceImg =readImage(item);
        				int width= sourceImg==null ? -1 : sourceImg.getWidth();
      					if(! lineTitlePicWidth.equals(String.valueOf(width))){
      						CommonMapping mping = new CommonMapping("parent.showValidateMessage('lineTitlePic');");
      						request.setAttribute("mping", mping);
      						return mapping.findForward("commonMapping");
      					}
          				lineTitlePic = UploadUtil.uploadImg(item);
        				
      				}
      				continue;
        		}else if (item.getFieldName().equals("superTitle")){
        			String fn =UploadUtil.uploadImg(item);
        			superTitleList.add(fn);
        			continue;
        		}else{
        			// Any other file part is size-checked only when choseColumns is "1", the part
        			// has a file name, and a dimgSize field was sent. The check requires both
        			// width and height to match, in the same "w@@@h" format as saveEditStyle.
        			if (rsmap.get("choseColumns").get(0).equals("1")) {
            			if (StringUtils.isNotBlank(item.getName())) {
            				BufferedImage sourceImg =readImage(item);
                			int width= sourceImg==null ? -1 : sourceImg.getWidth();
                			int height= sourceImg==null ? -1 : sourceImg.getHeight();
            				List<String> dimgSizeList = rsmap.get("dimgSize");
           		 
            				if (dimgSizeList!=null) {
            					String dimgSize = dimgSizeList.get(0);
            					String[] dimgSizeArr=dimgSize.split("@@@");
            					String imgWidth=dimgSizeArr[0];
            					String imgHeight=dimgSizeArr[1];
            					if(!(imgWidth.equals(String.valueOf(width))&&imgHeight.equals(String.valueOf(height)))){
            						CommonMapping mping = new CommonMapping("parent.showValidateMessage('dimgSize');");
                					request.setAttribute("mping", mping);
                					return mapping.findForward("commonMapping");
            					}
            				}
            			}
            		}
        		}
        		
        		 
        		// Every other file part that passes is uploaded and appended to fileNameList,
        		// including parts with an empty name. Positions in the list therefore follow the
        		// order of the file fields in the form.
        		String fn =UploadUtil.uploadImg(item);
        		fileNameList.add(fn);
    		}
    	}
		String lineStyleId=rsmap.get("lineStyleId").get(0);
		TYxAcProductLineStyleDTO productLineStyleDTO = null;
        if(StringUtils.isNotBlank(lineStyleId)){
        	productLineStyleDTO=myYxAcProductLineStyleFacade.get(lineStyleId);
        	// The activity was already checked above. This check also ties an edited line to that
        	// activity, so a lineStyleId from another activity is refused.
        	if(productLineStyleDTO==null || !acId.equals(productLineStyleDTO.getAcId())){
        		throw new AppException("越权访问");
        	}
        	productLineStyleDTO.setLineTitlePic(lineTitlePic);
        }else{
        	List<TYxAcProductLineStyleDTO> productLineStyleDTOList=myYxAcProductLineStyleFacade.getListByAcId(acId);
        	// A new line is numbered after the existing lines of the activity. For example, three
        	// existing lines make the new one "4".
        	String lineNum=String.valueOf(productLineStyleDTOList.size()+1);
        	productLineStyleDTO=new TYxAcProductLineStyleDTO();
        	productLineStyleDTO.setAcId(acId);
        	productLineStyleDTO.setColumns(rsmap.get("choseColumns").get(0));
        	productLineStyleDTO.setLineNum(lineNum);
            productLineStyleDTO.setLineTemplate(rsmap.get("choseLineTemplate").get(0)); 
            productLineStyleDTO.setLineTitlePic(lineTitlePic);
        }
		myYxAcProductLineStyleFacade.saveAcProduct(fileNameList,superTitleList, rsmap,productLineStyleDTO);
		CommonMapping mping = new CommonMapping("parent.closeWin();");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
    }else{
        throw new AppException("越权访问");
    }
}

@SuppressWarnings("unchecked")
private Map<String, List<String>> getRequestFromMap(List items,HttpServletRequest request) throws UnsupportedEncodingException,FileUploadException {
	Map<String, List<String>> requestFromMap=new HashMap<String, List<String>>();
	Iterator iter = items.iterator();
	while (iter.hasNext()) {
		FileItem item = (FileItem) iter.next();
		if (item.isFormField()) {
			String name = item.getFieldName();
			String value = item.getString("utf-8");
			if (requestFromMap.containsKey(name)) {
				requestFromMap.get(name).add(value);
			} else {
				List<String> templist = new ArrayList<String>();
				templist.add(value);
				requestFromMap.put(name, templist);
			}
		}
	}
	return requestFromMap;
}
    
/**
 * Redirects to the ds.deployContent servlet with page set to the template's file directory
 * directly followed by its module file name. For example, "/tpl/" and "a.html" give "/tpl/a.html".
 * Only methodParaValue is URL-encoded.
 */
public ActionForward deployContentTemplate(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
	String tempId=request.getParameter("tempId");
	String serviceObjectName=request.getParameter("serviceObjectName");
	String callMethod=request.getParameter("callMethod");
	String methodParaType=request.getParameter("methodParaType");
	String methodParaValue=request.getParameter("methodParaValue");
	TYxAcTemplatesDTO templateDto=myYxAcTemplatesFacade.get(tempId);
	String fileDir=templateDto.getFileStyleDir();
	String templateName=templateDto.getFileModule();
	String url=request.getContextPath()+"/ds.deployContent?"+
			"page="+fileDir+templateName+"&service=page"+
			"&serviceObjectName="+serviceObjectName+
			"&callMethod="+callMethod+
			"&methodParaType="+methodParaType+
			"&methodParaValue="+URLEncoder.encode(methodParaValue, "utf-8");
	
	log.info("请求模板内容输出servlet的url = "+url);
	response.sendRedirect(url);
	return null;
}
    
    /**
     * Applies the same name rules as uploadResource to answer, before an upload, whether a
     * template already exists for that platform and activity. It writes "true" or "false".
     */
    public ActionForward isExistTemplate(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String oriFilename=request.getParameter("oriFilename");
    	String fileName = truncateFileName(oriFilename);
    	String[] parseArray = fileName.split("_");
    	boolean bl=false;
    	if (parseArray.length>=3) {
    	String _platId = parseArray[0];
    	String _acId = parseArray[2];
    	_acId = _acId.substring(0, _acId.length()-4);  //去掉后缀
    	log.info("platId="+_platId+",acId="+_acId);
    	bl=myYxAcTemplateFacade.isExistTemplate(_platId, _acId);
    	}
    	log.info("bl="+bl);
    	PrintWriter out=response.getWriter();
        response.setContentType("text/html;charset=utf-8");
        out.print(bl+"");
        out.flush();
        out.close();
        return null;
    }
    
    
    /**
     * Processes the first file part only, since every branch inside the loop returns. Returns null
     * if the request has no file part.
     */
    public ActionForward uploadResource(ActionMapping mapping, 
    		ActionForm form,
    		HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	
        FileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		upload.setHeaderEncoding("utf-8");
		List items = upload.parseRequest(request);
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();
			if (item.isFormField()) {
				continue;
			} else {
				String fileName = item.getName();
				fileName=this.truncateFileName(fileName);
				log.info("fileName=" + fileName);
				String[] parseArray = fileName.split("_");
				// The name must have at least three "_"-separated parts and end in ".zip",
				// compared without regard to case. The third part then has its last four
				// characters removed to get the activity id.
				if (parseArray.length<3 || !fileName.toLowerCase().endsWith(".zip")) {
			        CommonMapping mping = new CommonMapping("zip包命名不符合规范，请按[平台ID_活动类型_活动ID.zip]命名",
		    				this.getRealUri(mapping,"yxactemplate/listTemplates"), "ALERT");
					request.setAttribute("mping", mping);
					return mapping.findForward("commonMapping");
				}
				String _platId = parseArray[0];
				String _acType = parseArray[1];
				
				String _acId = parseArray[2];
				_acId = _acId.substring(0, _acId.length()-4);  //去掉后缀
				log.info("_platId="+_platId+",_acType="+_acType+",_acId="+_acId);
				// The platform, activity type and activity are each looked up in turn. The first
				// one missing stops the upload with its own alert before anything is written to
				// disk.
				TYxPlatformDTO pdto =this.myYxPlatformFacade.get(_platId);
				if(pdto==null) {
					 CommonMapping mping = new CommonMapping("zip包中平台ID错误",
							 this.getRealUri(mapping,"yxactemplate/listTemplates"), "ALERT");
						request.setAttribute("mping", mping);
						return mapping.findForward("commonMapping");
				}
				TYxActivityTypeDTO tdto =this.myYxActivityTypeFacade.get(_acType);
				if (tdto==null) {
					 CommonMapping mping = new CommonMapping("zip包中活动类型错误",
							 this.getRealUri(mapping,"yxactemplate/listTemplates"), "ALERT");
						request.setAttribute("mping", mping);
						return mapping.findForward("commonMapping");
				}
				TYxActivityDTO adto=this.myYxActivityFacade.get(_acId);
				if (adto==null) {
					 CommonMapping mping = new CommonMapping("zip包中活动ID错误",
							 this.getRealUri(mapping,"yxactemplate/listTemplates"), "ALERT");
						request.setAttribute("mping", mping);
						return mapping.findForward("commonMapping");
				}

				this.uploadFile(item, fileName);
				// uploadFile wrote the zip directly under the deploy path with the same name,
				// which is where unzip reads it from.
				String zipFileName = WebPathUtil.getDeployPath()+"/"+ fileName;
				int unzipResult=this.unzip(zipFileName, _platId, _acType, _acId);
				if (unzipResult == -1) {
					 CommonMapping mping = new CommonMapping("zip包中目录结构不正确",
							this.getRealUri(mapping,"yxactemplate/listTemplates"),
							"ALERT");
					request.setAttribute("mping", mping);
					return mapping.findForward("commonMapping");
				}
				// Any existing template row with the same platform and activity is deleted before
				// the new row is added. Replacement is keyed on platId and acId, not on the
				// activity type.
				boolean isExist = myYxAcTemplateFacade.isExistTemplate(_platId, _acId);   
				if(isExist) {
					myYxAcTemplateFacade.deleteYxAcTemplate(_platId,_acId);
				}
				YxAcTemplateDTO dto = new YxAcTemplateDTO();
				dto.setPlatId(_platId);
				dto.setAcType(_acType);
				dto.setAcId(_acId);
				myYxAcTemplateFacade.addYxAcTemplate(dto);
			    
			    String sourceDir =WebPathUtil.getWebUploadPath();
			    String targetDir=WebPathUtil.getDeployPath();
			    // After the record is saved, the web upload directory is copied into the deploy
			    // directory.
			    FileOperate.copyDirectory(sourceDir, targetDir);
			    CommonMapping mping = new CommonMapping("保存成功",
						this.getRealUri(mapping,"yxactemplate/listTemplates"),
						"ALERT");
				request.setAttribute("mping", mping);
				return mapping.findForward("commonMapping");
			}
		}
		return null;
   }
    
    
    /**
     * Deletes the comma-separated template ids in two passes. The first pass stops before anything
     * is deleted if any template's activity has state "4". The second pass deletes them all, and
     * any exception switches the alert to the failure message. Both outcomes return to the
     * template list.
     */
    public ActionForward deleteTemplates(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception  {
    	String _msg="删除成功";
		String _ids=request.getParameter("ids");
		System.out.println("_ids="+_ids);
		Validate.notBlank(_ids, "common", "errorparameter");
		String[] idArray = _ids.split(",");
		for (int i = 0; i < idArray.length; i++) {
		YxAcTemplateDTO dto=myYxAcTemplateFacade.getYxAcTemplate(idArray[i]);
		TYxActivityDTO acDto=myYxActivityFacade.get(dto.getAcId());
		if (acDto.getState().equals("4")) {
			_msg="活动为上架状态，不能删除模板";
			CommonMapping mping = new CommonMapping(_msg,getRealUri(mapping,"yxactemplate/listTemplates"), "ALERT");
		    request.setAttribute("mping", mping);
		    return mapping.findForward("commonMapping");
		}
		}
		
		
		try{
			for (int i = 0; i < idArray.length; i++) {
				myYxAcTemplateFacade.deleteYxAcTemplate(idArray[i]);
			}	
		}catch(Exception ex)
		{
			_msg="删除失败";
		}
		CommonMapping mping = new CommonMapping(_msg,getRealUri(mapping,"yxactemplate/listTemplates"), "ALERT");
	    request.setAttribute("mping", mping);
	    return mapping.findForward("commonMapping");
    }
    
    @SuppressWarnings("unchecked")
	public int unzip(String zipFileName,String platId,String acTypeCode,String acId) throws Exception {
		String outputDirectory =WebPathUtil.getDeployPath();  //定义解压路径
		log.info("outputDirectory=" + outputDirectory);
		String platDir=outputDirectory+platId;
		File file1=new File(platDir);
		// The three levels are created one mkdir at a time, so each parent is in place before its
		// child. A directory that already exists is left as it is.
		if(!file1.exists()&&!file1.isDirectory()){      
			file1.mkdir();  
	    }
		String acTypeDir=platDir+"/"+acTypeCode;
		File file2=new File(acTypeDir);
		if(!file2.exists()&&!file2.isDirectory()){      
			file2.mkdir();  
	    }
		
		String acDir=acTypeDir+"/"+acId;
		File file3=new File(acDir);
		if(!file3.exists()&&!file3.isDirectory()){      
			file3.mkdir();  
	    }
	     
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName));
		try {
		ZipEntry z;
		while ((z = in.getNextEntry()) != null) {
			System.out.println("unziping " + z.getName());
			if (z.isDirectory()) {
				String name = z.getName();
				// A directory entry has its trailing "/" removed. Its path must contain "images",
				// "js" or "style" anywhere as a substring, so "myjs/" passes while "css/" makes
				// the whole unzip return -1.
				name = name.substring(0, name.length() - 1);
				if(name.indexOf("images") == -1 && name.indexOf("js") == -1 && name.indexOf("style") == -1)
				{
					return -1;
				}
				
				File f = new File(acDir + java.io.File.separator + name);
				// Each entry's resolved path must stay inside the activity directory, so names
				// such as "../x" are refused with -1.
				if (!isInsideDir(file3, f)) {
					in.close();
					return -1;
				}
				f.mkdir();
				log.info("mkdir " + outputDirectory + java.io.File.separator+ name);
			} else {
				File f = new File(acDir + java.io.File.separator + z.getName());
				if (!isInsideDir(file3, f)) {
					in.close();
					return -1;
				}
				// Parent folders of a file are not created here, so a file's directory entry has
				// to come before it in the zip. Otherwise createNewFile throws an IOException.
				// Content is copied one byte at a time.
				f.createNewFile();
				FileOutputStream out = new FileOutputStream(f);
				try {
					int b;
					while ((b = in.read()) != -1)
						out.write(b);
				} finally {
					out.close();
				}
			}
		}
		} finally {
			in.close();
		}
		return 0;
	}
    
    /**
     * Passes the session user, possibly null, and the activity id to the activity facade, which
     * decides ownership.
     */
    private boolean isOwnActivity(HttpServletRequest request, String acId) throws Exception
    {
    	return myYxActivityFacade.isOwnActivity((ActivityUser)request.getSession().getAttribute("AC_SESSION_USER"), acId);
    }
    
    /**
     * ImageIO.read returns null when no installed reader recognises the data. Callers treat null
     * as a failed check, or as -1 in the size comparisons. The stream is closed in every case.
     */
    private BufferedImage readImage(FileItem item) throws IOException
    {
    	InputStream is = item.getInputStream();
    	try {
    		return ImageIO.read(is);
    	} finally {
    		is.close();
    	}
    }
    
    /**
     * Canonical paths resolve ".." and symbolic links before comparison. Appending the separator
     * stops a sibling directory from matching by prefix. For example, base /deploy/P1/T2/9 accepts
     * /deploy/P1/T2/9/js, but not /deploy/P1/T2/99.
     */
    private boolean isInsideDir(File dir, File f) throws IOException
    {
    	String base = dir.getCanonicalPath();
    	String target = f.getCanonicalPath();
    	return target.equals(base) || target.startsWith(base + File.separator);
    }
    
    /**
     * Returns true for null or the empty string only. A value made of spaces counts as present,
     * and callers negate the result to mean "has a value".
     */
    public boolean StringVerify(Object str)
    {
    	    if( ("".equals(str)) || (str == null))  return true;
    	    else return false;
    }
    
	/**
	 * Keeps only the last path segment of a client-supplied file name. Backslashes are tried
	 * first, then "/". For example, "C:\\a\\b.zip" and "dir/b.zip" both give "b.zip", and a bare
	 * "b.zip" is returned unchanged.
	 */
	public String truncateFileName(String fileName)
	{
		String[] temp = fileName.split("\\\\");
		System.out.println("temp[] = " + Arrays.toString(temp));
		String m_fileName = "";
		if (temp.length > 1) {
			m_fileName = temp[temp.length - 1];
		} else {
			temp = fileName.split("/");
			m_fileName = temp[temp.length - 1];
		}
		return m_fileName;
	}
	
	/**
	 * Writes the uploaded part into the deploy directory under the given name. The name has
	 * already been reduced to its last segment by truncateFileName.
	 */
	public void uploadFile(FileItem item, String fileName) throws Exception {
		String basePath = WebPathUtil.getDeployPath();
		File fNew = new File(basePath, fileName);
		log.info(fNew.getAbsolutePath());
		item.write(fNew);
	}
}
