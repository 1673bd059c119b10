/*
 * Builds and publishes activity product-list pages and saves the product lines behind them. Saving
 * parses parallel form lists in saveAcProductTX into product, stock, style, policy and gift-part
 * rows, and records each line's products as an "id:style;" string. publishActivity loads whole
 * tables into ConvertUtilCache, groups online activities by company number and date state, and
 * writes static .htm files. It fills those pages by posting to the configured url, which calls
 * back getActivityList, getProductList and getLineContent by name. With flag "web" those methods
 * read only from ConvertUtilCache, so the cache must be filled first; any other flag queries the
 * database directly.
 */
package com.melrolix.marketplat.base.extbase.model.bpo;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.util.DateUtil;
import com.melrolix.common.util.StringUtils;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.dao.YxActivityDAO;
import com.melrolix.marketplat.base.common.IStatusUtil;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxProductDTO;
import com.melrolix.marketplat.base.dto.TYxSeAcProductDTO;
import com.melrolix.marketplat.base.dto.TYxSeGivePartsDTO;
import com.melrolix.marketplat.base.dto.TYxSePreferentialPoliceDTO;
import com.melrolix.marketplat.base.dto.YxProductCompany;
import com.melrolix.marketplat.base.extbase.model.ContentStyleVO;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcContentStyleDAO;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcCustomClobDAO;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcProductLineStyleDAO;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcSubTemplatesDAO;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcTemplatesDAO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcContentStyleDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomClobDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcProductLineStyleDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.vo.ProductListVO;
import com.melrolix.marketplat.base.extbase.model.vo.ProductVO;
import com.melrolix.marketplat.base.extbase.model.vo.YxActivityInfoVo;
import com.melrolix.marketplat.base.extbase.model.vo.YxActivityListVo;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.base.extbase.util.ConvertUtilCache;
import com.melrolix.marketplat.base.extbase.util.HttpClientCall;
import com.melrolix.marketplat.base.extbase.util.PropertiesUtils;
import com.melrolix.marketplat.base.extbase.util.UploadUtil;
import com.melrolix.marketplat.base.extbase.util.YxAcExtBaseConstants;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 活动商品行样式         业务处理层
 * */
@SuppressWarnings({"rawtypes","unchecked"})
public class YxAcProductLineStyleBPO extends BpoSupport {
	
	// DAOs injected through the setters below; several methods reach unrelated entities through
	// whichever DAO's HibernateTemplate is at hand, so the DAO used does not imply the entity
	// queried.
	private YxAcProductLineStyleDAO myYxAcProductLineStyleDAO;
	private YxActivityDAO myYxActivityDAO;
	private YxAcTemplatesDAO myYxAcTemplatesDAO;
	private YxAcCustomClobDAO myYxAcCustomClobDAO;
	private YxAcSubTemplatesDAO myYxAcSubTemplatesDAO;
	private YxAcContentStyleDAO myYxAcContentStyleDAO;
    // Shared static logger; publish and content building report copy failures and generated HTML
    // through it.
    private static final SinoLogger log = SinoLogger.getLogger();
	
	// Endpoint of the page-rendering service that getAcProductsContent and publishActivity post
	// to; it must be set before either runs or no page content can be fetched.
	private String  url;

    public void saveTX(TYxAcProductLineStyleDTO t) throws AppException {

		myYxAcProductLineStyleDAO.save(t);
    }

    public void updateTX(TYxAcProductLineStyleDTO t) throws AppException {
        
		myYxAcProductLineStyleDAO.update(t);
    }

    public void saveOrUpdateTX(TYxAcProductLineStyleDTO t) throws AppException {

		myYxAcProductLineStyleDAO.saveOrUpdate(t);
    }
    
    // Plain lookup by primary key; getLineContent uses it on the non-web path, and the result is
    // null-checked there.
    public TYxAcProductLineStyleDTO get(String id) {

    	return myYxAcProductLineStyleDAO.get(id);
    }
    
	public YxAcProductLineStyleDAO getMyYxAcProductLineStyleDAO() {
		return myYxAcProductLineStyleDAO;
	}

	public void setMyYxAcProductLineStyleDAO(
			YxAcProductLineStyleDAO myYxAcProductLineStyleDAO) {
		this.myYxAcProductLineStyleDAO = myYxAcProductLineStyleDAO;
	}

	// Assembles the view object for one activity's product-list page. The product HTML comes only
	// from the cache entry stored during publish, even on the non-web path, so that path shows
	// product content only after a publish. Returns null when acId is blank or no template is
	// found.
	public ProductListVO getProductList(String acId,String state,
			String flag, String userRole, String ptModuleId,
			String userGrade,String productCompanyId) {
		if(!StringUtils.isNotBlank(acId)){
			return null;
		}else{
			// Cache key is the flag prepended to the id, e.g. flag "web" and acId "A1" give
			// "webA1", the same key publishActivity writes with put("web"+acId, ...).
			String key = flag + acId;
			String productsContentHtml = ConvertUtilCache.get(key);// 发布时预先生成并缓存的商品行内容
			TYxAcTemplatesDTO templatesDTO = null;
			if("web".equals(flag)){
				templatesDTO = ConvertUtilCache.getTemplate(ptModuleId);
			}else{
				TYxActivityDTO activityDTO = null;
				LimitInfo limit = new LimitInfo();
				limit.addFilterProperty(HqlProperty.getEq("id",acId));
				// When userGrade is "0" the activity must also belong to productCompanyId; an
				// activity of another company yields no row, hence no template and a null result.
				if("0".equals(userGrade)){//非超管
					limit.addFilterProperty(HqlProperty.getEq("companyId",productCompanyId));
				}
				List acList = myYxActivityDAO.list(limit);
				if(acList != null && acList.size() >0){
					activityDTO = (TYxActivityDTO) acList.get(0);
				}
				// A found activity without a template id leaves templatesDTO null, which leads to
				// the cache-removal branch below.
				if(activityDTO != null && StringUtils.isNotBlank(activityDTO.getPtModuleId())){
					templatesDTO = myYxAcTemplatesDAO.get(activityDTO.getPtModuleId());
				}
			}
			if(templatesDTO != null){
				ProductListVO vo = new ProductListVO();
				vo.setTemplatePath(templatesDTO.getFileStyleDir());//模板文件目录
				vo.setContentFlag(flag); 
				// All three display flags start as "n"; convertCustomDisplayData switches each to
				// "y" only when a matching custom-display entry exists.
				vo.setdImg("n");
				vo.setdHtml("n");//表示活动商品列表前台页面是否配置了自定义HTML
				vo.setdBg("n");
				List<TYxAcCustomDisplayDTO> customDisplayDTOList = null;
				if("web".equals(flag)){
					customDisplayDTOList = ConvertUtilCache.getCustomList(acId,"productlist");
				}else{
					customDisplayDTOList = findCustomDisplayDTOListByAcId(acId);
				}//私有定制区数据
				
				// Rewrites the entries in place, replacing d_html content with clob text and
				// prefixing d_img paths, before the list is attached to the view.
				convertCustomDisplayData(customDisplayDTOList,vo);
				vo.setCustomDisplayDTOList(customDisplayDTOList);
				//产品内容页
				vo.setProductsContent(productsContentHtml); 
				vo.setUserRole(userRole);
				vo.setState(state);
				return vo;
			}else{
				// Without a template the cached product HTML for this key is dropped, so a later
				// call cannot show stale content for it.
				ConvertUtilCache.remove(key);
				return null;	
			}
		}
	}
	
	// Concatenates the rendered HTML of every line that has a sub-template, in list order. Each
	// line is rendered by posting to url and asking the service to call getLineContent
	// reflectively. Lines with a blank lineTemplate add nothing. A null list yields "".
	private String getAcProductsContent(
			List<TYxAcProductLineStyleDTO> productLineStyleDTOList,
			String flag,
			String userRole,
			String state) {
		StringBuffer buf = new StringBuffer();
		if(productLineStyleDTOList != null){
			// The total line count is passed to every line so getLineContent can tell which line
			// is last.
			int size = productLineStyleDTOList.size();
			HttpClientCall httpClient = HttpClientCall.getInstance();
			for(TYxAcProductLineStyleDTO dto : productLineStyleDTOList){
				String lineTemplate = dto.getLineTemplate();
				if(StringUtils.isNotBlank(lineTemplate)){
					TYxAcSubTemplatesDTO subTemplate = null;
					if("web".equals(flag)){
						subTemplate = ConvertUtilCache.getSubTemplate(lineTemplate);
					}else{
						subTemplate = myYxAcSubTemplatesDAO.get(lineTemplate);//查询行样式模板
					}
				    // The page to render is the sub-template's directory followed by its module
				    // file name.
				    String page = subTemplate.getFileStyleDir()+subTemplate.getFileModule();
				    Map<String, String> params = new HashMap<String, String>();
					params.put("page", page);
					params.put("service", "page");
					params.put("serviceObjectName", "myYxAcProductLineStyleBPO");
					params.put("callMethod", "getLineContent");
					// The parameter types and the comma-joined values must match in count and
					// order: five values, such as "L7,web,admin,up,3", for
					// String,String,String,String,int.
					params.put("methodParaType", "String,String,String,String,int");
					params.put("methodParaValue", dto.getId()+","+flag+","+userRole+","+state+","+size);
					String res = httpClient.callHttpPost(url, params);
					buf.append(res);
				}
			}
			log.info("获取商品行内容信息==========="+buf.toString());
		}
		return buf.toString();
	}

