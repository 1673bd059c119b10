/*
 * Handles the admin web requests for marketing activities: filtered, paged lists, creating and
 * editing from multipart forms, submitting for review, approving, putting activities on and off
 * line, deleting, Excel export, and managing review attachment files. Persistence goes through the
 * facades that init looks up from the bean context. The request handlers build LimitInfo filters
 * from form fields, the session UserDTO's company and the user's area code, then either forward to
 * a named page or write text or JSON straight to the response. Many handlers check ownership by
 * listing the activity with id and company filters, and reject the request with AppException when
 * nothing matches. Review and publish steps call optional per-type beans found by the name "my" +
 * type + suffix, and publishing also calls a remote cache service through an XFire proxy.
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
import com.melrolix.marketplat.base.base.model.facade.YxAcPlatformFacade;
import com.melrolix.marketplat.base.base.model.facade.YxAcTemplateFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityActLogFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityApproveinfoFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityAreaFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.base.model.facade.YxAreaCodeWbFacade;
import com.melrolix.marketplat.base.cache.model.bpo.CacheAllBPO;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.common.FileUpOrDownUtil;
import com.melrolix.marketplat.base.common.IStatusUtil;
import com.melrolix.marketplat.base.common.UserDTO;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxActivityActLogDTO;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.YxExtpropConfig;
import com.melrolix.marketplat.base.extprop.YxAcExtpropTools;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropFacade;
import com.melrolix.marketplat.base.extprop.model.facade.YxExtpropConfigFacade;
import com.melrolix.marketplat.common.bean.ExcelBean;
import com.melrolix.marketplat.common.bean.LoginUser;
import com.melrolix.marketplat.common.util.StringUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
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
 * Struts dispatch action: each public handler takes the mapping, form, request and response; a
 * handler that returns null has already written its own response body instead of naming a forward.
 */
public class YxActivityAction extends BaseAdmAction {

	//log
	private static final SinoLogger log = SinoLogger.getLogger(); 
	
	private YxActivityFacade myYxActivityFacade; // 落地页管理FacadeBean
	
	private YxActivityApproveinfoFacade myYxActivityApproveinfoFacade;// 落地页审核信息fecade
	
	private YxActivityActLogFacade myYxActivityActLogFacade; //YxActivityActLogFacade
    //地市facade
	private YxAreaCodeWbFacade myYxAreaCodeWbFacade;
    //属性
	private YxExtpropConfigFacade myYxExtpropConfigFacade;
	private YxActivityAreaFacade myYxActivityAreaFacade;
	//栏目
	private YxAcPlatformFacade myYxAcPlatformFacade;
	

	private YxAcExtpropFacade myYxAcExtpropFacade;
	private YxAcExtpropTools myYxAcExtpropTools;
	private YxAcTemplateFacade myYxAcTemplateFacade;
	
	private CacheAllBPO myCacheAllBPO;


	private static final String SEPARATOR = System.getProperty("file.separator");


	/**
	 * Returns null, so Struts does no forward and the response stays empty.
	 */
	public ActionForward beforeQueryYxActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		return null;
	}

	/**
	 * Same list query as queryYxActivity but without the session company filter, forwarding to
	 * listYxActivityAll; the form bean is reused as the filter DTO and is also echoed back as
	 * "dto" so the page can refill its search fields.
	 */
	public ActionForward queryYxActivity1(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		String tableId = "YxActivityExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		TYxActivityDTO acdto = (TYxActivityDTO) form;

		String beginTime_date = request.getParameter("beginTime_date");
		String endTime_date = request.getParameter("endTime_date");
		String platformId = request.getParameter("platformId");
		String acType = request.getParameter("acType");


		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));
		request.setAttribute("platformId", platformId);
		acdto.setPlatformId(platformId);

		// Dates are parsed only when the parameter is non-blank, because StringVerify returns true
		// for null or ""; a blank field therefore adds no time bound.
		if(!this.StringVerify(beginTime_date)){
			acdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd"));
		}
		if(!this.StringVerify(endTime_date)){
			acdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd"));
		}
		//查询条件根据地市过滤
		String cityCode = AreaCodeUtil.getLnUserAreaCode(request);
		// The user's area code from AreaCodeUtil restricts the list to that area, whatever the
		// form posted.
		acdto.setCityCode(cityCode );

		// dtoFilterProperty returns the LimitInfo to use, so the extra state filter and the sort
		// must be applied to the returned object, after this call, or they would be lost.
		limit = myYxActivityFacade.dtoFilterProperty(acdto, limit);
		limit.addFilterProperty(HqlProperty.getCompare("state", null, "-1"));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		// 查询分页操作
		List _list = myYxActivityFacade.list(limit);
		
		// 填充审核内容
		myYxActivityFacade.setApproveList(_list);

		// Writes the paging state back to the request under the same table id so the list page can
		// render page links.
		limitUtil.setLimitInfo(request, limit);


		request.setAttribute("list", _list);
		request.setAttribute("dto", acdto);

		return mapping.findForward("listYxActivityAll");
	}
	/**
	 * Main activity list: like queryYxActivity1, but it also limits rows to the session user's
	 * product company when one is set, and it forwards to "list". addYxApproveUpload also ends
	 * here after saving.
	 */
	public ActionForward queryYxActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String tableId = "YxActivityExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		

		//查询条件根据归属运营商填写.
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		// With no UserDTO in session, or one without a company, no company filter is applied and
		// rows from every company in the area are listed.
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				acdto.setCompanyId(companyId);
			}
		}

		String beginTime_date = request.getParameter("beginTime_date");
		String endTime_date = request.getParameter("endTime_date");
		String platformId = request.getParameter("platformId");
		String acType = request.getParameter("acType");
		
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));
		request.setAttribute("platformId", platformId);
		acdto.setPlatformId(platformId);
		
		if(!this.StringVerify(beginTime_date)){
			acdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd"));
		}
		if(!this.StringVerify(endTime_date)){
			acdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd"));
		}
		//查询条件根据地市过滤
		String cityCode = AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode );
		
		limit = myYxActivityFacade.dtoFilterProperty(acdto, limit);
		limit.addFilterProperty(HqlProperty.getCompare("state", null, "-1"));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		// 查询分页操作
		List _list = myYxActivityFacade.list(limit);
		
		// 填充审核内容
		myYxActivityFacade.setApproveList(_list);

		limitUtil.setLimitInfo(request, limit);

		
		request.setAttribute("list", _list);
		request.setAttribute("dto", acdto);

		return mapping.findForward("list");
	}

	//审核管理
	public ActionForward queryYxActivityVerify(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Review list: the same filters as the main list plus company, then a state comparison
		// built from IStatusUtil.ACTIVITY_draft, so the review page shows a narrower state range
		// than the main list.
		String tableId = "YxActivityVerifyExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		
		
		String beginTime_date = request.getParameter("beginTime_date");
		String endTime_date = request.getParameter("endTime_date");
		String platformId = request.getParameter("platformId");
		String acType = request.getParameter("acType");
		
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));
		request.setAttribute("platformId", platformId);
		acdto.setPlatformId(platformId);
		
		if(!this.StringVerify(beginTime_date)){
			acdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd"));
		}
		if(!this.StringVerify(endTime_date)){
			acdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd"));
		}
		//查询条件根据地市过滤
		String cityCode = AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode );

		//查询条件根据归属运营商填写.
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				acdto.setCompanyId(companyId);
			}
		}
		
		// The company id is copied into the DTO before this call, so dtoFilterProperty turns it
		// into a filter together with the other DTO fields.
		limit = myYxActivityFacade.dtoFilterProperty(acdto, limit);
		//审核列表显示，只显示提交后的数据
		limit.addFilterProperty(HqlProperty.getCompare("state", "9.1", IStatusUtil.ACTIVITY_draft));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		// 查询分页操作
		List _list = myYxActivityFacade.list(limit);
		
		// 填充审核内容
		myYxActivityFacade.setApproveList(_list);
		
		limitUtil.setLimitInfo(request, limit);
		
		
		request.setAttribute("list", _list);
		request.setAttribute("dto", acdto);
		
		return mapping.findForward("listYxActivityVerify");
	}	//下线管理
	/**
	 * Off-line management list: same date, platform, type and area filters, restricted to the
	 * state IStatusUtil.ACTIVITY_verifyPass; it does not fill in review data and does not apply a
	 * company filter.
	 */
	public ActionForward queryYxDownActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String tableId = "YxDownActivityExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		
		
		String beginTime_date = request.getParameter("beginTime_date");
		String endTime_date = request.getParameter("endTime_date");
		String platformId = request.getParameter("platformId");
		request.setAttribute("platformId", platformId);
		acdto.setPlatformId(platformId);
		String acType = request.getParameter("acType");
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));
		if(!this.StringVerify(beginTime_date)){
			acdto.setBeginTime(DatePaltUtil.parseDate(beginTime_date, "yyyy-MM-dd"));
		}
		if(!this.StringVerify(endTime_date)){
			acdto.setEndTime(DatePaltUtil.parseDate(endTime_date, "yyyy-MM-dd"));
		}
		
		//查询条件根据地市过滤
		String cityCode = AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode );
		
		limit = myYxActivityFacade.dtoFilterProperty(acdto, limit);
