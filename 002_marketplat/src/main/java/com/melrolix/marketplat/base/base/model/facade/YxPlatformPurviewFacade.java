/*
 * Passes storage of platform purview records to YxPlatformPurviewBPO and, before deletion, checks
 * whether activities still use the activity types those records name. isDelete reads the purview
 * rows through listByIds, gathers their activity type codes and counts matching activities through
 * YxActivityBPO. Both BPO fields must therefore be injected first.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityBPO;
import com.melrolix.marketplat.base.base.model.bpo.YxPlatformPurviewBPO;
import com.melrolix.marketplat.base.common.IStatusUtil;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;

import java.util.List;

public class YxPlatformPurviewFacade 
{
    private YxPlatformPurviewBPO myYxPlatformPurviewBPO;
    private YxActivityBPO myYxActivityBPO;
	public void save(TYxPlatformPurviewDTO dto) throws AppException {
		 myYxPlatformPurviewBPO.saveTX(dto);
     }
	
    public void update(TYxPlatformPurviewDTO dto) throws AppException {
        myYxPlatformPurviewBPO.updateTX(dto);
    }
    
    public void saveOrUpdate(TYxPlatformPurviewDTO dto) throws AppException {
        myYxPlatformPurviewBPO.saveOrUpdateTX(dto);
    }
    
    /**
     * Passes a whole list together with a separate DTO to the BPO in one call, instead of calling
     * save once per element.
     */
    public void saveOrUpdate(List<TYxPlatformPurviewDTO> dtolist,TYxPlatformPurviewDTO delo) throws AppException {
        myYxPlatformPurviewBPO.saveOrUpdateTX(dtolist,delo);
    }
    
    public void delete(String ids) throws AppException {
        myYxPlatformPurviewBPO.deleteTX(ids);
    }
    
    public TYxPlatformPurviewDTO get(String id) throws AppException {
        return myYxPlatformPurviewBPO.get(id);
    }
    
    public List list(LimitInfo limit) throws AppException {
        return myYxPlatformPurviewBPO.list(limit);
    }    
    public List listMap(LimitInfo limit){
    	return this.myYxPlatformPurviewBPO.listMap(limit);
    }
    
    public List listByIds(String ids) throws AppException {
        return myYxPlatformPurviewBPO.listByIds(ids);
    }
    
    /**
     * Returns true when the ids resolve to no purview rows. Otherwise it returns false if
     * YxActivityBPO counts at least one activity that has a type code from those rows and meets
     * the state filter below.
     */
    public boolean isDelete(String ids) throws AppException{
    	List<TYxPlatformPurviewDTO> _list=listByIds(ids);
    	if(_list==null||_list.isEmpty()){
    		return true;
    	}
    	int index=0;
    	// The array is sized to the row count, so each row fills one slot. Duplicate type codes
    	// stay as repeated entries in the IN list, e.g. rows with codes A, A, B give {A, A, B}.
    	String [] _ids=new String[_list.size()];
    	for(TYxPlatformPurviewDTO _dto:_list){
    		_ids[index]=_dto.getAcTypeCode();
    		++index;
    	}
    	LimitInfo limit =new LimitInfo();
    	limit.addFilterProperty(HqlProperty.getIn("tbTYxActivityTypeDTO.acTypeCode", _ids));
    	// The state condition is built from IStatusUtil.DEL_ACTIVITY through getCompare, with null
    	// as the second argument. Both filters apply together to the count.
    	limit.addFilterProperty(HqlProperty.getCompare("state", null, IStatusUtil.DEL_ACTIVITY));
    	if(this.getAcCount(limit)>0){
    		return false;
    	}else{
    		return true;
    	}
    }
    
    public int getAcCount(LimitInfo limit){
    	return this.myYxActivityBPO.getCount(limit);
    }

	public YxPlatformPurviewBPO getMyYxPlatformPurviewBPO() {
		return myYxPlatformPurviewBPO;
	}

	public void setMyYxPlatformPurviewBPO(
			YxPlatformPurviewBPO myYxPlatformPurviewBPO) {
		this.myYxPlatformPurviewBPO = myYxPlatformPurviewBPO;
	}

	public YxActivityBPO getMyYxActivityBPO() {
		return myYxActivityBPO;
	}

	public void setMyYxActivityBPO(YxActivityBPO myYxActivityBPO) {
		this.myYxActivityBPO = myYxActivityBPO;
	}
}
