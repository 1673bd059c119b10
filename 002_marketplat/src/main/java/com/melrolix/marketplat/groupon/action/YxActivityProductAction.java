/*
 * Struts admin actions for the products attached to a groupon activity: preparing the add, edit,
 * detail and delete pages, saving a new product from a multipart form, updating one, and deleting
 * confirmed ids. The add, save, update and detail handlers first list the requested activity
 * through myYxActivityFacade, filtered by the session user's product company id when there is one,
 * and throw AppException when nothing comes back. On save, multipart form fields are folded into a
 * map by getRequestFromMap and turned into a YxActivityProduct by postAcproduct, while file parts
 * are written under the web upload path by handleYxAcProductFile. init fills the facade fields and
 * the transfer and maxSize settings, so every handler depends on it having run first. The edit and
 * delete flows carry ids from the "before" step to the final step through setActionAttribute and
 * getActionAttribute.
 */
package com.melrolix.marketplat.groupon.action;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.UUID;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.base.model.facade.YxAreaCodeWbFacade;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.common.UserDTO;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.base.extprop.YxAcExtpropTools;
import com.melrolix.marketplat.groupon.model.facade.YxActivityProductFacade;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
 * Facades and configuration values are assigned in init, not in a constructor, so they stay null
 * until init has run.
 */
public class YxActivityProductAction extends BaseAdmAction{

	/**
	 * Facades are looked up by bean name in init. myYxActivityFacade serves the activity access
	 * check, and myYxActivityProductFacade does product persistence and the stock and price
	 * lookups.
	 */
	private YxActivityProductFacade myYxActivityProductFacade;
	private YxAreaCodeWbFacade myYxAreaCodeWbFacade;
	private YxAcExtpropTools myYxAcExtpropTools;
	private YxActivityFacade myYxActivityFacade;
	private static final String SEPARATOR = "/";//路径分割符
	/**
	 * Value of stock.transfer from groupon.groupextend, read in init and handed unchanged to the
	 * add and detail pages as the request attribute transfer.
	 */
	private String transfer;
	private static SinoLogger log = SinoLogger.getLogger();
	
	//上传文件大小上限
	private long maxSize;
	