	// Callback target used while rendering one line. It loads the line (from cache on "web"),
	// builds its product list and marks its position. A blank lineStyleId returns an empty
	// ProductVO with no fields set.
	public ProductVO getLineContent(String lineStyleId,String flag,String userRole,String state,int size) {
		ProductVO vo = new ProductVO();
		if(StringUtils.isNotBlank(lineStyleId)){
			TYxAcProductLineStyleDTO productLineStyleDTO = null;
			if("web".equals(flag)){
				productLineStyleDTO = ConvertUtilCache.getProductLine(lineStyleId);
			}else{
				productLineStyleDTO = get(lineStyleId);
			}
			String lineNum= productLineStyleDTO != null ? productLineStyleDTO.getLineNum() : null;
			
			// buildProductFormData returns an empty list for a null line, so a missing line still
			// gives isExistData "n" instead of failing here.
			List<TYxAcProductDTO> productDTOList = buildProductFormData(productLineStyleDTO,flag);
			if(productDTOList.size()>0){
				vo.setIsExistData("y");
			}else{
				vo.setIsExistData("n");
			}
			vo.setContentFlag(flag);
			vo.setAcProductDTOList(productDTOList);
			vo.setLineStyleId(lineStyleId);
			vo.setUserRole(userRole);
			vo.setState(state);
			if(productLineStyleDTO != null){
				vo.setLineTitlePic(productLineStyleDTO.getLineTitlePic());
			}
			// Position flags compare the stored string lineNum. With size 3, line "1" is top and
			// line "3" is bottom, and a single-line activity (size 1) is both. A null lineNum sets
			// neither.
			if("1".equals(lineNum)){
				vo.setIsTop("y");
			}
			if(String.valueOf(size).equals(lineNum)){
				vo.setIsBottom("y");
			}
		}
		return vo;
	}

	// Adjusts custom-display entries for the page according to dataType. d_html entries get their
	// clob text looked up by clobId, through the cache on "web" and the clob DAO otherwise. d_img
	// entries get the web path for the content flag prefixed to their stored relative path. d_bg
	// entries only raise a flag. Each kind that appears switches its "y" flag on the view.
	private void convertCustomDisplayData(
			List<TYxAcCustomDisplayDTO> customDisplayDTOList, ProductListVO vo) {
	if(customDisplayDTOList != null && customDisplayDTOList.size()>0){
		for(TYxAcCustomDisplayDTO dto:customDisplayDTOList){
			String dataType = dto.getDataType();
			if("d_html".equals(dataType)){
				String clobId = dto.getClobId();
				if(StringUtils.isNotBlank(clobId)){
					TYxAcCustomClobDTO customClobDTO = null;
					if("web".equals(vo.getContentFlag())){
						customClobDTO = ConvertUtilCache.getClob(clobId);
					}else{
						customClobDTO = myYxAcCustomClobDAO.get(clobId);
					}
					// The stored clob text replaces dataContent, so the page receives the HTML
					// itself instead of the clob id.
					dto.setDataContent(customClobDTO.getClobValue());
					vo.setdHtml("y");
				}
			}else if("d_img".equals(dataType)){
				//type = d_img;dataContent = 2014-07-01/1404224644170
				String dataContent = UploadUtil.getWebPath(vo.getContentFlag())+dto.getDataContent();
				// The stored value is a relative upload path; prefixing makes it usable from the
				// page whose flag is in vo.
				dto.setDataContent(dataContent);
				vo.setdImg("y");
			}else if("d_bg".equals(dataType)){
				vo.setdBg("y");
			}
		}
	}
	}

	/**
	 * 根据某个活动ID获取对应的商品行列表
	 * @param acId
	 * @return
	 */
	public List<TYxAcProductLineStyleDTO> findProductLineStyleDTOListByAcId(
			String acId) {
		// With a blank acId the filter is dropped and every line of every activity is returned,
		// ordered by lineNum; publishActivity relies on this by passing "" to cache all lines at
		// once.
		StringBuffer buf = new StringBuffer();
		buf.append(" from TYxAcProductLineStyleDTO t where 1=1");
		boolean hasAcId = StringUtils.isNotBlank(acId);
		if(hasAcId){
			buf.append(" and t.acId = ?");
		}
		buf.append("  order by t.lineNum");
		if(hasAcId){
			return this.myYxAcProductLineStyleDAO.getHibernateTemplate().find(buf.toString(), acId);
		}
		return this.myYxAcProductLineStyleDAO.getHibernateTemplate().find(buf.toString());
	}

	public List<TYxAcCustomDisplayDTO> findCustomDisplayDTOListByAcId(
			String acId) {
		// Only entries attached to productlist templates for this activity id are returned.
		String hql = "from TYxAcCustomDisplayDTO t where t.dataId = ? "+"and t.templateType = '"+"productlist"+"'";
		return this.myYxAcProductLineStyleDAO.getHibernateTemplate().find(hql, acId);
	}

	public YxActivityDAO getMyYxActivityDAO() {
		return myYxActivityDAO;
	}

	public void setMyYxActivityDAO(YxActivityDAO myYxActivityDAO) {
		this.myYxActivityDAO = myYxActivityDAO;
	}

	public YxAcTemplatesDAO getMyYxAcTemplatesDAO() {
		return myYxAcTemplatesDAO;
	}

	public void setMyYxAcTemplatesDAO(YxAcTemplatesDAO myYxAcTemplatesDAO) {
		this.myYxAcTemplatesDAO = myYxAcTemplatesDAO;
	}

	public YxAcCustomClobDAO getMyYxAcCustomClobDAO() {
		return myYxAcCustomClobDAO;
	}

	public void setMyYxAcCustomClobDAO(YxAcCustomClobDAO myYxAcCustomClobDAO) {
		this.myYxAcCustomClobDAO = myYxAcCustomClobDAO;
	}

	public YxAcSubTemplatesDAO getMyYxAcSubTemplatesDAO() {
		return myYxAcSubTemplatesDAO;
	}

