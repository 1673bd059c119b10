/*
 * Pushes one activity and its product data to the CMS, but only when the "activity.cms.syn.flag"
 * property under "groupon.groupextend" is "1". synGrouponCmsActivity loads the activity and its
 * product, image, activity-product, prize and property lists once through the facade. It then runs
 * synGrouponCmsActivityByCode once with a null code when the activity has no areas, or once per
 * area. Each pass calls the helper to delete, write and optionally publish data, and the messages
 * from those calls are joined together. Any non-blank joined message, or an exception, becomes the
 * returned error string.
 */
package com.melrolix.marketplat.groupon.intfself.imp;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.ExproTypeEnum;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.groupon.intfself.CmsSyncClient;
import com.melrolix.marketplat.groupon.intfself.imp.model.facade.CmsSyncFacade;
import com.melrolix.marketplat.groupon.intfself.imp.model.facade.CmsSyncHelper;
import com.melrolix.marketplat.groupon.intfself.imp.model.vo.CmsColumnForm;
import com.melrolix.marketplat.groupon.intfself.imp.model.vo.SynCmsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 同步发布中华营业务接口
 * 
 *
 */
public class CmsSyncClientImp implements CmsSyncClient {

	private static SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * Source of the activity, product and extended-property data; injected through its setter and
	 * needed before any sync runs.
	 */
	private CmsSyncFacade myCmsSyncFacade;
	
	/**
	 * Writes, deletes and publishes CMS records; every call returns message text that the caller
	 * appends to its running message.
	 */
	private CmsSyncHelper myCmsSyncHelper;

	/**
	 * 同步中营数据
	 */
	@Override
	public String synGrouponCmsActivity(String acId,String isPub,Map otherData) throws AppException {
		
		//判断是否发布数据
		String sflag = GlobalConfig.getProperty(
				"groupon.groupextend", "activity.cms.syn.flag");
		// A missing property (null) or any value other than "1" skips the sync and returns the
		// same empty string a successful sync returns.
		if(!"1".equals(sflag)){
			return "";
		}
		
		// The lookup sits outside the try below, so an exception raised here, or a null result
		// dereferenced on the next lines, reaches the caller instead of becoming an error message.
		TYxActivityDTO dataDto = myCmsSyncFacade.getTYxActivityDTO(acId);
		
		// A LimitInfo with no settings is passed to listByMap together with a probe DTO that
		// carries only the activity code.
		LimitInfo limit = new LimitInfo();
		
		TYxActivityDTO acDto = new TYxActivityDTO();
		acDto.setAcCode(dataDto.getAcCode());
		
		// error is the value returned to the caller; errmsg gathers the raw helper messages, which
		// are only logged.
		String error = "";
		String errmsg = "";
		try {
			//获取中营平台的acId集合
			List sysAcList = myCmsSyncFacade.listByMap(limit,acDto);
			//获取同步的商品
			List productList = myCmsSyncFacade.listSynCmsProduct(acId);
			
			//获取商品图片
			List productImgList = myCmsSyncFacade.listSynCmsProductImg(acId);
			//获取商品活动关系
			List acProductList = myCmsSyncFacade.listSynCmsAcProduct(acId);
			//获取商品活动奖品关系
			List acProductPrizeList = myCmsSyncFacade.listSynCmsAcProductPrize(acId);
			
			// With no activity type an empty list is used, so the helper still gets a non-null
			// property list.
			List acproList = dataDto.getTbTYxActivityTypeDTO()==null ? new ArrayList() : myCmsSyncFacade.listProp(ExproTypeEnum.activity.name(),dataDto.getTbTYxActivityTypeDTO().getAcTypeCode());
				
			TYxAcExtpropDTO prop = new TYxAcExtpropDTO();
			// Property values are looked up by the activity's id.
			prop.setDataId(dataDto.getId());
			//获取活动的字段值
			Map acproValMap = myCmsSyncFacade.listCmsMapValue(prop);
			
			//获取地域集合
			Set<TYxActivityAreaDTO> codeSet = dataDto.getActivityAreas();
			
			// A null or empty area set still gets one pass with a null code; otherwise there is
			// one pass per area.
			if(codeSet==null||codeSet.size()==0){
				// Plain assignment is enough here because errmsg still holds "" at this point.
				errmsg = synGrouponCmsActivityByCode(sysAcList,acproList,acproValMap,productList,productImgList, acProductList, acProductPrizeList, dataDto, null,isPub,otherData);
			}else{
				for(TYxActivityAreaDTO area:codeSet){
					
					// Messages from each area pass are appended. Example: two areas returning ""
					// and "x" give errmsg "x".
					errmsg += synGrouponCmsActivityByCode(sysAcList,acproList,acproValMap,productList,productImgList, acProductList, acProductPrizeList, dataDto, area.getAreaCode(),isPub,otherData);
				}
			}
			
			
			
			// Only a generic failure text is returned; the detailed messages go to the log on the
			// next line.
			if(errmsg!=null&&!errmsg.trim().equals("")){
				error="同步失败!";
			}
			log.info("活动团购同步acId="+dataDto.getId()+",结果:"+errmsg);
			
		} catch (Exception e) {
			// The exception message is built into the returned error, so a null message shows up
			// as "null".
			error="同步失败:原因"+e.getMessage();
			log.error("团购活动同步失败acId="+dataDto.getId()+","+error);
		}
		return error;
	}

