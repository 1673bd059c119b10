/*
 * Passes each operation on platform interface records straight to YxPlatformInterfaceBPO and adds
 * no logic of its own, so that BPO must be set through setMyYxPlatformInterfaceBPO before any
 * call. Writes go to the BPO's TX-suffixed methods, and reads go to get, list, listMap, listByIds
 * and listOppPrecondInterface.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxPlatformInterfaceBPO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformInterfaceDTO;

import java.util.List;

public class YxPlatformInterfaceFacade 
{
    private YxPlatformInterfaceBPO myYxPlatformInterfaceBPO;

	public void setMyYxPlatformInterfaceBPO(
			YxPlatformInterfaceBPO myYxPlatformInterfaceBPO) {
		this.myYxPlatformInterfaceBPO = myYxPlatformInterfaceBPO;
	}
	
	public void save(TYxPlatformInterfaceDTO dto) throws AppException {
		 myYxPlatformInterfaceBPO.saveTX(dto);
     }
	
    public void update(TYxPlatformInterfaceDTO dto) throws AppException {
        myYxPlatformInterfaceBPO.updateTX(dto);
    }
    
    public void saveOrUpdate(TYxPlatformInterfaceDTO dto) throws AppException {
        myYxPlatformInterfaceBPO.saveOrUpdateTX(dto);
    }
    
    public void delete(String ids) throws AppException {
        myYxPlatformInterfaceBPO.deleteTX(ids);
    }
    
    public TYxPlatformInterfaceDTO get(String id) throws AppException {
        return myYxPlatformInterfaceBPO.get(id);
    }
    
    public List list(LimitInfo limit) throws AppException {
        return myYxPlatformInterfaceBPO.list(limit);
    }
    
    /**
     * Unlike list, this hands both the paging limit and the query DTO to the BPO, and it declares
     * no AppException.
     */
    public List listMap(LimitInfo limit,TYxPlatformInterfaceDTO dto){
    	return this.myYxPlatformInterfaceBPO.listMap(limit,dto);
    }
  
    public List listByIds(String ids) throws AppException {
        return myYxPlatformInterfaceBPO.listByIds(ids);
    }
    
    /**
     * Forwards the interface DTO together with the TYxAcPrecondOppDTO, so the BPO receives both in
     * one call.
     */
    public List listOppPrecondInterface(TYxPlatformInterfaceDTO dto,TYxAcPrecondOppDTO opp) throws AppException {
		return myYxPlatformInterfaceBPO.listOppPrecondInterface(dto,opp);
	}

	public YxPlatformInterfaceBPO getMyYxPlatformInterfaceBPO() {
		return myYxPlatformInterfaceBPO;
	}
}
