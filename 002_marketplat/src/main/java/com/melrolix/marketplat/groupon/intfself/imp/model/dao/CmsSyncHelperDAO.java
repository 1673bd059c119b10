/*
 * Loads a platform access-point record by id and saves or updates a sync record, both through the
 * Hibernate template with no query text of its own.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxSynchrRecordDTO;

public class CmsSyncHelperDAO extends DaoSupport {

	
	
	/**
	 * 获取渠道接入点对象
	 * @return
	 */
	public TYxAcPlatformDTO getAcPlat(String id){				
		return (TYxAcPlatformDTO)this.getHibernateTemplate().get(TYxAcPlatformDTO.class,id);
	}	
	
	/**
	 * 保存活动同步记录
	 * @param dto
	 */
	public void saveOrUpdateSysRed(TYxSynchrRecordDTO dto){
		this.getHibernateTemplate().saveOrUpdate(dto);
	}	
	 	
}
