/*
 * Exposes create, read, update, delete and listing of platform records by passing each call to
 * YxPlatformBPO, and adds two helpers of its own. dtoFilterProperty turns the non-empty fields of
 * a TYxPlatformDTO into filters on a caller's LimitInfo, which the caller then hands to list.
 * isDelete asks YxPlatformInterfaceBPO and YxPlatformPurviewBPO how many rows refer to the given
 * platform ids. All three BPO fields must be injected through their setters before any of these
 * methods run.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxPlatformBPO;
import com.melrolix.marketplat.base.base.model.bpo.YxPlatformInterfaceBPO;
import com.melrolix.marketplat.base.base.model.bpo.YxPlatformPurviewBPO;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class YxPlatformFacade 
{
    private YxPlatformBPO myYxPlatformBPO;

    private YxPlatformInterfaceBPO myYxPlatformInterfaceBPO;

    private YxPlatformPurviewBPO myYxPlatformPurviewBPO;
	
	public void save(TYxPlatformDTO dto) throws AppException {
		 myYxPlatformBPO.saveTX(dto);
     }
	
    public void update(TYxPlatformDTO dto) throws AppException {
        myYxPlatformBPO.updateTX(dto);
    }
    
    public void saveOrUpdate(TYxPlatformDTO dto) throws AppException {
        myYxPlatformBPO.saveOrUpdateTX(dto);
    }
    
    public void delete(String ids) throws AppException {
        myYxPlatformBPO.deleteTX(ids);
    }
    
    public TYxPlatformDTO get(String id) throws AppException {
        return myYxPlatformBPO.get(id);
    }
    
    public List list(LimitInfo limit) throws AppException {
        return myYxPlatformBPO.list(limit);
    }    
    
    public List listByIds(String ids) throws AppException {
        return myYxPlatformBPO.listByIds(ids);
    }
    
    /**
     * Adds filters to the given limit and returns that same object. pfdto must be a TYxPlatformDTO
     * or the cast throws, and a null dto adds nothing. Each date string goes to
     * DatePaltUtil.AddDay with an offset of 0 and the pattern yyyy-MM-dd.
     */
    public LimitInfo dtoFilterProperty(Object pfdto,LimitInfo limit) throws ParseException
    {
    	TYxPlatformDTO dto =(TYxPlatformDTO)pfdto;
    	if(!StringVerify(dto)){
    		// With both dates present, a single getEqCompare call carries both bounds, the end
    		// date second and the begin date third. The single-date branches below put null in
    		// whichever slot is unused.
    		if(!StringVerify(dto.getBeginTime())&&!StringVerify(dto.getEndTime())){
    			Date stat=DatePaltUtil.AddDay(dto.getBeginTime(), 0,"yyyy-MM-dd");
    			Date end=DatePaltUtil.AddDay(dto.getEndTime(), 0,"yyyy-MM-dd");
    			limit.addFilterProperty(HqlProperty.getEqCompare("releaseDate",end,stat));
    		}else{
    			if(!StringVerify(dto.getBeginTime())){
            	   Date stat=DatePaltUtil.AddDay(dto.getBeginTime(), 0,"yyyy-MM-dd");
 	               limit.addFilterProperty(HqlProperty.getEqCompare("releaseDate",null,stat));
    			}
    			if(!StringVerify(dto.getEndTime())){
    			   Date end=DatePaltUtil.AddDay(dto.getEndTime(), 0,"yyyy-MM-dd");
    			   limit.addFilterProperty(HqlProperty.getEqCompare("releaseDate",end,null));
    			}
    		}
			// The name matches anywhere in the field, e.g. the name "shop" becomes the pattern
			// %shop%, while code and state must match exactly.
			if(!StringVerify(dto.getName())){
				limit.addFilterProperty(HqlProperty.getLike("name","%"+dto.getName()+"%"));
			}
			if(!StringVerify(dto.getCode())){
				limit.addFilterProperty(HqlProperty.getEq("code",dto.getCode()));
			}
			if(!StringVerify(dto.getState())){
				limit.addFilterProperty(HqlProperty.getEq("state",dto.getState()));
			}
    	}
    	return limit;
    }
    
    // true when the value is null or an empty string
    public boolean StringVerify(Object str){
  	    if("".equals(str)||str==null){
  		    return true;
  	    }else{
  	    	return false;
  	    }
     }
    
    /**
     * Returns true only when no platform interface row and no purview row has a platformId among
     * the comma-separated ids, e.g. "p1,p2" filters on platformId in {p1, p2}. ids must not be
     * null because split is called on it.
     */
    public boolean isDelete(String ids){
		LimitInfo limit= new LimitInfo();
		limit.addFilterProperty(HqlProperty.getIn("platformId", ids.split(",")));
		// The same limit serves both counts, and the purview count is not fetched once the
		// interface count is already positive.
		if(this.getPfInterfaceCount(limit)>0||this.getPfPurviewCount(limit)>0){
			return false;
		}else{
			return true;
		}
	}
    
    public int getPfInterfaceCount(LimitInfo limit){
    	return this.myYxPlatformInterfaceBPO.getCount(limit);
    }
   
    public int getPfPurviewCount(LimitInfo limit){
    	return this.myYxPlatformPurviewBPO.getCount(limit);
    }

	public YxPlatformBPO getMyYxPlatformBPO() {
		return myYxPlatformBPO;
	}

	public void setMyYxPlatformBPO(YxPlatformBPO myYxPlatformBPO) {
		this.myYxPlatformBPO = myYxPlatformBPO;
	}

	public YxPlatformInterfaceBPO getMyYxPlatformInterfaceBPO() {
		return myYxPlatformInterfaceBPO;
	}

	public void setMyYxPlatformInterfaceBPO(
			YxPlatformInterfaceBPO myYxPlatformInterfaceBPO) {
		this.myYxPlatformInterfaceBPO = myYxPlatformInterfaceBPO;
	}

	public YxPlatformPurviewBPO getMyYxPlatformPurviewBPO() {
		return myYxPlatformPurviewBPO;
	}

	public void setMyYxPlatformPurviewBPO(
			YxPlatformPurviewBPO myYxPlatformPurviewBPO) {
		this.myYxPlatformPurviewBPO = myYxPlatformPurviewBPO;
	}
}