	//列表前的准备
	public ActionForward beforeQueryYxActivityProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Returning null means Struts forwards to no view for this request.
		return null;
	}
	
	//判断是否为空字符串
	public boolean StringVerify (Object str){
		// Returns true only for null or the empty string; any other object, including a
		// whitespace-only string, gives false.
		if (!"".equals(str)&& str!= null)
		{
			return false;
		}
		return true;
	}
	
	//到添加页面之前的准备
	public ActionForward beforeAddYxActivityProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String acId = request.getParameter("acId");
		log.info("acId="+acId);
		
		// The filter holds the activity id and, when the session user has a product company, that
		// companyId too, so a user of another company gets an empty list.
		LimitInfo limit=new LimitInfo();		
		limit.addFilterProperty(HqlProperty.getEq("id", acId));
		
		//功能权限控制
		UserDTO userDto = (UserDTO)request.getSession().getAttribute("UserDTO");
		if( userDto != null ){
			String companyId = userDto.getProductCompanyId();
			if( companyId != null ){
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}
		
		List acList=myYxActivityFacade.list(limit);
		// An empty result means the activity is not visible to this user and ends in AppException.
		if (acList != null && acList.size() >= 1)
		{
			String product_id =request.getParameter("productId");
			String platform_id = request.getParameter("platform_id");
			String fGoodsSortCode = request. getParameter("typeId"); 
			String marketPrice =(String) request.getParameter("marketPrice");  
			TYxActivityDTO dto = myYxActivityProductFacade.getActivity(acId);
			
			request.setAttribute("acname", dto.getAcName());
			request.setAttribute("descproject", dto.getDescreption());
			
			
			request.setAttribute("acId", acId);
			request.setAttribute("product_id", product_id);
			request.setAttribute("platform_id", platform_id);
			request.setAttribute("fGoodsSortCode",fGoodsSortCode);
			request.setAttribute("marketPrice",marketPrice);
			
			// Passes an empty data id, where detailYxActivityProduct passes the acProductId,
			// because the product does not exist yet.
			myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_ACPRODUCT, "groupon", "", request);
			//取到商品的库存配置信息
			List<TYxAcProducsStock> stock = this.getStockConfig();
			request.setAttribute("stock", stock);
			request.setAttribute("transfer",transfer);
			return mapping.findForward("add");
		}
		else
			throw new AppException("越权访问");
	}
	
	//返回到商品列表页面的操作
	public ActionForward toAcList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {		
		// Only relays acId to the forward, with no access check.
		String acId=request.getParameter("acId");
		request.setAttribute("acId", acId);
		return mapping.findForward("toAclist");
	}
	
	//跳转到对应的商品顺序维护列表
	public ActionForward toSpList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {		
		String acId=request.getParameter("acId");
		request.setAttribute("acId", acId);
		return mapping.findForward("toSpList");
	}
	//跳转到对应的商品展位顺序
	public ActionForward toSeList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {	
		String acId=request.getParameter("acId");
		request.setAttribute("acId", acId);
		return mapping.findForward("toSeList");
	}
	
	//上传文件操作
	public boolean uploadFile(FileItem item, String acid, String fileName) throws Exception{
		// The target is basePath/acid/fileName. The directory is created first so that item.write
		// has a parent directory to write into; write failures propagate as exceptions, and the
		// method otherwise returns true.
		String basePath = WebPathUtil.getWebUploadPath();
		isExistCompanyDir(basePath, acid);
		// 保存上传的文件到指定的目录
		File fNew = new File(basePath, acid + SEPARATOR + fileName);

		log.info(fNew.getAbsolutePath() + "");
		item.write(fNew);		
		return true;
	}
	
	//创建目录
		public void isExistCompanyDir(String basePath, String companyId){
			//判断目录是否存在，如果不存在则创建
			File file = new File(basePath + SEPARATOR + companyId);
			// mkdir creates only the last directory level, so basePath itself must already exist.
			if( !file.exists() && !file.isDirectory()){			
				file.mkdir();
			}
		}
		
		
		//去掉路径，获取上传文件的扩展名
		public String truncateFileName(String fileName){
			        
			
			// Returns the extension, not a name. Client paths may use backslashes or slashes, so
			// it tries both. "C:\pics\a.jpg" splits into [C:, pics, a.jpg] and gives "jpg";
			// "/tmp/b.png" has no backslash, splits on "/" and gives "png". A name without a dot
			// comes back whole, because lastIndexOf returns -1 and substring(0) is used.
			String[] temp = fileName.split("\\\\");
			System.out.println("temp[] = "+Arrays.toString(temp));
			String m_fileName="";
			if(temp.length>1)
			{
				m_fileName = temp[temp.length -1] ;
			}
			else
			{
				 temp = fileName.split("/");
				 m_fileName = temp[temp.length-1];
			}
			m_fileName = m_fileName.substring(m_fileName.lastIndexOf(".")+1);
			
			return m_fileName;
		}
		
	//构造扩展属性对象并加入列表
		public List<YxAcExtprop> makePropObject(List<YxAcExtprop> list,String propName, String propValue, String propType, String data_id,
				String fileClodFlag){
			// Each property gets a fresh UUID as its id. The flag decides whether fileId or clobId
			// gets another UUID, and the other is set to "". The flag must not be null, because
			// equals is called on it. The same list is appended to and returned.
			YxAcExtprop prop = new YxAcExtprop();
			prop.setId(UUID.getUUID());
			prop.setPropType(propType);
			prop.setDataId(data_id);
			prop.setPropValue(propValue);
			
			prop.setCondCode(propName);
			
			//设定文件id
			if (fileClodFlag.equals("file")){
				prop.setFileId(UUID.getUUID());
				prop.setClobId("");
			}else
			if (fileClodFlag.equals("clob")){
				prop.setFileId("");
				prop.setClobId(UUID.getUUID());
			}else{
				prop.setFileId("");
				prop.setClobId("");
			}
			list.add(prop);
			return list;
		} 
		
	//到修改页面前的准备
	public ActionForward beforeEditYxActivityProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id=request.getParameter("id");
		// The id is stored as an action attribute under this key so that editYxActivityProduct can
		// read it back.
		Validate.notBlank(id,"common","errorparameter");		
		setActionAttribute(request, "beforeEditYxActivityProduct.id", id);
		return mapping.findForward("edit");
	}
	

	
	//添加活动商品时对表单的处理
		public ActionForward saveAcProduct(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response)
		throws Exception {
			// The new product id is generated before parsing and becomes the product's primary id.
			String acProductId = UUID.getUUID();

			FileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);
			// Field names and file names in part headers are decoded as UTF-8.
			upload.setHeaderEncoding("utf-8");

			// 获取上传进来的所有表单项
			List items = upload.parseRequest(request);
			Map requestFromMap = getRequestFromMap(items,request);
			
			// The product is built before the access check, and its activity id comes from the
			// multipart field ac_id.
			YxActivityProduct product= this.postAcproduct(requestFromMap,acProductId);
			LimitInfo limit=new LimitInfo();		
			limit.addFilterProperty(HqlProperty.getEq("id", product.getAcId()));
			
			//功能权限控制
			UserDTO userDto = (UserDTO)request.getSession().getAttribute("UserDTO");
			if( userDto != null ){
				String companyId = userDto.getProductCompanyId();
				if( companyId != null ){
					limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
				}
			}
			
			List acList=myYxActivityFacade.list(limit);
			if (acList != null && acList.size() >= 1)
			{
				// Collects only the file items that were actually written to disk; these are the
				// ones passed to save.
				List<FileItem> otherFiles = new ArrayList<FileItem>();
				//处理文件部分
				this.handleYxAcProductFile(items,product.getAcId(),otherFiles);		
				
				// The facade gets the product, the raw field map and the written files.
				myYxActivityProductFacade.save(product, requestFromMap,otherFiles);
				
				// The script alerts and then redirects to toAcList with the product's acId;
				// CommonMapping hands it to the commonMapping view.
				String js = "alert('保存成功!');location.href='" + request.getContextPath()
				+ getRealUri(mapping, "/acproduct/yxactivityproduct/toAcList")+"?acId=" + product.getAcId()+"';" ;
				CommonMapping mping = new CommonMapping(js);
					
				request.setAttribute("mping", mping);
					
			return mapping.findForward("commonMapping");
			}
			else
				throw new AppException("越权访问");
		}
		
		
	//产品添加前的数据构造
	private YxActivityProduct postAcproduct(Map map, String acProductId){
			// Converts the string field map into a DTO. Blank optional numbers default to 0 or
			// 0.0, and parseInt or parseDouble throw NumberFormatException on any non-numeric
			// text. Repeated fields arrive joined with commas, so min_count sent twice as 3 and 4
			// becomes "3,4" and fails to parse.
			YxActivityProduct dto = new YxActivityProduct();
			dto.setId(acProductId);
			dto.setProductId((String) map.get("product_id"));
			dto.setAcId((String) map.get("ac_id"));
			if(map.get("platform_id") != null && !"".equals(map.get("platform_id")))
			{
				dto.setPlatformId((String) map.get("platform_id"));
			}	
			dto.setUserCount(0);//参与人数
			dto.setSelledCount(0);//已出售的数量
			dto.setState("available");//产品状态，默认为可用
			dto.setPrize_sel_type("staged");//申请发奖类型，默认是分期申请发奖
			dto.setOccupiedCount(0);
			// This default "y" is replaced whenever dep_refundable is present, even when it is
			// empty.
			dto.setDepRefundable("y");//设置默认是订金是可退
		
			 //开始结束时间
			String beginTime_date = (String) map.get("ac_begin_time");
			dto.setAcBeginTime(beginTime_date);
			String endTime_date = (String) map.get("ac_end_time");
			dto.setEditTime(endTime_date);
			
			//设置商品实价
			if(map.get("prize") != null && !"".equals(map.get("prize")))
			{
				dto.setPrize((String) map.get("prize"));
				// The price is stored twice, as the raw string and as a double.
				dto.setAcPrize(Double.parseDouble((String) map.get("prize"))); 				
			}
			if(map.get("min_count") != null && !"".equals(map.get("min_count")))
			{
				dto.setMinCount(Integer.parseInt((String) map.get("min_count")));
			}
			else
			{
				dto.setMinCount(0);
			}
			
			if(map.get("max_count") != null && !"".equals(map.get("max_count")))
			{
				dto.setMaxCount(Integer.parseInt((String) map.get("max_count")));
			}
			else
			{
				// Without max_count the maximum equals product_num; for example, product_num "50"
				// gives maxCount 50. product_num must then be numeric.
				dto.setMaxCount(Integer.parseInt((String) map.get("product_num")));
			}
			
			if(map.get("key_words") != null && !"".equals(map.get("key_words")))
			{
				dto.setKey_words((String) map.get("key_words"));			
			}
			
			//商品库存管理状态
			if(map.get("stockRemitState") != null && !"".equals(map.get("stockRemitState")))
			{
				dto.setStockRemitState((String) map.get("stockRemitState"));
			}
			
			//记录库存状态
			if(map.get("stock") != null && !"".equals(map.get("stock")))
			{
				dto.setStocks((String) map.get("stock"));
			}
			//每个人限购数
			if(map.get("apiece_num") != null && !"".equals(map.get("apiece_num")))
			{
				Integer apiece_num = Integer.parseInt((String) map.get("apiece_num"));
				dto.setApieceNum(apiece_num);
			}
			else
			{
				dto.setApieceNum(0);
			}
			
			//市场价
			if(map.get("market_Price") != null && !"".equals(map.get("market_Price")))
			{
				dto.setMarket_Price((String) map.get("market_Price"));
			}
			
			//产品允许的支付方式
			if(map.get("pay_type_allowed") != null && !"".equals(map.get("pay_type_allowed")))
			{
				dto.setPay_type_allowed((String) map.get("pay_type_allowed"));
			}
			//订金金额
			if(map.get("DEPOSIT") != null && !"".equals(map.get("DEPOSIT")))
			{
				dto.set_deposit(Double.parseDouble((String) map.get("DEPOSIT")));
			}
			else
			{
				dto.set_deposit(0.0);
			}
			//订金是否可退
			if(map.get("dep_refundable") != null)
			{
				dto.setDepRefundable((String) map.get("dep_refundable"));
			}
			//占位数量
			if(((String) map.get("occupied_count"))!= null && !"".equals(((String) map.get("occupied_count"))))
			{
				dto.setOccupiedCount(Integer.parseInt(((String) map.get("occupied_count"))));
			}
			
			// product_num is required: a missing value makes parseInt(null) throw
			// NumberFormatException.
			dto.setProductNum(Integer.parseInt((String) map.get("product_num")));
			
			//支付时间限制
			if(map.get("pay_time_limit") != null && !"".equals(map.get("pay_time_limit")))
			{
				dto.setPay_time_limit(Double.parseDouble((String) map.get("pay_time_limit")));			
			}else{
				dto.setPay_time_limit(0.0);
			}
			
			//支付时间限制(时间单位)
			if(map.get("pay_limit_unit") != null && !"".equals(map.get("pay_limit_unit")))
			{
				dto.setPay_limit_unit((String) map.get("pay_limit_unit"));			
			}
			
			//汇款下发选项
			if(map.get("need_remit") != null && !"".equals(map.get("need_remit")))
			{
				dto.setNeedRemit((String) map.get("need_remit"));			
			}
			
			//汇款状态
			if(map.get("remit_state") != null && !"".equals(map.get("remit_state")))
			{
				dto.setRemitState((String) map.get("remit_state"));			
			}
			
			//下限人数设置
			if(map.get("lower_limit_num") != null && !"".equals(map.get("lower_limit_num")))
			{
				// toString is used instead of a cast, which gives the same result for the String
				// values in the map.
				dto.setLower_limit_num(Integer.parseInt(map.get("lower_limit_num").toString()));			
			}
			
			//支付时间限制(时间数值)
			if(map.get("pay_limit_stage") != null && !"".equals(map.get("pay_limit_stage")))
			{
				dto.setPay_limit_stage(Double.parseDouble((String) map.get("pay_limit_stage")));			
			}else{
				dto.setPay_limit_stage(0.0);
			}
			
			//前台显示的位置序号
			if(map.get("serialnum") != null && !"".equals(map.get("serialnum")))
			{
				dto.setSerialnum(Integer.parseInt(map.get("serialnum").toString()));
			}
			else
			{
				dto.setSerialnum(0);   //默认为0位
			}
			
			//每轮最小购买数
			if(map.get("minCountPerturn") != null && !"".equals(map.get("minCountPerturn")))
			{
				dto.setMinCountPerturn(Integer.parseInt(map.get("minCountPerturn").toString()));
			}
			else
			{
				dto.setMinCountPerturn(0);   //默认为0
			}
			
			//每轮最大购买数
			if(map.get("maxCountPerturn") != null && !"".equals(map.get("maxCountPerturn")))
			{
				dto.setMaxCountPerturn(Integer.parseInt(map.get("maxCountPerturn").toString()));
			}
			else
			{
				dto.setMaxCountPerturn(0);   //默认为0
			}
			
			return dto;
		}
		
		
	//添加活动时对于文件的处理
		private void handleYxAcProductFile(List items,String acId,List<FileItem> otherFiles) throws Exception
		{
			// Skips form fields, file inputs left empty and files over maxSize. Each accepted file
			// is stored as a new UUID plus its extension, so uploads that share an extension do
			// not overwrite one another.
			Iterator iter = items.iterator();
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();
				if (!item.isFormField()) {
					log.info("file item = " + item.getName());
					if (item.getName().equals(""))
						continue;
					String fileName = item.getName(); //获取上传的文件名
					
					//文件名称的处理,去掉路径，只保留扩展名
					fileName = this.truncateFileName(fileName);
					
					long fileSize = item.getSize();
					// A file exactly maxSize bytes long is accepted. An oversized file is only
					// logged and skipped, so the save still goes ahead without it.
					if(fileSize > maxSize)
					{
						log.error("上传文件超过大小限制......");
						continue;
					}
					//上传文件(各文件一个名字，同扩展名的文件不互相覆盖)
					this.uploadFile(item, acId, UUID.getUUID() + "." + fileName); 	
					otherFiles.add(item);
				}
			}				

		}
		
		
		/**
		 * Form fields are decoded as UTF-8. Commas inside a value become full-width commas, which
		 * leaves the ASCII comma free as the separator for repeated fields. For example,
		 * pay_type_allowed sent as "a" and then "b" becomes "a,b", while a single value "x,y"
		 * becomes "x，y".
		 */
		private Map getRequestFromMap(List items,HttpServletRequest request) throws UnsupportedEncodingException, FileUploadException {
			Map requestFromMap = new HashMap();
			Iterator iter = items.iterator();
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();			
				if (item.isFormField()) { 
					String name = item.getFieldName();
					String value = item.getString("utf-8");
					log.info("name:= " + name + " value:=" + value);
					if(value!=null){
						value = value.replaceAll(",", "，");
					}
					if(!requestFromMap.containsKey(name)){
						requestFromMap.put(name, value);
					} else {
						String tempValue = (String)requestFromMap.get(name)+","+value;
						requestFromMap.put(name, tempValue);
					}
				}
			}
			return requestFromMap;
		}
	
	//修改数据功能
	public ActionForward updateYxActivityProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The ids are read with getParameter before the multipart body is parsed.
		String id = (String) request.getParameter("acProductId");
		Map requestFromMap = new HashMap();
		Map fileItemMap = new HashMap();
		
		FileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		upload.setHeaderEncoding("UTF-8");	
		
		String ac_id=request.getParameter("acId");
		
		// The same activity access check as in the add and save handlers, based on the acId
		// parameter.
		LimitInfo limit=new LimitInfo();		
		limit.addFilterProperty(HqlProperty.getEq("id", ac_id));
		
		//功能权限控制
		UserDTO userDto = (UserDTO)request.getSession().getAttribute("UserDTO");
		if( userDto != null ){
			String companyId = userDto.getProductCompanyId();
			if( companyId != null ){
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}
		
		List acList=myYxActivityFacade.list(limit);
		if (acList != null && acList.size() >= 1)
		{	
			String product_id = (String) request.getParameter("productId");
			// A second check requires that the acProductId belongs to this activity and product.
			if (!myYxActivityProductFacade.isAcProductOf(ac_id, product_id, id))
				throw new AppException("越权访问");
			String companyId = "";

			// 获取上传进来的所有表单项
			List items = upload.parseRequest(request);
			// 取出表单字段
			Iterator iter = items.iterator();
			// Folds the form fields the same way getRequestFromMap does, including the comma
			// replacement.
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();
				if (item.isFormField()) {
					String name = item.getFieldName();
					String value = item.getString("UTF-8");
					if(value!=null){
						value = value.replaceAll(",", "，");
					}
					
					if(!requestFromMap.containsKey(name)){
						requestFromMap.put(name, value);
					} else {
						String tempValue = (String)requestFromMap.get(name)+","+value;
						requestFromMap.put(name, tempValue);
					}
				}
			}

			//获取添加的数据
			YxActivityProduct dto = this.postAcproduct(requestFromMap,id); 
			dto.setProp_type("acproduct");

			// The checked acId parameter replaces any ac_id taken from the form fields.
			dto.setAcId(ac_id);
			// Passes an empty file list, so file parts in an update request are not written
			// anywhere.
			List<FileItem> otherFiles = new ArrayList<FileItem>();
			this.myYxActivityProductFacade.update(dto, requestFromMap,otherFiles);
			String js = "alert('修改成功!');location.href='" + request.getContextPath()
			+ getRealUri(mapping, "/acproduct/yxactivityproduct/toAcList")+"?acId=" + ac_id+"';" ;
			CommonMapping mping = new CommonMapping(js);
				
			request.setAttribute("mping", mping);
				
		return mapping.findForward("commonMapping");
		}
		else
			throw new AppException("越权访问");
	}
	
	//构造扩展属性的大字段对象
	private YxAcExtpropClob handleYxAcExtpropClob(String condCode,String clobValue)
	{
		// Builds a clob value object with prop type acproduct; no id is set here.
		YxAcExtpropClob clob = new YxAcExtpropClob();
		clob.setCondCode(condCode);
		clob.setClobValue(clobValue);
		clob.setPropType("acproduct");
		return clob;
	}
	
	//修改后返回提示并跳转到列表
	public ActionForward editYxActivityProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// The form must be a YxActivityProduct, or the cast throws ClassCastException. The id
		// comes from the attribute stored by beforeEditYxActivityProduct.
		YxActivityProduct dto=(YxActivityProduct)(Object)form;		
		dto.setId((String)getActionAttribute(request, "beforeEditYxActivityProduct.id"));
		
		// The redirect back to the product list uses the acId held in the session.
		CommonMapping mping = new CommonMapping("更新成功!",
				getRealUri(mapping, "/groupon/acproduct/yxproduct/queryProduct") + "?acId=" + request.getSession().getAttribute("acId"),
				"ALERT");
			
		request.setAttribute("mping", mping);
			
		return mapping.findForward("commonMapping");		
	}
	
	/**
	 * isView is passed straight through to the page, and operationType chooses the forward:
	 * "modify" gives the modify page with the stock keyword config, and anything else, including
	 * null, gives view.
	 */
	public ActionForward detailYxActivityProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String isView=request.getParameter("isView");
		request.setAttribute("isView", isView);
		//获取操作的具体类型是查看还是修改
		String operationType = request.getParameter("operationType");
		
		String ac_id=request.getParameter("acId");
		
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("id", ac_id));

		// 功能权限控制
		UserDTO userDto = (UserDTO) request.getSession().getAttribute("UserDTO");
		if (userDto != null) {
			String companyId = userDto.getProductCompanyId();
			if (companyId != null) {
				limit.addFilterProperty(HqlProperty.getEq("companyId", companyId));
			}
		}

		List list1 = myYxActivityFacade.list(limit);
		
		if (list1 != null && list1.size() >= 1) {
			String product_id =request.getParameter("productId");
			String acProductId = request.getParameter("acProductId");
			// Product rows are fetched by activity and product id, while stock and price are
			// fetched by acProductId.
			List list=myYxActivityProductFacade.get(ac_id,product_id);
			//取一个库存信息的一个集合
			List stockList=myYxActivityProductFacade.getStock(acProductId);
			
			request.setAttribute("m", list);
			//把库存信息传到前台
			request.setAttribute("stock", stockList);
			request.setAttribute("price", myYxActivityProductFacade.getPrice(acProductId));
			request.setAttribute("acId", ac_id);
			request.setAttribute("product_id", product_id);
			request.setAttribute("acProductId", acProductId);
			//地域选择部分
			boolean isOpen = AreaCodeUtil.isOpenCodePermit();
			// Area code data is loaded only when the area permit switch is on; the switch value
			// itself is also exposed to the page.
			if (isOpen)
				request.setAttribute("areaCodeWb", myYxAreaCodeWbFacade.get(AreaCodeUtil.getLnUserAreaCode(request)));
			
			// 拓展属性
			myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_ACPRODUCT, "groupon", acProductId, request);
	
			request.setAttribute("isOpenCodePt", isOpen);
			request.setAttribute("transfer",transfer);
			
			if ("modify".equals(operationType)) {
				//关键字配置
				String config = GlobalConfig.getProperty(
						"groupon.groupextend", "stock.keyword");
				request.setAttribute("config", config);
				
				return mapping.findForward("modify");
			} else {
				return mapping.findForward("view");
			}
		} else {
			throw new AppException("越权访问");
		}
	}
	
	//删除数据前的准备
	public ActionForward beforeDeleteYxActivityProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The ids are stored as an action attribute, so the delete step acts on the confirmed list
		// and not on a fresh request parameter.
		String ids=request.getParameter("ids");
		Validate.notBlank(ids,"common","errorparameter");
		List list=myYxActivityProductFacade.listByIds(ids);
		setActionAttribute(request, "beforeDeleteYxActivityProduct.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}
	
	//删除数据
	public ActionForward deleteYxActivityProduct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids=(String)getActionAttribute(request, "beforeDeleteYxActivityProduct.ids");
		Validate.notBlank(ids,"common","errorparameter");
		//功能权限控制
		UserDTO userDto = (UserDTO)request.getSession().getAttribute("UserDTO");
		// The ownership check runs only for users with a product company, and it is made against
		// the session acId.
		if( userDto != null && userDto.getProductCompanyId() != null ){
			//会话中的活动已在列表页校验过权限
			if (!myYxActivityProductFacade.isAcProductOf((String) request.getSession().getAttribute("acId"), ids))
				throw new AppException("越权访问");
		}
		// For users without a product company, the ids are deleted without an ownership check.
		myYxActivityProductFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!",
				getRealUri(mapping, "/groupon/acproduct/yxproduct/queryProduct") + "?acId=" + request.getSession().getAttribute("acId"),
				"ALERT");
		request.setAttribute("mping", mping);
			
		return mapping.findForward("commonMapping");
	}
	
	
	//处理地域格式
	public String doFmtAreaCode(String oldString){
		// Full-width commas are turned into ASCII commas, the string is split, each piece goes
		// through AreaCodeUtil.fmtAreaCode, and the results are joined with commas. For "a，b" the
		// result is fmt(a) + "," + fmt(b). split drops trailing empty pieces, so "a," yields one
		// element and is formatted as the whole string "a,".
		String newString = "";
		
		oldString = oldString.replace("，", ",");
		String [] arr = oldString.split(",");
		
		if(arr.length != 1){
			for(int i=0; i < arr.length; i ++){
				if(i >=1 ){
					newString = newString + ",";
				}
				newString = newString+ AreaCodeUtil.fmtAreaCode(arr[i]);
				
			}
			
			return newString;
		}else{
		    newString = AreaCodeUtil.fmtAreaCode(oldString);
		    return newString;
		}
	}
	//取关键字配置信息
	private List<TYxAcProducsStock> getStockConfig(){
		// The configured value must not be null. "Unlimited" yields an empty list; any other value
		// is split on "@", so "a@b" yields two stock entries with key words a and b.
		List<TYxAcProducsStock> stockList = new ArrayList<TYxAcProducsStock>();
		String config = GlobalConfig.getProperty(
				"groupon.groupextend", "stock.keyword");
		if("Unlimited".equals(config))
		{
			return stockList;
		}
		//当不是不限库存的时候,处理一下关键字
		String [] StockArray = config.split("@");
		for(int i=0;i<StockArray.length;i++)
		{
			TYxAcProducsStock stock = new TYxAcProducsStock();
			stock.setKey_words(StockArray[i]);
			stockList.add(stock);
		}
		return stockList;
	}
	
	//全角转半角，并把空字符替换为空格
	private String handleProductDesc(String s1){
		// Full-width characters are converted first. replace then swaps every NUL character for a
		// space in one call.
		String s2 = toDBC(s1); 	
		for(int i=0;i<s2.length();i++)
		{
			if(s2.charAt(i) == 0)
			{
				s2 = s2.replace(s2.charAt(i), ' ');
			}
		}
		return s2;
	}
	/**  
     * 全角转半角  
     * @param input String.  
     * @return 半角字符串.  
     */    
    public static String toDBC(String input) {    
       // The ideographic space (12288) becomes an ASCII space. Characters from 65281 to 65374, the
       // full-width forms, move down by 65248 to ASCII 33 to 126; for example, full-width A
       // (65313) becomes 'A' (65). All other characters are left unchanged.
       char c[] = input.toCharArray();    
       for (int i = 0; i < c.length; i++) {    
         if (c[i] == 12288) {    
           c[i] = (char) 32;    
           continue;    
          }if (c[i] > 65280&& c[i] < 65375)   
             c[i] = (char) (c[i] - 65248);    
         }    
        return new String(c);    
    }   
	
	/**
	 * Runs before the handlers: it looks up the facades by bean name and rereads transfer and
	 * maxSize from GlobalConfig on each call.
	 */
	@Override
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		myYxActivityProductFacade =(YxActivityProductFacade)getBeanContext().getBean("myYxActivityProductFacade");

		myYxAreaCodeWbFacade = (YxAreaCodeWbFacade)getBeanContext().getBean("myYxAreaCodeWbFacade");
		myYxAcExtpropTools =  (YxAcExtpropTools)getBeanContext().getBean("myYxAcExtpropTools");
		myYxActivityFacade=(YxActivityFacade)getBeanContext().getBean("myYxActivityFacade");
		transfer = GlobalConfig.getProperty("groupon.groupextend", "stock.transfer");
		//最大上传附件配置信息
		maxSize = GlobalConfig.getLongProperty("base.extend", "upload.maxsize");
	}

}
