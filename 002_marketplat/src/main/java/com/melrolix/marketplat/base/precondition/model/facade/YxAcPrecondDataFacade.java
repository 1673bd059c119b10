/*
 * Delegates create, update, delete and query calls for precondition data records to the injected
 * data business object, adding no logic beyond forwarding arguments and results. Besides the
 * standard calls it exposes a DTO-driven delete and a product listing whose criteria are decided
 * entirely inside the business object. The setter must run before any other method.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxAcPrecondDataBPO;

import java.util.List;

public class YxAcPrecondDataFacade {
	
	private YxAcPrecondDataBPO myYxAcPrecondDataBPO;

	public void save(TYxAcPrecondDataDTO dto) throws AppException{
		myYxAcPrecondDataBPO.saveTX(dto);
	}

	public void update(TYxAcPrecondDataDTO dto) throws AppException{
		myYxAcPrecondDataBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcPrecondDataDTO dto) throws AppException{
		myYxAcPrecondDataBPO.saveOrUpdateTX(dto);
	}

	/**
	 * ids is a single string handed on unchanged; any splitting or parsing of it happens in the
	 * business object.
	 */
	public void delete(String ids) throws AppException{
		myYxAcPrecondDataBPO.deleteTX(ids);
	}
	
	public void deleteHqlByCondId(TYxAcPrecondDataDTO dto) throws AppException{
		myYxAcPrecondDataBPO.deleteHqlByCondId(dto);
	}

	public TYxAcPrecondDataDTO get(String id) throws AppException{
		return myYxAcPrecondDataBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException{
		return myYxAcPrecondDataBPO.list(limit);
	}
	
	public List listProducts(TYxAcPrecondDataDTO dto) throws AppException{
		return myYxAcPrecondDataBPO.listProducts(dto);
	}
	
	public List listByIds(String ids) throws AppException{
		return myYxAcPrecondDataBPO.listByIds(ids);
	}
	
	public YxAcPrecondDataBPO getMyYxAcPrecondDataBPO() {
		return myYxAcPrecondDataBPO;
	}
	public void setMyYxAcPrecondDataBPO(YxAcPrecondDataBPO myYxAcPrecondDataBPO) {
		this.myYxAcPrecondDataBPO = myYxAcPrecondDataBPO;
	}

}
