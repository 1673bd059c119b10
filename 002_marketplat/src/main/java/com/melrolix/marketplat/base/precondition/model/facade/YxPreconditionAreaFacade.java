/*
 * Forwards area create, update, delete and query calls to the area business object and answers
 * whether areas may be removed by counting configs through a second, config business object.
 * isDelete turns the id string into DTO stubs, filters configs whose area is among them and
 * reports true only when that count is zero. Both business objects must be injected before use:
 * isDelete and getPrecCfgCount need the config one, the rest need the area one.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionAreaDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxPreconditionAreaBPO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxPreconditionConfigBPO;

import java.util.List;

public class YxPreconditionAreaFacade {
	
	private YxPreconditionAreaBPO myYxPreconditionAreaBPO;
	private YxPreconditionConfigBPO myYxPreconditionConfigBPO;
	

	public void save(TYxPreconditionAreaDTO dto) throws AppException{
		myYxPreconditionAreaBPO.saveTX(dto);
	}

	public void update(TYxPreconditionAreaDTO dto) throws AppException{
		myYxPreconditionAreaBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxPreconditionAreaDTO dto) throws AppException{
		myYxPreconditionAreaBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException{
		myYxPreconditionAreaBPO.deleteTX(ids);
	}
	
	/*专区下的专区配置不存在时返回true*/
	public boolean isDelete(String ids) throws AppException{
		// For example, ids "a1,a2" gives two DTOs carrying only ids a1 and a2, and the in-filter
		// on area matches configs pointing at either. A null ids throws NullPointerException here.
		String[] _ids = ids.split(",");
		LimitInfo limit = new LimitInfo();
		TYxPreconditionAreaDTO area;
		Object[] _areaObjs = new Object[_ids.length];
		for(int i = 0, len = _ids.length; i < len; i++ ){
			area = new TYxPreconditionAreaDTO();
			area.setId(_ids[i]);
			_areaObjs[i] = area;
		}
		limit.addFilterProperty(HqlProperty.getIn("area", _areaObjs));
		if(this.getPrecCfgCount(limit) > 0){
			return false;
		}else{
			return true;
		}
	}
	
	/*获取专区下的专区配置数量*/
	public int getPrecCfgCount(LimitInfo limit){
		return myYxPreconditionConfigBPO.getCount(limit);
	}

	public TYxPreconditionAreaDTO get(String id) throws AppException{
		return myYxPreconditionAreaBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException{
		return myYxPreconditionAreaBPO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException{
		return myYxPreconditionAreaBPO.listByIds(ids);
	}
	
	public YxPreconditionAreaBPO getMyYxPreconditionAreaBPO() {
		return myYxPreconditionAreaBPO;
	}
	public void setMyYxPreconditionAreaBPO(
			YxPreconditionAreaBPO myYxPreconditionAreaBPO) {
		this.myYxPreconditionAreaBPO = myYxPreconditionAreaBPO;
	}
	public YxPreconditionConfigBPO getMyYxPreconditionConfigBPO() {
		return myYxPreconditionConfigBPO;
	}
	public void setMyYxPreconditionConfigBPO(
			YxPreconditionConfigBPO myYxPreconditionConfigBPO) {
		this.myYxPreconditionConfigBPO = myYxPreconditionConfigBPO;
	}
	
	

}