//		限制审核通过的列表
		limit.addFilterProperty(HqlProperty.getEq("state", IStatusUtil.ACTIVITY_verifyPass));
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		List list = myYxActivityFacade.list(limit);
		
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		request.setAttribute("dto", acdto);
		
		return mapping.findForward("listDown");
	}	public ActionForward beforeAddYxActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		//获取acCode--用来关联当前保存活动的diskitem
		String acCode = StringUtil.genrateUid(StringUtil.STR_TYPE_ACTIVITY);
		// This generated code travels with the add form and, for a new activity, becomes both its
		// acCode and its id in addYxActivity.
		request.setAttribute("acCode", acCode);
		
		// Area-code data for the user is loaded only when AreaCodeUtil reports the area-code
		// permit is open; the flag is passed on so the page can show or hide the area picker.
		boolean isOpen = AreaCodeUtil.isOpenCodePermit();
		if(isOpen){
			request.setAttribute("areaCodeWb", myYxAreaCodeWbFacade.get(AreaCodeUtil.getLnUserAreaCode(request)));
		}
		request.setAttribute("isOpenCodePt", isOpen);
		return mapping.findForward("add");
	}

	/**
	 * Collects every non-file field of a parsed multipart request into a name-to-string map;
	 * repeated fields, such as multi-selects, are joined into one value.
	 */
	private Map getRequestFromMap(List items, HttpServletRequest request)
			throws UnsupportedEncodingException, FileUploadException {
		Map requestFromMap = new HashMap();

		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();

			if (item.isFormField()) {
				String name = item.getFieldName();
				String value = item.getString("utf-8");
				log.info("name:= " + name + " value:=" + value);
				if(value!=null){
					// An ASCII comma inside a value becomes a full-width comma, so that the ASCII
					// comma below can separate repeated fields; e.g. a single value "a,b" is
					// stored as "a，b".
					value = value.replaceAll(",", "，");
				}
				// The first occurrence is stored as is; later ones are appended, so cityCode
				// posted as "01" and then "02" becomes "01,02".
				if (!requestFromMap.containsKey(name)) {
					requestFromMap.put(name, value);
				} else {
					String tempValue = ((String)requestFromMap.get(name))+","+value;

					requestFromMap.put(name, tempValue);
				}

			}
		}
		return requestFromMap;
	}

	/**
	 * Returns the text after the last dot: "x.tar.png" gives "png". A name without a dot, or one
	 * ending in a dot such as "file.", comes back whole, and null comes back as null.
	 */
	public static String getExtensionName(String filename) { 
        if ((filename != null) && (filename.length() > 0)) { 
            int dot = filename.lastIndexOf('.'); 
            if ((dot >-1) && (dot < (filename.length() - 1))) { 
                return filename.substring(dot + 1); 
            } 
        } 
        return filename; 
    } 

	/**
	 * validate the size of the pictures.
	 * 
	 * @param formItemList
	 * @param w
	 * @param h
	 * @return
	 */
	public boolean validImageSize(List formItemList,int w,int h) {
		// Starts true, so a request with no non-empty image file passes the check.
		boolean flag =true ;
		try {
			// Process the uploaded items
			Iterator iter = formItemList.iterator();
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();

				// Plain form fields are not images and are passed over.
				if (item.isFormField()) {
					//普通域处理
				} else {
					//文件域处理,如果文件非图片文件,则不做尺寸校验
					if(!item.getName().equals("")){
						
						String extNa = YxActivityAction.getExtensionName(item.getName());
						// The extension is searched for as a substring of the list string, so
						// "PNG" lowercased to "png" is found and checked, while "txt" gives -1 and
						// the file is skipped.
						if("jpg .jpeg .gif .png .bmp".indexOf(extNa.toLowerCase())==-1){
							//not an image type
							log.info("非图片文件");
							continue;
						}
						BufferedImage sourceImg = null;
						// The stream is closed in finally so the upload's file handle is released
						// even when ImageIO.read throws.
						InputStream in = item.getInputStream();
						try {
							sourceImg =  ImageIO.read(in);
						} finally {
							in.close();
						}
						// ImageIO.read gives null when no reader understands the data, and that
						// counts as a failed check.
						if(sourceImg == null){
							return false;
						}
						log.info("sourceImg height=", sourceImg.getHeight());
						log.info("sourceImg width=", sourceImg.getWidth());
						// The method returns on the first non-empty image file, so only that
						// file's size is checked: with w=640 and h=320, a 640x320 image returns
						// true and 640x300 returns false.
						if(sourceImg.getHeight()!=h || sourceImg.getWidth()!=w){
							flag = false;
						}else{
							flag = true;
						}
						return flag;
					}
				}
			}
		} catch (IOException e) {
			// A read error is only logged; the method then returns the current flag, which is
			// still true.
			log.error("image io:", e);
		}
		return flag;
	}

	/**
	 * Saves a new or edited activity from a multipart form: parse the parts, check the image size
	 * required by the type's "img" config, check ownership on edit, build the entity, then hand it
	 * with the area set, platform, review record, log entry and uploaded files to savePlatform in
	 * one call.
	 */
	public ActionForward addYxActivity(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FileItemFactory factory = new DiskFileItemFactory();

		ServletFileUpload upload = new ServletFileUpload(factory);
		// Sets UTF-8 for part headers so non-ASCII file and field names are decoded correctly.
		upload.setHeaderEncoding("utf-8");
		// 处理上传的文件
		List items = upload.parseRequest(request);

		// 一次性读取
		Map requestFromMap = getRequestFromMap(items, request);

		// Form values must come from the parsed map: the body has already been consumed by
		// parseRequest above.
		String beginTime_date = (String)requestFromMap.get("beginTime_date");
		String endTime_date = (String)requestFromMap.get("endTime_date");


		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The dates use the fixed pattern yyyy-MM-dd; a missing or malformed date makes parse
		// throw and the whole save fails before anything is written.
		Date _beginTime = sdf.parse(beginTime_date);
		Date _endTime_date = sdf.parse(endTime_date);
		
		
		String acId = (String)requestFromMap.get("acId");//YxActivity实例id
		String acCode = (String)requestFromMap.get("acCode");
		String acName = (String)requestFromMap.get("acName");
		String state =  (String)requestFromMap.get("state");
		String cityCode = (String)requestFromMap.get("cityCode");
		String actype = (String) requestFromMap.get("acType");
		String mappingtype = (String) requestFromMap.get("mappingtype");
		String platformId = (String) requestFromMap.get("platformId");
		// Turns the full-width commas added by getRequestFromMap back into ASCII ones, so
		// multi-select ids and any comma inside a single value both end up as "," separators.
		if(platformId != null){
			platformId = platformId.replace("，", ",");
		}
		if(cityCode != null){
			cityCode = cityCode.replace("，", ",");
		}

		// Looks up the "img" extension-property configs for this activity type; only the first
		// config's unit is used for the size rule.
		List<YxExtpropConfig> extImages = this.myYxExtpropConfigFacade.getYxExtpropConfigs("activity", actype, "img");
		
		try{
			if(extImages.size()>0){
				YxExtpropConfig activityImage = (YxExtpropConfig) extImages.get(0);
				log.info("img unit="+activityImage.getUnit());
				String unit = activityImage.getUnit();
				// The unit is read as "width:height", e.g. "640:320" gives width 640 and height
				// 320; any other number of parts skips the check.
				String [] img_size  = unit.split(":");
				if(img_size.length==2){
					String imageWidth = img_size[0];
					String imageHeight = img_size[1];
					int width = Integer.parseInt(imageWidth);
					int height = Integer.parseInt(imageHeight);
					// Passes the raw parsed items so validImageSize can read the image bytes of
					// the file parts.
					boolean b =validImageSize(items,width,height);
					if(!b){
						request.setAttribute("validError", "活动图片请选择"+imageWidth+"*"+imageHeight+"大小");
						// On a size mismatch the user returns to the edit page when an id was
						// posted, otherwise to a fresh add page; acId is set as an attribute
						// because beforeEditYxActivity falls back to it when the parameter is
						// blank.
						if(!this.StringVerify(acId)){
							request.setAttribute("acId", acId);
							return this.beforeEditYxActivity(mapping, form, request, response);
						}
						return this.beforeAddYxActivity(mapping, form, request, response);
					}
				}
			}
		}catch(Exception e){
			// Any failure here, such as a non-numeric unit, is logged and the save continues
			// without the size check.
			log.error("图片尺寸校验时异常:", e);
		}
		// Holds the posted values only; the entity actually saved is oacdto below.
		TYxActivityDTO acdto = new TYxActivityDTO();
		acdto.setId(acId);
		acdto.setAcCode(acCode);
		acdto.setAcName(acName);
		acdto.setBeginTime(_beginTime);
		acdto.setEndTime(_endTime_date);
		acdto.setCityCode(cityCode);
		acdto.setState(state);
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(actype));	
		
		// For a new activity this object becomes the saved entity; on edit it is replaced by the
		// stored one, so the company id set here only applies to new activities.
		TYxActivityDTO oacdto = new TYxActivityDTO();
		
		//查询条件根据归属运营商填写.
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				oacdto.setCompanyId(companyId);
			}
		}

		TYxActivityApproveinfoDTO verify = new TYxActivityApproveinfoDTO();
		String acType = "";// 活动日志操作类型
		String accontent = ""; //活动日志内同使用
		
		// A non-blank acId means edit: the caller must own the activity, and the stored entity and
		// its existing review record are loaded so unposted fields keep their values.
		if (!this.StringVerify(acId)) {
			//编辑保存-获取原来的属性
			if (!this.isOwnActivity(request, acId)) {
				throw new AppException("越权访问");
			}
			oacdto = myYxActivityFacade.get(acId);
            //获取审核记录
			verify = this.myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
			acType = IStatusUtil.ACTIVITY_LOGS_EDIT;	
		} else {
			//添加 -添加活动code--- 作为主键使用
			oacdto.setId(acdto.getAcCode()); //活动id==活动code
			// A new activity uses its acCode as its id, so the code from beforeAddYxActivity must
			// be unique.
			oacdto.setCreateDate(new Date());
			oacdto.setAcCode(acdto.getAcCode());
			acType = IStatusUtil.ACTIVITY_LOGS_ADD;	
		}
		// Every save, including an edit of an approved activity, puts the activity back into
		// draft, so it must be submitted for review again.
		oacdto.setState(IStatusUtil.ACTIVITY_draft);  //保存时默认草稿状态
		oacdto.setAcName(acdto.getAcName()) ;
		
		oacdto.setTbTYxActivityTypeDTO(acdto.getTbTYxActivityTypeDTO());
		String _cityCode = acdto.getCityCode();
		// The stored cityCode is derived from the posted list through getAcAreaCode and
		// fmtAreaCode, while the area rows below keep one entry per formatted code.
		oacdto.setCityCode(AreaCodeUtil.fmtAreaCode(AreaCodeUtil.getAcAreaCode(_cityCode)));
		//保存地市
		Set<TYxActivityAreaDTO> areaSet = new HashSet<TYxActivityAreaDTO>();
		// A blank city code leaves the area set empty, which then replaces any stored areas when
		// the set is assigned below.
		if(!DatePaltUtil.StringVerify(_cityCode)){
			TYxActivityAreaDTO _area = null;
			for(String _code : AreaCodeUtil.fmtAreaCode(_cityCode.split(","))){
				_area = new TYxActivityAreaDTO();
				_area.setAreaCode(_code);
				areaSet.add(_area);
			}
		}
		
		
		oacdto.setActivityAreas(areaSet);
		// The dates are parsed again from the same strings, so they equal the values checked
		// earlier.
		oacdto.setBeginTime(sdf.parse(beginTime_date));
		oacdto.setEndTime(sdf.parse(endTime_date));
		
		// The editor's real name is recorded only when a logged-in user can be found; otherwise
		// the previous editor stays.
		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		
		if(_loginUser!= null)
		{
			oacdto.setLastEditUserid(_loginUser.getUserRealName());
		}
		
		  

		TYxAcPlatformDTO pfdto = new TYxAcPlatformDTO();
		pfdto.setPlatformId(platformId);
		
		String expro =  request.getParameter("activityName");
		
		// The log entry is only built here, not stored; savePlatform receives it with the entity.
		TYxActivityActLogDTO logs = saveLog(request, oacdto.getId(), accontent, acType);
		List<FileItem> otherFiles = new ArrayList<FileItem>();
		// Collects the non-empty uploaded file parts into otherFiles, which savePlatform receives
		// along with the parsed field map.
		this.handleYxAcProductFile(items, acId, otherFiles);
		myYxActivityFacade.savePlatform(oacdto, pfdto, verify,expro,logs,requestFromMap,otherFiles);

		request.setAttribute("acId", oacdto.getId());

		// A mappingtype of "query" sends the user back to the list; any other value reopens the
		// edit page with a success flag.
		if("query".equals(mappingtype)){
			return mapping.findForward("jumlist");
		}
		request.setAttribute("saveSuccess", "ok");
		return beforeEditYxActivity(mapping, form, request, response);
	}

	/**
	 * Adds to otherFiles each file part that has a non-empty client file name; form fields and
	 * empty file inputs are left out.
	 */
	@SuppressWarnings("unchecked")
	private void handleYxAcProductFile(List items, String acId, List<FileItem> otherFiles)
			throws Exception {
		// 收集上传落地页所有文件
		// 使用迭代器处理
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();
			// 排除普通表单域
			if (!item.isFormField()) {
				log.info("file item = " + item.getName());
				// 排除无效文件域
				if (item.getName().equals(""))
					continue;
				String fileName = item.getName();
				fileName = this.truncateFileName(fileName);
				
				otherFiles.add(item);
			}
		}
	}

	/**
	 * Writes one uploaded item to <upload path>/<acid>/<fileName> and returns true; errors from
	 * FileItem.write are thrown to the caller.
	 */
	public boolean uploadFile(FileItem item, String acid, String fileName)
			throws Exception {
		// first,check the product folder if exist or not,else create it.
		String _uploadPath = WebPathUtil.getWebUploadPath();
		File acDir = new File(_uploadPath, acid + "/");
		// mkdir creates only the last level, so the upload root itself must already exist.
		if (!acDir.exists() && !acDir.isDirectory()) {
			acDir.mkdir();
		}
		// then,create file,don't care about product
		File fNew = new File(_uploadPath, acid + "/" + fileName);
		log.info(fNew.getAbsolutePath());
		item.write(fNew);
		return true;
	}

	/**
	 * Strips any client path from an uploaded file name: "C:\dir\x.png" splits on backslashes into
	 * three parts and gives "x.png"; with no backslash it splits on "/" instead, so "a/b.png"
	 * gives "b.png" and "x.png" stays "x.png".
	 */
	public String truncateFileName(String fileName) {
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
	 * Opens the edit page for an activity the session company owns; when the request has no acId
	 * parameter it uses the acId attribute set by addYxActivity, and it throws AppException when
	 * the listing finds no match.
	 */
	public ActionForward beforeEditYxActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("acId");

		TYxActivityDTO m = null;
		if (!this.StringVerify(id)) {
			m = myYxActivityFacade.get(id);
		} else {
			id = (String) request.getAttribute("acId");
		}
			
		
		//查询条件根据归属运营商填写.
		LimitInfo limit = new LimitInfo();
		// The id filter, plus the company filter when the session has one, serves both as the
		// lookup and as the ownership check; the result of the get call above is replaced by this
		// one.
		limit.addFilterProperty(HqlProperty.getEq("id", id));
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}
		List list = myYxActivityFacade.list(limit);
		//如果存在这个活动
		if(list!=null){
			// Each entry must have at least one row; an empty list falls through to the
			// AppException below.
			if(list.size()>=1){
				m = (TYxActivityDTO)list.get(0);
				request.setAttribute("acdto", m);
				String platIds = myYxActivityFacade.acPlatFormIds(m.getId());
				request.setAttribute("paltformIds", platIds);
				boolean isOpen = AreaCodeUtil.isOpenCodePermit();
				if(isOpen){
					// The already selected area codes and their names are loaded only when area
					// codes are enabled, to preset the area picker.
					request.setAttribute("areaCodeWb", myYxAreaCodeWbFacade.get(AreaCodeUtil.getLnUserAreaCode(request)));
					
					//已选区域
					String _selectedAreaCode = this.myYxActivityAreaFacade.getSelectedAreaCode(m.getActivityAreas());
					request.setAttribute("selectedAreaCode", _selectedAreaCode);
					request.setAttribute("selectedArea", myYxActivityAreaFacade.getSelectedArea(_selectedAreaCode));
				}
				request.setAttribute("isOpenCodePt", isOpen);
				return mapping.findForward("add");
			}
		}
		
		throw new AppException("越权访问");
		
	}

	/**
	 * Opens the review page for one activity with its review record; the upOrDwon parameter is
	 * passed through for the page script, and with a blank acId the page opens without activity
	 * data.
	 */
	public ActionForward beforeEditVerifyActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("acId");
		if (!this.StringVerify(id)) {
			TYxActivityDTO m = myYxActivityFacade.get(id);
			TYxActivityApproveinfoDTO verify = this.myYxActivityApproveinfoFacade.getApproveinfoDTO(id);
			//返回活动的审核内容
			request.setAttribute("appinfo", verify);
			//返回落地页详细信息
			request.setAttribute("acdto", m);
			//页面js标识：上架审核/下架审核
			request.setAttribute("upOrDwon", request.getParameter("upOrDwon"));
			String acType = m.getTbTYxActivityTypeDTO().getAcTypeCode();
			request.setAttribute("acType", acType);
		}
		return mapping.findForward("verifyActivity");
	}
	
	/**
	 * 查看活动详细信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward checkVerifyActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Read-only view of an activity and its review record, gated by the same id-and-company
		// listing; a blank id that still matches a row forwards with no details set.
		String id = request.getParameter("acId");
		
		//查询条件根据归属运营商填写.
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("id", id));
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}
		List list = myYxActivityFacade.list(limit);
		//如果存在这个活动
		if(list!=null){
			if(list.size()>=1){

				if (!this.StringVerify(id)) {
					TYxActivityDTO m = myYxActivityFacade.get(id);
					TYxActivityApproveinfoDTO verify = this.myYxActivityApproveinfoFacade.getApproveinfoDTO(id);
					//返回审核的内容
					request.setAttribute("appinfo", verify);
					//返回落地页详细信息
					request.setAttribute("acdto", m);
					request.setAttribute("fromFlag", request.getParameter("fromFlag"));
				}
				return mapping.findForward("checkVerify");
			}
		}
		
		//非当前运营商填写活动
		throw new AppException("越权访问");	
	}
	
	/**
	 * Loads the activity and its type code for the take-down review page; with a blank acId the
	 * page opens without data.
	 */
	public ActionForward beforeDownVerifyActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("acId");
		if (!this.StringVerify(id)) {
			TYxActivityDTO m = myYxActivityFacade.get(id);
			request.setAttribute("acdto", m);
			String acType = m.getTbTYxActivityTypeDTO().getAcTypeCode();
			request.setAttribute("acType", acType);
		}
		return mapping.findForward("verifyDownActivity");
		
	}	/**
	 * 处理审核结果并返回ajax
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward verifyActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Records a review decision and answers with JSON {"msg": ok | failed | remitfailed}; a
		// passed publish review first runs the type's verify handler, whose failure turns the
		// decision into a rejection.
		String acId = request.getParameter("acId");
		String isPassed = request.getParameter("isPassed");//审核意见：y,n
		String verifyContent = request.getParameter("verifyContent");//审核反馈
		String approveType = request.getParameter("approveType");//审核类型:上架审核,下架审核
		// Ownership is checked before the activity is loaded, so a foreign id fails with
		// AppException instead of being changed.
		if (!this.isOwnActivity(request, acId)) {
			throw new AppException("越权访问");
		}
		TYxActivityDTO olddto = myYxActivityFacade.get(acId);
		String acType = olddto.getTbTYxActivityTypeDTO().getAcTypeCode();
		request.setAttribute("acType", acType);

		//执行活动后处理过程
		String flag = "ok";
		//上架审核通过时执行
		if(IStatusUtil.ACTIVITY_VERIFY_UP.equals(approveType) && "y".equals(isPassed)){
            //执行活动后回调
			HashMap paramMap = new HashMap();
			// The handler receives only acId; its map must contain a String under "result".
			HashMap resultMap = new HashMap();
			paramMap.put("acId", acId);
			acType =  StringUtil.firstUpperCase(acType);

			// The bean name joins "my", the type code after StringUtil.firstUpperCase and
			// "ActivityVerifyHandle"; types without such a bean skip the callback and keep the
			// reviewer's decision.
			String beanId = "my" + acType + "ActivityVerifyHandle";

			log.info("acId=" + acId + ", acType=" + acType);
			log.info("beanId=" + beanId);
			boolean isDefine = this.getBeanContext().containsBean(beanId);  //定义了才处理
			log.info("isDefine=" + isDefine);
			if(isDefine) {
				IActivityVerifyHandle handle = (IActivityVerifyHandle)this.getBeanContext().getBean(beanId);
				resultMap = (HashMap)handle.doActivityVerify(paramMap);
				log.info("result=" + resultMap.get("result"));
				log.info("msg=" + resultMap.get("msg"));

				// "failed" and "remitfailed" both force isPassed to "n", so the activity takes the
				// rejected state below, and the JSON reply tells the two cases apart.
				String rst = (String)resultMap.get("result");
				if("failed".equals(rst)){
					flag = "failed";
					isPassed = "n";
				}
				if("remitfailed".equals(rst)){
					flag = "remitfailed";
					isPassed = "n";
				}
			}
		}


		//添加审核记录
		TYxActivityApproveinfoDTO verify = this.myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
		// A review record with a blank acId is treated as new and is tied to this activity here.
		if(DatePaltUtil.StringVerify(verify.getAcId())){
			verify.setAcId(acId);
		}


		// The verify log entry is stored right away and separately from the save below; failing to
		// store it is only logged and does not stop the review.
		try {
			this.saveLog(request,verify);
		} catch (Exception e1) {
			log.info("---------------审核保存日志异常-------------------");
		}//保存日志记录

		Date  date = new Date();



		//审核表
		verify.setApproveDate(date);//审核时间


		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		if(_loginUser!= null)
		{
			verify.setApproverName(_loginUser.getUserRealName());
			olddto.setLastApproveUserid(_loginUser.getUserRealName());
			verify.setApproveUserid(_loginUser.getUserId());
		}

		// The record is marked as reviewed and is overwritten in place, so it always holds the
		// latest decision, date and reviewer.
		verify.setApproveStatus(IStatusUtil.ACTIVITY_VERIFY_FINISHI);//已审核状态
		verify.setApproveType(approveType);
		verify.setCommitTime(olddto.getLastEditDate());
		verify.setIsPassed(isPassed);
		verify.setVerifyContent(verifyContent);
		// The step counter counts reviews: a stored "2" becomes "3", and a blank step becomes "1".
		int setp = 0;
		if(!DatePaltUtil.StringVerify(verify.getStep())){
			setp = Integer.parseInt(verify.getStep());
		}
		verify.setStep(setp + 1 + "");
		olddto.setLastApproveDate(date);
		olddto.setLastEditDate(date);
		// Up review: pass goes to ACTIVITY_finish, fail to ACTIVITY_notpass. Down review: pass
		// goes to ACTIVITY_verifyPass, fail back to ACTIVITY_UP. Any other approveType leaves the
		// state unchanged.
		if(IStatusUtil.ACTIVITY_VERIFY_UP.equals(approveType)){
			if(IStatusUtil.ACTIVITY_VERIFY_PASS_Y.equals(isPassed)){
				olddto.setState(IStatusUtil.ACTIVITY_finish);
			}else{
				olddto.setState(IStatusUtil.ACTIVITY_notpass);
			}
		}else if(IStatusUtil.ACTIVITY_VERIFY_DOWN.equals(approveType)){
			if(IStatusUtil.ACTIVITY_VERIFY_PASS_Y.equals(isPassed)){
				olddto.setState(IStatusUtil.ACTIVITY_verifyPass);
			}else{
				olddto.setState(IStatusUtil.ACTIVITY_UP);
			}
						
		}

		TYxActivityActLogDTO logs = saveLog(request, acId, "", IStatusUtil.ACTIVITY_LOGS_VERIFY);
		// Saves the activity, the review record and a second, verify-type log entry together; no
		// platform or extension data is passed for this save.
		myYxActivityFacade.savePlatform(olddto, null, verify, null, logs);

		JSONObject json = new JSONObject();
		if("remitfailed".equals(flag)){
			json.put("msg", "remitfailed");
		}else if("ok".equals(flag)){
			json.put("msg", "ok");
		}else{
			json.put("msg", "failed");
		}

		// The JSON is written straight to the response, hence the null forward.
		response.getWriter().print(json.toString());
		 
		return null;
	}

	/**
	 * 保存活动日志
	 * @param request
	 */
	public TYxActivityActLogDTO saveLog(HttpServletRequest request,String acId,String accontent,String acType) throws Exception{
		// Builds an unsaved log entry stamped with the current time; user id, login name and city
		// are filled only when a logged-in user is found. Callers store it by passing it to
		// savePlatform or to the log facade.
		TYxActivityActLogDTO aclog = new TYxActivityActLogDTO();
		Date date = new Date();
		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		aclog.setAcId(acId);
		aclog.setActContent(accontent);//日志操作内容
		aclog.setActTime(date);
		aclog.setActType(acType);//日志操作类型
		if(_loginUser!= null){
			aclog.setActUserid(_loginUser.getUserId());		
			aclog.setActUsername(_loginUser.getUserLoginName());	
			aclog.setCityCode(_loginUser.getCitycode());
		}
		return aclog;
	}
	
	/**
	 * Stores a "verify" log entry at once, with the request's verifyContent after the
	 * "verifyContent." prefix; a null parameter is appended as the text "null".
	 */
	public void saveLog(HttpServletRequest request,TYxActivityApproveinfoDTO verify) throws Exception{
		TYxActivityActLogDTO aclog = new TYxActivityActLogDTO();
		Date date = new Date();
		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		aclog.setAcId(verify.getAcId());
		String verifyContent = request.getParameter("verifyContent");
		aclog.setActContent("verifyContent." + verifyContent);//日志操作内容
		aclog.setActTime(date);
		aclog.setActType("verify");//日志操作类型
		if(_loginUser!= null){
			aclog.setActUserid(_loginUser.getUserId());		
			aclog.setActUsername(_loginUser.getUserLoginName());	
			aclog.setCityCode(_loginUser.getCitycode());
		}
		this.myYxActivityActLogFacade.save(aclog);
	}


	/**
	 * 活动上下线处理
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward upActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//是否处理成功
		boolean f = true;
		// The writer is taken before the try so the finally block can always answer "ok" or
		// "error".
		PrintWriter out = response.getWriter();
		// Every failure inside, including the AppException thrown for an activity the user does
		// not own, is caught below and reported as "error" instead of propagating.
		try {
		String acId = request.getParameter("acId");
		//查询条件根据归属运营商填写.
		LimitInfo limit = new LimitInfo();
		// The id and company filter doubles as the ownership check, as in the other handlers.
		limit.addFilterProperty(HqlProperty.getEq("id", acId));
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}
		List list = myYxActivityFacade.list(limit);
		//如果存在这个活动
		if(list!=null){
			if(list.size()>=1){

		// The requested target state is stored as sent; only ACTIVITY_UP, ACTIVITY_dowm and
		// ACTIVITY_pause get special handling below.
		String upOrdown = request.getParameter("upOrdown");//操作类型
		//记录系统，人员操作日志
		String msg = "活动状态="+upOrdown+"(4上架,5提交下架审核,7下架,8归档)操作成功";
		if(!this.StringVerify(acId)){
			TYxActivityDTO olddto = myYxActivityFacade.get(acId);
			olddto.setState(upOrdown);
			olddto.setLastEditDate(new Date());
			
			LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
			
			if(_loginUser!= null)
			{
				olddto.setLastEditUserid(_loginUser.getUserRealName());
			}
			
			//执行活动后回调
			HashMap paramMap = new HashMap();
			HashMap resultMap = new HashMap();
			paramMap.put("acId", acId);
			String acTypeName = olddto.getTbTYxActivityTypeDTO().getAcTypeCode();
			acTypeName =  StringUtil.firstUpperCase(acTypeName);
			
			// Going on line calls the type's up handler, if one is defined, with acId and the
			// local URLs; a "failed" result stops the state change.
			if(IStatusUtil.ACTIVITY_UP.equals(upOrdown)){
				//上线回调处理器
				String beanId = "my" + acTypeName + "ActivityUpHandle";
				
				log.info("acId=" + acId + ", acType=" + acTypeName);
				log.info("beanId="+beanId);
				boolean isDefine = this.getBeanContext().containsBean(beanId);  //定义了才处理 
				log.info("isDefine="+isDefine);
				//设置当前系统地址及工程名称
				String httpLocalUrl = RequestHelper.getBasePath(request)+"/common/";
				String httpCmsMarketplat = request.getContextPath();
				if(httpCmsMarketplat.startsWith("/"))
					httpCmsMarketplat = httpCmsMarketplat.substring(1,httpCmsMarketplat.length());
				log.info("httpLocalUrl="+httpLocalUrl);
				log.info("httpCmsMarketplat="+httpCmsMarketplat);
				paramMap.put("http.local.url", httpLocalUrl);
				paramMap.put("http.cms.marketplat", httpCmsMarketplat);
				if(isDefine) {
					IActivityUpHandle handle = (IActivityUpHandle)this.getBeanContext().getBean(beanId);
					resultMap = (HashMap)handle.doActivityUp(paramMap);
					log.info("result="+resultMap.get("result")); 
					log.info("msg="+resultMap.get("msg"));
					if("failed".equals((String)resultMap.get("result"))){
						f = false;
					}else{
						f = true;
					}
				}else{
					// With no up handler for the type the step counts as successful.
					f = true;
				}
			}else if(IStatusUtil.ACTIVITY_dowm.equals(upOrdown)){
				//下线回调处理器
				String beanId = "my" + acTypeName + "ActivityDownHandle";
				
				log.info("acId=" + acId + ", acType=" + acTypeName);
				log.info("beanId="+beanId);
				boolean isDefine = this.getBeanContext().containsBean(beanId);  //定义了才处理 
				log.info("isDefine="+isDefine);
				// Going off line works the same way with the "ActivityDownHandle" bean, which
				// receives only acId.
				if(isDefine) {
					IActivityDownHandle handle = (IActivityDownHandle)this.getBeanContext().getBean(beanId);
					resultMap = (HashMap)handle.doActivityDown(paramMap);
					log.info("result="+resultMap.get("result")); 
					log.info("msg="+resultMap.get("msg"));
					if("failed".equals((String)resultMap.get("result"))){
						f = false;
					}else{
						f = true;
					}
				}else{
					f = true;
				}
			}
			
			//上下线处理成功时在执行
			if(f){
				// Reached whenever f is still true, which also covers target states other than up
				// and down; the new state is saved before the caches are refreshed.
				myYxActivityFacade.update(olddto);
				
				//缓存刷新回调
				String beanId = "my" + acTypeName + "ActivityCacheRefreshHandle";
				
				log.info("acId=" + acId + ", acType=" + acTypeName);
				log.info("beanId="+beanId);
				// The per-type cache refresh bean runs with the same parameter map when it is
				// defined.
				boolean isDefine = this.getBeanContext().containsBean(beanId);  //定义了才处理 
				
				if(isDefine){
					IActivityCacheRefreshHandle handle = (IActivityCacheRefreshHandle)this.getBeanContext().getBean(beanId);
					handle.doRealRefresh(paramMap);
				}
				// Going on line refreshes the remote cache and then the black/target lists for
				// this activity; every other state refreshes only those lists. Remote errors are
				// logged and do not change the reply.
				if(IStatusUtil.ACTIVITY_UP.equals(upOrdown)){
					try{
						 CacheRefreshService myCacheRefreshService = createPoxy();
						 boolean b = myCacheRefreshService.cacheRefresh();
						 myCacheRefreshService.blackAndTargetRefresh(acId);
						 log.info("缓存刷新结果："+b);
					}catch(Exception e){
						log.error("缓存刷新异常",e);
					}
				}
				else{
					try{
						 CacheRefreshService myCacheRefreshService = createPoxy();
						 boolean b = myCacheRefreshService.blackAndTargetRefresh(acId);
						 log.info("黑/白名单进行清理结果："+b);
					}catch(Exception e){
						log.error("黑/白名单进行清理异常",e);
					}
				}
			}
			
			// Pausing saves the activity again and forces success, whatever an earlier step
			// reported.
			if(IStatusUtil.ACTIVITY_pause.equals(upOrdown)){
				myYxActivityFacade.update(olddto);
				f = true;
			}
						
			
			
			//添加日志记录
			TYxActivityActLogDTO logs = saveLog(request, olddto.getId(), msg, IStatusUtil.ACTIVITY_LOGS_PUB);
			// The publish log entry is stored whether or not the state change succeeded.
			myYxActivityActLogFacade.save(logs);
			
		}else{
			// Reached only when the activity matched the listing but acId is blank; the reply is
			// then "error".
			f = false;
			log.error("活动不能为空 acId=:" + acId);
		}
		}else{
			//不存在则抛出异常
			throw new AppException("越权访问");
		}
		}else{
			//不存在则抛出异常
			throw new AppException("越权访问");
		}
		
		}catch(Exception e){
			// Any exception, including a failed ownership check, ends as an "error" reply.
			f = false;
			log.error("活动上架失败",e);
		}finally{
			// The writer is flushed and closed here, so nothing further can be written to the
			// response.
			out.print(f ? "ok" : "error");
			out.flush();
			out.close();
			out = null;
		}
		return null;
		
	}
	
	
	/**
	 * Builds an XFire client for CacheRefreshService at the URL stored under "cacheWs" in the
	 * "base.base" config; a malformed URL raises MalformedURLException to the caller.
	 */
	private static CacheRefreshService createPoxy() throws MalformedURLException{
		CacheRefreshService service = null;
		Service model = new ObjectServiceFactory().create(CacheRefreshService.class); 
		String ws = GlobalConfig.getProperty("base.base", "cacheWs");
		System.out.println(ws);	
		service = (CacheRefreshService)new XFireProxyFactory().create(model,ws);	
		return service;
	}

	/**
	 * Detail view: loads the activity by id, its platform ids, type, the debug-mode flag and a
	 * readable list of area names.
	 */
	public ActionForward detailYxActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		// A blank id stops the request through Validate with the "errorparameter" message before
		// any lookup.
		Validate.notBlank(id, "common", "errorparameter");

		TYxActivityDTO acdto = myYxActivityFacade.get(id);
		request.setAttribute("m", acdto);

		String platIds = myYxActivityFacade.acPlatFormIds(acdto.getId());
		request.setAttribute("paltformIds", platIds);
		
		request.setAttribute("acId", id);
		request.setAttribute("acType", acdto.getTbTYxActivityTypeDTO().getAcTypeCode());
		//判断是否在 debug 模式下
		String debugmode = GlobalConfig.getProperty("base.base",
				"debugmode");
		 request.setAttribute("debugmode", debugmode);
		 request.setAttribute("isOpenCodePt", AreaCodeUtil.isOpenCodePermit());
		 
		// Builds the area-name text with one facade lookup per area row; _index counts from 1, so
		// a line break follows every tenth name: with 25 areas, breaks come after the 10th and
		// 20th.
		StringBuffer sbf = new StringBuffer(); int _index = 1;
		for(Iterator iter = acdto.getActivityAreas().iterator(); iter.hasNext();){
			
			if((_index % 10) == 0){
				sbf.append(this.myYxAreaCodeWbFacade.get(((TYxActivityAreaDTO)iter.next()).getAreaCode()).getAreaName()).append(" <br>");
			}else{
				sbf.append(this.myYxAreaCodeWbFacade.get(((TYxActivityAreaDTO)iter.next()).getAreaCode()).getAreaName()).append(" ");
			}
			_index++;
		}
		request.setAttribute("areaName", sbf.toString());
		return mapping.findForward("view");
	}

	/**
	 * Shows the delete confirmation for the comma-separated ids and keeps them as an action
	 * attribute for the confirm step.
	 */
	public ActionForward beforeDeleteYxActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myYxActivityFacade.listByIds(ids);
		this.setActionAttribute(request, "beforeDeleteYxActivity.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	/**
	 * 删除活动
	 */
	public ActionForward deleteYxActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Deletes the comma-separated ids only after every one passes the id-and-company check, so
		// one foreign or missing id stops the request before any deletion.
		String _msg = "删除成功!";
		// 进行实际删除操作
		String _ids = request.getParameter("ids");
		Validate.notBlank(_ids, "common", "errorparameter");
		
		
		//权限行验证
		String[] id = _ids.split(",");
	    for(int i=0;i<id.length;i++){
	    	LimitInfo limit = new LimitInfo();
	    	limit.addFilterProperty(HqlProperty.getEq("id", id[i]));
	    	UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
	    	if(userDto != null){
	    		String companyId = userDto.getProductCompanyId();
	    		if(companyId != null){
	    			limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
	    		}
	    	}
	    	List list = myYxActivityFacade.list(limit);
	    	//如果存在这个活动
	    	if(list!=null){
	    		if(list.size()>=1){
	    			continue;
	    		}
	    	}
	    	//不存在则抛出异常
			throw new AppException("越权访问");       
	        }
		
		// A delete error, such as one caused by related rows, is logged and reported as a message
		// instead of failing the request.
		try {
			myYxActivityFacade.delete(_ids);
		} catch(Exception ex) {
			log.error(new StringBuilder().append(ex).toString());
			_msg = "删除失败，有相关联数据存在不可删除！";
		}

		// Both outcomes end on the common alert page, which points back to the activity list.
		CommonMapping mping = new CommonMapping(_msg, this.getRealUri(mapping,
				"yxactivity/queryYxActivity"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");

		

	}
	
	/**
	 * 改变产品审核状态为审核中
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward editVerifyActivity(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Puts an activity into the approving state by its ActivityNo and answers "ok", or "error"
		// when the parameter is blank.
		String ActivityNo = request.getParameter("ActivityNo"); 

		if("".equals(ActivityNo)||null==ActivityNo)
		{
			response.getWriter().print("error");
		}
		else
		{
			// The id is checked for ownership before any change.
			if (!this.isOwnActivity(request, ActivityNo)) {
				throw new AppException("越权访问");
			}
			TYxActivityDTO acdto = myYxActivityFacade.get(ActivityNo);
			acdto.setState(IStatusUtil.ACTIVITY_approving);
			acdto.setLastEditDate(new Date());
			LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
			
			if(_loginUser!= null)
			{
				acdto.setLastEditUserid(_loginUser.getUserRealName());
			}
			
			//发送它
			response.getWriter().print("ok");
			myYxActivityFacade.update(acdto);
		}
		return null;
	}
	
	/**
	 *  保存确定时验证活动是否存在
	 * @param
	 */
	public ActionForward verifyActivityNo(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Checks whether an activity code is free: "ok" when no activity has this acCode, "no"
		// when one exists, "error" for a blank code.
		LimitInfo limit = new LimitInfo();
		String ActivityNo = request.getParameter("ActivityNo"); 
		if("".equals(ActivityNo)||null==ActivityNo)
		{
			
			response.getWriter().print("error");
		}
		else
		{	
			limit.addFilterProperty(HqlProperty.getEq("acCode", ActivityNo));
			List list = myYxActivityFacade.list(limit);
			// The lookup uses only acCode, with no company or area filter, so codes must be unique
			// across all activities.
			if(list.size() <= 0)
			{
				response.getWriter().print("ok");
			}
			else
			{
				response.getWriter().print("no");
			}
			
		}
		return null;
	}
	
	/**
	 * Picker list for choosing activities: the type and area filters, no date or company filter;
	 * acIds is passed back so the page can mark rows already chosen.
	 */
	public ActionForward queryYxActivityCheBox(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		String typeInput = request.getParameter("typeInput");//selectRadio
		String acIds = request.getParameter("acIds");
		String tableId = "YxActivityExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		TYxActivityDTO acdto = (TYxActivityDTO) form;



		String acType = request.getParameter("acType");
		acdto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(acType));
		//查询条件根据地市过滤
		String cityCode = AreaCodeUtil.getLnUserAreaCode(request);
		acdto.setCityCode(cityCode );
		
		// Here the state filter is added before dtoFilterProperty runs, so it relies on that call
		// keeping existing filters on the LimitInfo it returns.
		limit.addFilterProperty(HqlProperty.getCompare("state", null, "-1"));
		limit = myYxActivityFacade.dtoFilterProperty(acdto, limit);
		limit.setSortProperty("createDate");
		limit.setSortType("desc");
		// 查询分页操作
		List _list = myYxActivityFacade.list(limit);

		limitUtil.setLimitInfo(request, limit);

		request.setAttribute("list", _list);
		request.setAttribute("dto", acdto);
		request.setAttribute("acIds", acIds);
		// "radio" or a blank typeInput selects the single-choice page; any other value selects the
		// checkbox page.
		if(typeInput != null && !typeInput.trim().equals("")){
			if(typeInput.equals("radio")){
				return mapping.findForward("listRadio");
			}else{
				return mapping.findForward("listCheBox");
			}
		}else{
			return mapping.findForward("listRadio");
		}
	}

	/**
	 * 返回活动json列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward selectJson(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Answers a JSON object mapping each matching activity id to its name; duplicate ids would
		// keep only the last name.
		response.setCharacterEncoding("utf-8");
		LimitInfo limit = new LimitInfo();
		limit = this.addFilterProperty(limit, request);
		
		List list = myYxActivityFacade.list(limit);
		Map map = new HashMap();
		for(Iterator it = list.iterator(); it.hasNext();){

			TYxActivityDTO rdto = (TYxActivityDTO)it.next();
			String name = rdto.getAcName();
			String id = rdto.getId();
			map.put(id, name);
		}
		response.getWriter().print(JSONObject.fromObject(map).toString());
		return null;
	}
	
	/**
	 * limit增加参数信息
	 * @return
	 */
	public LimitInfo addFilterProperty(LimitInfo limit, HttpServletRequest request){
		// Adds an id filter only when objectFilter is non-blank; otherwise the caller's query
		// lists every activity.
		String filter = request.getParameter("objectFilter");
		if(!this.StringVerify(filter)){
			limit.addFilterProperty(HqlProperty.getEq("id", filter));
		}
		
		return limit;
	}
	
	/**
	 *  字符串为"" 或者空时返回true
	 * @param str
	 * @return
	 */
	public boolean StringVerify(Object str)
	{
		// True for null or "", so callers write !StringVerify(x) to mean "x has content";
		// whitespace-only strings count as content.
		if("".equals(str) || null==str)
		{
			return true;
		}
		else
		{
			return false;	
		}
	}
	
	
	/**
	 *  导出活动信息
	 */
	public ActionForward exportYxActivity(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {

		// Excel export of the main list: exportParam is parsed into the same filters the list page
		// uses, and always limited to the user's area.
		List _list = null;
		LimitInfo limit = new LimitInfo();
		TYxActivityDTO dto = new TYxActivityDTO();
		
		// 查询条件根据地市过滤
		dto.setCityCode(AreaCodeUtil.getLnUserAreaCode(request));

		// Without exportParam, or with an empty map, only the area filter and the state filter
		// apply.
		Map<String, String> _paramMap = StringUtil.strToMap(request.getParameter("exportParam"));

		// 设置查询条件
		if (_paramMap != null && !_paramMap.isEmpty()) {
			dto.setPlatformId(_paramMap.get("platformId"));
			dto.setAcName(_paramMap.get("acName"));
			dto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(_paramMap.get("acType")));

			// 时间设置
			String _beginTime = _paramMap.get("beginTime_date");
			String _endTime = _paramMap.get("endTime_date");

			if (!this.StringVerify(_beginTime)) {
				dto.setBeginTime(DatePaltUtil.parseDate(_beginTime, "yyyy-MM-dd"));
			}
			if (!this.StringVerify(_endTime)) {
				dto.setEndTime(DatePaltUtil.parseDate(_endTime, "yyyy-MM-dd"));
			}

			String _ids = _paramMap.get("ids");
			// Selected ids arrive separated by ";", e.g. "A1;A2" restricts the export to those two
			// rows.
			if (!DatePaltUtil.StringVerify(_ids)) {
				// 按选中的id过滤
				limit.addFilterProperty(HqlProperty.getIn("id", _ids.split(";")));
			}
		}

		limit = myYxActivityFacade.dtoFilterProperty(dto, limit);
		limit.addFilterProperty(HqlProperty.getCompare("state", null, "-1"));

		limit.setSortProperty("createDate");
		limit.setSortType("desc");

		_list = myYxActivityFacade.list(limit);
		
		// The ExcelBean wraps the response, so the export writes the file itself and no forward is
		// needed.
		myYxActivityFacade.exportActivityData(_list, new ExcelBean(response)); 
		return null;
	}

	
	/**
	 *  导出活动审核列表
	 */
	public ActionForward exportYxActivityVerify(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {

		// Excel export of the review list, using the same parsed filters, with a state comparison
		// between ACTIVITY_pause and ACTIVITY_draft; there is no id selection here.
		List _list = null;
		LimitInfo limit = new LimitInfo();
		TYxActivityDTO dto = new TYxActivityDTO();
		
		// 查询条件根据地市过滤
		dto.setCityCode(AreaCodeUtil.getLnUserAreaCode(request));

		Map<String, String> _paramMap = StringUtil.strToMap(request.getParameter("exportParam"));

		// 设置查询条件
		if (_paramMap != null && !_paramMap.isEmpty()) {
			dto.setPlatformId(_paramMap.get("platformId"));
			dto.setAcName(_paramMap.get("acName"));
			dto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(_paramMap.get("acType")));

			// 时间设置
			String _beginTime = _paramMap.get("beginTime_date");
			String _endTime = _paramMap.get("endTime_date");

			if (!this.StringVerify(_beginTime)) {
				dto.setBeginTime(DatePaltUtil.parseDate(_beginTime, "yyyy-MM-dd"));
			}
			if (!this.StringVerify(_endTime)) {
				dto.setEndTime(DatePaltUtil.parseDate(_endTime, "yyyy-MM-dd"));
			}
		}

		limit = myYxActivityFacade.dtoFilterProperty(dto, limit);
		//审核管理列表待审核活动
		limit.addFilterProperty(HqlProperty.getCompare("state", IStatusUtil.ACTIVITY_pause, IStatusUtil.ACTIVITY_draft));

		
		limit.setSortProperty("createDate");
		limit.setSortType("desc");

		_list = myYxActivityFacade.list(limit);
		
		myYxActivityFacade.exportActiVerifyData(_list, new ExcelBean(response)); 
		return null;
	}
	
	/**
	 *  导出活动下线列表
	 */
	public ActionForward exportYxDownActivity(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {

		// Excel export of the off-line list; it filters the state on the literal "4" instead of an
		// IStatusUtil constant.
		List _list = null;
		LimitInfo limit = new LimitInfo();
		TYxActivityDTO dto = new TYxActivityDTO();
		
		// 查询条件根据地市过滤
		
		dto.setCityCode(AreaCodeUtil.getLnUserAreaCode(request));

		Map<String, String> _paramMap = StringUtil.strToMap(request.getParameter("exportParam"));

		// 设置查询条件
		if (_paramMap != null && !_paramMap.isEmpty()) {
			dto.setPlatformId(_paramMap.get("platformId"));
			dto.setAcName(_paramMap.get("acName"));
			dto.setTbTYxActivityTypeDTO(new TYxActivityTypeDTO(_paramMap.get("acType")));

			// 时间设置
			String _beginTime = _paramMap.get("beginTime_date");
			String _endTime = _paramMap.get("endTime_date");

			if (!this.StringVerify(_beginTime)) {
				dto.setBeginTime(DatePaltUtil.parseDate(_beginTime, "yyyy-MM-dd"));
			}
			if (!this.StringVerify(_endTime)) {
				dto.setEndTime(DatePaltUtil.parseDate(_endTime, "yyyy-MM-dd"));
			}
		}
		limit = myYxActivityFacade.dtoFilterProperty(dto, limit);
		//下线管理列表审核通过活动
		limit.addFilterProperty(HqlProperty.getEq("state", "4"));

		
		limit.setSortProperty("createDate");
		limit.setSortType("desc");

		_list = myYxActivityFacade.list(limit);
		
		myYxActivityFacade.exportDownActiData(_list, new ExcelBean(response)); 
		return null;
	}
	
	/**
	 * Looks up every facade and helper by bean name; the handlers use these fields without null
	 * checks, so this must have run before any of them.
	 */
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		myYxActivityFacade = (YxActivityFacade) this.getBeanContext().getBean("myYxActivityFacade");
		myYxAcPlatformFacade = (YxAcPlatformFacade) this.getBeanContext().getBean("myYxAcPlatformFacade");
		myYxActivityApproveinfoFacade = (YxActivityApproveinfoFacade) this.getBeanContext().getBean("myYxActivityApproveinfoFacade");
		myYxActivityActLogFacade = (YxActivityActLogFacade) this.getBeanContext().getBean("myYxActivityActLogFacade");
    
		myYxAreaCodeWbFacade = (YxAreaCodeWbFacade) this.getBeanContext().getBean("myYxAreaCodeWbFacade");
		myYxExtpropConfigFacade = (YxExtpropConfigFacade) this.getBeanContext().getBean("myYxExtpropConfigFacade");
		myYxAcExtpropFacade = (YxAcExtpropFacade) this.getBeanContext().getBean("myYxAcExtpropFacade");
		myYxActivityAreaFacade = (YxActivityAreaFacade) this.getBeanContext().getBean("myYxActivityAreaFacade");
		
		myYxAcExtpropTools = (YxAcExtpropTools) this.getBeanContext().getBean("myYxAcExtpropTools");
		myCacheAllBPO = (CacheAllBPO) this.getBeanContext().getBean("myCacheAllBPO");
		
		myYxAcTemplateFacade = (YxAcTemplateFacade) this.getBeanContext().getBean("myYxAcTemplateFacade");
	}
	
	
	/**
	 * 动态加载活动属性
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward postActivityType(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {
		
		// The AJAX fragment that loads the extension properties for a chosen type: when the
		// activity's stored type matches, its saved values are loaded by id; otherwise, or for a
		// new activity, only the type's empty config is loaded.
		String typeId = request.getParameter("activityTypeId"); 
		String acId = request.getParameter("ac_Id");
		String view = request.getParameter("view");
		
		String acType = request.getParameter("activityTypeId");
		
		request.setAttribute("view", view);
		request.setAttribute("ac_Id", acId);
		request.setAttribute("activityTypeId", typeId);
		
		TYxActivityDTO m = null;
		if(!this.StringVerify(acId)){
			m = myYxActivityFacade.get(acId);
		}
		if(m != null ){
			// acType is read from the same parameter as typeId; if that parameter is missing, this
			// equals call throws a NullPointerException.
			if(acType.equals(m.getTbTYxActivityTypeDTO().getAcTypeCode())){
				//相等则直接在其活动下拉取
				this.myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_ACTIVITY, m.getTbTYxActivityTypeDTO().getAcTypeCode(), m.getId(), request);	
			}else{
				//不相等则 需要传递参数
				this.myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_ACTIVITY, acType, "", request);
			}
		}else{
			this.myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_ACTIVITY, acType, "", request);
		}
		
		
		return mapping.findForward("addYxActivity_type");
	}
	
	
	
	/**
	 * 跳转活动地址
	 * @param request
	 * @return
	 */
	public ActionForward gotoActivityHandling(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {
		
		// Returns null, so nothing is forwarded and the response stays empty.
		return null;
	}
	
	
	/**
	 * 上传审核文件
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward uploadYxActivityApproveinfo(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Uploads a review attachment for an owned activity: the HD_ID parameter is the target id,
		// the current user is attached as approver, and the facade's JSON answer is written back.
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		String acId = request.getParameter("HD_ID");
		
		//查询条件根据归属运营商填写.
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("id", acId));
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}
		List list = myYxActivityFacade.list(limit);
		//如果存在这个活动
		if(list!=null){
			if(list.size()>=1){
				acdto.setId(acId);
		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		if (_loginUser != null) {
			TYxActivityApproveinfoDTO dto = new TYxActivityApproveinfoDTO();
			dto.setApproverName(_loginUser.getUserRealName());
			dto.setApproveUserid(_loginUser.getUserId());
			acdto.setTbTYxActivityApproveinfoDTO(dto);
		}
		// typeBasis picks which attachment kind the facade stores.
		String type = request.getParameter("typeBasis");//文件上传的类型
		JSONObject json = this.myYxActivityApproveinfoFacade.uploadYxActivityApproveinfo(acdto, type);
		response.setCharacterEncoding("utf-8");
		response.getWriter().print(json);
		return null;
		}
			}
		//不存在则抛出异常
		throw new AppException("越权访问");  
		
	}
	
	/**
	 * 再次上传审核文件 审核初始化页面
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeAddYxApproveUpload(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Opens the review resubmission page for an owned activity with its current review record;
		// HD_ID carries the id to the upload form.
		String acId = request.getParameter("acId");
		//查询条件根据归属运营商填写.
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("id", acId));
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}
		List list = myYxActivityFacade.list(limit);
		//如果存在这个活动
		if(list!=null){
			if(list.size()>=1){
				request.setAttribute("HD_ID", acId);
				TYxActivityApproveinfoDTO verify = this.myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
				//返回活动的审核内容
				request.setAttribute("appinfo", verify);
			// 先跳入提交审核页面
			return mapping.findForward("alert_editAapprovinfo");
		}
			}
		//不存在则抛出异常
		throw new AppException("越权访问");  
		
	}
	
	/**
	 * 删除审核文件
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	public ActionForward deleteYxApproveFile(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// Deletes one review attachment and clears its name on the review record, answering "ok"
		// or "error"; every failure, including a rejected parameter, ends as "error".
		String acId = request.getParameter("acId");
		String type = request.getParameter("upOrdown");
		boolean deleted = true;
		try {
			// The type must be one of the three attachment kinds and acId a single path segment,
			// because both are joined into the directory path below.
			if (!isApproveBasisType(type) || !isPathSegment(acId)) {
				throw new IllegalArgumentException("upOrdown=" + type);
			}
			TYxActivityApproveinfoDTO verify = this.myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
			// The file name defaults to the editBasis attachment and is replaced for the other two
			// types.
			String _uploadPath = WebPathUtil.getWebUploadPath();
			// 按文件类型取对应的文件名
			String _fileName = verify.getEditBasis();
			if ("downBasis".equals(type)) {
				_fileName = verify.getDownBasis();
			}
			if ("approveBasis".equals(type)) {
				_fileName = verify.getApproveBasis();
			}
			// Attachments live in <upload path>/approveinfo/<acId><type>/, e.g. acId "A1" with
			// downBasis gives ".../approveinfo/A1downBasis/".
			FileUpOrDownUtil.delFile(_fileName, _uploadPath + "/approveinfo" + "/" + acId+type + "/");

			if ("editBasis".equals(type)) {
				verify.setEditBasis("");

			}
			if ("downBasis".equals(type)) {
				verify.setDownBasis("");

			}
			if ("approveBasis".equals(type)) {
				verify.setApproveBasis("");

			}
			// The record is updated only after the file deletion call returns without throwing.
			this.myYxActivityApproveinfoFacade.update(verify);
		} catch (Exception e) {
			deleted = false;
			e.printStackTrace();
		}
		try {
			response.getWriter().print(deleted ? "ok" : "error");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;

	}
	
	
	
	/**
	 * 保存审核信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward addYxApproveUpload(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Resubmits an owned activity for review: sets the approving state, marks the review
		// record as an approving up review with the posted content and time, saves both with a log
		// entry, then shows the main list.
		TYxActivityDTO acdto = (TYxActivityDTO) form;
		//查询条件根据归属运营商填写.
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("id", acdto.getId()));
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null){
			String companyId = userDto.getProductCompanyId();
			if(companyId != null){
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}
		List list = myYxActivityFacade.list(limit);
		//如果存在这个活动
		if(list!=null){
			if(list.size()>=1){
				
		acdto = myYxActivityFacade.get(acdto.getId());
		acdto.setState(IStatusUtil.ACTIVITY_approving);
		acdto.setLastEditDate(new Date());
		TYxActivityApproveinfoDTO verify = this.myYxActivityApproveinfoFacade.getApproveinfoDTO(acdto.getId());

		String approveContent = request.getParameter("approveContent");
		Date date = new Date();
		//审核表set内容
		verify.setAcId(acdto.getId());

		LoginUser _loginUser = AreaCodeUtil.getAreaCodeLnUser(request);
		if (_loginUser != null) {
			verify.setApproverName(_loginUser.getUserRealName());
			verify.setApproveUserid(_loginUser.getUserId());
			// Unlike the other handlers, the last editor is recorded as the user id rather than
			// the real name.
			acdto.setLastEditUserid(_loginUser.getUserId());
		}
		verify.setApproveStatus(IStatusUtil.ACTIVITY_VERIFY_APPROVING);
		verify.setApproveType(IStatusUtil.ACTIVITY_VERIFY_UP); //再次提交 默认为为上架审核
		verify.setCommitTime(date);
		verify.setApproveContent(approveContent);

		//增加对活动的日志操作
		TYxActivityActLogDTO logs = saveLog(request, acdto.getId(), "", IStatusUtil.ACTIVITY_LOGS_VERIFY);
		myYxActivityFacade.savePlatform(acdto, null, verify, null, logs);
		request.setAttribute("showSubmit", "ok");
		// Reuses the list handler so the page shows the updated state together with the showSubmit
		// flag.
		return this.queryYxActivity(mapping, form, request, response);
			}
		}
		//不存在则抛出异常
		throw new AppException("越权访问");  
		
	}

	
	/**
	 * 文件下载
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward FileDown(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {
		// Sends one review attachment: the kind, the activity id and the stored file name are each
		// validated before they are joined into a path.
		String type = request.getParameter("filePath");
		String acId = request.getParameter("acId");
		if (!isApproveBasisType(type) || !isPathSegment(acId)) {
			throw new IllegalArgumentException("filePath=" + type);
		}
		TYxActivityApproveinfoDTO appdto = myYxActivityApproveinfoFacade.getApproveinfoDTO(acId);
		String fileName = "";
		if ("editBasis".equals(type)) {
			fileName = appdto.getEditBasis();
		}
		if ("downBasis".equals(type)) {
			fileName = appdto.getDownBasis();
		}
		if ("approveBasis".equals(type)) {
			fileName = appdto.getApproveBasis();
		}
		
		// The stored name is checked too, so an unset attachment (empty name) or one holding a
		// path separator is refused.
		if (!isPathSegment(fileName)) {
			throw new IllegalArgumentException("filePath=" + type);
		}
		// The same directory layout as deleteYxApproveFile, relative to the upload root.
		FileUpOrDownUtil.FileDown("/approveinfo/" + acId + type + "/", fileName, "", response);
		return null;

	}

	/**
	 * True when a listing by id, plus the session company when there is one, finds at least one
	 * row; without a company in session any existing id counts as owned.
	 */
	private boolean isOwnActivity(HttpServletRequest request, String acId) throws Exception {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("id", acId));
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if(userDto != null && userDto.getProductCompanyId() != null){
			limit.addFilterProperty(HqlProperty.getEq("companyId", userDto.getProductCompanyId()));
		}
		List list = myYxActivityFacade.list(limit);
		return list != null && list.size() >= 1;
	}

	/**
	 * Accepts only the three attachment kinds; null or any other value is refused.
	 */
	private boolean isApproveBasisType(String type) {
		return "editBasis".equals(type) || "downBasis".equals(type) || "approveBasis".equals(type);
	}

	/**
	 * A usable single path segment is non-null, non-empty, has no "/" or "\" and no ".." anywhere:
	 * "a.pdf" passes, "a..b" and "x/y" fail.
	 */
	private boolean isPathSegment(String name) {
		return name != null && name.length() > 0 && name.indexOf('/') < 0
				&& name.indexOf('\\') < 0 && !name.contains("..");
	}
	

	
}
