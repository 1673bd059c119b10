/*
 * Serves the admin pages for marketing activities as a Struts action. List and export screens
 * build a LimitInfo filter from the form DTO, the logged-in user's area and a state condition,
 * then pass it to the activity facade. Create and edit requests arrive as multipart uploads; their
 * fields are gathered into a map, and a draft record with its area rows, platform link, approval
 * info and operation log is then saved through savePlatform or saveAcList. Approval, shelving and
 * take-down actions change the activity state, and for up and down moves they consult optional
 * per-type handler beans named "my" + type code + a suffix, whose "failed" result blocks the
 * change. Most handlers rely on the facade fields that init fills from the bean context, and the
 * session attribute AC_SESSION_USER supplies the user for ownership checks, audit fields and area
 * scoping.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.common.helper.RequestHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.CacheRefreshService;
import com.melrolix.marketplat.base.base.intf.IActivityCacheRefreshHandle;
import com.melrolix.marketplat.base.base.intf.IActivityDownHandle;
import com.melrolix.marketplat.base.base.intf.IActivityUpHandle;
import com.melrolix.marketplat.base.base.intf.IActivityVerifyHandle;
import com.melrolix.marketplat.base.base.model.facade.YxActivityActLogFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityApproveinfoFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityAreaFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.base.model.facade.YxAreaCodeWbFacade;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.common.FileUpOrDownUtil;
import com.melrolix.marketplat.base.common.IStatusUtil;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.dto.TYxActivityActLogDTO;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.YxExtpropConfig;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcProductLineStyleFacade;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcTemplatesFacade;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.base.extbase.util.UploadUtil;
import com.melrolix.marketplat.base.extprop.YxAcExtpropTools;
import com.melrolix.marketplat.base.extprop.model.facade.YxExtpropConfigFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionConfigFacade;
import com.melrolix.marketplat.common.bean.ExcelBean;
import com.melrolix.marketplat.common.bean.LoginUser;
import com.melrolix.marketplat.common.util.StringUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

/**
 * Extends BaseAdmAction, which supplies getBeanContext, setActionAttribute and getRealUri used
 * throughout; the facade fields below are null until init has run.
 */
public class YxActivityAction extends BaseAdmAction {

	private static final SinoLogger log = SinoLogger.getLogger();

	/**
	 * Central facade for activity records: every list, get, update, save, delete and export in
	 * this class goes through it.
	 */
	private YxActivityFacade myYxActivityFacade;

	/**
	 * Reads and updates approval records; the verify and submit actions fetch the latest record
	 * from it and change it before saving through the activity facade.
	 */
	private YxActivityApproveinfoFacade myYxActivityApproveinfoFacade;

	/**
	 * Saved to directly only by the two-argument saveLog and by upActivity; the other paths build
	 * a log DTO and hand it to savePlatform instead.
	 */
	private YxActivityActLogFacade myYxActivityActLogFacade;

	/**
	 * Area dictionary lookups used for the area picker, detail page area names and the
	 * province-scoped area lists.
	 */
	private YxAreaCodeWbFacade myYxAreaCodeWbFacade;

	/**
	 * Supplies the image size rule ("img" configs per activity type) that addYxActivity checks
	 * uploads against.
	 */
	private YxExtpropConfigFacade myYxExtpropConfigFacade;

	/**
	 * Used by beforeEditYxActivity to turn an activity's stored area rows into the selected-code
	 * string and area list the edit page shows.
	 */
	private YxActivityAreaFacade myYxActivityAreaFacade;

	/**
	 * Loads extended-property values and check rules into the request for postActivityType.
	 */
	private YxAcExtpropTools myYxAcExtpropTools;

	/**
	 * Template lookups: default product-list and activity-list templates and the template chosen
	 * for the template list page.
	 */
	private YxAcTemplatesFacade myYxAcTemplatesFacade;
	
	/**
	 * Preconditions per activity type; whether any exist decides where addYxActivity sends the
	 * user after "next step".
	 */
	private YxPreconditionConfigFacade myYxPreconditionConfigFacade;
	
	/**
	 * Only previewHtml uses it, to load the company list.
	 */
	private YxAcProductLineStyleFacade myYxAcProductLineStyleFacade;