	public void setMyYxAcSubTemplatesDAO(
			YxAcSubTemplatesDAO myYxAcSubTemplatesDAO) {
		this.myYxAcSubTemplatesDAO = myYxAcSubTemplatesDAO;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// Renders the whole product area of one activity as HTML. The line source follows the flag
	// (cache or database). It returns "" when acId or flag is blank.
	public String getAcProductsContentHtml(String acId,String state,String flag,String userRole){
		if(StringUtils.isNotBlank(acId) && StringUtils.isNotBlank(flag)){
			List<TYxAcProductLineStyleDTO> productLineStyleDTOList = null;
			if("web".equals(flag)){
				productLineStyleDTOList = ConvertUtilCache.getProductLineList(acId);
			}else{
				productLineStyleDTOList = findProductLineStyleDTOListByAcId(acId);
			}
			//productLineStyleDTOList 是当前那个活动的list,行样式
			//获取所有的商品list，以便于全局缓存，方便后续访问 避免多次查询数据库
			List<TYxProductDTO> allProductList = getAllProductList();
			ConvertUtilCache.putProduct(allProductList);
			return getAcProductsContent(productLineStyleDTOList,flag,userRole,state);
		}
		return "";
	}
	
	
	// Only products whose sourcetype is 'platform' and whose productnum is set are loaded; others
	// never get a platform number on the page.
	private List<TYxProductDTO> getAllProductList() {
		// 获取所有有效的商城商品list
		return this.myYxAcContentStyleDAO.getHibernateTemplate().find("from TYxProductDTO where sourcetype = 'platform' and productnum is not null");
	}

	// Sub-templates whose parentId equals tempId.
	public List<TYxAcSubTemplatesDTO> getSubTemplateDTOList(String tempId) {
		return this.myYxAcSubTemplatesDAO.getHibernateTemplate().find("from TYxAcSubTemplatesDTO t where t.parentId = ?", tempId);
	}


	// Turns a line's productIdStyle string into its activity products, each carrying styles,
	// display style, platform number, stock, policies and gift parts. A null line or blank string
	// gives an empty list.
	public List<TYxAcProductDTO> buildProductFormData(
			TYxAcProductLineStyleDTO productLineStyleDTO,String flag) {
		List<TYxAcProductDTO> acProductDTOList = new ArrayList<TYxAcProductDTO>();
		if(productLineStyleDTO != null && StringUtils.isNotBlank(productLineStyleDTO.getProductIdStyle())){
			String productIdStyle = productLineStyleDTO.getProductIdStyle();
			List<String> acProductIdList = new ArrayList<String>();
			Map<String,String> acProductStyleMap = new HashMap<String, String>();
			// Example: "P1:default;P2:big;" splits into "P1:default" and "P2:big"; String.split
			// drops the trailing empty entry. Each entry must contain a colon, since index 1 is
			// read unconditionally.
			String[] productIdStyleArray = productIdStyle.split(";");//每项形如 活动商品id:样式
			for(String productIds : productIdStyleArray){
				String[] productStyleArray = productIds.split(":");
				acProductIdList.add(productStyleArray[0]);//将活动商品ID添加到list
				acProductStyleMap.put(productStyleArray[0], productStyleArray[1]);//key 活动商品ID value 样式
			}
			if("web".equals(flag)){//从缓存中获取数据
				// The cache path keeps the order of ids in the string, while the database path
				// below orders by serialNum, so the two flags can list products differently.
				for(String acProductId : acProductIdList){
					acProductDTOList.add(ConvertUtilCache.getAcProduct(acProductId));
				}
			}else{//从数据库查询
				// Joining gives "P1,P2". Replacing commas with "','" and wrapping in quotes gives
				// ('P1','P2') for the in clause.
				String acProductIds = StringUtils.join(acProductIdList, ",");
				acProductIds = acProductIds.replace(",", "','");
				String hql = "from TYxAcProductDTO t where t.id in ('"+acProductIds+"') order by t.serialNum";
				acProductDTOList = this.myYxAcCustomClobDAO.getHibernateTemplate().find(hql);
			}
		
			// 循环加载出来的产品列表，加入样式
			for(TYxAcProductDTO dto : acProductDTOList){
				List<TYxAcContentStyleDTO> contentStyleDTOList = new ArrayList<TYxAcContentStyleDTO>();
				if("web".equals(flag)){ 
					// 获取该商品特有样式的列表
					contentStyleDTOList = ConvertUtilCache.getContentStyle(dto.getId(),"d_acproduct");
				}else{

					String ql = "from TYxAcContentStyleDTO t where t.dataId = '"+dto.getId()+"' and t.dataType = '"+"d_acproduct"+"'";
					contentStyleDTOList = this.myYxAcCustomClobDAO.getHibernateTemplate().find(ql);
				}
				//构建前台页面需要的可操作的自定义样式 -----------------
				Map<String,List<ContentStyleVO>> csmap = new HashMap<String, List<ContentStyleVO>>();
				for(TYxAcContentStyleDTO styleDTO:contentStyleDTOList){
					String contentCode = styleDTO.getContentCode();
					String styleValue = styleDTO.getStyleValue();
					// Rows with a blank code or blank style value are skipped. Such rows also get
					// no head and end markup, because buildContentCodeStyle runs later in the same
					// iteration.
					if(!StringUtils.isNotBlank(contentCode) || !StringUtils.isNotBlank(styleValue)){//不满足条件进入下次循环
						continue;
					}
					String[] styleValueArr = styleValue.split(";");
					for(String styleItem:styleValueArr){
						String[] valueArr = styleItem.split(":");// 形如 s_color:#009900
						ContentStyleVO styleVO = new ContentStyleVO();
						styleVO.setStyleName(valueArr[0]);
						styleVO.setStyleValue(valueArr[1]);
						if(csmap.containsKey(contentCode)){
							csmap.get(contentCode).add(styleVO);
						}else{
							List<ContentStyleVO> templist = new ArrayList<ContentStyleVO>();
							templist.add(styleVO);
							csmap.put(contentCode, templist);
						}
					}
					//准备html头和尾巴
					buildContentCodeStyle(dto,contentCode,styleDTO);//形如 <span style='color:#009900;font-size:12px;font-style:italic'> 和</span>
				}
				dto.setCsmap(csmap);
				//--------- 样式处理完毕 -------
				if(acProductStyleMap.containsKey(dto.getId())){
					dto.setProductStyle(acProductStyleMap.get(dto.getId()));
				}
//				平台商品表
				if(ConvertUtilCache.getProduct(dto.getProductId())!=null) {
					dto.setPlatProductNum(ConvertUtilCache.getProduct(dto.getProductId()).getProductnum());
				}
//				库存
				String ql = "from TYxAcProducsStock t where t.product_id = '"+dto.getId()+"'";
				List stocks = this.myYxAcCustomClobDAO.getHibernateTemplate().find(ql);
				// Only the first stock row for the product is attached.
				if(stocks.size()>0){
					dto.setStock((TYxAcProducsStock) stocks.get(0));
				}
//				产品优惠政策
				String psql = "from TYxSePreferentialPoliceDTO t where t.acSeProductId = '"+dto.getId()+"'";
				List policeList = this.myYxAcCustomClobDAO.getHibernateTemplate().find(psql);
				// Policies and gift parts are set only when rows exist, so products without them
				// keep whatever default the DTO holds.
				if(policeList.size()>0){
					dto.setPoliceList(policeList);
				}
//				产品购买赠送配件
				String gsql="from TYxSeGivePartsDTO t where t.acSeProductId = '"+dto.getId()+"'";
				List givePartsList = this.myYxAcCustomClobDAO.getHibernateTemplate().find(gsql);
				if(givePartsList.size()>0){
					dto.setGivePartsList(givePartsList);
				}
			}
		}
		return acProductDTOList;
	}
	// Prints the current time plus one day using DateUtil.addDays.
	public static void main(String[] args) {
		Date d = new Date();
		Date d2 = DateUtil.addDays(d, 1);
		System.out.println(d2);
	}
	//通过反射调用 set{ContentCode}StyleHead / set{ContentCode}StyleEnd 设置样式头和尾
	public void buildContentCodeStyle(TYxAcProductDTO dto, String contentCode,TYxAcContentStyleDTO styleDTO) {
		String commonString = "set"+contentCode.substring(0, 1).toUpperCase()+contentCode.substring(1);
		String callMethodHead = commonString+"StyleHead";
		String callMethodEnd = commonString+"StyleEnd";
		try {
			Method methodH = dto.getClass().getMethod(callMethodHead,
            new Class[] { String.class });

			methodH.invoke(dto,
            new Object[] { styleDTO.getHtmlHead() });
			
			Method methodE = dto.getClass().getMethod(callMethodEnd,
            new Class[] { String.class });

            methodE.invoke(dto,
            new Object[] { styleDTO.getHtmlEnd() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Unlike findProductLineStyleDTOListByAcId, no ordering is applied.
	public List<TYxAcProductLineStyleDTO> getListByAcId(String acId) {
		return this.myYxAcProductLineStyleDAO.getHibernateTemplate().find("from TYxAcProductLineStyleDTO where acId=?", acId);
	}

	// Saves the products of one line from parallel lists that share an index i. The length of
	// acProductName drives the loop, and every other list read with get(i) must be at least that
	// long. If acProductId is present, every row is an update; otherwise every row is an insert,
	// because the mode depends only on that list. At the end the line's productIdStyle is rebuilt
	// from the saved rows.
	public void saveAcProductTX(List<String> fileNameList,List<String> superTitleList, Map<String, List<String>> rsmap,
			TYxAcProductLineStyleDTO productLineStyleDTO) {
        // The source folder for reused images comes from shopImgPath in that properties file; if
        // the file is missing the folder stays "" and paths begin with "/".
        Properties prop=PropertiesUtils.getProperties("proper/base/extend.properties");
		String srcFileFloder="";
		if(prop!=null){
			srcFileFloder = prop.getProperty("shopImgPath");
		}
		List<String> oldAcProductImg = rsmap.get("oldAcProductImg");
		List<String> newAcProductImg  = new ArrayList<String>();
		// A blank upload name means the row keeps its previous image. That image is listed again
		// and copied from the shop folder into the upload folder, so later publish copies find it.
		// A failed copy is only logged and the save continues.
		for(int i=0;i<fileNameList.size();i++){
				String uploadImg = fileNameList.get(i);
				if(StringUtils.isBlank(uploadImg)){
					//没有上传新图片--复制旧的
					String opImg = oldAcProductImg.get(i);
					//添加旧的到新列表
					newAcProductImg.add(opImg);
					try {
						 File srcFile =     new File(srcFileFloder+"/"+opImg);   
						 File destDir =     new File(WebPathUtil.getUploadImgPath()+"/upload/");   

						FileUtils.copyFileToDirectory(srcFile, destDir);
					} catch (IOException e) {
						e.printStackTrace();
						log.info("文件复制异常："+e.getMessage());
					} 
				}else{
					//直接添加到新的list列表
					newAcProductImg.add(uploadImg);
				}
		}
		
		// Super-title images follow the same keep-old rule but are not copied.
		List<String> oldSuperTitleImg = rsmap.get("oldSuperTitle");
		List<String> newSupermTitleImg  = new ArrayList<String>();
		for(int i=0;i<superTitleList.size();i++){
			String uploadImg = superTitleList.get(i);
			if(StringUtils.isBlank(uploadImg)){
				//没有上传新图片--使用旧的
				String opImg = oldSuperTitleImg.get(i);
				//添加旧的到新列表
				newSupermTitleImg.add(opImg);
			}else{
				//直接添加到新的list列表
				newSupermTitleImg.add(uploadImg);
			}
		}
		List<String> acProductNameUnderline = rsmap.get("acProductNameUnderline");
		List<String> acProductNameFontWeight = rsmap.get("acProductNameFontWeight");
		List<String> acProductNameFontstyle = rsmap.get("acProductNameFontstyle");
		List<String> acProductDescUnderline = rsmap.get("acProductDescUnderline");
		List<String> acProductDescFontWeight = rsmap.get("acProductDescFontWeight");
		List<String> acProductDescFontstyle = rsmap.get("acProductDescFontstyle");
		
		List<String> acProductId = rsmap.get("acProductId");
		List<String> productId = rsmap.get("productId");
		// Only the first acId value is used; all rows belong to one activity.
		String acId = rsmap.get("acId").get(0);
		List<String> acProductName = rsmap.get("acProductName");
		
		List<String> acProductName_s_color = rsmap.get("acProductName_s_color");
		List<String> acProductName_s_size = rsmap.get("acProductName_s_size");
		List<String> acBeginTime = rsmap.get("acBeginTime");
		List<String> acEndTime = rsmap.get("acEndTime");
		List<String> acProductDesc = rsmap.get("acProductDesc");
		
		List<String> acProductDesc_s_color = rsmap.get("acProductDesc_s_color");
		List<String> acProductDesc_s_size = rsmap.get("acProductDesc_s_size");
		List<String> originalPrize = rsmap.get("originalPrize");
		List<String> acPrize = rsmap.get("acPrize");
		List<String> acProductLink = rsmap.get("acProductLink");
		List<String> serialNum = rsmap.get("serialNum");
		List<String> productStyle = rsmap.get("productStyle");
		List<String> isShowSales = rsmap.get("isShowSales");
		List<String> giving = rsmap.get("giving");
		// The quantity comes from the key "product_num", unlike the camel-case keys around it.
		List<String> productNum = rsmap.get("product_num");
		List<String> stockId = rsmap.get("stockId");
//		优惠政策和赠送配件
		List<String> yhzc_ALL = rsmap.get("yhzc");
		System.out.println("yhzc:"+yhzc_ALL);
		List<String> pjzs_ALL = rsmap.get("pjzs");
		System.out.println("pjzs:"+pjzs_ALL);
		
		//开始保存
		StringBuffer productIdStyleBuffer = new StringBuffer();
		boolean isAddFlag = true;
		for(int i=0;i<acProductName.size();i++){
			TYxAcProductDTO acProductDTO = null; 
			// In update mode the row is reloaded by id. When the id does not match exactly one
			// row, getTYxAcProductDTOById returns a fresh DTO without an id, and saveOrUpdate then
			// inserts it.
			if(acProductId != null){
				isAddFlag = false;
				//从数据库加载
				acProductDTO = getTYxAcProductDTOById(acProductId.get(i));
			}else{
				//直接新建一个
				acProductDTO = new TYxAcProductDTO();
				// Only new products get these defaults; needRemit takes the stock.unit.product
				// setting from the base.extend configuration.
				acProductDTO.setState("available");
				String unitFlag = GlobalConfig.getProperty("base.extend", "stock.unit.product");
				acProductDTO.setNeedRemit(unitFlag);
				acProductDTO.setRemitState("notremited");
			}
			//装载数据
			acProductDTO.setProductId(productId.get(i));
			acProductDTO.setAcProductName(acProductName.get(i));
			// Times are parsed with DateUtil's yyyyMMddHHmmssSpt pattern; the same pattern is
			// expected for begin and end.
			acProductDTO.setAcBeginTime(DateUtil.parse(acBeginTime.get(i), DateUtil.yyyyMMddHHmmssSpt));
			acProductDTO.setAcEndTime(DateUtil.parse(acEndTime.get(i), DateUtil.yyyyMMddHHmmssSpt));
			acProductDTO.setAcProductDesc(acProductDesc.get(i));
			// Prices, serial number and quantity are parsed as Long; non-numeric text throws
			// NumberFormatException and stops the whole save.
			acProductDTO.setOriginalPrize(new Long(originalPrize.get(i)));
			acProductDTO.setAcPrize(new Long(acPrize.get(i)));
			acProductDTO.setAcProductLink(acProductLink.get(i));
			acProductDTO.setSerialNum(new Long(serialNum.get(i)));
			acProductDTO.setAcProductImg(newAcProductImg.get(i));
			acProductDTO.setIsShowSales(StringUtils.isBlank(isShowSales.get(i))?"n":isShowSales.get(i));
			acProductDTO.setGiving(giving.get(i));
			
			//添加superTitle
			acProductDTO.setSuperTitle(newSupermTitleImg.get(i));
			//添加商品数量
			acProductDTO.setProductNum(new Long(productNum.get(i)));
			//新加字段默认为0
			acProductDTO.setUserCount(new Long(0));
			// The user, sold and occupied counters are reset to 0 on every save, updates included.
			acProductDTO.setSelledCount(new Long(0));
			acProductDTO.setOccupiedCount(new Long(0));
			// The product must be saved first, because the link row, stock and styles below all
			// use its generated id.
			this.myYxActivityDAO.getHibernateTemplate().saveOrUpdate(acProductDTO);
			// New products get a link row to the activity and a stock row whose stock equals the
			// entered quantity, with occupied and sold counts taken from the zeroed product
			// counters.
			if(isAddFlag){
				//添加关联表记录
				TYxSeAcProductDTO dto = new TYxSeAcProductDTO();
				dto.setAcId(acId);
				dto.setId(acProductDTO.getId());
				this.myYxActivityDAO.getHibernateTemplate().saveOrUpdate(dto);
				//添加库存 添加product时同时添加
				TYxAcProducsStock stock = new TYxAcProducsStock();
				stock.setProduct_id(acProductDTO.getId());
				stock.setKey_words("Unlimited");
				stock.setRemitState("notremited");
				stock.setStock(Integer.parseInt(productNum.get(i)));
				stock.setOccupied_count(acProductDTO.getOccupiedCount().intValue());
				stock.setSelled_count(acProductDTO.getSelledCount().intValue());
				this.myYxActivityDAO.getHibernateTemplate().saveOrUpdate(stock);
			}else{
//				update操作，关联表不变
//				根据stockId查询库存并更新数量
				List stocks = this.myYxActivityDAO.getHibernateTemplate().find("from TYxAcProducsStock t where t.id=?", stockId.get(i));
				if(stocks.size()>0){
					TYxAcProducsStock dto = (TYxAcProducsStock)stocks.get(0);
					dto.setStock(Integer.parseInt(productNum.get(i)));
					this.myYxActivityDAO.getHibernateTemplate().update(dto);
				}
			}
			//保存完产品之后，保存该产品关联的 对应产品注释
			List<TYxAcContentStyleDTO> contentStyleDTOList = getContentStyleListByDataId(acProductDTO.getId());
			if(contentStyleDTOList.size()>0){
				this.myYxAcContentStyleDAO.deleteAll(contentStyleDTOList);
			}
			// A style list absent from the form leaves its value "", and saveContentStyle then
			// omits that property from the markup.
			String s_color = ""; String s_size = "";String underline = "";String weight = "";String fontStyle = "";
			if(acProductName_s_color != null){
				s_color = acProductName_s_color.get(i);//"#009900"
			}
			if(acProductName_s_size != null){
				s_size = acProductName_s_size.get(i);//s_size=12
			}
			if(acProductNameUnderline != null){
				underline = acProductNameUnderline.get(i);//"underline"
			}
			if(acProductNameFontWeight != null){
				weight = acProductNameFontWeight.get(i);//"bold"
			}
			if(acProductNameFontstyle != null){
				fontStyle = acProductNameFontstyle.get(i);//"italic"
			}
			saveContentStyle(acId,acProductDTO.getId(),"acProductName",s_color,s_size,underline,weight,fontStyle);
			
			String desc_s_color = ""; String desc_s_size = "";String desc_underline = "";String desc_weight = "";String desc_fontStyle = "";
			if(acProductDesc_s_color != null){
				desc_s_color = acProductDesc_s_color.get(i);//"#009900"
			}
			if(acProductDesc_s_size != null){
				desc_s_size = acProductDesc_s_size.get(i);//s_size=12
			}
			if(acProductDescUnderline != null){
				desc_underline = acProductDescUnderline.get(i);//"underline"
			}
			if(acProductDescFontWeight != null){
				desc_weight = acProductDescFontWeight.get(i);//"bold"
			}
			if(acProductDescFontstyle != null){
				desc_fontStyle = acProductDescFontstyle.get(i);//"italic"
			}
			saveContentStyle(acId,acProductDTO.getId(),"acProductDesc",desc_s_color,desc_s_size,desc_underline,desc_weight,desc_fontStyle);
			
			//对应产品注释保存完毕---------
			//以 productId:productStyle; 方式拼接
			productIdStyleBuffer.append(acProductDTO.getId()).append(":");
			//防空
			String style = productStyle.get(i);
			if(StringUtils.isBlank(style)){
				style = "default";
			}
			productIdStyleBuffer.append(style).append(";");
			//保存优惠政策
			if(yhzc_ALL!=null){
				// On update, existing policies of the product are deleted first, so the submitted
				// set replaces the old one.
				if(!isAddFlag){
					List policyList = this.myYxActivityDAO.getHibernateTemplate().find("from TYxSePreferentialPoliceDTO t where t.acSeProductId = '"+acProductDTO.getId()+"'");
					if(policyList.size()>0){
						//清空已经存在了的policy
						this.myYxActivityDAO.deleteAll(policyList);
					}
				}
				// Entries are separated by "@," and fields by "^,". For example
				// "2^,95^,x@,3^,90^,y" gives two policies: (buyNumber 2, discount 95, "x") and (3,
				// 90, "y"). Each entry must supply three parts, since index 2 is read.
				String[] yhzc_Str = yhzc_ALL.get(i).split("\\@,");
				for(int k=0;k<yhzc_Str.length;k++){
					if(yhzc_Str[k]!=null&&!"".equals(yhzc_Str[k])){
						String[] yhzc = yhzc_Str[k].split("\\^,");
						TYxSePreferentialPoliceDTO ppdto = new TYxSePreferentialPoliceDTO();
						if(yhzc[0]!=null&&!"".equals(yhzc[0])){
							ppdto.setBuyNumber(Integer.parseInt(yhzc[0]));
						}
						if(yhzc[1]!=null&&!"".equals(yhzc[1])){
							ppdto.setBuyDiscount(Integer.parseInt(yhzc[1]));
						}
						if(yhzc[2]!=null&&!"".equals(yhzc[2])){
							ppdto.setBuyDesc(yhzc[2]);
						}
						ppdto.setAcSeProductId(acProductDTO.getId());
						this.myYxAcProductLineStyleDAO.savePolice(ppdto);
					}
				}
			}
			//保存赠送配件
			if(pjzs_ALL!=null){
				// Gift parts follow the same replace-on-update and separator rules; the three
				// fields are buy number, product id and parts number.
				if(!isAddFlag){
					List giveParts = this.myYxActivityDAO.getHibernateTemplate().find("from TYxSeGivePartsDTO t where t.acSeProductId = '"+acProductDTO.getId()+"'");
					if(giveParts.size()>0){
						//清空已经存在了的赠送配件
						this.myYxActivityDAO.deleteAll(giveParts);
					}
				}
				String[] pjzs_Str= pjzs_ALL.get(i).split("\\@,");
				for(int k=0;k<pjzs_Str.length;k++){
					if(pjzs_Str[k]!=null&&!"".equals(pjzs_Str[k])){
						String[] pjzs = pjzs_Str[k].split("\\^,");
						TYxSeGivePartsDTO gpdto = new TYxSeGivePartsDTO();
						if(pjzs[0]!=null&&!"".equals(pjzs[0])){
							gpdto.setBuyNumber(Integer.parseInt(pjzs[0]));
						}
						if(pjzs[1]!=null&&!"".equals(pjzs[1])){
							gpdto.setProductId(pjzs[1]);
						}
						if(pjzs[2]!=null&&!"".equals(pjzs[2])){
							gpdto.setPartsNumber(Integer.parseInt(pjzs[2]));
						}
						gpdto.setAcSeProductId(acProductDTO.getId());
						this.myYxAcProductLineStyleDAO.saveGiveParts(gpdto);
					}
				}
			}
			
			
		}
		// The line's product list is replaced by the rows just saved, so products left out of the
		// form no longer appear in the line; their product rows are not deleted here.
		productLineStyleDTO.setProductIdStyle(productIdStyleBuffer.toString());
		//将productId:productStyle保存到product line表中
		this.myYxAcProductLineStyleDAO.saveOrUpdate(productLineStyleDTO);
	}

	/**
	 * 插入关联数据关联表
	 * @param id
	 * @param acId
	 */
	public void saveSubjectProduct(final String id, final String acId) {
		// Native insert into the activity-product link table, bound positionally: id first, then
		// acId. It runs inside a HibernateCallback to get the Session for an SQL query.
		StringBuffer sql = new StringBuffer("insert into YX_SE_ACTIVITY_PRODUCT(ID,AC_ID) values(?,?)");
		this.myYxAcProductLineStyleDAO.getHibernateTemplate().execute(new HibernateCallback(){
		public Object doInHibernate(Session session) throws HibernateException,
				SQLException {
			SQLQuery query = session.createSQLQuery(sql.toString());
			query.setString(0, id);
			query.setString(1, acId);
			query.executeUpdate();
			return null;
		}
		});
		
	}

	// Writes one style row for a product's name or description and derives two forms of it from
	// the same inputs. styleValue holds key:value pairs for buildProductFormData, and htmlHead
	// holds inline CSS. Example: color "#009900", size "12", rest blank gives styleValue
	// "s_color:#009900;s_size:12;" and head "<span style='color:#009900;font-size:12px;'>". All
	// blank gives an empty styleValue, which buildProductFormData then skips.
	public void saveContentStyle(String acId, String acProductId,
			String contentCode, String s_color, String s_size,
			String underline,String weight,String fontStyle) {
		TYxAcContentStyleDTO styleDTO = new TYxAcContentStyleDTO();
		//设置活动ID
		styleDTO.setAcId(acId);
		// 数据类型固定为 d_acproduct
		styleDTO.setDataType("d_acproduct");
		//设置数据ID
		styleDTO.setDataId(acProductId);
		//设置内容类型 t_native
		styleDTO.setContentType("t_native");
		// 设置contentcode
		styleDTO.setContentCode(contentCode);
		//设置样式head
		StringBuffer htmlHead = new StringBuffer("<span style='");
		//设置样式end
		StringBuffer htmlEnd = new StringBuffer("</span>");
		
		//设置样式缓存内容
		StringBuffer styleValue = new StringBuffer();
		if(StringUtils.isNotBlank(s_color)){
			// The stored keys differ from the CSS names only for color and size; these keys become
			// the style names the page receives through csmap.
			String key = "s_color";// 存表是哪一列的标识
			String value = s_color;
			styleValue.append(key).append(":").append(value).append(";");//生成s_color:009900;
			htmlHead.append("color:").append(value).append(";");//color:009900;
		}
		if(StringUtils.isNotBlank(s_size)){
			String key = "s_size";// 同理 字体大小
			String value = s_size;
			styleValue.append(key).append(":").append(value).append(";");//styleValue加上 s_size:12;
			
			// Size is entered as a bare number, and "px" is appended only in the HTML form.
			htmlHead.append("font-size:").append(value).append("px").append(";");//font-size:12px;
		}
		if(StringUtils.isNotBlank(underline)){
			String key = "text-decoration";// 下划线
			String value = underline;
			styleValue.append(key).append(":").append(value).append(";");//styleValue加上 text-decoration:underline;
			
			htmlHead.append("text-decoration:").append(value).append(";");//text-decoration:underline;
		}
		if(StringUtils.isNotBlank(weight)){
			String key = "font-weight";// 字体粗细
			String value = weight;
			styleValue.append(key).append(":").append(value).append(";");//styleValue加上 font-weight:bold;
			htmlHead.append("font-weight:").append(value).append(";");//font-weight:bold;
		}
		if(StringUtils.isNotBlank(fontStyle)){
			String key = "font-style";// 字体样式
			String value = fontStyle;
			styleValue.append(key).append(":").append(value).append(";");//styleValue加上 font-style:italic;
			htmlHead.append("font-style:").append(value).append(";");//font-style:italic;
		}
		htmlHead.append("'>");
		styleDTO.setStyleValue(styleValue.toString());
		styleDTO.setHtmlHead(htmlHead.toString());
		styleDTO.setHtmlEnd(htmlEnd.toString());
		this.myYxAcContentStyleDAO.save(styleDTO);
	}

	// Matches on dataId alone, not dataType, so saveAcProductTX deletes every style row attached
	// to that id.
	public List<TYxAcContentStyleDTO> getContentStyleListByDataId(
			String dataId) {
		String hql = "from TYxAcContentStyleDTO where dataId = ?";
		return this.myYxAcContentStyleDAO.getHibernateTemplate().find(hql, dataId);
	}

	// Returns the product only when exactly one row matches; zero or several give a new empty DTO
	// instead of null, which callers then treat as a new product.
	public TYxAcProductDTO getTYxAcProductDTOById(String id) {
		List<TYxAcProductDTO> TYxAcProductDTOList = this.myYxActivityDAO.getHibernateTemplate().find("from TYxAcProductDTO where id=?", id);
		if(TYxAcProductDTOList.size() == 1){
			return TYxAcProductDTOList.get(0);
		}else{
			return new TYxAcProductDTO();
		}
	}

	public YxAcContentStyleDAO getMyYxAcContentStyleDAO() {
		return myYxAcContentStyleDAO;
	}

	public void setMyYxAcContentStyleDAO(YxAcContentStyleDAO myYxAcContentStyleDAO) {
		this.myYxAcContentStyleDAO = myYxAcContentStyleDAO;
	}

	public void deleteProductLineTX(String lineStyleId) {
		if(StringUtils.isNotBlank(lineStyleId)){
			TYxAcProductLineStyleDTO lineStyleDTO = this.myYxAcProductLineStyleDAO.get(lineStyleId);
			if(lineStyleDTO != null){
				String productIdStyle = lineStyleDTO.getProductIdStyle();
				if(StringUtils.isNotBlank(productIdStyle)){
					List<String> acProductIdList = new ArrayList<String>();
					String[] productIdStyleArray = productIdStyle.split(";");
					for(String productIds : productIdStyleArray){
						String[] productStyleArray = productIds.split(":");
						acProductIdList.add(productStyleArray[0]);//将列表商品ID添到list
					}
					//删除产品信息
					String acProductIds = StringUtils.join(acProductIdList, ",");// 各id之间以","分隔，再替换成 in 查询的格式
					acProductIds = acProductIds.replace(",", "','");
					String hql = "from TYxAcProductDTO t where t.id in ('"+acProductIds+"')";
					
					List<TYxAcProductDTO> acProductDTOList = this.myYxAcCustomClobDAO.getHibernateTemplate().find(hql);
					if(acProductDTOList != null){
						this.myYxAcCustomClobDAO.getHibernateTemplate().deleteAll(acProductDTOList);
					}
					//删除产品注释
					String contentHql = "from TYxAcContentStyleDTO t where t.dataId in ('"+acProductIds+"')";
					List<TYxAcContentStyleDTO> contentStyleDTOList = this.myYxAcContentStyleDAO.getHibernateTemplate().find(contentHql);
					if(contentStyleDTOList != null){
						this.myYxAcContentStyleDAO.deleteAll(contentStyleDTOList);
					}
				}
				this.myYxAcProductLineStyleDAO.delete(lineStyleDTO);
//				对当前行之后的行进行序号--操作
				String hql = "from TYxAcProductLineStyleDTO t where t.acId = '"+lineStyleDTO.getAcId()+"' and t.lineNum is not null";
				// Lines with a null lineNum are excluded, so they are never renumbered.
				List<TYxAcProductLineStyleDTO> lineList = this.myYxAcProductLineStyleDAO.getHibernateTemplate().find(hql);
				int curLineNum = Integer.parseInt(lineStyleDTO.getLineNum());
				for(TYxAcProductLineStyleDTO dto:lineList){
					String lineNum = dto.getLineNum();
					if(Integer.parseInt(lineNum) <= curLineNum){
						continue;
					}
					dto.setLineNum(String.valueOf(Integer.parseInt(lineNum)-1));
					this.myYxAcProductLineStyleDAO.update(dto);
				}
			}
		}
	}

	public boolean updownProductLineTX(String lineStyleId, String czflag) {
		if(StringUtils.isNotBlank(lineStyleId) && StringUtils.isNotBlank(czflag)){
			TYxAcProductLineStyleDTO curLineStyleDTO = this.myYxAcProductLineStyleDAO.get(lineStyleId);
			String acId = curLineStyleDTO != null ? curLineStyleDTO.getAcId() : null;
			if(curLineStyleDTO != null){
				String lineNum = curLineStyleDTO.getLineNum();
				if(StringUtils.isNotBlank(lineNum)){
					int curNum = Integer.parseInt(lineNum);
					String toLineNum="";
					if("up".equals(czflag)){
						toLineNum = String.valueOf(curNum-1);
					}else{
						toLineNum = String.valueOf(curNum+1);
					}
					String hql = "from TYxAcProductLineStyleDTO t where t.acId = '"+acId+"' and t.lineNum = '"+toLineNum+"'";
					List<TYxAcProductLineStyleDTO> toLineStyleDTOList = this.myYxAcProductLineStyleDAO.getHibernateTemplate().find(hql);
					if(toLineStyleDTOList.size() == 1){
						//进行操作
						curLineStyleDTO.setLineNum(toLineNum);	// 上移：将序号--操作，下移：将序号++操作
						this.myYxAcProductLineStyleDAO.update(curLineStyleDTO);
						
						TYxAcProductLineStyleDTO toLineStyleDTO = toLineStyleDTOList.get(0);
						toLineStyleDTO.setLineNum(lineNum);
						this.myYxAcProductLineStyleDAO.update(toLineStyleDTO);
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * 构建活动列表分页页面所需数据
	 */
	public YxActivityListVo getActivityList(String comNum,String acState,String tempId,
			String bg,int pageNum,int pageCount,int totalNum) {
		YxActivityListVo acVO = new YxActivityListVo();
		if(StringUtils.isNotBlank(comNum) && StringUtils.isNotBlank(comNum)){
			acVO.setCurrentPageNum(pageNum);
			if(pageNum>1){
				acVO.setPrePageNum(pageNum-1);
			}else{
				acVO.setPrePageNum(1);
			}
			if(pageNum==pageCount){
				acVO.setNextPageNum(pageNum);	
			}else{
				acVO.setNextPageNum(pageNum+1);
			}
			acVO.setTotalPage(pageCount);
			acVO.setTotalNum(totalNum);
			acVO.setPageSuffix(pageNum+"");
			// The cache lookup key is company number, page number and state, matching
			// putCmap(comNum, acState, page, list) in publishActivity.
			List<YxActivityInfoVo> volist = ConvertUtilCache.getCmap(comNum,String.valueOf(pageNum),acState);
			acVO.setActivityList(volist);
			acVO.setContentFlag("web");
			acVO.setAreaCode(comNum);
			acVO.setActivityList(volist);
			acVO.setAcState(acState);
			acVO.setTempId(tempId);
			acVO.setdBg(bg);
		}
		return acVO;
	}
	/**
	 * 根据数据ID和标签ID获取定制区数据
	 * @param dataId
	 * @param tagId
	 * @return
	 */
	public TYxAcCustomDisplayDTO getCustomDisplayDTO(String dataId,String tagId){
		String hql = "from TYxAcCustomDisplayDTO t where t.dataId=? and tagId = ?";
		List<TYxAcCustomDisplayDTO> rslist = this.myYxAcCustomClobDAO.getHibernateTemplate().find(hql, new Object[] { dataId, tagId });
		if(rslist.size() == 1){
			return rslist.get(0);
		}else{
			return null;
		}
	}
	/**
	 * 发布活动：生成活动列表页面及各活动页面，并复制相关样式和图片
	 * @param user
	 * @param platFormId
	 * @param pageSizeStr
	 */
	public void publishActivity(ActivityUser user, String platFormId,String pageSizeStr){
		if(user!=null){
			String provinceCode = user.getProvinceCode();
			//用户类型为2时取上一级的区域代码
			String userRole = user.getUserRole();
			// For user type "2" the last "_" segment is removed, e.g. "A_B_C" becomes "A_B". The
			// code must contain "_", or substring gets -1 and throws.
			if("2".equals(user.getUserType())){
				 provinceCode = provinceCode.substring(0, provinceCode.lastIndexOf("_"));
			}
			//获取该省下的所有市
			List<TYxAreaCodeWbDTO> allAreaCodeList = getAllCityByProvinceCode(provinceCode);
			ConvertUtilCache.putAreaCode(allAreaCodeList);
			//获取所有公司信息并缓存
			List<YxProductCompany> companyCodeList = getAllCompany();
			ConvertUtilCache.putCompanyCode(companyCodeList);
			
			//获取所有的模板list，便于模板信息缓存
			List<TYxAcTemplatesDTO> templateList = getAllTemplateList();
			ConvertUtilCache.putTemplate(templateList);
			
			//获取所有的子模板list，便于子模板信息缓存
			List<TYxAcSubTemplatesDTO> subtemplateList = getAllSubTemplateList();
			ConvertUtilCache.putSubTemplate(subtemplateList);
			
			//获取所有的行样式list，便于全局缓存，方便后续访问 避免多次查询数据库
			List<TYxAcProductLineStyleDTO> productLineStyleDTOList = findProductLineStyleDTOListByAcId("");
			ConvertUtilCache.putProductLine(productLineStyleDTOList);
			
			//获取所有的商品list，以便于全局缓存，方便后续访问 避免多次查询数据库
			List<TYxAcProductDTO> acProductList = getAllAcProductList();
			ConvertUtilCache.putAcProduct(acProductList);
			
			//获取所有的注释list，以便于全局缓存,方便后续访问 避免多次查询数据库
			List<TYxAcContentStyleDTO> contentStyList = getAllAcContentStyleList();
			ConvertUtilCache.putContentStyle(contentStyList);
			
			//获取所有的定制区域，以便于全局缓存
			List<TYxAcCustomDisplayDTO> customList = getAllAcCustomDisplayList();
			ConvertUtilCache.putCustom(customList);
			
			//获取所有的大字段List，以便于全局缓存
			List<TYxAcCustomClobDTO> clobList = getAllClobList();
			ConvertUtilCache.putClob(clobList);
		
			// 获取所有的商城商品信息
			List<TYxProductDTO> allProductList = getAllProductList();
    		ConvertUtilCache.putProduct(allProductList);
			//获取所有在线的活动信息以及活动对应的区域信息
			List<TYxActivityDTO> activityDTOList = getOnlineActivityList(provinceCode);
			log.info("已经上架的活动数据个数："+activityDTOList.size());

			//key=公司编号 value=(key=活动状态 value=List<YxActivityInfoVo>)
			Map<String,Map<String,List<YxActivityInfoVo>>> cityActivityMap = new HashMap<String,Map<String,List<YxActivityInfoVo>>>();
			
			//数据转换，并组装到map
			activityToVoList(cityActivityMap,activityDTOList,allAreaCodeList,companyCodeList);
			// Without exactly one available default list template, nothing is rendered, written or
			// copied; only the cache fills above take effect.
			TYxAcTemplatesDTO acTemplateDTO = getDefaultAcTemplateDTO();
			if(acTemplateDTO != null){
				//获取一个模板背景
				TYxAcCustomDisplayDTO customDTO = getCustomDisplayDTO(acTemplateDTO.getId(), "d_bg");
				String bg = "";
				if(customDTO != null){
					bg = customDTO.getDataContent();
				}
				//获取远程调用句柄
				HttpClientCall httpClient = HttpClientCall.getInstance();
				String rootPath = WebPathUtil.getRootPath();
				// Page size defaults to the PAGE_SIZE constant; a non-blank pageSizeStr overrides
				// it and must be numeric.
				int pageSize = YxAcExtBaseConstants.PAGE_SIZE;
				if(StringUtils.isNotBlank(pageSizeStr)){
					pageSize = Integer.parseInt(pageSizeStr);
				}
				//开始循环遍历map
				Iterator<String> itr  = cityActivityMap.keySet().iterator();
				while(itr.hasNext()){
					String comNum = itr.next();
					Map<String,List<YxActivityInfoVo>> cmap = cityActivityMap.get(comNum);
					Iterator<String> ita = cmap.keySet().iterator();
					while(ita.hasNext()){
						String acState = ita.next();//0\1\2
						List<YxActivityInfoVo> acList = cmap.get(acState);
						// 计算页数
						int pageCount = acList.size()%pageSize==0?acList.size()/pageSize:acList.size()/pageSize+1;
						int totalNum = acList.size();
						// An empty state group still gets file "<comNum>_<state>_1.htm" holding
						// only a placeholder image, so every company has a first page for each of
						// the three states.
						if(pageCount == 0){
				            String deployPageName = WebPathUtil.getAcListHtmlPath()+comNum+"_"+acState+"_1.htm";
				            buildFile(deployPageName,"<img src='images/jqqd.png'/>");
							continue;
						}
						for(int i=0;i<pageCount;i++){
							int toindex = i*pageSize+pageSize;
							if(toindex>acList.size()){
								toindex = acList.size();
							}
							int curPage = i+1;//分页条
							List<YxActivityInfoVo> subAcList = acList.subList(i*pageSize, toindex);
							// The slice is cached before the request because the callback
							// getActivityList reads it back by company, page and state.
							ConvertUtilCache.putCmap(comNum, acState, String.valueOf(curPage), subAcList);
							
							//根据缓存中准备好的数据，按每页数量分页输出
							String page = acTemplateDTO.getFileStyleDir()+acTemplateDTO.getFileModule();
							String templateId = acTemplateDTO.getId();
							StringBuffer buf = new StringBuffer();
							Map<String, String> params = new HashMap<String, String>();
							params.put("page", page);
							params.put("service", "page");
							params.put("serviceObjectName", "myYxAcProductLineStyleBPO");
							params.put("callMethod", "getActivityList");
							params.put("methodParaType", "String,String,String,String,int,int,int");
							params.put("methodParaValue", comNum+","+acState+","+templateId+","+bg+","+curPage+","+pageCount+","+totalNum);
							buf.append(httpClient.callHttpPost(url, params));
							// Files are named company_state_page, e.g. "all_1_2.htm" for the
							// second page of running activities across all companies.
							String deployPageName = WebPathUtil.getAcListHtmlPath()+comNum+"_"+acState+"_"+curPage+".htm";
							buildFile(deployPageName,buf.toString());
						}
					}
				}

				//遍历所有活动列表，获取发布目录，并copy模板过去
				for(TYxActivityDTO vo : activityDTOList){
					String templateId = vo.getPtModuleId();
					String acPublishFolder = vo.getAcPublishFolder();
					if(StringUtils.isNotBlank(acPublishFolder)){
						//根据模板id获取模板dto 进行复制文件
						TYxAcTemplatesDTO templateDto = ConvertUtilCache.getTemplate(templateId);
						if(templateDto != null){
							//以下代码用于预加载活动相关的商品line、content、样式替换内容
							String acId = vo.getId();
							String state = vo.getState();
							//获取指定活动的所有商品列表的数据
							String subProductListHtml = getAcProductsContentHtml(acId,state,"web",userRole);
							ConvertUtilCache.put("web"+acId, subProductListHtml);//将该活动对应的商品html内容添加到全局map中,key:web+活动ID
							StringBuffer buf = new StringBuffer();
							String page = templateDto.getFileStyleDir()+templateDto.getFileModule();
							Map<String, String> params = new HashMap<String, String>();
							params.put("page", page);
							params.put("service", "page");
							params.put("serviceObjectName", "myYxAcProductLineStyleBPO");
							params.put("callMethod", "getProductList");
							params.put("methodParaType", "String,String,String,String,String,String,String");
							// Grade and company are sent as "0", but the company filter applies
							// only on the non-web path, so it does not narrow this request.
							params.put("methodParaValue", acId+","+state+","+"web"+","+userRole+","+templateId+","+"0"+","+"0");
							//请求模板
							buf.append(httpClient.callHttpPost(url, params));
							
							String htmlpath = WebPathUtil.getACPath(acPublishFolder);//活动发布目录
							String imgpath = WebPathUtil.getACImgPath(acPublishFolder);//活动图片发布目录
							// index.htm is written before the template folder is copied in, and
							// the copied index.html and index.page are then deleted. A copy
							// failure is logged and the next activity is still processed.
							buildFile(htmlpath+"index.htm",buf.toString());
							try {
								FileUtils.copyDirectory(new File(rootPath+templateDto.getFileStyleDir()), new File(htmlpath));//模板目录下的所有文件，包括style和images
								FileUtils.copyDirectory(new File(WebPathUtil.getUploadImgPath()), new File(imgpath));//上传图片均复制
								FileUtils.deleteQuietly(new File(htmlpath+"/index.html"));
								FileUtils.deleteQuietly(new File(htmlpath+"/index.page"));
							} catch (IOException e) {
								e.printStackTrace();
								log.info("模板样式文件复制到"+htmlpath+"异常："+e.getMessage());
							}
						}
					}
				}
				//复制活动列表模板样式及图片到发布目录
				try {
					// Template assets and uploaded images are copied beside the list pages. The
					// CMS folder goes to cmspublishPath from extend.properties, or to "" when the
					// file is missing.
					FileUtils.copyDirectory(new File(rootPath+acTemplateDTO.getFileStyleDir()), new File(WebPathUtil.getAcListHtmlPath()));
					FileUtils.copyDirectory(new File(WebPathUtil.getUploadImgPath()), new File(WebPathUtil.getDeployImgPath()));
			        Properties prop=PropertiesUtils.getProperties("proper/base/extend.properties");
			        String cmsFileFloder="";
			        if(prop!=null){
			        	cmsFileFloder = prop.getProperty("cmspublishPath");
			        }
					FileUtils.copyDirectory(new File(WebPathUtil.getCmsPath()), new File(cmsFileFloder));
				} catch (IOException e) {
					e.printStackTrace();
					log.error("文件拷贝异常：",e);
				}
			}
		}	
	}
	
	/**
	 * 大字段
	 */
	private List<TYxAcCustomClobDTO> getAllClobList() {
		// Loaders for publish: each returns a whole table through the templates DAO's
		// HibernateTemplate, whatever the entity.
		String hql = "from TYxAcCustomClobDTO ";
		return	this.myYxAcTemplatesDAO.getHibernateTemplate().find(hql);
	}
	private List<TYxAcCustomDisplayDTO> getAllAcCustomDisplayList() {
		String hql = "from TYxAcCustomDisplayDTO ";
		return	this.myYxAcTemplatesDAO.getHibernateTemplate().find(hql);
	}

	/**
	 * 活动对应的注释 列表等信息
	 */
	private List<TYxAcContentStyleDTO> getAllAcContentStyleList() {
		String hql = "from TYxAcContentStyleDTO ";
		return	this.myYxAcTemplatesDAO.getHibernateTemplate().find(hql);
	}

	/**
	 * 所有活动商品
	 */
	private List<TYxAcProductDTO> getAllAcProductList() {
		// Products are cached in serialNum order.
		String hql = "from TYxAcProductDTO t order by t.serialNum";
		return	this.myYxAcTemplatesDAO.getHibernateTemplate().find(hql);
	}


	/**
	 * 所有子模板dto List
	 * @return
	 */
	private List<TYxAcSubTemplatesDTO> getAllSubTemplateList() {
		String hql = "from TYxAcSubTemplatesDTO ";
		return	this.myYxAcTemplatesDAO.getHibernateTemplate().find(hql);
	}

	/**
	 * 将活动行list转换为Map 便于全局缓存，方便后续访问 避免多次查询数据库
	 * @param productLineStyleDTOList
	 * @return
	 */
	@SuppressWarnings("unused")
	private Map<String, List<TYxAcProductLineStyleDTO>> convertProductLineListToMap(
			List<TYxAcProductLineStyleDTO> productLineStyleDTOList) {
		// Groups lines by activity id, keeping their input order within each group.
		Map<String,List<TYxAcProductLineStyleDTO>> rsmap = new HashMap<String, List<TYxAcProductLineStyleDTO>>();
		for(TYxAcProductLineStyleDTO dto:productLineStyleDTOList){
			String acId = dto.getAcId();
			if(rsmap.containsKey(acId)){
				rsmap.get(acId).add(dto);
			}else{
				List<TYxAcProductLineStyleDTO> templist = new ArrayList<TYxAcProductLineStyleDTO>();
				templist.add(dto);
				rsmap.put(acId, templist);
			}
		}
		return rsmap;
	}

	/**
	 * 获取所有的模板dto List
	 * @return
	 */
	private List<TYxAcTemplatesDTO> getAllTemplateList() {
		String hql = "from TYxAcTemplatesDTO ";
		return	this.myYxAcTemplatesDAO.getHibernateTemplate().find(hql);
	}
	/**
	 * 将list转换为Map 便于全局缓存，方便后续访问 避免多次查询数据库
	 * @param templateList
	 * @return
	 */
	@SuppressWarnings("unused")
	private Map<String, TYxAcTemplatesDTO> convertListToMap(
			List<TYxAcTemplatesDTO> templateList) {
		// Keys templates by id; a repeated id keeps the last one.
		Map<String,TYxAcTemplatesDTO> rsmap = new HashMap<String, TYxAcTemplatesDTO>();
		for(TYxAcTemplatesDTO dto:templateList){
			rsmap.put(dto.getId(), dto);
		}
		return rsmap;
	}
	// Writes content to the path as UTF-8, replacing any existing file. A missing parent folder or
	// write error is logged and swallowed, so publish goes on with the next page.
	public void buildFile(String fileName,String content) {
      File file = new File(fileName);
      try {
          Writer writer = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
          writer.write(content);
          writer.flush();
          writer.close();
      } catch (Exception e) {
          e.printStackTrace();
          log.error("html文件生成异常",e);
      }

	}
	private TYxAcTemplatesDTO getDefaultAcTemplateDTO() {
		StringBuffer buf = new StringBuffer();
		buf.append(" from TYxAcTemplatesDTO t where 1=1");
		buf.append(" and t.isAvailable = 'y'");
		buf.append(" and t.isDefault = 'y'");
		buf.append(" and t.templateType = '"+"aclist"+"'");
		// Only a template that is available, default and of type aclist qualifies, and exactly one
		// must match; otherwise null is returned.
		List<TYxAcTemplatesDTO> templateList = this.myYxAcTemplatesDAO.getHibernateTemplate().find(buf.toString());
		if(templateList.size()==1)
		    return templateList.get(0);
		else{
			return null;
			}
	}
	/**
	 * dto转vo，并按公司编号及全部(all)分组
	 * @param cityActivityMap
	 * @param activityDTOList
	 * @param allAreaCodeList 
	 * @param companyCodeList 
	 */
	private void activityToVoList(
			Map<String, Map<String, List<YxActivityInfoVo>>> cityActivityMap,
			List<TYxActivityDTO> activityDTOList, List<TYxAreaCodeWbDTO> allAreaCodeList, List<YxProductCompany> companyCodeList) {
		Date now = new Date();
		String acState = "";
		for(TYxActivityDTO dto:activityDTOList){
			YxActivityInfoVo vo = new YxActivityInfoVo();
			vo.setAcId(dto.getId());
			vo.setPlatform_id(dto.getPlatformId());
			vo.setAc_name(dto.getAcName());
			Date beginTime = dto.getBeginTime();
			Date endTime = dto.getEndTime();
			vo.setBeginTime(beginTime);
			vo.setEndTime(endTime);
			String showBeginTime = DateUtil.format(beginTime,DateUtil.yyyyMMddSpt);
			String showEndTime = DateUtil.format(endTime,DateUtil.yyyyMMddSpt);
			// Dates are shown with "/" in place of "-".
			vo.setBegin_time(showBeginTime.replace("-", "/"));
			vo.setEnd_time(showEndTime.replace("-", "/"));
			vo.setAcPublishFolder(dto.getAcPublishFolder());
			if(now.compareTo(beginTime)>=0 && now.compareTo(endTime)<=0){
				acState = "1";//在进行中
			}else if(now.compareTo(beginTime)<0){
				acState = "0";//即将开始
			}else{
				acState = "2";//结束了
			}
			vo.setAcState(acState);
			vo.setPtModuleId(dto.getPtModuleId());
			vo.setDescreption(dto.getDescreption());
			vo.setState(dto.getState());

			//获取所有的活动区域信息
			Set<TYxActivityAreaDTO> acAreaSet = dto.getActivityAreas();
			List<String> acAreaCodeList = getAreaCodefromSet(acAreaSet);
			// An activity counts as city-wide when its area count equals the province list size
			// minus one (flag "1"). Exactly one area gives flag "2" plus the area name. Any other
			// count gives "3". For example, with 11 province rows, 10 areas is city-wide.
			if(acAreaCodeList.size() == (allAreaCodeList.size()-1)){
				vo.setIsToAllCity("y");
				vo.setPubAreaFlag("1");//发布地点标识
			}else if(acAreaCodeList.size() == 1){
				vo.setPubAreaFlag("2");//发布地点标识
				vo.setIsToAllCity("n");
				vo.setAreaName(ConvertUtilCache.getAreaName(acAreaCodeList.get(0)));
			}else{
				vo.setPubAreaFlag("3");//发布地点标识
				vo.setIsToAllCity("n");
			}
			///////////活动列表图片path///////////
			TYxAcCustomDisplayDTO acListImg = ConvertUtilCache.getCustom("aclist", dto.getId(), "acListImg");
			vo.setSave_path(acListImg == null ? "" : acListImg.getDataContent());
			
			
			myYxActivityDAO.setStyleInfo(vo,dto.getId(),"web");
			YxProductCompany comDto = myYxAcProductLineStyleDAO.getByCompanyId(dto.getCompanyId());
			// Activities with no company, or with an empty company number, are grouped under the
			// key "".
			String comNum = "";
			if(comDto != null && !comDto.getCompanyNum().equals("")){
				comNum = comDto.getCompanyNum();
				vo.setCompNum(comNum);
			}
			// 加到该公司编号对应的map中
			if(cityActivityMap.containsKey(comNum)){
				Map<String,List<YxActivityInfoVo>> rsmap = cityActivityMap.get(comNum);
				if(rsmap.containsKey(acState)){
					rsmap.get(acState).add(vo);
				}else{
					List<YxActivityInfoVo> templist = new ArrayList<YxActivityInfoVo>();
					templist.add(vo);
					rsmap.put(acState, templist);
				}
			}else{
				Map<String,List<YxActivityInfoVo>> rsmap = new HashMap<String,List<YxActivityInfoVo>>();
				List<YxActivityInfoVo> templist = new ArrayList<YxActivityInfoVo>();
				templist.add(vo);
				rsmap.put(acState, templist);
				cityActivityMap.put(comNum, rsmap);
			}
			
			// 同时加到全部(all)对应的map中
			if(cityActivityMap.containsKey("all")){
				Map<String,List<YxActivityInfoVo>> rsmap = cityActivityMap.get("all");
				if(rsmap.containsKey(acState)){
					rsmap.get(acState).add(vo);
				}else{
					List<YxActivityInfoVo> templist = new ArrayList<YxActivityInfoVo>();
					templist.add(vo);
					rsmap.put(acState, templist);
				}
			}else{
				Map<String,List<YxActivityInfoVo>> rsmap = new HashMap<String,List<YxActivityInfoVo>>();
				List<YxActivityInfoVo> templist = new ArrayList<YxActivityInfoVo>();
				templist.add(vo);
				rsmap.put(acState, templist);
				cityActivityMap.put("all", rsmap);
			}
	
		}
		//对没有的信息填入空数据
		convertBlankContent(cityActivityMap,allAreaCodeList,companyCodeList);
	}
	public List<YxActivityInfoVo> buildBlankList(){
		return new ArrayList<YxActivityInfoVo>();
	}
	// Makes sure every company key has lists for states "0", "1" and "2". A missing state gets a
	// new empty list; an existing list is kept.
	private void convertBlankContent(
			Map<String, Map<String, List<YxActivityInfoVo>>> cityActivityMap, List<TYxAreaCodeWbDTO> allAreaCodeList, List<YxProductCompany> companyCodeList) {
		//为缺少某状态的分组补上空列表
		Iterator<String> itr = cityActivityMap.keySet().iterator();
		while(itr.hasNext()){
			String comNum = itr.next();
			Map<String,List<YxActivityInfoVo>> cmap = cityActivityMap.get(comNum);
			List<YxActivityInfoVo> acList0 = cmap.get("0");//0
			if(acList0 == null || acList0.size() < 0){
				acList0 = buildBlankList();
				cmap.put("0", acList0);
			}
			List<YxActivityInfoVo> acList1 = cmap.get("1");//1
			if(acList1 == null || acList1.size() < 0){
				acList1 = buildBlankList();
				cmap.put("1", acList1);
			}
			List<YxActivityInfoVo> acList2 = cmap.get("2");//2
			if(acList2 == null || acList2.size() < 0){
				acList2 = buildBlankList();
				cmap.put("2", acList2);
			}
		}	
		
	}
	/**
	 * 排序功能
	 */
	public void sortMap(
			Map<String, Map<String, List<YxActivityInfoVo>>> cityActivityMap) {
		if(cityActivityMap != null){
			Comparator<YxActivityInfoVo> c1 = new Comparator<YxActivityInfoVo>(){
				@Override
				public int compare(YxActivityInfoVo o1, YxActivityInfoVo o2) {
					//先按全城发布排序
					String before = o1.getIsToAllCity();
					String after = o2.getIsToAllCity();
					if(StringUtils.isNotBlank(before) && StringUtils.isNotBlank(after)){
						int i = after.compareTo(before);
						if(i==0){
							Date tb = o1.getBeginTime();
							Date ab = o2.getBeginTime();
							if(tb!=null && ab != null){
								return tb .compareTo(ab);
							}
						}else{
							return i;
						}
					}
					return 0;
				}
			};
			Iterator<String> itr = cityActivityMap.keySet().iterator();
			while(itr.hasNext()){
				String key = itr.next();
				Map<String,List<YxActivityInfoVo>> value = cityActivityMap.get(key);
				Iterator<String> ita = value.keySet().iterator();
				while(ita.hasNext()){
					String acState = ita.next();
					List<YxActivityInfoVo> acList = value.get(acState);
					Collections.sort(acList,   c1);
				}
			}
		}
	}
	/**
	 * 获取已经上架的所有活动信息
	 * 得到的list只是活动信息dto
	 * @param provinceCode
	 * @return
	 */
	private List<TYxActivityDTO> getOnlineActivityList(String provinceCode) {
		//获取上架的活动信息dto list
		StringBuffer buf = new StringBuffer();
		// Selects activities in the ACTIVITY_UP state that have both a template and a city code.
		// When provinceCode is given, cityCode must start with it; a blank code takes every
		// province.
		buf.append(" select t1 from TYxActivityDTO t1");
		buf.append(" where 1=1 ");
		if(StringUtils.isNotBlank(provinceCode)){
			buf.append(" and t1.cityCode like '").append(provinceCode).append("%'");
		}
		buf.append(" and t1.state = '").append(IStatusUtil.ACTIVITY_UP).append("'");
		buf.append(" and t1.ptModuleId is not null");
		buf.append(" and t1.cityCode is not null");
		return this.myYxActivityDAO.getHibernateTemplate().find(buf.toString());
	}
	
	
	public List<TYxAreaCodeWbDTO> getAllCityByProvinceCode(String provinceCode) {
		String hql = "from TYxAreaCodeWbDTO t where t.areaCode like ? ";
		// Matches area codes containing provinceCode anywhere, not only as a prefix.
		return this.myYxActivityDAO.getHibernateTemplate().find(hql, "%"+provinceCode+"%");
	}

	//提取活动区域的区域编码列表
	private List<String> getAreaCodefromSet(Set<TYxActivityAreaDTO> areaSet) {
		// Codes follow the set's iteration order; a null set throws.
		List<String> areaCodeList = new ArrayList<String>();
		for(TYxActivityAreaDTO dto:areaSet){
			areaCodeList.add(dto.getAreaCode());
		}
		return areaCodeList;
	}
	/**
	 * 测试用代码，代码生成test数据
	 */
	@SuppressWarnings("unused")
	public void testSaveAcProductTX(){
//	首先查询活动类型subject
		TYxActivityTypeDTO type = (TYxActivityTypeDTO) this.myYxActivityDAO.getHibernateTemplate().find("from TYxActivityTypeDTO t where t.acTypeCode = 'subject'").get(0);
		TYxPlatformDTO platFormDTO = (TYxPlatformDTO) this.myYxActivityDAO.getHibernateTemplate().find("from TYxPlatformDTO t where name = '商城'").get(0);
		TYxProductDTO productDTO = (TYxProductDTO) this.myYxActivityDAO.getHibernateTemplate().find("from TYxProductDTO").get(0);
		TYxAcTemplatesDTO templateDTO = (TYxAcTemplatesDTO) this.myYxAcTemplatesDAO.getHibernateTemplate().find("from TYxAcTemplatesDTO t where t.templateType = 'productlist' and t.isDefault = 'y'").get(0);
		TYxAcSubTemplatesDTO subTemplateDTO = (TYxAcSubTemplatesDTO) this.myYxAcTemplatesDAO.getHibernateTemplate().find("from TYxAcSubTemplatesDTO t where t.parentId = '"+templateDTO.getId()+"' and t.templateName = '1列'").get(0);
		String platFormId = platFormDTO.getId();
		Date d = new Date();
		Date end = DateUtil.addDays(d, 10);
		for (int i=0;i<1000;i++){
			TYxActivityDTO oacdto = new TYxActivityDTO();
			oacdto.setPtModuleId(templateDTO.getId());
			oacdto.setId("AC"+i);
			oacdto.setCreateDate(d);
			oacdto.setAcCode("AC"+i);
			oacdto.setState(IStatusUtil.ACTIVITY_UP);
			oacdto.setAcName("测试数据"+i);
			oacdto.setTbTYxActivityTypeDTO(type);
			oacdto.setDescreption("");
			oacdto.setCityCode("098_030");
			oacdto.setBeginTime(d);
			oacdto.setEndTime(end);
			oacdto.setLastEditUserid("安徽");
			this.myYxActivityDAO.save(oacdto);
			//			添加活动所含地域
			TYxActivityAreaDTO _area1 = new TYxActivityAreaDTO();
			_area1.setAreaCode("098_030_305");
			_area1.setAcId(oacdto.getId());
			this.myYxActivityDAO.getHibernateTemplate().save(_area1);
			TYxActivityAreaDTO _area2 = new TYxActivityAreaDTO();
			_area2.setAreaCode("098_030_306");
			_area2.setAcId(oacdto.getId());
			this.myYxActivityDAO.getHibernateTemplate().save(_area2);
			TYxActivityAreaDTO _area3 = new TYxActivityAreaDTO();
			_area3.setAreaCode("098_030_307");
			_area3.setAcId(oacdto.getId());
			this.myYxActivityDAO.getHibernateTemplate().save(_area3);
			
//			定制区域 dataType = d_img  dataContent =2014-07-01/1404224644170   
			TYxAcCustomDisplayDTO custDto = new TYxAcCustomDisplayDTO();
			custDto.setTemplateType("aclist");//aclist
			custDto.setDataId(oacdto.getId());
			custDto.setTagId("acListImg");
			custDto.setDataType("d_img");//d_img
			custDto.setDataContent("2014-07-01/1404224644170.jpg");
			this.myYxActivityDAO.getHibernateTemplate().save(custDto);
			
//			平台
			TYxAcPlatformDTO platdto = new TYxAcPlatformDTO();
			platdto.setPlatformCode(platFormId);
			platdto.setPlatformId(platFormId);
			platdto.setAcName(oacdto.getAcName());
			platdto.setAcCode(oacdto.getAcCode());
			platdto.setAcId(oacdto.getId());
			this.myYxActivityDAO.getHibernateTemplate().save(platdto);
//			产品库信息
			TYxAcProductDTO acProductDTO = new TYxAcProductDTO();
			acProductDTO.setProductId(productDTO.getId());
			acProductDTO.setAcProductName(productDTO.getProductName());
			acProductDTO.setAcBeginTime(d);
			acProductDTO.setAcEndTime(end);
			acProductDTO.setAcProductDesc(productDTO.getProductDesc());
			acProductDTO.setOriginalPrize(new Long(productDTO.getMarketPrice().longValue()));
			acProductDTO.setAcPrize(new Long(productDTO.getMallprice().longValue()));
			acProductDTO.setAcProductLink("http://www.qq.com");
			acProductDTO.setSerialNum(new Long(1));
			acProductDTO.setAcProductImg("2014-06-25/1403684712162.jpg");
			this.myYxActivityDAO.getHibernateTemplate().save(acProductDTO);
			
//			行样式信息
			TYxAcProductLineStyleDTO productLineStyleDTO = new TYxAcProductLineStyleDTO();
			productLineStyleDTO.setAcId(oacdto.getId());
			productLineStyleDTO.setColumns("1");
			productLineStyleDTO.setLineNum("1");
			productLineStyleDTO.setLineTemplate(subTemplateDTO.getId());
			// Uses the same "id:style" format that buildProductFormData parses.
			productLineStyleDTO.setProductIdStyle(acProductDTO.getId()+":default");
			this.myYxActivityDAO.getHibernateTemplate().save(productLineStyleDTO);

//			添加商品注释信息
			saveContentStyle(oacdto.getId(),acProductDTO.getId(),"acProductName","#00a650","12","underline","bold","italic");
			saveContentStyle(oacdto.getId(),acProductDTO.getId(),"acProductDesc","#00a650","12","underline","bold","italic");
		}
	}
	/**
	 * 获取所有合作公司数据
	 */
	@SuppressWarnings("rawtypes")
	public List<YxProductCompany> getAllCompany() {
		// Every company row is returned; publishActivity caches them all.
		String hql = "from YxProductCompany t ";
		return  this.myYxActivityDAO.getHibernateTemplate().find(hql);
	}
}
