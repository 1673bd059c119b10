/*
 * Saves and reads marketing activities together with their related rows: platform links, approval
 * info, action logs, extended properties, the list image and per-field text styles. Each
 * saveOrUpdate* method first saves the activity, then looks up a Spring bean named after the
 * activity type to save type-specific data, then replaces the platform links from a
 * comma-separated id list, then writes approval and log rows. The read methods mostly delegate to
 * the DAOs, and some enrich the results, for example by joining platform names or attaching
 * approval info. getAcDateTime reads from the activity cache rather than from a DAO. The DAOs and
 * tools are injected through the setters and shared by every method that uses them.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.util.StringUtils;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivitySaveHandle;
import com.melrolix.marketplat.base.base.model.dao.YxAcPlatformDAO;
import com.melrolix.marketplat.base.base.model.dao.YxActivityActLogDAO;
import com.melrolix.marketplat.base.base.model.dao.YxActivityApproveinfoDAO;
import com.melrolix.marketplat.base.base.model.dao.YxActivityDAO;
import com.melrolix.marketplat.base.base.model.dao.YxPlatformDAO;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.common.IStatusUtil;
import com.melrolix.marketplat.base.dto.ActivityAndPlatDTO;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxActivityActLogDTO;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcCustomDisplayDAO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcContentStyleDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.vo.YxActivityInfoVo;
import com.melrolix.marketplat.base.extprop.YxAcExtpropTools;
import com.melrolix.marketplat.base.extprop.model.dao.YxExtpropDAO;
import com.melrolix.marketplat.common.util.DateTimeUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;

public class YxActivityBPO extends BpoSupport { 
	/**
	 * Main activity DAO; besides activity rows it also deletes and saves content-style rows, and
	 * its Hibernate template runs the content-style query.
	 */
	private  YxActivityDAO  myYxActivityDAO;
	/**
	 * Link rows between an activity and a platform, looked up by the acId property.
	 */
	private  YxAcPlatformDAO  myYxAcPlatformDAO;
	private  YxPlatformDAO  myYxPlatformDAO;
	private  YxActivityApproveinfoDAO myYxActivityApproveinfoDAO;
	private  YxExtpropDAO myYxExtpropDAO;//扩展属性
	private  YxActivityActLogDAO  myYxActivityActLogDAO;
	/**
	 * Writes extended properties; only the six-argument saveOrUpdateAndPlatTX calls it.
	 */
	private  YxAcExtpropTools myYxAcExtpropTools;
	/**
	 * Custom display rows; used here for the activity-list image and in getCustomDisplayDTO.
	 */
	private YxAcCustomDisplayDAO myYxAcCustomDisplayDAO;
	private static final SinoLogger log = SinoLogger.getLogger(); 
	
	public void saveTX(TYxActivityDTO dto)throws AppException {
		myYxActivityDAO.save(dto);
	}
	public void updateTX(TYxActivityDTO dto)throws AppException {
		myYxActivityDAO.update(dto);
	}
	public void saveOrUpdateTX(TYxActivityDTO dto)throws AppException {
		myYxActivityDAO.saveOrUpdate(dto);
		
	}
	/**
	 * Full save used with a page map and uploaded files; unlike the other save methods, a failing
	 * type handler throws instead of deleting the activity.
	 */
	public void saveOrUpdateAndPlatTX(TYxActivityDTO dto,TYxAcPlatformDTO platdto,TYxActivityApproveinfoDTO verify, String expro,TYxActivityActLogDTO logs,Map map, List<FileItem> otherFiles) throws Exception{
		// Saved before anything else because the handler, the platform links and the extended
		// properties are all keyed by dto.getId().
		myYxActivityDAO.saveOrUpdate(dto);
		
		String acType=dto.getTbTYxActivityTypeDTO().getAcTypeCode();
		HashMap paramMap = new HashMap();

		HashMap resultMap = new HashMap();
		paramMap.put("acId", dto.getId());
        // Only this overload passes the page map to the handler, under the key selfPageMap.
        paramMap.put("selfPageMap", map);
		acType = StringUtil.firstUpperCase(acType);
		// If firstUpperCase turns the type code into Coupon, the bean looked up is
		// myCouponActivitySaveHandle.
		String beanId="my"+acType+"ActivitySaveHandle";
		log.info("acId="+dto.getId()+", acType="+acType);
		log.info("beanId="+beanId);
		// A missing handler bean is only logged, and the save goes on without type-specific data.
		boolean isDefine = SpringBeanHelper.getBeanContext().containsBean(beanId);
		log.info("isDefine="+isDefine);
		if(isDefine){
			IActivitySaveHandle handle = (IActivitySaveHandle)(SpringBeanHelper.getBeanContext().getBean(beanId));
			resultMap = (HashMap)handle.doActivitySave(paramMap);
			log.info("result="+resultMap.get("result"));
			log.info("msg="+resultMap.get("msg"));
			// A result of "failed" throws here, so the platform, approval, log and
			// extended-property steps do not run; any other result, including null, continues.
			if( "failed".equals((String)(resultMap.get("result"))) ){
				throw new RuntimeException("保存活动子表失败：" + resultMap.get("msg"));
			}
		}else{
			log.error("保存活动时未找到子表实现bean！");
		}
		
		
		// Runs only when StringVerify returns false for platdto; existing links for the activity
		// are deleted first, so the submitted id list replaces the old set instead of adding to
		// it.
		if(!DatePaltUtil.StringVerify(platdto)){
			 LimitInfo limit=new LimitInfo();
			 limit.addFilterProperty(HqlProperty.getEq("acId",dto.getId()));
			 List list=myYxAcPlatformDAO.list(limit);
			 myYxAcPlatformDAO.deleteAll(list);
				
				String platids=platdto.getPlatformId();
				// Example: "p1,,p2" gives three pieces, and the empty middle one is skipped below;
				// ids that YxPlatformDAO cannot find are skipped too, so no link is made for them.
				String[] ids=platids.split(",");
				int len=ids.length;
				for (int i = 0; i < len; i++) {
					String platid=ids[i];
					if(platid!=null && !"".equals(platid)){
					TYxPlatformDTO pfdto=myYxPlatformDAO.get(platid);
					if(pfdto!=null){
						// The platdto parameter is reused as a fresh link row per platform,
						// copying the activity's name, code and id.
						platdto=new TYxAcPlatformDTO();
						platdto.setPlatformCode(pfdto.getCode());
						platdto.setPlatformId(pfdto.getId());
						platdto.setAcName(dto.getAcName());
						platdto.setAcCode(dto.getAcCode());
						platdto.setAcId(dto.getId());
						myYxAcPlatformDAO.save(platdto);
					}
				}
			}
		}
		
		//审核属性
		if(!DatePaltUtil.StringVerify(verify.getAcId())){
			// verify itself must not be null, since its acId is read in every case; the row is
			// written only when StringVerify returns false for that acId.
			myYxActivityApproveinfoDAO.saveOrUpdate(verify);
		}
		//活动日志
		if(!DatePaltUtil.StringVerify(logs)){
			// The log row is saved as a new row each time, never updated.
			myYxActivityActLogDAO.save(logs);
		}
		
		
//		扩展属性
		myYxAcExtpropTools.saveExtPropInfo(YxAcExtpropTools.EXT_PROPTYPE_ACTIVITY, dto.getTbTYxActivityTypeDTO().getAcTypeCode(), dto.getId(), map, otherFiles);
		
	}
	/**
	 * Save variant for the activity list: it takes no page map for the handler and no files, and
	 * it also replaces the list image and the three text styles; a failing handler deletes the
	 * activity and returns.
	 */
	public void saveOrUpdateAndAcListTX(TYxActivityDTO dto,TYxAcPlatformDTO platdto,TYxActivityApproveinfoDTO verify, TYxActivityActLogDTO logs,Map map, TYxAcCustomDisplayDTO custDto) throws Exception{
		myYxActivityDAO.saveOrUpdate(dto);
		
		String acType=dto.getTbTYxActivityTypeDTO().getAcTypeCode();
		HashMap paramMap = new HashMap();

		HashMap resultMap = new HashMap();
		paramMap.put("acId", dto.getId());
		acType = StringUtil.firstUpperCase(acType);
		String beanId="my"+acType+"ActivitySaveHandle";
		log.info("acId="+dto.getId()+", acType="+acType);
		log.info("beanId="+beanId);
		boolean isDefine = SpringBeanHelper.getBeanContext().containsBean(beanId);
		log.info("isDefine="+isDefine);
		if(isDefine){
			IActivitySaveHandle handle = (IActivitySaveHandle)(SpringBeanHelper.getBeanContext().getBean(beanId));
			resultMap = (HashMap)handle.doActivitySave(paramMap);
			log.info("result="+resultMap.get("result"));
			log.info("msg="+resultMap.get("msg"));
			if( "failed".equals((String)(resultMap.get("result"))) ){
				// Undoes the save made above and skips every later step, including platforms,
				// approval, log, image and styles.
				myYxActivityDAO.delete(dto);
				return;
			}
		}else{
			log.error("保存活动时未找到子表实现bean！");
		}
		
		
		if(!DatePaltUtil.StringVerify(platdto)){
			 LimitInfo limit=new LimitInfo();
			 limit.addFilterProperty(HqlProperty.getEq("acId",dto.getId()));
			 List list=myYxAcPlatformDAO.list(limit);
			 myYxAcPlatformDAO.deleteAll(list);
				
				String platids=platdto.getPlatformId();
				String[] ids=platids.split(",");
				int len=ids.length;
				for (int i = 0; i < len; i++) {
					String platid=ids[i];
					if(platid!=null && !"".equals(platid)){
					TYxPlatformDTO pfdto=myYxPlatformDAO.get(platid);
					if(pfdto!=null){
						platdto=new TYxAcPlatformDTO();
						platdto.setPlatformCode(pfdto.getCode());
						platdto.setPlatformId(pfdto.getId());
						platdto.setAcName(dto.getAcName());
						platdto.setAcCode(dto.getAcCode());
						platdto.setAcId(dto.getId());
						myYxAcPlatformDAO.save(platdto);
					}
				}
			}
		}
		
		//审核属性
		if(!DatePaltUtil.StringVerify(verify.getAcId())){
			myYxActivityApproveinfoDAO.saveOrUpdate(verify);
		}
		//活动日志
		if(!DatePaltUtil.StringVerify(logs)){
			myYxActivityActLogDAO.save(logs);
		}
		// custDto is tested first so that getDataContent is never called on null.
		if(!DatePaltUtil.StringVerify(custDto) && !DatePaltUtil.StringVerify(custDto.getDataContent())){
			// Removes any earlier list image of this activity, matched on dataId, dataType d_img,
			// tagId acListImg and templateType aclist, before saving the new one.
			LimitInfo limit=new LimitInfo();
			limit.addFilterProperty(HqlProperty.getEq("dataId",dto.getId()));
			limit.addFilterProperty(HqlProperty.getEq("dataType","d_img"));
			limit.addFilterProperty(HqlProperty.getEq("tagId","acListImg"));
			limit.addFilterProperty(HqlProperty.getEq("templateType","aclist"));
			List list=myYxAcCustomDisplayDAO.list(limit);
			myYxAcCustomDisplayDAO.deleteAll(list);
			myYxAcCustomDisplayDAO.save(custDto);
		}
		
		//处理内容样式
		List<TYxAcContentStyleDTO> contentStyleDTOList = getContentStyleListByDataId(dto.getId());
		// All style rows for this activity are dropped, so styles missing from the map are gone
		// after the save, not kept.
		if(contentStyleDTOList.size() > 0)
			myYxActivityDAO.deleteAll(contentStyleDTOList);
		
		//活动名称
		String acName_s_color = "";
		String acName_s_size = "";
		String acNameUnderline = "";
		String acNameFontWeight = "";
		String acNameFontstyle = "";
		
		acName_s_color = (String)map.get("acName_s_color");
		acName_s_size = (String)map.get("acName_s_size");
		acNameUnderline = (String)map.get("acNameUnderline");
		acNameFontWeight = (String)map.get("acNameFontWeight");
		acNameFontstyle = (String)map.get("acNameFontstyle");
		
		// A style row is created when the color or size key is present in the map, even if blank;
		// underline, weight or font style alone do not create one.
		if(acName_s_color!=null || acName_s_size!=null){
			saveContentStyle(dto.getId(),"acName",acName_s_color, acName_s_size, acNameUnderline,acNameFontWeight,acNameFontstyle);
		}
		//活动时段
		String activityTime_s_color = "";
		String activityTime_s_size = "";
		String activityTimeUnderline = "";
		String activityTimeFontWeight = "";
		String activityTimeFontstyle = "";
		
		activityTime_s_color = (String)map.get("activityTime_s_color");
		activityTime_s_size = (String)map.get("activityTime_s_size");
		activityTimeUnderline = (String)map.get("activityTimeUnderline");
		activityTimeFontWeight = (String)map.get("activityTimeFontWeight");
		activityTimeFontstyle = (String)map.get("activityTimeFontstyle");
		
		// Same rule for the activity time field.
		if(activityTime_s_color!=null || activityTime_s_size!=null){
			saveContentStyle(dto.getId(),"activityTime",activityTime_s_color, activityTime_s_size, activityTimeUnderline, activityTimeFontWeight, activityTimeFontstyle);
		}
		//活动描述
		String descreption_s_color = "";
		String descreption_s_size = "";
		String descreptionUnderline = "";
		String descreptionFontWeight = "";
		String descreptionFontstyle = "";
		
		descreption_s_color = (String)map.get("descreption_s_color");
		descreption_s_size = (String)map.get("descreption_s_size");
		descreptionUnderline = (String)map.get("descreptionUnderline");
		descreptionFontWeight = (String)map.get("descreptionFontWeight");
		descreptionFontstyle = (String)map.get("descreptionFontstyle");
		
		// Same rule for the description field; the map key spelling descreption must match the
		// page.
		if(descreption_s_color!=null || descreption_s_size!=null){
			saveContentStyle(dto.getId(),"descreption",descreption_s_color, descreption_s_size, descreptionUnderline, descreptionFontWeight, descreptionFontstyle);
		}
	}
	/**
	 * Overload without a map: the type handler runs only for draft activities, and dto.getState()
	 * must not be null; for any other state the handler is skipped and the platform step follows
	 * directly.
	 */
	public void saveOrUpdateAndPlatTX(TYxActivityDTO dto,TYxAcPlatformDTO platdto,TYxActivityApproveinfoDTO verify, String expro,TYxActivityActLogDTO logs) throws AppException{
		myYxActivityDAO.saveOrUpdate(dto);
		
		// 只有草稿状态的活动才进子表实现
		if(dto.getState().equals(IStatusUtil.ACTIVITY_draft)){
			
			String acType=dto.getTbTYxActivityTypeDTO().getAcTypeCode();
			HashMap paramMap = new HashMap();
	
			HashMap resultMap = new HashMap();
			paramMap.put("acId", dto.getId());
			acType = StringUtil.firstUpperCase(acType);
			String beanId="my"+acType+"ActivitySaveHandle";
			log.info("acId="+dto.getId()+", acType="+acType);
			log.info("beanId="+beanId);
			boolean isDefine = SpringBeanHelper.getBeanContext().containsBean(beanId);
			log.info("isDefine="+isDefine);
			if(isDefine){
				IActivitySaveHandle handle = (IActivitySaveHandle)(SpringBeanHelper.getBeanContext().getBean(beanId));
				resultMap = (HashMap)handle.doActivitySave(paramMap);
				log.info("result="+resultMap.get("result"));
				log.info("msg="+resultMap.get("msg"));
				if( "failed".equals((String)(resultMap.get("result"))) ){
					// Failure deletes the freshly saved activity and returns before the platform,
					// approval and log steps.
					myYxActivityDAO.delete(dto);
					return;
				}
			}else{
				log.error("保存活动时未找到子表实现bean！");
			}
		}
		
		
		if(!DatePaltUtil.StringVerify(platdto)){
			 LimitInfo limit=new LimitInfo();
			 limit.addFilterProperty(HqlProperty.getEq("acId",dto.getId()));
			 List list=myYxAcPlatformDAO.list(limit);
			 myYxAcPlatformDAO.deleteAll(list);
				
				String platids=platdto.getPlatformId();
				String[] ids=platids.split(",");
				int len=ids.length;
				for (int i = 0; i < len; i++) {
					String platid=ids[i];
					if(platid!=null && !"".equals(platid)){
					TYxPlatformDTO pfdto=myYxPlatformDAO.get(platid);
					if(pfdto!=null){
						platdto=new TYxAcPlatformDTO();
						platdto.setPlatformCode(pfdto.getCode());
						platdto.setPlatformId(pfdto.getId());
						platdto.setAcName(dto.getAcName());
						platdto.setAcCode(dto.getAcCode());
						platdto.setAcId(dto.getId());
						myYxAcPlatformDAO.save(platdto);
					}
				}
			}
		}
		
		//审核属性
		if(!DatePaltUtil.StringVerify(verify.getAcId())){
			myYxActivityApproveinfoDAO.saveOrUpdate(verify);
		}
		//活动日志
		if(!DatePaltUtil.StringVerify(logs)){
			myYxActivityActLogDAO.save(logs);
		}
	}
	/**
	 * Hard delete: each comma-separated id becomes a DTO holding only that id, and all are passed
	 * to deleteAll in one call; "a,b" deletes two rows.
	 */
	public void deleteTX(String ids)throws AppException {
		String[] id=ids.split(",");
		List list=new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TYxActivityDTO(id[i]));
		}
		if(list.size()>0)
		myYxActivityDAO.deleteAll(list);
		
	}
	//根据ID删除(伪）
	public void deleteAllUpdateTX(String ids){
		// Soft delete: each activity found is updated with state "-1" and stays in the table; ids
		// not found are skipped.
		String[] id=ids.split(",");
		//修改状态(-1)
		for (int i = 0; i < id.length; i++) {
			 TYxActivityDTO addto=myYxActivityDAO.get(id[i]);
			 if(addto!=null && !"".equals(addto) )
			 {
				 addto.setState("-1");
				 myYxActivityDAO.update(addto);
			 }
		}
		
	}
 
	public TYxActivityDTO get(String id)throws AppException {
		return myYxActivityDAO.get(id);
	}
	
	/**
	 * Each activity returned gets its platform names filled in, which costs one link query per
	 * activity plus one platform lookup per link.
	 */
	public List list(LimitInfo limit)throws AppException {
		List list=myYxActivityDAO.list(limit);
		if(!DatePaltUtil.StringVerify(list) && list.size()>0){
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				TYxActivityDTO dto = (TYxActivityDTO) iterator.next();
				if(dto!=null){
					dto.setPlatformName(getPlatFormList(dto.getId()));
				
				}
			}
			
		}
		 return list;
		
	}
	public String getPlatFormList(String acId){
		// Joins the names of the linked platforms: links to platforms A and B give "A,B,", which
		// is trimmed below to "A,B"; no links give "".
		String plnames="";
		 LimitInfo limit=new LimitInfo();
		 limit.addFilterProperty(HqlProperty.getEq("acId",acId));
		 List list=myYxAcPlatformDAO.list(limit);
		 if(!DatePaltUtil.StringVerify(list) && list.size()>0){
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					TYxAcPlatformDTO acpf = (TYxAcPlatformDTO) iterator.next();
					if(acpf!=null){
						TYxPlatformDTO pldto=myYxPlatformDAO.get(acpf.getPlatformId());
						if(pldto!=null){
							plnames+=pldto.getName()+",";
						}
					}
				}
		   }
		 // Drops the trailing comma; a string of length 1 is left unchanged.
		 if(!"".equals(plnames) && plnames.length()>1){
			 plnames=plnames.substring(0,plnames.length()-1);
		 }
		 return plnames;
	}
	public  List listByIds(String ids)throws AppException
	{
		// Builds a quoted id list for the DAO: "a,b" becomes "'a','b'", and an embedded quote is
		// doubled, so "o'k" becomes "'o''k'".
		ids="'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myYxActivityDAO.listByIds(ids);
	}
	public String acPlatFormIds(String acid)throws AppException{
		// Unlike getPlatFormList, the trailing comma is kept: links to p1 and p2 give "p1,p2,"; no
		// links give "".
		String ids="";
		LimitInfo limit=new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId",acid));
		List list=myYxAcPlatformDAO.list(limit);
		   for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			 TYxAcPlatformDTO dto = (TYxAcPlatformDTO) iterator.next();
			if(dto!=null){
				ids+=dto.getPlatformId()+",";
			}
		}
		return ids;
		
	}
	public List listByMap(LimitInfo limit,TYxActivityDTO dto){
		return myYxActivityDAO.listByMap(limit, dto);
	}
	
	public List listAcPlatForm(LimitInfo lim){
		return myYxAcPlatformDAO.listids(lim);
	}
	
	public List listCityActivity(LimitInfo limit,String city){
		return myYxActivityDAO.listCityActivity(limit,city);
	}
	
	public Object getAreaRTX(String cityCode) {
		// Loads the area row by primary key through the current Hibernate session of the platform
		// DAO; Session.get returns null when no row has that code.
		return myYxAcPlatformDAO.getSessionFactory().getCurrentSession().get(TYxAreaCodeWbDTO.class, cityCode);
	}
	public List maintainRTX(LimitInfo limit,String cityCode) {
		return myYxActivityDAO.maintain(limit, cityCode);
	}
	public TYxActivityDTO getActivityTime(String acId){
		return myYxActivityDAO.getActivityTime(acId);
	}
	  
	
	public YxActivityApproveinfoDAO getMyYxActivityApproveinfoDAO() {
		return myYxActivityApproveinfoDAO;
	}
	public void setMyYxActivityApproveinfoDAO(
			YxActivityApproveinfoDAO myYxActivityApproveinfoDAO) {
		this.myYxActivityApproveinfoDAO = myYxActivityApproveinfoDAO;
	}
	public YxExtpropDAO getMyYxExtpropDAO() {
		return myYxExtpropDAO;
	}
	public void setMyYxExtpropDAO(YxExtpropDAO myYxExtpropDAO) {
		this.myYxExtpropDAO = myYxExtpropDAO;
	}
	 public TYxActivityApproveinfoDTO getApproveinfoDTO(String id){
		 // Returns the first approval row for the activity, or a new empty DTO when there is none,
		 // so callers never get null.
		 LimitInfo limit=new LimitInfo();
		 limit.addFilterProperty(HqlProperty.getEq("acId",id));
		List list= myYxActivityApproveinfoDAO.list(limit);
		if(!DatePaltUtil.StringVerify(list) && list.size()>0){
			TYxActivityApproveinfoDTO veirfy=(TYxActivityApproveinfoDTO) list.get(0);
			return veirfy;
		}
		return new TYxActivityApproveinfoDTO();
	 }
	 public void setApproveList(List _list){
		 // Runs one approval query per activity; every element must be a TYxActivityDTO or the
		 // cast fails.
		 for (Iterator iterator = _list.iterator(); iterator.hasNext();) {
			TYxActivityDTO hdto = (TYxActivityDTO) iterator.next();
			 TYxActivityApproveinfoDTO verify= getApproveinfoDTO(hdto.getId());
			 hdto.setTbTYxActivityApproveinfoDTO(verify);
		}
	 }
	 public int getCount(LimitInfo limit){
		 return myYxActivityDAO.getCount(limit);
	 }
	public List<ActivityAndPlatDTO> getActivityAndPlat() {
		return myYxActivityDAO.getActivityAndPlat();
	}

	public YxActivityDAO getMyYxActivityDAO() {
		return myYxActivityDAO;
	}

	public void setMyYxActivityDAO(YxActivityDAO myYxActivityDAO) {
		this.myYxActivityDAO = myYxActivityDAO;
	}

	public YxAcPlatformDAO getMyYxAcPlatformDAO() {
		return myYxAcPlatformDAO;
	}

	public void setMyYxAcPlatformDAO(YxAcPlatformDAO myYxAcPlatformDAO) {
		this.myYxAcPlatformDAO = myYxAcPlatformDAO;
	}

	public YxPlatformDAO getMyYxPlatformDAO() {
		return myYxPlatformDAO;
	}

	public void setMyYxPlatformDAO(YxPlatformDAO myYxPlatformDAO) {
		this.myYxPlatformDAO = myYxPlatformDAO;
	}

	public YxActivityActLogDAO getMyYxActivityActLogDAO() {
		return myYxActivityActLogDAO;
	}

	public void setMyYxActivityActLogDAO(YxActivityActLogDAO myYxActivityActLogDAO) {
		this.myYxActivityActLogDAO = myYxActivityActLogDAO;
	}

	public YxAcExtpropTools getMyYxAcExtpropTools() {
		return myYxAcExtpropTools;
	}
	public void setMyYxAcExtpropTools(YxAcExtpropTools myYxAcExtpropTools) {
		this.myYxAcExtpropTools = myYxAcExtpropTools;
	}
	
	/**
	 * 活动开始和结束时间
	 * 
	 * @param acId
	 * @return
	 */
	public Date[] getAcDateTime(String acId) {
		Date[] dd = null;
		// Reads from the application cache, so times changed in the database show only after the
		// cache is refreshed.
		Map acMap = (Map) CacheFactory.getCache().get(CacheFactory.CACHE_ACTIVITY);
		
		// Returns null when the cache map is missing or empty, or when the activity is not cached.
		if (acMap == null || acMap.isEmpty() ) return dd;
		
		TYxActivityDTO dto = (TYxActivityDTO) acMap.get(acId);
		if (dto == null) return null;
		dd =new Date[2];
		// Index 0 is what getTimeOfDayBegin_ derives from the begin time, index 1 what
		// getTimeOfDayEnd_ derives from the end time.
		dd[0] = DateTimeUtil.getTimeOfDayBegin_(dto.getBeginTime());
		dd[1] = DateTimeUtil.getTimeOfDayEnd_(dto.getEndTime());
		
		return dd;
	}
	
	public String getActivityState(String id){
		return myYxActivityDAO.getActivityState(id);
	}