	/**
	 * 根据areaCode同步数据
	 * @param sysAcList
	 * @param acproList
	 * @param acproValMap
	 * @param productList
	 * @param productImgList
	 * @param acProductList
	 * @param acProductPrizeList
	 * @param dataDto
	 * @param code
	 * @param isPub
	 * @param otherData
	 * @return
	 * @throws AppException
	 */
	@SuppressWarnings("unchecked")
	private String synGrouponCmsActivityByCode(List sysAcList,List acproList,Map acproValMap,List productList,
			List productImgList,List acProductList,List acProductPrizeList,TYxActivityDTO dataDto,String code,String isPub,Map otherData) throws AppException{
		
		//获取同步列对象
		SynCmsUtil synCmsUtil = new SynCmsUtil();
		
		//商品与活动关系中保存的字段
		Map acOtherM = new HashMap();
		
		// colForm is reused for every lookup: this first search runs with no type set, and each
		// later one changes only the type and searches formAllM again.
		Map<String,List<CmsColumnForm>> formAllM = synCmsUtil.getXmlColumnForm(null);
		CmsColumnForm colForm = new CmsColumnForm();
		
		CmsColumnForm dataForm = synCmsUtil.findColumnByForm(formAllM,colForm);
		
		// synCmsDelData is called first, with type "1" and the activity id; its message seeds
		// errmsg, and every later call appends to it.
		String errmsg = myCmsSyncHelper.synCmsDelData(dataForm, "1", dataDto.getId(),otherData);
		
		
		// Product data is written only when the activity type code equals "groupon", ignoring
		// case. For other types acOtherM stays empty.
		if(dataDto.getTbTYxActivityTypeDTO()!=null&&dataDto.getTbTYxActivityTypeDTO().getAcTypeCode().equalsIgnoreCase("groupon")){
			
			colForm.setType("11");
			dataForm = synCmsUtil.findColumnByForm(formAllM,colForm);
			
			//保存商品
			errmsg+=myCmsSyncHelper.synCmsData(productList,dataForm, "11", "0",otherData);
			
			// The column id of each written table is stored in acOtherM under a fixed key, and the
			// whole map is handed to synAcCmsData with the activity record.
			acOtherM.put("productCode", dataForm.getColumnId());
			
			colForm.setType("12");
			dataForm = synCmsUtil.findColumnByForm(formAllM,colForm);
			
			//保存商品图片
			errmsg+=myCmsSyncHelper.synCmsData(productImgList,dataForm, "12", "0",otherData);
			
			acOtherM.put("productImgCode", dataForm.getColumnId());
			
			colForm.setType("13");
			dataForm = synCmsUtil.findColumnByForm(formAllM,colForm);
			
			//保存商品与活动关系
			errmsg+=myCmsSyncHelper.synCmsData(acProductList,dataForm, "13", "0",otherData);
			acOtherM.put("acProductCode", dataForm.getColumnId());
			
			colForm.setType("14");
			dataForm = synCmsUtil.findColumnByForm(formAllM,colForm);
			//保存商品与活动奖品关系
			errmsg+=myCmsSyncHelper.synCmsData(acProductPrizeList,dataForm, "14", "0",otherData);
			
			acOtherM.put("acProductPrize", dataForm.getColumnId());
			
			
			
		}
		
		// The activity record (type "10") is written after the product tables, so acOtherM already
		// holds their column ids.
		colForm.setType("10");
		dataForm = synCmsUtil.findColumnByForm(formAllM,colForm);
		
		//保存活动商品后，保存活动关系记录
		
		
		errmsg+=myCmsSyncHelper.synAcCmsData(sysAcList,dataForm, "10", "0",acOtherM,acproList,acproValMap,otherData);
		// Publishing runs only when isPub is exactly "1", and it covers only the type "13"
		// activity-product list.
		if("1".equals(isPub)){
			log.info("begin realtime publish..................................................");
			//实时发布数据,只发布商品与活动关系
			colForm.setType("13");
			dataForm = synCmsUtil.findColumnByForm(formAllM,colForm);
			errmsg+=myCmsSyncHelper.pubCmsData(acProductList,dataForm, "13", otherData);
		}
		
		// The result is the helper messages joined in call order: delete, the product types 11 to
		// 14, activity type 10, then publish.
		return errmsg;
	}

	public CmsSyncFacade getMyCmsSyncFacade() {
		return myCmsSyncFacade;
	}

	public void setMyCmsSyncFacade(CmsSyncFacade myCmsSyncFacade) {
		this.myCmsSyncFacade = myCmsSyncFacade;
	}


	public CmsSyncHelper getMyCmsSyncHelper() {
		return myCmsSyncHelper;
	}


	public void setMyCmsSyncHelper(CmsSyncHelper myCmsSyncHelper) {
		this.myCmsSyncHelper = myCmsSyncHelper;
	}
	
	
}