	/**
	 * Returns null, so Struts does no forward and the response stays empty.
	 */
	public ActionForward beforeQueryYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return null;
	}

	/**
	 * Same flow as queryYxActivity, except dates are parsed with a date-only pattern and the
	 * result goes to the listYxActivityAll view.
	 */
	public ActionForward queryYxActivity1(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String tableId = "YxActivityExList";// must correspond to the id in
		// tableTag
		ILimitUtil limitUtil = new ExLimitUtil();
		// Reads paging and sorting for the "YxActivityExList" table from the request, defaulting
		// to 10 rows per page when the request carries none.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);// 初始化每页显示10条
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		String beginTime_date = request.getParameter("beginTime_date");
		String endTime_date = request.getParameter("endTime_date");
		String platformId=request.getParameter("platformId");//从其他页面传回来的平台id值
		String acType = request.getParameter("acType");
		// The type filter object is built even when acType is absent; dtoFilterProperty then
		// decides what a null type code means.
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));
		request.setAttribute("platformId", platformId);
		acdto.setPlatformId(platformId);
		// Blank or missing dates (StringVerify returns true) leave the DTO's own begin and end
		// times untouched.
		if(!StringVerify(beginTime_date))
			acdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd"));
		if(!StringVerify(endTime_date))
			acdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd"));
		// Replaces any cityCode sent with the form by the logged-in user's area code, so the
		// filter built next follows the user's area, not the request.
		String cityCode=AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode);
		// dtoFilterProperty returns the LimitInfo to use, so the result is reassigned; the state
		// condition and sort are added afterwards so they are appended to its filters.
		limit= myYxActivityFacade.dtoFilterProperty(acdto, limit);
		limit.addFilterProperty(HqlProperty.getCompare("state", null, "-1"));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		List _list = myYxActivityFacade.list(limit);
		//在活动审批表里找到最新的审批描述并显示
		myYxActivityFacade.setApproveList(_list);
		// Writes the final LimitInfo back so the table tag can render page counts and sort state
		// for this query.
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", _list);
		request.setAttribute("dto", acdto);
		return mapping.findForward("listYxActivityAll");
	}
	/**
	 * General activity list; addYxApproveUpload also returns through here after submitting an
	 * activity for approval. Dates must carry a time part, matching the "yyyy-MM-dd HH:mm:ss"
	 * pattern below.
	 */
	public ActionForward queryYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String tableId = "YxActivityExList";// must correspond to the id in
		// tableTag
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);// 初始化每页显示10条
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		String beginTime_date = request.getParameter("beginTime_date");
		String endTime_date = request.getParameter("endTime_date");
		String platformId=request.getParameter("platformId");//从其他页面传回来的平台id值
		String acType = request.getParameter("acType");
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));
		request.setAttribute("platformId", platformId);
		acdto.setPlatformId(platformId);
		if(!StringVerify(beginTime_date))
			acdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd HH:mm:ss"));
		if(!StringVerify(endTime_date))
			acdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd HH:mm:ss"));
		String cityCode=AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode);
		limit= myYxActivityFacade.dtoFilterProperty(acdto, limit);
		limit.addFilterProperty(HqlProperty.getCompare("state", null, "-1"));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		List _list = myYxActivityFacade.list(limit);
		//在活动审批表里找到最新的审批描述并显示
		myYxActivityFacade.setApproveList(_list);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", _list);
		request.setAttribute("dto", acdto);
		return mapping.findForward("list");
	}
	
	/**
	 * Approval list: same filter building as queryYxActivity, but with its own table id, the state
	 * comparison against "9.1" and ACTIVITY_draft, and the listYxActivityVerify view.
	 */
	public ActionForward queryYxActivityVerify(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String tableId = "YxActivityVerifyExList";// must correspond to the id in
		// tableTag
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);// 初始化每页显示10条
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		String beginTime_date = request.getParameter("beginTime_date");
		String endTime_date = request.getParameter("endTime_date");
		String platformId=request.getParameter("platformId");//从其他页面传回来的平台id值
		String acType = request.getParameter("acType");
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));
		request.setAttribute("platformId", platformId);
		acdto.setPlatformId(platformId);
		if(!StringVerify(beginTime_date))
			acdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd HH:mm:ss"));
		if(!StringVerify(endTime_date))
			acdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd HH:mm:ss"));
		String cityCode=AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode);
	    
		limit= myYxActivityFacade.dtoFilterProperty(acdto, limit);
		// Unlike the other lists, the state condition here passes both a lower value and
		// IStatusUtil.ACTIVITY_draft to getCompare.
		limit.addFilterProperty(HqlProperty.getCompare("state", "9.1", IStatusUtil.ACTIVITY_draft));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		List _list = myYxActivityFacade.list(limit);
		//在活动审批表里找到最新的审批描述并显示
		myYxActivityFacade.setApproveList(_list);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", _list);
		request.setAttribute("dto", acdto);
		return mapping.findForward("listYxActivityVerify");
	}
	/**
	 * Take-down list: only activities whose state equals ACTIVITY_verifyPass, with date-only
	 * parsing and no approval descriptions attached.
	 */
	public ActionForward queryYxDownActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String tableId = "YxDownActivityExList";// must correspond to the id in
												// tableTag
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);// 初始化每页显示10条
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		String beginTime_date = request.getParameter("beginTime_date");
		String endTime_date = request.getParameter("endTime_date");
		String platformId=request.getParameter("platformId");//从其他页面传回来的平台id值
		request.setAttribute("platformId", platformId);
		acdto.setPlatformId(platformId);
		String acType = request.getParameter("acType");
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));				
		if(!StringVerify(beginTime_date))
			acdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd"));
		if(!StringVerify(endTime_date))
			acdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd"));
		String cityCode=AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode);
		limit= myYxActivityFacade.dtoFilterProperty(acdto, limit);
		limit.addFilterProperty(HqlProperty.getEq("state", IStatusUtil.ACTIVITY_verifyPass));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		List list = myYxActivityFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		request.setAttribute("dto", acdto);
		return mapping.findForward("listDown");
	}

	/**
	 * 添加数据之前，显示列表
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeAddYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Generates the code for a new activity; addYxActivity later uses this code as the new
		// record's id, so the form must post it back as acCode.
		String acCode=StringUtil.genrateUid(StringUtil.STR_TYPE_ACTIVITY);
		request.setAttribute("acCode", acCode);
		// When area permission is switched on, the add page gets the user's own area record to
		// seed its area picker; isOpenCodePt tells the page which mode to render.
		boolean isOpen=AreaCodeUtil.isOpenCodePermit();
		if(isOpen){
			request.setAttribute("areaCodeWb", myYxAreaCodeWbFacade.get(AreaCodeUtil.getLnUserAreaCode(request)));
		}
		request.setAttribute("isOpenCodePt", isOpen);
		return mapping.findForward("add");
	}
	
	/**
	 * 将上传请求中的表单字段收集到Map中，同名字段的值以逗号连接
	 * 
	 * @param items
	 * @param request
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws FileUploadException
	 */
	private Map getRequestFromMap(List items,HttpServletRequest request) throws UnsupportedEncodingException, FileUploadException{
		// Multipart requests are not read through getParameter here, so each form field is copied
		// into a map keyed by field name; file parts are skipped.
		Map requestFromMap=new HashMap();
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();
			if (item.isFormField()) {
				String name = item.getFieldName();
				String value = item.getString("utf-8");
				log.info("name:= "+name+" value:="+value);
				// Commas inside a value become full-width commas before repeated fields are joined
				// with ASCII commas, so the join is unambiguous: fields cityCode="A" and
				// cityCode="B,C" give "A,B，C". Callers turn "，" back into "," for fields that are
				// meant as lists.
				if (value != null)
					value = value.replaceAll(",", "，");
				if (!requestFromMap.containsKey(name)) {
					requestFromMap.put(name,value);
				} else {
					String tempValue = (String) requestFromMap.get(name)+","+value;
					requestFromMap.put(name,tempValue);
				}
			}
		}
		return requestFromMap;
	}
	/**
	 * Returns the text after the last dot, or the whole name when there is no dot or the dot is
	 * the last character: "a.b.png" gives "png", "readme" gives "readme", "x." gives "x."; null
	 * and "" come back unchanged.
	 */
	public static String getExtensionName(String filename)  {   
			         if ((filename != null) && (filename.length() > 0)) {   
			              int dot = filename.lastIndexOf('.');   
			              if ((dot >-1) && (dot < (filename.length() - 1))) {   
			                  return filename.substring(dot + 1);   
			              }   
			          }   
			          return filename;   
	    } 
	/**
	 * 活动图片尺寸的校验。 
	 *  
	 * 
	 * @param items 请求所带的参数
	 * @param width   宽
	 * @param height  高
	 * @return
	 */
	public boolean validImageSize(List items,int width,int height){
		boolean flag=true;
		
		try {
			Iterator iter = items.iterator();
			
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();
				if (!item.isFormField()&&!item.getName().equals("")) {
					String extNa=getExtensionName(item.getName());
				    // The extension is lower-cased and looked up with indexOf in the
				    // space-separated list; parts whose extension is not found are skipped rather
				    // than rejected.
				    if("jpg .jpeg .gif .png .bmp".indexOf(extNa.toLowerCase())==-1){
							log.info("非图片文件");
							continue;
					   }
				    BufferedImage sourceImg =null;
				    // The stream is closed in finally so the upload item's stream is released even
				    // when decoding throws.
				    InputStream in = item.getInputStream();
				    try {
				    	sourceImg= ImageIO.read(in);
				    } finally {
				    	in.close();
				    }
				    if(sourceImg == null){
				    	return false;
				    }
					log.info("sourceImg height=",sourceImg.getHeight());  
				    log.info("sourceImg width=",sourceImg.getWidth());  
				    if(sourceImg.getHeight()==height && sourceImg.getWidth()==width){
				    	flag= true;
				    }
				    else{
				        flag= false;
				    }
				    return flag;
					
				}
			}
	
			
		} catch (IOException e) {
			log.error("image io:",e);	
			
		}
		return flag;
		
	}
	/**
	 * 添加数据
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward addYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Saves a new or edited activity from a multipart form: parse fields, validate image size,
		// build the record and its area rows, then save everything in one savePlatform call.
		FileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		upload.setHeaderEncoding("utf-8");
		List items = upload.parseRequest(request);
		Map requestFromMap=getRequestFromMap(items, request); 
		String beginTime_date = (String) requestFromMap.get("beginTime_date");
		String endTime_date = (String) requestFromMap.get("endTime_date");
		// Both dates are required in "yyyy-MM-dd HH:mm:ss" form; a missing or malformed value
		// throws out of the action before anything is saved.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date _beginTime= sdf.parse(beginTime_date);
		Date _endTime_date = sdf.parse(endTime_date);
		String acId = (String) requestFromMap.get("acId");
		String acCode=(String) requestFromMap.get("acCode");
		String acName = (String) requestFromMap.get("acName");
		String state = (String) requestFromMap.get("state");
		String cityCode = (String) requestFromMap.get("cityCode");//区域
		String actype = (String) requestFromMap.get("acType");
		String mappingtype =(String) requestFromMap.get("mappingtype");//添加完之后的后续操作
		String platformId = (String) requestFromMap.get("platformId");
        // Restores ASCII commas that getRequestFromMap turned into full-width ones, so
        // multi-valued platformId and cityCode split on "," further down.
        if (platformId != null)
			platformId = platformId.replace("，", ",");
        if (cityCode != null) {
			cityCode = cityCode.replace("，", ",");
		}
        //活动图片尺寸校验。 
        List<YxExtpropConfig> extImages= myYxExtpropConfigFacade.getYxExtpropConfigs("activity", actype, "img");
		try {
			if(extImages.size()>0) {
				YxExtpropConfig activityImage=extImages.get(0);
				log.info("img unit="+activityImage.getUnit());
				String unit = activityImage.getUnit();
				// For a unit of "640:640" this yields width 640 and height 640; any other number
				// of parts skips the size check entirely.
				String[] img_size = unit.split(":");//unit是某个区域需要上传的图片的尺寸的描述如：img	url	640:640	-1	26	第二组相应编号	png,jpg,jpeg,PNG,JPG,JPEG,gif,GIF	activity	_
				if(img_size.length==2){
					   String imageWidth=img_size[0];//图片宽度 640
					   String imageHeight=img_size[1];//图片高度 640 
					   int width=Integer.parseInt(imageWidth);
					   int height=Integer.parseInt(imageHeight);
					   boolean b=validImageSize(items, width, height);//图片尺寸的校验
					   // On a size mismatch nothing is saved: the error text goes to the request
					   // and the edit page (existing acId) or the add page (new record) is shown
					   // again.
					   if(!b){
						   request.setAttribute("validError", "活动图片请选择"+imageWidth+"*"+imageHeight+"大小");
						   if(!StringVerify(acId)){
								request.setAttribute("acId", acId);
								return this.beforeEditYxActivity(mapping, form,
										request, response);
					         }
					          return this.beforeAddYxActivity(mapping, form,
											request, response);
					   }
				}
			}
		} catch (Exception e) {
			log.error("图片尺寸校验时异常:",e);
			//不影响流程，继续下面的代码
		}
		
		// Holds the submitted values; the record that is saved is oacdto, which copies only
		// selected fields from it.
		TYxActivityDTO acdto = new TYxActivityDTO();
		acdto.setId(acId);
		acdto.setAcCode(acCode);
		acdto.setAcName(acName);
		acdto.setBeginTime(_beginTime);
		acdto.setEndTime(_endTime_date);
		acdto.setCityCode(cityCode);
		acdto.setState(state);
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(actype));		
		TYxActivityDTO oacdto = new TYxActivityDTO();
		TYxActivityApproveinfoDTO verify=new TYxActivityApproveinfoDTO();
		String acType = "";
		String accontent = "";		
		// A non-blank acId means an edit: the caller must own the activity, otherwise AppException
		// is thrown; the stored record and its current approval info are loaded and the log type
		// is "edit".
		if(!StringVerify(acId)){
			if(!isOwnActivity(request, acId))
				throw new AppException("越权访问");
			oacdto=myYxActivityFacade.get(acId);
			verify=myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
			acType = IStatusUtil.ACTIVITY_LOGS_EDIT;
		}else{	
			// A new record takes its id from the code generated in beforeAddYxActivity, gets a
			// creation time and is logged as "add".
			oacdto.setId(acdto.getAcCode());
			oacdto.setCreateDate(new Date());
			oacdto.setAcCode(acdto.getAcCode());
			acType = IStatusUtil.ACTIVITY_LOGS_ADD;		
		}
		// Both new and edited records go back to draft here, whatever state the form posted.
		oacdto.setState(IStatusUtil.ACTIVITY_draft);//暂存
		oacdto.setAcName(acdto.getAcName());
		oacdto.setTbTYxActivityTypeDTO(acdto.getTbTYxActivityTypeDTO());
		//活动地域添加关联表
		
		String citycode = acdto.getCityCode();
		// The record's own cityCode is derived from the whole submitted list, while the loop below
		// turns each code into a separate area row.
		oacdto.setCityCode(AreaCodeUtil.fmtAreaCode(AreaCodeUtil.getAcAreaCode(citycode)));
		
		// Builds one area row per comma-separated code after fmtAreaCode; a blank cityCode leaves
		// the set empty, which replaces the record's areas with none.
		Set<TYxActivityAreaDTO> areaSet = new HashSet<TYxActivityAreaDTO>();
		if (!DatePaltUtil.StringVerify(citycode)) {
			TYxActivityAreaDTO _area = null;
			for (String _code : AreaCodeUtil.fmtAreaCode(citycode.split(","))) {
				_area = new TYxActivityAreaDTO();
				_area.setAreaCode(_code);
				areaSet.add(_area);
			}
		}
		oacdto.setActivityAreas(areaSet);
		oacdto.setBeginTime(sdf.parse(beginTime_date));
		oacdto.setEndTime(sdf.parse(endTime_date));
		// The last editor is recorded by real name from the area-code login user, not from the
		// AC_SESSION_USER object.
		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		if (_loginUser != null) {
			oacdto.setLastEditUserid(_loginUser.getUserRealName());
		}
		TYxAcPlatformDTO pfdto = new TYxAcPlatformDTO();
		pfdto.setPlatformId(platformId);
		String expro = request.getParameter("activityName");
		// The operation log is only built here, with empty content; savePlatform receives it along
		// with the record.
		TYxActivityActLogDTO logs  = saveLog(request,oacdto.getId(),accontent,acType);
		List<FileItem> otherFiles = new ArrayList<FileItem>();
		// Collects every file part with a non-empty name so savePlatform can store the uploaded
		// files together with the record.
		handleYxAcProductFile(items, acId, otherFiles);
		
		myYxActivityFacade.savePlatform(oacdto, pfdto,verify, expro,logs,requestFromMap,otherFiles);
		
		
		// beforeEditYxActivity falls back to this request attribute when there is no acId
		// parameter, which is how the save path reopens the record just written.
		request.setAttribute("acId", oacdto.getId());
		//如果是添加完之后点击下一步，那么就跳到页面配置，如果是保存则不跳转
		if("query".equals(mappingtype))
		{			
			List condList = listAcTypePrecondition(actype);
			if(condList!=null && condList.size()>0)
				return mapping.findForward("jumlist");
			else
			{
				request.setAttribute("acId", oacdto.getId());
				request.setAttribute("acType", acdto.getTbTYxActivityTypeDTO().getAcTypeCode());	
				return mapping.findForward("aclist");
			}
		}
		else
		{
			// A plain save stays on the form: saveSuccess lets the page show a confirmation, and
			// the edit view reloads the saved record.
			request.setAttribute("saveSuccess", "ok");
			return this.beforeEditYxActivity(mapping, form,
					request, response);
		}
	}

	/**
	 * Template-page variant of addYxActivity. It reads areas from the "areaCode" field, takes the
	 * record's cityCode from the user's province, attaches one uploaded image as a custom display
	 * entry and saves through saveAcList.
	 */
	public ActionForward addTemplatesYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		upload.setHeaderEncoding("utf-8");
		List items = upload.parseRequest(request);
		Map requestFromMap=getRequestFromMap(items, request); 
		String beginTime_date = (String) requestFromMap.get("beginTime_date");
		String endTime_date = (String) requestFromMap.get("endTime_date");
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date _beginTime= sdf.parse(beginTime_date);
		Date _endTime_date = sdf.parse(endTime_date);
		String acId = (String) requestFromMap.get("acId");
		String acCode=(String) requestFromMap.get("acCode");
		String acName = (String) requestFromMap.get("acName");
		String state = (String) requestFromMap.get("state");
		String cityCode = (String) requestFromMap.get("areaCode");//区域
		String actype = (String) requestFromMap.get("acType");
		String platformId = (String) requestFromMap.get("platformId");
		String descreption = (String) requestFromMap.get("descreption");
		String acPublishFolder = (String) requestFromMap.get("acPublishFolder");
        if (cityCode != null) {
			if (platformId != null)
				platformId = platformId.replace("，", ",");
			cityCode = cityCode.replace("，", ",");
		}
        
        
		TYxActivityDTO acdto = new TYxActivityDTO();
		acdto.setId(acId);
		acdto.setAcCode(acCode);
		acdto.setAcName(acName);
		acdto.setBeginTime(_beginTime);
		acdto.setEndTime(_endTime_date);
		acdto.setCityCode(cityCode);
		acdto.setState(state);
		acdto.setDescreption(descreption);
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(actype));		
		TYxActivityDTO oacdto = new TYxActivityDTO();
		// For a user whose grade is "0" the record is tied to the user's product company. These
		// values and the module ids set below only survive for new records, because an edit
		// replaces oacdto with the stored record further down.
		ActivityUser userDto = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		if (userDto != null && "0".equals(userDto.getUserGrade())) {
			oacdto.setCompanyId(userDto.getProductCompanyId());
		}
        
		oacdto.setAcModuleId((String) requestFromMap.get("tempId"));
		//设置默认的产品配置模板
		LimitInfo limit= new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("templateType", "productlist"));
		limit.addFilterProperty(HqlProperty.getEq("isAvailable", "y"));
		limit.addFilterProperty(HqlProperty.getEq("isDefault", "y"));
		List<TYxAcTemplatesDTO> templateList = myYxAcTemplatesFacade.list(limit);
		if(templateList.size()>0){
			TYxAcTemplatesDTO tempdto = templateList.get(0); 
			oacdto.setPtModuleId(tempdto.getId());
		}
		TYxActivityApproveinfoDTO verify = new TYxActivityApproveinfoDTO();
		String acType = "";
		String accontent = "";	
		if(!StringVerify(acId))
		{
			if(!isOwnActivity(request, acId))
				throw new AppException("越权访问");
			oacdto=myYxActivityFacade.get(acId);
			verify=myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
			acType = IStatusUtil.ACTIVITY_LOGS_EDIT;
		}else{	
			oacdto.setId(acdto.getAcCode());
			oacdto.setCreateDate(new Date());
			oacdto.setAcCode(acdto.getAcCode());
			acType = IStatusUtil.ACTIVITY_LOGS_ADD;		
		}
		oacdto.setState(IStatusUtil.ACTIVITY_draft);//暂存
		oacdto.setAcName(acdto.getAcName());
		oacdto.setTbTYxActivityTypeDTO(acdto.getTbTYxActivityTypeDTO());	
		oacdto.setDescreption(descreption);
		//活动地域添加关联表	
		String citycode = acdto.getCityCode();		
		// Unlike addYxActivity, the record's cityCode is the session user's province code; the
		// submitted area list only becomes area rows.
		ActivityUser user = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		if(user != null){
			oacdto.setCityCode(user.getProvinceCode());
		}
		Set<TYxActivityAreaDTO> areaSet = new HashSet<TYxActivityAreaDTO>();
		if (!DatePaltUtil.StringVerify(citycode)) {
			TYxActivityAreaDTO _area = null;
			for (String _code : AreaCodeUtil.fmtAreaCode(citycode.split(","))) {
				_area = new TYxActivityAreaDTO();
				_area.setAreaCode(_code);
				// Each area row carries the activity id explicitly; for a new record that id is
				// the generated acCode set just above.
				_area.setAcId(oacdto.getId());
				areaSet.add(_area);
			}
		}
		oacdto.setActivityAreas(areaSet);
		oacdto.setBeginTime(sdf.parse(beginTime_date));
		oacdto.setEndTime(sdf.parse(endTime_date));

		// Here the last editor is the session user's login name, not the real name used in
		// addYxActivity.
		if (user != null) {
			oacdto.setLastEditUserid(user.getLoginName());
		}
		oacdto.setAcPublishFolder(acPublishFolder);
		TYxAcPlatformDTO pfdto = new TYxAcPlatformDTO();
		pfdto.setPlatformId(platformId);

		TYxActivityActLogDTO logs  = saveLog(request,oacdto.getId(),accontent,acType);
		
		// Only the first file part is uploaded, and the loop stops after it; fileName stays ""
		// when the form has no file parts.
		String fileName="";
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();
			if (!item.isFormField()) {
				fileName = UploadUtil.uploadImg(item);
				break;
			}
		}
        
    	// The uploaded file name is stored as a custom display entry tied to the activity id, with
    	// template type, tag and data type taken from the form.
    	TYxAcCustomDisplayDTO custDto = new TYxAcCustomDisplayDTO();	       
    	custDto.setTemplateType((String)requestFromMap.get("templateType"));
    	custDto.setDataId(oacdto.getId());
    	custDto.setTagId((String)requestFromMap.get("tagId"));
    	custDto.setDataType((String)requestFromMap.get("dataType"));
    	custDto.setDataContent(fileName);
	
		myYxActivityFacade.saveAcList(oacdto, pfdto, verify,logs,requestFromMap,custDto);

		// The commonMapping view receives a script that closes the parent window, because this
		// form is opened as a popup.
		CommonMapping mping = new CommonMapping("parent.closeWin();");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	/**
	 * Returns the facade's precondition list as is, which may be null; the caller treats null and
	 * empty the same.
	 */
	private List <TYxAcPreconditionDTO> listAcTypePrecondition(String acType)
	{
		List condList =null;					
			condList = myYxPreconditionConfigFacade.getPreConditionByAcType(acType);		
		return condList;
	}
	
	/**
	 * 收集上传请求中文件名不为空的文件项
	 * 
	 * @param items
	 * @param acId
	 * @param otherFiles
	 * @throws Exception
	 */
	private void handleYxAcProductFile(List items, String acId,			
			List<FileItem> otherFiles) throws Exception {
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();
			if (!item.isFormField()) {
				log.info("file item = " + item.getName());
				if (item.getName().equals(""))
					continue;
				String fileName = item.getName();
				fileName = this.truncateFileName(fileName);
				otherFiles.add(item);
			}
		}
	}
	/**
	 * Like handleYxAcProductFile, but each kept file is also uploaded with UploadUtil.uploadImg
	 * and written into custDto, so with several files the last upload's name is the one kept.
	 */
	private void handleacListFile(List items, String acId,			
			List<FileItem> otherFiles,TYxAcCustomDisplayDTO custDto) throws Exception {
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();
			if (!item.isFormField()) {
				log.info("file item = " + item.getName());
				if (item.getName().equals(""))
					continue;
				String fileName = item.getName();
				fileName = this.truncateFileName(fileName);
				custDto.setDataContent(UploadUtil.uploadImg(item));
				otherFiles.add(item);
			}
		}
	}
	
	/**
	 * 上传文件 
	 * @param item
	 * @param acid 活动ID
	 * @param fileName 图片名称
	 * 
	 * @throws Exception
	 */
	public String uploadFile(FileItem item, String acid, String fileName)
			throws Exception {
		String _uploadPath = WebPathUtil.getWebUploadPath();

		// The suffix is everything after the last dot; with no dot lastIndexOf gives -1, so the
		// whole name is used: "a.png" keeps "png", "README" keeps "README".
		String _suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
		String today = format.format(new Date());
		fileName = today + "." + _suffix;

		// directory
		File acDir = new File(_uploadPath, acid + "/");
		// mkdir creates only the last level, so the upload root must already exist; an existing
		// folder is reused.
		if (!acDir.exists() && !acDir.isDirectory()) {
			acDir.mkdir();
		}
		File fNew = new File(_uploadPath, acid + "/" + fileName);
		log.info(fNew.getAbsolutePath());
		item.write(fNew);
		return fileName;
	}

	/**
	 * Strips the client's directory part from an uploaded name. Backslash paths are tried first:
	 * "C:\\dir\\a.png" gives "a.png" and "/tmp/a.png" gives "a.png". A name with one backslash
	 * segment then falls through to "/" splitting, and "" stays "".
	 */
	public String truncateFileName(String fileName) {
		String[] temp = fileName.split("\\\\");
          System.out.println( "temp[] = " + Arrays.toString(temp) );
		String m_fileName = "";
		if (temp.length > 1)
			m_fileName = temp[temp.length - 1];
		else {
			temp = fileName.split("/");
			m_fileName = temp[temp.length - 1];
		}
		return m_fileName;
	}
	
	
	/**
	 * 编辑数据之前，加载活动信息
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeEditYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String id = request.getParameter("acId");
		TYxActivityDTO m = null;
		if (!StringVerify(id)) {
			m = myYxActivityFacade.get(id);
		} else {
			id = (String) request.getAttribute("acId");
		}
		
		m = myYxActivityFacade.get(id);
		request.setAttribute("acdto", m);
		// The page receives the activity's platform ids as one string from the facade, under the
		// attribute name "paltformIds" as the view expects.
		String platIds = myYxActivityFacade.acPlatFormIds(m.getId());
		request.setAttribute("paltformIds", platIds);
		boolean isOpen=AreaCodeUtil.isOpenCodePermit();
		// With area permission on, the page also gets the user's area record and the activity's
		// stored areas, both as a code string and as the resolved area list.
		if(isOpen){
			request.setAttribute("areaCodeWb", myYxAreaCodeWbFacade.get(AreaCodeUtil.getLnUserAreaCode(request)));
			//获取已选地域的AreaCode
			String _selectedAreaCode = myYxActivityAreaFacade.getSelectedAreaCode(m.getActivityAreas());
			request.setAttribute("selectedAreaCode", _selectedAreaCode);
			request.setAttribute("selectedArea", myYxActivityAreaFacade.getSelectedArea(_selectedAreaCode));
		}
		request.setAttribute("isOpenCodePt", isOpen);
		return mapping.findForward("add");
	}
	/**
	 * 在进行审核发布时候获得审批的信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeEditVerifyActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {	
		String id = request.getParameter("acId");
		if (!StringVerify(id)) {
			TYxActivityDTO m = myYxActivityFacade.get(id);				
			TYxActivityApproveinfoDTO verify = myYxActivityApproveinfoFacade.getApproveinfoDTO(id);
			request.setAttribute("appinfo", verify);
			request.setAttribute("acdto", m);
			request.setAttribute("upOrDwon", request.getParameter("upOrDwon"));//获得stateTo，判断是上架还是下架
			String acType = m.getTbTYxActivityTypeDTO().getAcTypeCode();
			request.setAttribute("acType", acType);
		}	
		return mapping.findForward("verifyActivity");
	}
	
	/**
	 * Same as beforeEditVerifyActivity, but passes the whole approval history list instead of only
	 * the latest record.
	 */
	public ActionForward beforeEditVerifyActivitynew(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {	
		String id = request.getParameter("acId");
		if (!StringVerify(id)) {
			TYxActivityDTO m = myYxActivityFacade.get(id);				
			List<TYxActivityApproveinfoDTO> verifyList = myYxActivityApproveinfoFacade.getApproveinfoDTOList(id);
			request.setAttribute("verifyList", verifyList);
			request.setAttribute("acdto", m);
			request.setAttribute("upOrDwon", request.getParameter("upOrDwon"));//获得stateTo，判断是上架还是下架
			String acType = m.getTbTYxActivityTypeDTO().getAcTypeCode();
			request.setAttribute("acType", acType);
		}	
		return mapping.findForward("verifyActivitynew");
	}
	/**
	 * 定制省份审批时获得审批的信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeEditVerifyActivityYjnew(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {	
		String id = request.getParameter("acId");
		if (!StringVerify(id)) {
			TYxActivityDTO m = myYxActivityFacade.get(id);		
			request.setAttribute("acdto", m);
			List<TYxActivityApproveinfoDTO> verifyList = myYxActivityApproveinfoFacade.getApproveinfoDTOList(id);
			request.setAttribute("verifyList", verifyList);
		}	
		return mapping.findForward("verifyActivityYjnew");
	}
	/**
	 * 审批详情列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward checkVerifyActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {	
		String id = request.getParameter("acId");
		if (!StringVerify(id)) {
			TYxActivityDTO m = myYxActivityFacade.get(id);
			TYxActivityApproveinfoDTO verify = myYxActivityApproveinfoFacade.getApproveinfoDTO(id);
			request.setAttribute("appinfo", verify);
			request.setAttribute("acdto", m);
			request.setAttribute("fromFlag", request.getParameter("fromFlag"));
		}	
		return mapping.findForward("checkVerify");
	}
	
	/**
	 * 下架时审核
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeDownVerifyActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {	
		String id = request.getParameter("acId");
		if (!StringVerify(id)) {
			TYxActivityDTO m = myYxActivityFacade.get(id);
			request.setAttribute("acdto", m);
			String acType = m.getTbTYxActivityTypeDTO().getAcTypeCode();
			request.setAttribute("acType", acType);
		}	
		return mapping.findForward("verifyDownActivity");
	}
	
	/**
	 * AJAX approval handler. It sets the new state from the approval type and result, completes
	 * the pending approval record, writes logs and answers with JSON {"msg": ...}. The caller must
	 * own the activity, otherwise AppException is thrown.
	 */
	public void verifyActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String acId = request.getParameter("acId");//活动ID
		String isPassed = request.getParameter("isPassed");//是否通过审批
		String verifyContent = request.getParameter("verifyContent");//审批内容
		String approveType = request.getParameter("approveType");//采取的动作
		Date date = new Date();	
		if(!isOwnActivity(request, acId))
			throw new AppException("越权访问");
		TYxActivityDTO olddto = myYxActivityFacade.get(acId);	
		olddto.setLastApproveDate(date);
		olddto.setLastEditDate(date);
		
		String acType = olddto.getTbTYxActivityTypeDTO().getAcTypeCode();
		request.setAttribute("acType", acType);
		String flag="ok";
		// Only a passed shelving approval runs a type handler. The bean id is "my" + type code
		// with its first letter raised + "ActivityVerifyHandle", so a type code "abc" looks up
		// "myAbcActivityVerifyHandle"; a missing bean means no extra checks.
		if (IStatusUtil.ACTIVITY_VERIFY_UP.equals(approveType)&&"y".equals(isPassed)) {
			HashMap paramMap = new HashMap();// 传参数，由具体的监听器自行取得参数并处理
			HashMap resultMap = new HashMap();// 方法返回值，其中必须包含键为"result"的值，结果为"success"或""
			paramMap.put("acId", acId);// 增加参数：acId
			acType = StringUtil.firstUpperCase(acType);
			String beanId = "my" + acType + "ActivityVerifyHandle";
			log.info("acId="+acId+", acType="+acType );
			log.info("beanId="+beanId );
			boolean isDefine = this.getBeanContext().containsBean(beanId);
			log.info("isDefine="+isDefine );
			if (isDefine) {
				IActivityVerifyHandle handle = (IActivityVerifyHandle) this.getBeanContext().getBean(beanId);
				resultMap = (HashMap) handle.doActivityVerify(paramMap);
				log.info("result="+resultMap.get("result") );
				log.info("msg="+resultMap.get("msg") );
				String rst = (String) resultMap.get("result");
				// A handler result of "failed" or "remitfailed" overrides the approver's decision
				// with "n", so the state below becomes not-passed and the JSON reports that
				// result.
				if ("failed".equals(rst)) {
					flag = "failed";
					isPassed="n";
				}
				if ("remitfailed".equals(rst)) {
					flag = "remitfailed";
					isPassed="n";
				}

			}
		}
		// Shelving approval: pass gives ACTIVITY_finish, anything else ACTIVITY_notpass. Take-down
		// approval: pass gives ACTIVITY_verifyPass, anything else returns to ACTIVITY_UP. Any
		// other approveType leaves the state unchanged.
		if(IStatusUtil.ACTIVITY_VERIFY_UP.equals(approveType))
			if(IStatusUtil.ACTIVITY_VERIFY_PASS_Y.equals(isPassed))			
				olddto.setState(IStatusUtil.ACTIVITY_finish);//审批通过			
			else
				olddto.setState(IStatusUtil.ACTIVITY_notpass);//审批不通过
		else if(IStatusUtil.ACTIVITY_VERIFY_DOWN.equals(approveType))
			if(IStatusUtil.ACTIVITY_VERIFY_PASS_Y.equals(isPassed))
				olddto.setState(IStatusUtil.ACTIVITY_verifyPass);//下架审核通过
			else
				olddto.setState(IStatusUtil.ACTIVITY_UP);//下架审核不通过，仍上架
		// Completes the most recent submitted approval record; its acId is filled in when blank so
		// the record and the verify log point at this activity.
		TYxActivityApproveinfoDTO verify = myYxActivityApproveinfoFacade.getLastSubmitContent(acId);		
		verify.setApproveDate(date);
		if(DatePaltUtil.StringVerify(verify.getAcId()))
			verify.setAcId(acId);
		// This log is saved at once, with content "verifyContent." plus the request's
		// verifyContent; a failure is only logged so the approval still goes through.
		try{
			saveLog(request, verify);//保存日志
		}catch(Exception e){
		 log.info("---------------审核保存日志异常-------------------");}
		ActivityUser user= (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		if(user!=null){
			verify.setApproverName(user.getUserName());
			verify.setApproveUserid(user.getLoginName());	
			olddto.setLastApproveUserid(user.getLoginName());
		}
		verify.setApproveStatus(IStatusUtil.ACTIVITY_VERIFY_FINISHI);//通过
		verify.setApproveType(approveType);
		verify.setIsPassed(isPassed);
		verify.setVerifyContent(verifyContent);
		// Advances the approval step counter: a blank step becomes "1" and "2" becomes "3"; a
		// non-numeric step throws NumberFormatException.
		int setp=0;
		if(!DatePaltUtil.StringVerify(verify.getStep())){
			setp = Integer.parseInt(verify.getStep());
		}		
		verify.setStep(""+(setp+1));
		TYxActivityActLogDTO logs = saveLog(request,acId,"",IStatusUtil.ACTIVITY_LOGS_VERIFY);//审批
		// The record, approval info and a second log DTO of type ACTIVITY_LOGS_VERIFY are handed
		// to savePlatform together.
		myYxActivityFacade.savePlatform(olddto, null, verify,null,logs);
		// msg mirrors flag, which this method sets to "ok", "failed" or "remitfailed".
		JSONObject json= new JSONObject();
		if ("remitfailed".equals(flag))
			json.put("msg", "remitfailed");
		else if ("ok".equals(flag))
			json.put("msg", "ok");
		else if ("countfailed".equals(flag))
			json.put("msg", "countfailed");
		else
			json.put("msg", "failed");
		System.out.println("jsong:"+json.toString());
		response.getWriter().print(json.toString());
		
	}

	/**
	 * Builds an operation log DTO stamped with the current time but does not save it; callers pass
	 * it to savePlatform or to the log facade. User fields stay empty when there is no session
	 * user.
	 */
	public TYxActivityActLogDTO saveLog(HttpServletRequest request,String acId,String accontent,String acType) throws Exception{
		TYxActivityActLogDTO aclog = new TYxActivityActLogDTO();
		Date date = new Date();
		ActivityUser user= (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		aclog.setAcId(acId);		
		aclog.setActContent(accontent);
		aclog.setActTime(date);
		aclog.setActType(acType);
		if(user != null){
			aclog.setActUserid(user.getLoginName());
			aclog.setActUsername(user.getUserName());
			aclog.setCityCode(user.getProvinceCode());
		}
		return aclog;
	}
	/**
	 * Builds and saves a verify log at once. Its content is "verifyContent." plus the request
	 * parameter, so a missing parameter gives "verifyContent.null".
	 */
	public void saveLog(HttpServletRequest request,TYxActivityApproveinfoDTO verify)  throws Exception
	{
		TYxActivityActLogDTO aclog = new TYxActivityActLogDTO();
		Date date = new Date();
		ActivityUser user= (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		aclog.setAcId(verify.getAcId());		
		String verifyContent = request.getParameter("verifyContent");
		aclog.setActContent("verifyContent."+verifyContent);
		aclog.setActTime(date);
		aclog.setActType("verify");
		if(user != null){
			aclog.setActUserid(user.getLoginName());
			aclog.setActUsername(user.getUserName());
			aclog.setCityCode(user.getProvinceCode());
		}	
		myYxActivityActLogFacade.save(aclog);
	}
	
	
	/**
	 * AJAX state change with its own ownership check: the activity must match both the id and, for
	 * a user whose grade is "0", that user's company; otherwise AppException is thrown. It writes
	 * "ok" or "error" and refreshes no cache.
	 */
	public void upActivitynew(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String acId = request.getParameter("acId");
		String upOrdown= request.getParameter("upOrdown");
		boolean flag=true;
	
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("id", acId));
		ActivityUser userDto = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		if (userDto != null && "0"
				.equals(userDto.getUserGrade())) {//代理商用户
			limit.addFilterProperty(HqlProperty.getEq("companyId", userDto.getProductCompanyId()));
		}
		List list = myYxActivityFacade.list(limit);
		if(list != null && list.size()>=1){		
			String msg="活动状态="+upOrdown+"(4上架,5提交下架审核,7下架,8归档)操作成功";
			flag=true;
			if(!StringVerify(acId)){
				TYxActivityDTO olddto = myYxActivityFacade.get(acId);
				olddto.setState(upOrdown);
				olddto.setLastEditDate(new Date());
				HashMap paramMap = new HashMap();// 传参数，由具体的监听器自行取得参数并处理
				HashMap resultMap = new HashMap();// 方法返回值，其中必须包含键为"result"的值，结果为"success"或""
				paramMap.put("acId", acId);// 增加参数：acId				
				String acTypeName = olddto.getTbTYxActivityTypeDTO().getAcTypeCode();
				acTypeName = StringUtil.firstUpperCase(acTypeName);
				//当进行下架操作时对各活动进行相应的处理
				if(!IStatusUtil.ACTIVITY_UP.equals(upOrdown) && IStatusUtil.ACTIVITY_dowm.equals(upOrdown))
				{
					String beanId = "my" + acTypeName + "ActivityDownHandle";
					log.info("acId="+acId+", acType="+acTypeName );
					log.info("beanId="+beanId );
					boolean isDefine = this.getBeanContext().containsBean(beanId);
					log.info("isDefine="+isDefine );
					if (isDefine) {
						IActivityDownHandle handle = (IActivityDownHandle) this
								.getBeanContext().getBean(beanId);
						resultMap = (HashMap) handle.doActivityDown(paramMap);
						log.info("result="+resultMap.get("result") );
						log.info("msg="+resultMap.get("msg") );
						if("failed".equals((String) resultMap.get("result")))
							flag = false;
						else
							flag = true;		
						
						
					}
					else
						flag = true;
				}
				if(flag){
					myYxActivityFacade.update(olddto);
				}
				
			}		
			printReturnData(flag?"ok":"error",response);
		}
		else
		{
			throw new AppException("越权访问");
		}
		//不管是上架成功还是失败，都不刷新缓存
	}
	
	
	/**
	 * Writes a plain UTF-8 text body and closes the writer; an IOException is printed and the
	 * caller still returns normally.
	 */
	public void printReturnData(String respStr,
			HttpServletResponse response) {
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
	/**
	 * 上架动作
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward upActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		response.setCharacterEncoding("utf-8");
		boolean flag=true;
		String showMsg="";
		PrintWriter out = response.getWriter();
		try {
			// 1、上架动作 2、执行自身的handle的doActivityUp 3、执行子类handle的doActivityUp 4、更新活动状态 5、保存运营日志
			// 6、执行子类handle的doActivityCacheRefresh（实时）								
			String acId = request.getParameter("acId");
			String upOrdown= request.getParameter("upOrdown");
			String msg="活动状态="+upOrdown+"(4上架,5提交下架审核,7下架,8归档)操作成功";
			if(!StringVerify(acId)){
				TYxActivityDTO olddto = myYxActivityFacade.get(acId);
				olddto.setState(upOrdown);
				olddto.setLastEditDate(new Date());

				LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
				if (_loginUser != null) {
					olddto.setLastEditUserid(_loginUser.getUserRealName());
				}
				
				HashMap paramMap = new HashMap();// 传参数，由具体的监听器自行取得参数并处理
				HashMap resultMap = new HashMap();// 方法返回值，其中必须包含键为"result"的值，结果为"success"或""
				paramMap.put("acId", acId);// 增加参数：acId				
				String acTypeName = olddto.getTbTYxActivityTypeDTO().getAcTypeCode();
				//首字母大写，用于拼接handle的beanId
				acTypeName = StringUtil.firstUpperCase(acTypeName);
				// Shelving calls "my" + type + "ActivityUpHandle" with two extra parameters: the
				// site base path plus "/common/", and the context path without its leading slash
				// (a context of "/mp" is sent as "mp").
				if(IStatusUtil.ACTIVITY_UP.equals(upOrdown)){
					String beanId = "my" + acTypeName + "ActivityUpHandle";
					log.info("acId="+acId+", acType="+acTypeName );
					log.info("beanId="+beanId );
					boolean isDefine = this.getBeanContext().containsBean(beanId);
					log.info("isDefine="+isDefine );
					String httpLocalUrl=RequestHelper.getBasePath(request)+"/common/";
					String httpCmsMarketplat=request.getContextPath();
					//去掉斜线
					if(httpCmsMarketplat.startsWith("/"))
						httpCmsMarketplat=httpCmsMarketplat.substring(1, httpCmsMarketplat.length());
					log.info("httpLocalUrl="+httpLocalUrl );
					log.info("httpCmsMarketplat="+httpCmsMarketplat );
					paramMap.put("http.local.url", httpLocalUrl);
					paramMap.put("http.cms.marketplat", httpCmsMarketplat);
					if (isDefine) {
						IActivityUpHandle handle = (IActivityUpHandle) this
								.getBeanContext().getBean(beanId);							
						resultMap = (HashMap) handle.doActivityUp(paramMap);
						log.info("result="+resultMap.get("result") );
						log.info("msg="+resultMap.get("msg") );							
						// A handler reporting "failed" keeps the stored state unchanged and its
						// msg becomes the response body.
						if("failed".equals((String) resultMap.get("result"))){
							showMsg=(String) resultMap.get("msg");
							flag = false;
						}
						else
							flag = true;
					}
					else
						flag = true;
				}	
				else if(IStatusUtil.ACTIVITY_dowm.equals(upOrdown))
				{
					String beanId = "my" + acTypeName + "ActivityDownHandle";
					log.info("acId="+acId+", acType="+acTypeName );
					log.info("beanId="+beanId );
					boolean isDefine = this.getBeanContext().containsBean(beanId);
					log.info("isDefine="+isDefine );
					if (isDefine) {
						IActivityDownHandle handle = (IActivityDownHandle) this
								.getBeanContext().getBean(beanId);
						resultMap = (HashMap) handle.doActivityDown(paramMap);
						log.info("result="+resultMap.get("result") );
						log.info("msg="+resultMap.get("msg") );
						if("failed".equals((String) resultMap.get("result"))){
							showMsg=(String) resultMap.get("msg");
							flag = false;
						}
						else
							flag = true;
					}
					else
						flag = true;
				}
				// After a successful update, the type's optional "ActivityCacheRefreshHandle"
				// refreshes at once. Then the remote service runs a full cache refresh plus the
				// black/white list refresh for shelving, and only the black/white list refresh for
				// other states; remote errors are logged and do not change the answer.
				if(flag){
					myYxActivityFacade.update(olddto);// 上下架动作
					
					String beanId = "my" + acTypeName + "ActivityCacheRefreshHandle";
					log.info("acId="+acId+", acType="+acTypeName );
					log.info("beanId="+beanId );
					boolean isDefine = this.getBeanContext().containsBean(beanId);
					if (isDefine) {
						IActivityCacheRefreshHandle handle = (IActivityCacheRefreshHandle) this
								.getBeanContext().getBean(beanId);
						handle.doRealRefresh(paramMap);
					}
					if(IStatusUtil.ACTIVITY_UP.equals(upOrdown)){
						try{
							CacheRefreshService myCacheRefreshService = createPoxy();
							boolean b=myCacheRefreshService.cacheRefresh();
							myCacheRefreshService.blackAndTargetRefresh(acId);
						    log.info("缓存刷新结果："+b);	
						}catch(Exception e)	{
							log.error("缓存刷新异常",e);
						}
					}else{
						try{
							CacheRefreshService myCacheRefreshService = createPoxy();
							boolean b=myCacheRefreshService.blackAndTargetRefresh(acId);
						    log.info("黑/白名单进行清理结果："+b);	
						}catch(Exception e)	{
							log.error("黑/白名单进行清理异常",e);
						}
					}
				}
				// A pause state is written here as well; pause is neither the up nor the down
				// state, so no handler is consulted for it.
				if(IStatusUtil.ACTIVITY_pause.equals(upOrdown)){
					myYxActivityFacade.update(olddto);// 暂停
					flag = true;
				}	
				// The operation log is saved whether or not a handler blocked the change, and its
				// text always reads as a successful change to upOrdown.
				TYxActivityActLogDTO logs = saveLog(request,olddto.getId(),msg,IStatusUtil.ACTIVITY_LOGS_PUB);
				myYxActivityActLogFacade.save(logs);
			}else
			{
				showMsg="活动不能为空 acId=:"+acId;
				flag=false;
				log.error("活动不能为空 acId=:"+acId);
			}
		} catch (Exception e) {
			log.error("活动上架失败",e);
			flag=false;
		}finally{
            out.print(flag?"ok":showMsg);
            out.flush();
            out.close();
            out=null;
		}
		return null;
	}

    /**
     * Creates a new XFire client proxy for CacheRefreshService on each call, pointed at the URL in
     * config property base.base/cacheWs; a bad URL throws MalformedURLException.
     */
    private static CacheRefreshService createPoxy() throws MalformedURLException
    {
		CacheRefreshService service = null;
		Service model = new ObjectServiceFactory()
				.create(CacheRefreshService.class);
		String ws = GlobalConfig.getProperty("base.base", "cacheWs");
		System.out.println(ws);
		service = (CacheRefreshService) new XFireProxyFactory().create(model, ws);
		return service;
	}

	/**
	 * 查看详情
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward detailYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");// 验证参数
		TYxActivityDTO acdto = myYxActivityFacade.get(id);
		request.setAttribute("m", acdto);
		String platIds = myYxActivityFacade.acPlatFormIds(acdto.getId());
		request.setAttribute("paltformIds", platIds);
		
		//活动状态
		request.setAttribute("acId", id);
		request.setAttribute("acType", acdto.getTbTYxActivityTypeDTO().getAcTypeCode());		
		String debugmode = GlobalConfig.getProperty("base.base","debugmode");
		request.setAttribute("debugmode", debugmode);
		//地域开关
		request.setAttribute("isOpenCodePt", AreaCodeUtil.isOpenCodePermit());
		//地域名称
		StringBuffer sbf=new StringBuffer();
		// The counter starts at 1 and advances after each area, so every tenth name is followed by
		// "<br>" and the rest by a space: with 12 areas, names 1 to 9 end in a space, the 10th
		// breaks the line and 11 and 12 end in a space. Each area costs one facade lookup.
		int _index=1;
		for(Iterator iter=acdto.getActivityAreas().iterator();iter.hasNext();_index++){
			if(_index%10==0)
				sbf.append(
						myYxAreaCodeWbFacade.get(
								((TYxActivityAreaDTO) iter.next()).getAreaCode()).getAreaName()
						).append(" <br>");
			else
				sbf.append(
						myYxAreaCodeWbFacade.get(
								((TYxActivityAreaDTO) iter.next()).getAreaCode()).getAreaName()
						).append(" ");
		}
		request.setAttribute("flag", request.getParameter("flag"));
		request.setAttribute("areaName", sbf.toString());
		return mapping.findForward("view");
	}

	/**
	 * 删除之前的确认
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeDeleteYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Loads the activities named in the ids string for the confirmation page and keeps the
		// same string as an action attribute for the delete step.
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");// 验证参数
		// 查询出要删除的类型列表
		List list = myYxActivityFacade.listByIds(ids);
		setActionAttribute(request, "beforeDeleteYxActivity.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	/**
	 * 删除数据
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward deleteYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String _msg = "删除成功!";// 结果信息
		String _ids = request.getParameter("ids");
		Validate.notBlank(_ids, "common", "errorparameter");// 验证参数
		// Any delete failure becomes the "related data exists" message, whatever the cause; the
		// ALERT mapping shows the message and returns to the activity list.
		try {
			myYxActivityFacade.delete(_ids);
		} catch (Exception ex) {
			log.error(ex + "");
			_msg = "删除失败，有相关联数据存在不可删除！";
		}
		CommonMapping mping = new CommonMapping(_msg,
				this.getRealUri(mapping, "yxactivity/queryYxActivity"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	/**
	 * Same as deleteYxActivity, but returns to the template activity list.
	 */
	public ActionForward deleteTemplatesYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String _msg = "删除成功!";// 结果信息
		String _ids = request.getParameter("ids");
		Validate.notBlank(_ids, "common", "errorparameter");// 验证参数
		try {
			myYxActivityFacade.delete(_ids);
		} catch (Exception ex) {
			log.error(ex + "");
			_msg = "删除失败，有相关联数据存在不可删除！";
		}
		CommonMapping mping = new CommonMapping(_msg,
				this.getRealUri(mapping, "yxactivitynew/queryTemplateYxActivity"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	/**
	 * AJAX submit for approval by activity id: checks ownership, sets ACTIVITY_approving and the
	 * last editor, and answers "ok"; a blank id answers "error" and changes nothing. No approval
	 * record or log is written here.
	 */
	public ActionForward editVerifyActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String ActivityNo = request.getParameter("ActivityNo");
		if (!"".equals(ActivityNo) && ActivityNo != null) {
			if(!isOwnActivity(request, ActivityNo))
				throw new AppException("越权访问");
			TYxActivityDTO acdto = myYxActivityFacade.get(ActivityNo);
			acdto.setState(IStatusUtil.ACTIVITY_approving);
			acdto.setLastEditDate(new Date());

			LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
			if (_loginUser != null) {
				acdto.setLastEditUserid(_loginUser.getUserRealName());
			}
			response.getWriter().print("ok");
			myYxActivityFacade.update(acdto);
		} else {
			response.getWriter().print("error");
		}
		return null;
	}
	
	/**
	 * AJAX code uniqueness check across all activities: "ok" when no activity uses the code, "no"
	 * when one does, "error" for a blank code.
	 */
	public ActionForward verifyActivityNo(ActionMapping mapping,ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		LimitInfo limit=new LimitInfo();
		String ActivityNo = request.getParameter("ActivityNo");
		if (!"".equals(ActivityNo) && ActivityNo != null) {
			limit.addFilterProperty(HqlProperty.getEq("acCode", ActivityNo));
			List list=myYxActivityFacade.list(limit);
			if(list.size()<=0){
				response.getWriter().print("ok");
			}else{
				response.getWriter().print("no");
			}
		} 
		else {
			response.getWriter().print("error");
		}
		return null;
	}
	
	
	
	
	/**
	 * 以单选或多选列表的形式查询活动
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward queryYxActivityCheBox(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Activity picker. typeInput chooses single or multiple selection, and acIds is passed
		// through so the page can mark ids already chosen.
		String typeInput = request.getParameter("typeInput");
		String acIds = request.getParameter("acIds");
		String tableId = "YxActivityExList";// must correspond to the id in
		// tableTag
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);// 初始化每页显示10条
		
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		String acType = request.getParameter("acType");
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));		
		String cityCode=AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode);
		
		// Here the state condition is added before dtoFilterProperty, the reverse of the list
		// actions above.
		limit.addFilterProperty(HqlProperty.getCompare("state", null, "-1"));
		limit=myYxActivityFacade.dtoFilterProperty(acdto, limit);
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		List _list = myYxActivityFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", _list);
		request.setAttribute("dto", acdto);
		request.setAttribute("acIds", acIds);
		
		// A missing, blank or "radio" typeInput selects the radio list; any other value gives the
		// checkbox list.
		if(typeInput==null||typeInput.trim().equals("")||typeInput.equals("radio")){
			return mapping.findForward("listRadio");
		}else{
			return mapping.findForward("listCheBox");
		}
	}
	
	/**
	 * json类型返回
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward selectJson(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		response.setCharacterEncoding("utf-8");
		LimitInfo limit = new LimitInfo();
		limit = addFilterProperty(limit, request);
		List list = myYxActivityFacade.list(limit);

		Map map = new HashMap();
		for (Iterator it = list.iterator(); it.hasNext();) {
			TYxActivityDTO rdto = (TYxActivityDTO) it.next();
			String name = rdto.getAcName();
			String id = rdto.getId();
			map.put(id, name);
		}
		response.getWriter().print(JSONObject.fromObject(map).toString());
		return null;
	}
	/**
	 * 返回json类型查询条件
	 * 
	 * @param limit
	 * @param request
	 * @return
	 */
	public LimitInfo addFilterProperty(LimitInfo limit,
			HttpServletRequest request) {

		String filter = request.getParameter("objectFilter");

		if (!StringVerify(filter))
			limit.addFilterProperty(HqlProperty.getEq("id", filter));

		return limit;
	}
	/**
	 * 为空或null时返回true
	 */
	public boolean StringVerify(Object str) {
		if (!"".equals(str) && str != null)
			return false;
		else
			return true;
	}
	
	
	/**
	 * 推广项导出
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward exportYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		List  _list = null ;		
		LimitInfo limit = new LimitInfo();
		TYxActivityDTO dto = new TYxActivityDTO();	
		dto.setCityCode(AreaCodeUtil.getLnUserAreaCode(request));
		Map<String, String> _paramMap = StringUtil.strToMap(request.getParameter("exportParam"));
		if (_paramMap==null || _paramMap.isEmpty())
			;
		else{
			dto.setPlatformId(_paramMap.get("platformId"));
			dto.setAcName(_paramMap.get("acName"));
			dto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(_paramMap.get("acType")));
			String _beginTime = request.getParameter("exBeginTime");
			String _endTime = request.getParameter("exEndTime");
			if(!StringVerify(_beginTime))
				dto.setBeginTime(DatePaltUtil.parseDate(_beginTime, "yyyy-MM-dd HH:mm:ss"));
			if(!StringVerify(_endTime))
				dto.setEndTime(DatePaltUtil.parseDate(_endTime, "yyyy-MM-dd HH:mm:ss"));
			// Optional id selection: ids separated by ";" become an IN condition, so "A1;A2"
			// exports just those two.
			String _ids = _paramMap.get("ids");
			if(!DatePaltUtil.StringVerify(_ids))
				limit.addFilterProperty(HqlProperty.getIn("id",_ids.split(";")));
		}
		limit=myYxActivityFacade.dtoFilterProperty(dto, limit);
		limit.addFilterProperty(HqlProperty.getCompare("state", null, "-1"));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		_list = myYxActivityFacade.list(limit);
		myYxActivityFacade.exportActivityData(_list, new ExcelBean(response));
		return null;
		
		
	}


	
	/**
	 * Export for the approval list; it adds no id selection and uses a state comparison between
	 * ACTIVITY_pause and ACTIVITY_draft.
	 */
	public ActionForward exportYxActivityVerify(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		List  _list = null ;		
		LimitInfo limit = new LimitInfo();
		TYxActivityDTO dto = new TYxActivityDTO();	
		dto.setCityCode(AreaCodeUtil.getLnUserAreaCode(request));
		Map<String, String> _paramMap = StringUtil.strToMap(request.getParameter("exportParam"));
		if (_paramMap==null || _paramMap.isEmpty())
			;
		else{
			dto.setPlatformId(_paramMap.get("platformId"));
			dto.setAcName(_paramMap.get("acName"));
			dto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(_paramMap.get("acType")));
			String _beginTime = request.getParameter("exBeginTime");
			String _endTime = request.getParameter("exEndTime");
			if(!StringVerify(_beginTime))
				dto.setBeginTime(DatePaltUtil.parseDate(_beginTime, "yyyy-MM-dd HH:mm:ss"));
			if(!StringVerify(_endTime))
				dto.setEndTime(DatePaltUtil.parseDate(_endTime, "yyyy-MM-dd HH:mm:ss"));
		}
		limit=myYxActivityFacade.dtoFilterProperty(dto, limit);
		limit.addFilterProperty(HqlProperty.getCompare("state", IStatusUtil.ACTIVITY_pause, IStatusUtil.ACTIVITY_draft));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		_list = myYxActivityFacade.list(limit);
		
		myYxActivityFacade.exportActiVerifyData(_list, new ExcelBean(response));
		return null;
		
		
	}
	/**
	 * Export for the take-down list (state ACTIVITY_verifyPass); unlike the other exports, its
	 * dates come from the exportParam map keys beginTime_date and endTime_date.
	 */
	public ActionForward exportYxDownActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		List  _list = null ;		
		LimitInfo limit = new LimitInfo();
		TYxActivityDTO dto = new TYxActivityDTO();	
		dto.setCityCode(AreaCodeUtil.getLnUserAreaCode(request));
		Map<String, String> _paramMap = StringUtil.strToMap(request.getParameter("exportParam"));
		if (_paramMap==null || _paramMap.isEmpty())
			;
		else{
			dto.setPlatformId(_paramMap.get("platformId"));
			dto.setAcName(_paramMap.get("acName"));
			dto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(_paramMap.get("acType")));
			String _beginTime = _paramMap.get("beginTime_date");
			String _endTime = _paramMap.get("endTime_date");
			if(!StringVerify(_beginTime))
				dto.setBeginTime(DatePaltUtil.parseDate(_beginTime, "yyyy-MM-dd HH:mm:ss"));
			if(!StringVerify(_endTime))
				dto.setEndTime(DatePaltUtil.parseDate(_endTime, "yyyy-MM-dd HH:mm:ss"));
		}
		limit=myYxActivityFacade.dtoFilterProperty(dto, limit);
		limit.addFilterProperty(HqlProperty.getEq("state", IStatusUtil.ACTIVITY_verifyPass));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		_list = myYxActivityFacade.list(limit);	
		myYxActivityFacade.exportDownActiData(_list, new ExcelBean(response));
		return null;
	}

	/**
	 * Fills every facade field from the bean context by bean id; the other handlers here use these
	 * fields, so init must run before them.
	 */
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		this.myYxActivityFacade = (YxActivityFacade) this.getBeanContext()
				.getBean("myYxActivityFacade");
		this.myYxActivityApproveinfoFacade = (YxActivityApproveinfoFacade) this
				.getBeanContext().getBean("myYxActivityApproveinfoFacade");
		this.myYxActivityActLogFacade = (YxActivityActLogFacade) this
				.getBeanContext().getBean("myYxActivityActLogFacade");
		
		this.myYxAreaCodeWbFacade=(YxAreaCodeWbFacade)this
				.getBeanContext().getBean("myYxAreaCodeWbFacade");
		
		this.myYxExtpropConfigFacade=(YxExtpropConfigFacade)this
		.getBeanContext().getBean("myYxExtpropConfigFacade");
		
		this.myYxActivityAreaFacade=(YxActivityAreaFacade)this
		.getBeanContext().getBean("myYxActivityAreaFacade");
		
		this.myYxAcExtpropTools=(YxAcExtpropTools)this
		.getBeanContext().getBean("myYxAcExtpropTools");
		this.myYxPreconditionConfigFacade=(YxPreconditionConfigFacade)this
		.getBeanContext().getBean("myYxPreconditionConfigFacade");
		this.myYxAcTemplatesFacade = (YxAcTemplatesFacade)this
		.getBeanContext().getBean("myYxAcTemplatesFacade");
		this.myYxAcProductLineStyleFacade = (YxAcProductLineStyleFacade)this
		.getBeanContext().getBean("myYxAcProductLineStyleFacade");
		
	}
	
	
	/**
	 * 选择推广类别
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward postActivityType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String typeId = request.getParameter("activityTypeId");
		String acId = request.getParameter("ac_Id");
		String view = request.getParameter("view");
		String acType=request.getParameter("activityTypeId");
		request.setAttribute("view", view);
		request.setAttribute("ac_Id", acId);
		request.setAttribute("activityTypeId", typeId);//活动类别的ID
		TYxActivityDTO m = null;
		if(!StringVerify(acId)){
			m = myYxActivityFacade.get(acId);
		}
		//活动扩展属性，数据库配置
		//初始化扩展属性和检查规则
		if(m!=null){
			if(acType.equals(m.getTbTYxActivityTypeDTO().getAcTypeCode())){
				this.myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_ACTIVITY, m.getTbTYxActivityTypeDTO().getAcTypeCode(), m.getId(), request);
			}else
			{
				this.myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_ACTIVITY, acType, "", request);
			}	
		}else{
			this.myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_ACTIVITY, acType, "", request);
		}
		return mapping.findForward("addYxActivity_type");
	}
	
	
	/**
	 * 显示步骤处理器（待开发）
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward gotoActivityHandling(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		return null;
	}
	
	/**
	 * 上传活动审批依据信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward uploadYxActivityApproveinfo(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxActivityDTO acdto = (TYxActivityDTO)form;
		String acId =request.getParameter("HD_ID");
		acdto.setId(acId);
		
		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		if ( _loginUser != null) {
			TYxActivityApproveinfoDTO dto = new TYxActivityApproveinfoDTO();
			dto.setApproverName(_loginUser.getUserRealName());
			dto.setApproveUserid(_loginUser.getUserId());
			acdto.setTbTYxActivityApproveinfoDTO(dto);
		}
		
		String type = request.getParameter("typeBasis");
		JSONObject json=myYxActivityApproveinfoFacade.uploadYxActivityApproveinfo(acdto,type);
		response.setCharacterEncoding("utf-8");
		response.getWriter().print(json);
		return null;
	}
	
	/**
	 * Opens the approval basis upload dialog; HD_ID carries the activity id that
	 * uploadYxActivityApproveinfo later reads back.
	 */
	public ActionForward beforeAddYxApproveUpload(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String acId =request.getParameter("acId");
		request.setAttribute("HD_ID", acId);
		TYxActivityApproveinfoDTO verify = myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
		request.setAttribute("appinfo", verify);
		return mapping.findForward("alert_editAapprovinfo");
	}
	
	/**
	 * Template variant of the upload dialog; it also loads the activity and its full approval
	 * history.
	 */
	public ActionForward beforeTemplatesAddYxApproveUpload(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String acId =request.getParameter("acId");
		request.setAttribute("HD_ID", acId);
		TYxActivityDTO m = myYxActivityFacade.get(acId);
		request.setAttribute("acdto", m);
		List<TYxActivityApproveinfoDTO> verifyList = myYxActivityApproveinfoFacade.getApproveinfoDTOList(acId);
		request.setAttribute("verifyList", verifyList);
		return mapping.findForward("alertTemplates_editAapprovinfo");
	}
	
	@SuppressWarnings("unused")
	public ActionForward deleteYxApproveFile(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response){
		String acId = request.getParameter("acId");
		String type = request.getParameter("upOrdown");
		String result = "ok";
		try {
			TYxActivityApproveinfoDTO verify = myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
			String _uploadPath = WebPathUtil.getWebUploadPath();
			
			String _editBasis = "downBasis".equals(type) ? verify.getDownBasis() : "approveBasis".equals(type) ? verify.getApproveBasis() : verify.getEditBasis();
			// The file is deleted only when its resolved path stays inside approveinfo. The field
			// is then cleared only for the three known type names, and the record is updated in
			// every case; any exception answers "error".
			if (isInsideFolder(_uploadPath + "/" + "approveinfo", acId + type + "/" + (_editBasis == null ? "" : _editBasis)))
				FileUpOrDownUtil.delFile(_editBasis, _uploadPath+"/"+"approveinfo"+"/"+acId+type+"/");
			if("editBasis".equals(type))
				verify.setEditBasis("");
			if("downBasis".equals(type))
				verify.setDownBasis("");
			if("approveBasis".equals(type))
				verify.setApproveBasis("");
			myYxActivityApproveinfoFacade.update(verify);
		} catch (Exception e) {
			e.printStackTrace();
			result = "error";
		}
		try {
			response.getWriter().print(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 在活动状态表里面新增数据和将活动状态提交审批
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward addYxApproveUpload(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception{
		TYxActivityDTO acdto=(TYxActivityDTO)form;
		acdto = myYxActivityFacade.get(acdto.getId());
		acdto.setState(IStatusUtil.ACTIVITY_approving);//进行审核
				
		acdto.setLastEditDate(new Date());

		TYxActivityApproveinfoDTO verify = myYxActivityApproveinfoFacade.getApproveinfoDTO(acdto.getId());	
		
		String approveContent = request.getParameter("approveContent");
		
		Date date = new Date();
		verify.setAcId(acdto.getId());
		//获得登录用户信息
		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		if ( _loginUser != null) {
			verify.setApproverName(_loginUser.getUserRealName());
			verify.setApproveUserid(_loginUser.getUserId());
			acdto.setLastEditUserid(_loginUser.getUserId());
		}
		verify.setApproveStatus(IStatusUtil.ACTIVITY_VERIFY_APPROVING);//审批中

		verify.setApproveType(IStatusUtil.ACTIVITY_VERIFY_UP);		
		verify.setCommitTime(date);
		verify.setApproveContent(approveContent);
		
		TYxActivityActLogDTO logs = saveLog(request,acdto.getId(),"",IStatusUtil.ACTIVITY_LOGS_VERIFY);//审批		
		
		myYxActivityFacade.savePlatform(acdto, null, verify,null,logs);
		
		request.setAttribute("showSubmit", "ok");
		return queryYxActivity(mapping, form,
				request, response);
	}
	/**
	 * 对推广各种下载文件的操作
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward FileDown(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception{
		// Downloads one approval basis file. An unknown filePath type leaves fileName as "", so
		// the request resolves to the folder itself.
		String type = request.getParameter("filePath");
		String acId = request.getParameter("acId");
		TYxActivityApproveinfoDTO appdto = myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
		String fileName = "";
		if("editBasis".equals(type))
			fileName = appdto.getEditBasis();
		if("downBasis".equals(type))
			fileName = appdto.getDownBasis();
		if("approveBasis".equals(type))
			fileName = appdto.getApproveBasis();
		String _uploadPath = WebPathUtil.getWebUploadPath();
		// Refuses the download and only logs when the resolved path leaves the approveinfo folder.
		if (!isInsideFolder(_uploadPath + "/approveinfo", acId + type + "/" + (fileName == null ? "" : fileName))) {
			log.error("下载路径无效 acId=:" + acId);
			return null;
		}
		FileUpOrDownUtil.FileDown("/approveinfo/"+acId+type+"/", fileName, "", response);		 
		return null;
		
	}

	/**
	 * Resolves both paths canonically, which removes ".." segments, and requires the target to
	 * start with the base plus a separator. The base folder itself and siblings such as
	 * "approveinfo2" fail; "A1editBasis/../../x" resolves outside and returns false. A null base
	 * means the current directory.
	 */
	private static boolean isInsideFolder(String base, String child) throws IOException {
		File baseDir = new File(base == null ? "" : base).getCanonicalFile();
		File target = new File(baseDir, child).getCanonicalFile();
		return target.getPath().startsWith(baseDir.getPath() + File.separator);
	}
	
	
	/**
	 * Ownership is decided by the facade from the session's ActivityUser, which may be null when
	 * no such session user exists.
	 */
	private boolean isOwnActivity(HttpServletRequest request, String acId) throws Exception {
		return myYxActivityFacade.isOwnActivity((ActivityUser)request.getSession().getAttribute("AC_SESSION_USER"), acId);
	}
	
	/**
	 * Answers "true" when the type-specific page <context>/<URL-encoded
	 * acType>/acproduct/yxproduct/querySelfActivityInfo.do exists on this server, otherwise
	 * "false". A missing acType is encoded as "null".
	 */
	public ActionForward existSelfActivityPage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception{
		String flag = "false";
		URL realUrl = null;
		HttpURLConnection con = null;
		String acType = request.getParameter("acType");
		String sUrl = request.getScheme()+"://"+request.getLocalName()+":"+request.getLocalPort()+request.getContextPath()+"/"+URLEncoder.encode(String.valueOf(acType), "UTF-8")+"/acproduct/yxproduct/querySelfActivityInfo.do";
		try {
			realUrl = new URL(sUrl);
			con = (HttpURLConnection) realUrl.openConnection();
			con.setRequestMethod("GET");
			con.setConnectTimeout(60000);
			con.setReadTimeout(60000);
			con.connect();
			// Besides a 200 status, the final URL must equal the requested one; HttpURLConnection
			// follows redirects by default, so a redirected request counts as missing.
			int code = con.getResponseCode();
			String afterUrl = con.getURL().toString();
			if(code==200&&sUrl.equals(afterUrl))
				flag = "true";
		} catch (Exception e) {			
			log.error("地址"+sUrl+"不存在",e);
			
		}finally{
			con.disconnect();
		}
		response.getWriter().append(flag);
		return null;
	}
	
	/**
	 * 查询活动管理模板化的活动
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward queryTemplateYxActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String platformId = request.getParameter("platformId");
		String areaCode = request.getParameter("_areaCode");
		String acState = request.getParameter("acState");
		String tempId = request.getParameter("tempId");
		String pageNum = request.getParameter("pageNum");
		
		String bt = request.getParameter("bt");//activity.beginTime
		String et = request.getParameter("et");//activity.endTime
		String q_acName = request.getParameter("q_acName");
		
		
		log.info("===============查询条件queryTemplateYxActivity q_acName值："+q_acName);
		
		
		
		if(StringVerify(pageNum)){
			pageNum = "1";
		}
		

		// With no tempId the first available default "aclist" template is used.
		if(StringVerify(tempId)){
			//设置默认模板
			LimitInfo limit= new LimitInfo();
			limit.addFilterProperty(HqlProperty.getEq("templateType", "aclist"));
			limit.addFilterProperty(HqlProperty.getEq("isAvailable", "y"));
			limit.addFilterProperty(HqlProperty.getEq("isDefault", "y"));
			List<TYxAcTemplatesDTO> templateList = myYxAcTemplatesFacade.list(limit);
			if(templateList.size()>0){
				TYxAcTemplatesDTO tempdto = templateList.get(0); 
				tempId = tempdto.getId();
			}

		}
		if(tempId!=null){
			ActivityUser user = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
			if(user!=null){
				request.setAttribute("areaCodeWb", myYxAreaCodeWbFacade.get(user.getProvinceCode()));
				LimitInfo limit = new LimitInfo();
				// Area list for the filter: every area whose code contains the user's province
				// code, sorted by area level.
				limit.addFilterProperty(HqlProperty.getLike("areaCode", "%"+user.getProvinceCode()+"%"));
				limit.setSortProperty("areaLevel");
				List areaCodelist=myYxAreaCodeWbFacade.list(limit);
				//如果areaCode为空，则默认显示省级的活动
				if(StringVerify(areaCode)){
					areaCode = user.getProvinceCode();
				}
				//当活动分页里面是省份的用户第一次进来时，默认是审批中的活动状态
				if("1".equals(user.getUserRole())){
					String isFirstEnter = request.getParameter("isFirstEnter");
					if(StringUtil.isBlank(isFirstEnter) && StringUtil.isBlank(acState)){
						acState = IStatusUtil.ACTIVITY_approving;
						request.setAttribute("isFirstEnter", "1");
					}
				}
				request.setAttribute("acState", acState);
				request.setAttribute("pageNum", pageNum);
				request.setAttribute("pageSize", 6);
				request.setAttribute("platformId", platformId);
				request.setAttribute("showColumn", "acType");
				request.setAttribute("areaCode", areaCode);
				request.setAttribute("userType", user.getUserType());
				request.setAttribute("userRole", user.getUserRole());
				request.setAttribute("areaCodelist", areaCodelist);
				request.setAttribute("tempId", tempId);
				System.out.println("tempId:"+tempId);
				request.setAttribute("bt", bt);
				request.setAttribute("et", et);
				request.setAttribute("q_acName", q_acName);
				
				//设置的template字段相应的模板的路径
				TYxAcTemplatesDTO templateDto = myYxAcTemplatesFacade.get(tempId);
				String fileDir = templateDto.getFileStyleDir();
				String templateName = templateDto.getFileModule();
				// The page path is the style directory and module file name joined directly, with
				// no separator added between them.
				request.setAttribute("page", fileDir+templateName);
				
			}
		
		}
		return mapping.findForward("templateList");
	}
	
	/**
	 * (视图在模板管理文件夹下)登录用户进入时加载公司列表
	 */
	public ActionForward previewHtml(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ActivityUser user = (ActivityUser) request.getSession().getAttribute("AC_SESSION_USER");
		if(user!=null){
			List comList = myYxAcProductLineStyleFacade.getAllCompany();
			request.setAttribute("comList", comList);
		}
		return mapping.findForward("previewHtml");
	}
	
	public ActionForward main(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("main_activity");
	}
	/**
	 * 根据登陆者省级AreaCode找到该省份下下面的市区或地域
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward areaCodeWbCheckboxJson(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setCharacterEncoding("utf-8");
		LimitInfo limit = new LimitInfo();
		ActivityUser user = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		String userArea = user.getProvinceCode();
		limit.addFilterProperty(HqlProperty.getLike("areaCode", "%"+userArea+"%"));
		limit.setSortProperty("areaLevel");
		List list = myYxAreaCodeWbFacade.list(limit);

		Map map = new HashMap();
		for (Iterator it = list.iterator(); it.hasNext();) {
			TYxAreaCodeWbDTO rdto = (TYxAreaCodeWbDTO) it.next();
			if(rdto.getAreaLevel().intValue()==2){
				String name = rdto.getAreaName();
				String id = rdto.getAreaCode();
				map.put(id, name);	
			}		
		}
		JSONObject json = JSONObject.fromObject(map);
		response.getWriter().print(json);
		return null;
	}
	
	
	/**
	 * AJAX template variant of submitting for approval. Unlike addYxApproveUpload it creates a new
	 * approval record on each submission, records the submitter by login name and answers "ok", or
	 * "err" on any exception.
	 */
	public ActionForward addTemplatesYxApproveUpload(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception{
		PrintWriter out = response.getWriter();
		String flag = "";
		try {
		String id = request.getParameter("id");
		String approveContent = request.getParameter("approveContent");
		Date date = new Date();
		TYxActivityDTO acdto = myYxActivityFacade.get(id);//只有一个，不用判断是否为空了
		acdto.setState(IStatusUtil.ACTIVITY_approving);//进行审核
		acdto.setLastEditDate(date);	
		
		TYxActivityApproveinfoDTO verify = new TYxActivityApproveinfoDTO();
		verify.setAcId(acdto.getId());
		ActivityUser user = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
		if ( user != null) {
			acdto.setLastEditUserid(user.getLoginName());
			verify.setCommitUserId(user.getLoginName());
		}
		verify.setApproveStatus(IStatusUtil.ACTIVITY_VERIFY_APPROVING);//审批中
		verify.setApproveType(IStatusUtil.ACTIVITY_VERIFY_UP);		
		verify.setCommitTime(date);
		verify.setApproveContent(approveContent);
		
		TYxActivityActLogDTO logs = saveLog(request,acdto.getId(),"",IStatusUtil.ACTIVITY_LOGS_VERIFY);//审批		
		
		myYxActivityFacade.savePlatform(acdto, null, verify,null,logs);
		
		request.setAttribute("showSubmit", "ok");
		flag = "ok";
		} catch (Exception e) {
			flag = "err";
		}
		out.print(flag);
		out.flush();
		out.close();	
		return null;
	}
}
