package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxAcPlatformBPO;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;

import java.util.List;

/**
 * @ClassName: YxAcPlatformFacade
 * @Description: ACT_ID与平台kid对应表 facade
 */
public class YxAcPlatformFacade {
	/**
	 * Set through setMyYxAcPlatformBPO. Every method delegates to it, so a call made before it is
	 * set fails with a NullPointerException.
	 */
	private YxAcPlatformBPO myYxAcPlatformBPO;

	/** 
	 * TODO 保存(手动控制主键)
	 *  
	 * @param yxAcPlatformDTO
	 * @throws AppException
	 * @Exception  AppException
	 */
	public void save(TYxAcPlatformDTO yxAcPlatformDTO) 
										throws AppException {
		this.myYxAcPlatformBPO.saveTX(yxAcPlatformDTO);
	}

	/** 
	 * TODO 保存（全字段）
	 *  
	 * @param yxAcPlatformDTO
	 * @throws AppException
	 * @Exception  AppException
	 */
	public void saveAll(TYxAcPlatformDTO yxAcPlatformDTO) 
										throws AppException {
		this.myYxAcPlatformBPO.saveAllTX(yxAcPlatformDTO);
	}
	
	/** 
	 * TODO 更新（非全字段）
	 *  
	 * @param yxAcPlatformDTO
	 * @throws AppException
	 * @Exception  AppException
	 */
	public void update(TYxAcPlatformDTO yxAcPlatformDTO)
										throws AppException {
		this.myYxAcPlatformBPO.updateTX(yxAcPlatformDTO);
	}
			
	/** 
	 * TODO 更新（全字段）
	 *  
	 * @param yxAcPlatformDTO
	 * @throws AppException
	 * @Exception  AppException
	 */
	public void updateAll(TYxAcPlatformDTO yxAcPlatformDTO)
										throws AppException {
		// This goes through updateAllTX, while update above uses updateTX.
		this.myYxAcPlatformBPO.updateAllTX(yxAcPlatformDTO);
	}
	
	/** 
	 * TODO 保存或更新（手动控制主键）
	 *  
	 * @param yxAcPlatformDTO
	 * @throws AppException
	 * @Exception  AppException
	 */
	public void saveOrUpdate(TYxAcPlatformDTO yxAcPlatformDTO)
										throws AppException {
		this.myYxAcPlatformBPO.saveOrUpdateTX(yxAcPlatformDTO);
	}
	
	/**
	 * TODO 删除
	 * 
	 * @param acIds
	 * @throws AppException
	 * @Exception  AppException
	 */
	public void delete(String acIds) throws AppException {
		// The id string is passed on unchanged. Any splitting of several ids is left to the BPO.
		this.myYxAcPlatformBPO.deleteTX(acIds);
	}
	
	/**
	 * TODO 根据主键查询
	 * 
	 * @param yxAcPlatformKid
	 * @return TYxAcPlatformDTO
	 * @throws AppException
	 * @Exception  AppException
	 */
	public TYxAcPlatformDTO get(String yxAcPlatformKid)
							throws AppException{
		// Returns whatever the BPO returns for this key. No null check is done here.
		return this.myYxAcPlatformBPO.get(yxAcPlatformKid);
	}
	
	/**
	 * TODO 返回表中所有值
	 * 
	 * @param limit
	 * @return List
	 * @throws AppException
	 * @Exception  AppException
	 */
	public List list(LimitInfo limit) throws AppException {
		return this.myYxAcPlatformBPO.list(limit);
	}
	
	/**
	 * TODO　根据KIDS返回值
	 * 
	 * @param yxAcPlatformKids
	 * @return List
	 * @throws AppException 
	 * @Exception  AppException
	 */
	public List listByIds(String yxAcPlatformKids) throws AppException{
		return this.myYxAcPlatformBPO.listByIds(yxAcPlatformKids);
	}
	
	public YxAcPlatformBPO getMyYxAcPlatformBPO() {
		return myYxAcPlatformBPO;
	}

	public void setMyYxAcPlatformBPO(YxAcPlatformBPO myYxAcPlatformBPO) {
		this.myYxAcPlatformBPO = myYxAcPlatformBPO;
	}
}
