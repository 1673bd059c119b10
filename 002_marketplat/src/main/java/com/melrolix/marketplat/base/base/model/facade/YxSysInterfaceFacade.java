/*
 * Passes storage and lookup of system interface records to YxSysInterfaceBPO and builds search
 * filters for them. A caller fills a LimitInfo through filterProperty and then passes it to list.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxSysInterfaceBPO;
import com.melrolix.marketplat.base.dto.TYxSysInterfaceDTO;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.List;

public class YxSysInterfaceFacade 
{
    private YxSysInterfaceBPO myYxSysInterfaceBPO;
	
	
	public void save(TYxSysInterfaceDTO dto) throws AppException {
		 myYxSysInterfaceBPO.saveTX(dto);
     }
	
    public void update(TYxSysInterfaceDTO dto) throws AppException {
        myYxSysInterfaceBPO.updateTX(dto);
    }
    
    public void saveOrUpdate(TYxSysInterfaceDTO dto) throws AppException {
        myYxSysInterfaceBPO.saveOrUpdateTX(dto);
    }
    
    public void delete(String ids) throws AppException {
        myYxSysInterfaceBPO.deleteTX(ids);
    }
    
    public TYxSysInterfaceDTO get(String id) throws AppException {
        return myYxSysInterfaceBPO.get(id);
    }
    
    public List list(LimitInfo limit) throws AppException {
        return myYxSysInterfaceBPO.list(limit);
    }
    
    public List listByIds(String ids) throws AppException {
        return myYxSysInterfaceBPO.listByIds(ids);
    }
    
    /**
     * Changes limit in place and returns nothing, and adds nothing when limit or dto is null.
     * Interface name, provider and interface type are each added only when StringUtil.formatNULL
     * gives a non-null value for that field. Each becomes a contains match, e.g. the provider
     * "net" yields provider like %net%.
     */
    public void filterProperty(LimitInfo limit,TYxSysInterfaceDTO dto)throws AppException{
    	if(limit!=null&&dto!=null){
	    	String _inteName=dto.getInterfaceName();
	    	if(StringUtil.formatNULL(_inteName)!=null){
	    		// The raw value is wrapped rather than the formatNULL result, so the pattern uses
	    		// the DTO's text as given.
	    		limit.addFilterProperty(HqlProperty.getLike("interfaceName", "%"+_inteName+"%"));
	    	}
	    	String _inteProv=dto.getProvider();
	    	if(StringUtil.formatNULL(_inteProv)!=null){
	    		limit.addFilterProperty(HqlProperty.getLike("provider", "%"+_inteProv+"%"));
	    	}
	    	String _inteType=dto.getInterfaceType();
	    	if(StringUtil.formatNULL(_inteType)!=null){
	    		limit.addFilterProperty(HqlProperty.getLike("interfaceType", "%"+_inteType+"%"));
	    	}
    	}
    }

	public YxSysInterfaceBPO getMyYxSysInterfaceBPO() {
		return myYxSysInterfaceBPO;
	}

	public void setMyYxSysInterfaceBPO(YxSysInterfaceBPO myYxSysInterfaceBPO) {
		this.myYxSysInterfaceBPO = myYxSysInterfaceBPO;
	}
}
