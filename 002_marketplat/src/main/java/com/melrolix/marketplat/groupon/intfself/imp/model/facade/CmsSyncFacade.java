/*
 * Read-only query layer over CmsSyncBPO: each method either passes its arguments straight to the
 * injected BPO or first builds a TYxExtpropConfigDTO filter. myCmsSyncBPO must be set through
 * setMyCmsSyncBPO before any call. The only logic of its own does two things: it merges
 * extended-property configs of the allactive type with those of one activity type, and it flattens
 * property value rows into a map keyed by condCode.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.ActivityTypeEnum;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.groupon.intfself.imp.model.bpo.CmsSyncBPO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmsSyncFacade {	
	private CmsSyncBPO myCmsSyncBPO;
	
	/**
	 * 查询要同步信息产品列表
	 * @param acId
	 * @return
	 * @throws AppException
	 */
	public List listSynCmsProduct(String acId)throws AppException{
		return myCmsSyncBPO.listSynCmsProduct(acId);
	}
	/**
	 * 查询要同步信息产品图片列表
	 * @param acId
	 * @return
	 */
	public List listSynCmsProductImg(String acId){
		return myCmsSyncBPO.listSynCmsProductImg(acId);
	}
	
	/**
	 * 查询要同步信息产品对应的活动列表
	 * @param acId
	 * @return
	 */
	public List listSynCmsAcProduct(String acId){		
		return myCmsSyncBPO.listSynCmsAcProduct(acId);
	}
	
	
	/**
	 * 查询要同步信息产品对应的活动奖品列表
	 * @param acId
	 * @return
	 */
	public List listSynCmsAcProductPrize(String acId){		
		return myCmsSyncBPO.listSynCmsAcProductPrize(acId);
	}
	/**
	 * 查询扩展属性配置:全部活动类型的配置加上指定活动类型的配置
	 * @param propType 属性类型
	 * @param acType 活动类型
	 * @return 无配置时返回null
	 */
	public List listProp(String propType,String acType){
		// Starts from the allactive configs; a fresh list is used when that lookup gives null, for
		// example when propType is blank.
		List _list = listCmByPropType(propType);
		if(_list==null){
			_list = new ArrayList();
		}
		//定制可以用全部活动的配置,同acType
		//全部类型只能取全部类型
		if(!ActivityTypeEnum.allactive.name().equals(acType)){
			List _tmpList = listByType(propType,acType);
			if(_tmpList!=null&&!_tmpList.isEmpty()){
				_list.addAll(_tmpList);
				_tmpList = null;
			}
		}
		// An empty merge result is reported as null rather than an empty list, so callers must
		// null-check.
		return _list.isEmpty()?null:_list;
	}
	
	/**
	 * 查询全部活动类型下的扩展属性配置
	 * @param propType 属性类型
	 * @return
	 */
	public List listCmByPropType(String propType){
		// A null or empty propType returns null without querying.
		if(propType==null||"".equals(propType)){
			return null;
		}	
		
		TYxExtpropConfigDTO dto = new TYxExtpropConfigDTO();
		dto.setPropType(propType);
		//只能取全部类型
		dto.setAcType(ActivityTypeEnum.allactive.name());
		return myCmsSyncBPO.listExpprop(dto,null);
		
	}
	/**
	 * 查询指定活动类型下的扩展属性配置
	 * @param propType 属性类型
	 * @param acType 活动类型
	 * @return
	 */
	public List listByType(String propType,String acType){
		// Both arguments must be non-blank; otherwise null is returned and no query runs.
		if(propType==null||"".equals(propType)||acType==null||"".equals(acType)){
			return null;
		}
		
		TYxExtpropConfigDTO dto = new TYxExtpropConfigDTO();
		dto.setPropType(propType);
		dto.setAcType(acType);
		return myCmsSyncBPO.listExpprop(dto,null);
		
	}
	/**
	 * 以condCode为键取扩展属性值,propValue为空时取clobValue
	 * @param prop
	 * @return
	 */
	public Map listCmsMapValue(TYxAcExtpropDTO prop){
		
		Map dataM = new HashMap();
		List list = listValue(prop);

		// A null list yields an empty map.
		for(int i=0;list!=null&&i<list.size();i++){
			Map datam = (Map)list.get(i);
			// A missing condCode maps to the key ""; rows sharing a key overwrite each other, so
			// the last row wins.
			String key = datam.get("condCode")==null?"":datam.get("condCode").toString();
			String val = datam.get("propValue")==null?"":datam.get("propValue").toString();
			// An empty propValue falls back to clobValue; if both are missing, the value is "".
			if(val==null||val.equals("")){
				val = datam.get("clobValue")==null?"":datam.get("clobValue").toString();
			}
			dataM.put(key, val);
		}
		
		return dataM;
	}
	 
	public List listValue(TYxAcExtpropDTO prop){
		return myCmsSyncBPO.listValue(prop);
	}
	/**
	 * 
	 * @param id
	 * @return
	 */
	public TYxActivityDTO getTYxActivityDTO(String id){
		return myCmsSyncBPO.getTYxActivityDTO(id);
	}
	
	/**
	 * 分页查询活动列表
	 * @param limit
	 * @param dto
	 * @return
	 */
	public List listByMap(LimitInfo limit,TYxActivityDTO dto){
		return myCmsSyncBPO.listByMap(limit, dto);
	}

	public CmsSyncBPO getMyCmsSyncBPO() {
		return myCmsSyncBPO;
	}

	public void setMyCmsSyncBPO(CmsSyncBPO myCmsSyncBPO) {
		this.myCmsSyncBPO = myCmsSyncBPO;
	}

	
	
	
}