//	活动数量统计
	public int getTotalCount(String userType, String areaCode, String acState,
			String acName, String bt, String et,String userGrade,String productCompanyId) {
		return myYxActivityDAO.getTotalCount(userType, areaCode, acState, acName, bt, et,userGrade,productCompanyId);
	}
	//根据dataId获取内容样式信息
	public List<TYxAcContentStyleDTO> getContentStyleListByDataId(String dataId){
		// Matches on dataId only, so it returns every content type stored for that id.
		String hql = "from TYxAcContentStyleDTO where dataId = ?";
		return myYxActivityDAO.getHibernateTemplate().find(hql, new Object[]{dataId});
	}
	/**保存内容样式
	 * @param acId
	 * @param contentCode
	 */
	public void saveContentStyle(String acId,String contentCode,String s_color,String s_size,String underline,String weight,String fontStyle) {
		// Example: color #f00 and size 14 with the rest blank give styleValue
		// "s_color:#f00;s_size:14;" and htmlHead "<span style='color:#f00;font-size:14px;'>"; the
		// size gets "px" only in the HTML.
		TYxAcContentStyleDTO styleDTO = new TYxAcContentStyleDTO();
		styleDTO.setAcId(acId);
		styleDTO.setDataType("d_activity");
		styleDTO.setDataId(acId);
		styleDTO.setContentType("t_native");
		styleDTO.setContentCode(contentCode);
		StringBuffer htmlHead = new StringBuffer("<span style='");
		StringBuffer htmlEnd = new StringBuffer("</span>");
		StringBuffer styleValue = new StringBuffer();
		String key = "";
		// Blank values are left out, and the order is fixed as color, size, decoration, weight,
		// font style; if all are blank, styleValue is empty and htmlHead is "<span style=''>".
		if(StringUtils.isNotBlank(s_color)){
			key = "s_color";
			styleValue.append(key).append(":").append(s_color).append(";");
			htmlHead.append("color:").append(s_color).append(";");
		}if(StringUtils.isNotBlank(s_size)){
			key = "s_size";
			styleValue.append(key).append(":").append(s_size).append(";");
			htmlHead.append("font-size:").append(s_size).append("px").append(";");
		}if(StringUtils.isNotBlank(underline)){
			key = "text-decoration";
			styleValue.append(key).append(":").append(underline).append(";");
			htmlHead.append("text-decoration:").append(underline).append(";");
		}if(StringUtils.isNotBlank(weight)){
			key = "font-weight";
			styleValue.append(key).append(":").append(weight).append(";");
			htmlHead.append("font-weight:").append(weight).append(";");
		}if(StringUtils.isNotBlank(fontStyle)){
			key = "font-style";
			styleValue.append(key).append(":").append(fontStyle).append(";");
			htmlHead.append("font-style:").append(fontStyle).append(";");
		}
		// The style attribute is closed only after all parts are added; htmlEnd is always
		// "</span>".
		htmlHead.append("'>");
		styleDTO.setStyleValue(styleValue.toString());
		styleDTO.setHtmlHead(htmlHead.toString());
		styleDTO.setHtmlEnd(htmlEnd.toString());
		myYxActivityDAO.saveStyle(styleDTO);
	}
	
	public List<YxActivityInfoVo> getActivityListVo(String platformId,String areaCode,String userType,String acState,LimitInfo limit,String acName,String bt,String et,String userGrade,String productCompanyId){
		return myYxActivityDAO.getActivityListVo(platformId, areaCode, userType, acState, limit, acName, bt, et, userGrade, productCompanyId);
	}

	public YxAcCustomDisplayDAO getMyYxAcCustomDisplayDAO() {
		return myYxAcCustomDisplayDAO;
	}
	
	public  void  setStyleInfo(YxActivityInfoVo vo, String acId){
		myYxActivityDAO.setStyleInfo(vo, acId, "app");
	}

	public void setMyYxAcCustomDisplayDAO(
			YxAcCustomDisplayDAO myYxAcCustomDisplayDAO) {
		this.myYxAcCustomDisplayDAO = myYxAcCustomDisplayDAO;
	}
	
	//处理acListCustomDisplay
	public TYxAcCustomDisplayDTO getCustomDisplayDTO(String dataId, String tagId)
	{
		// Looks up a display row by dataId and tagId without filtering on data or template type.
		String hql="from TYxAcCustomDisplayDTO t where t.dataId=? and tagId = ?";
		List<TYxAcCustomDisplayDTO>  rslist=myYxAcCustomDisplayDAO.getHibernateTemplate().find(hql, new Object[]{dataId, tagId});
		// Returns a row only when exactly one matches; none or several give null.
		if(rslist.size()==1)
		{
			return rslist.get(0);
		}
		return null;
	}
	
}
