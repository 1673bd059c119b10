/*
 * Forwards config create, update, delete and query calls to the injected config business object.
 * It also adds an ordered listing and a guard that reports whether configs can be removed.
 * isDelete builds DTO stubs from an id string and counts, through getCount, the configs whose
 * father is among them. The setter must run first.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxPreconditionConfigBPO;

import java.util.List;

public class YxPreconditionConfigFacade {
	
	private YxPreconditionConfigBPO myYxPreconditionConfigBPO;

	public void save(TYxPreconditionConfigDTO dto) throws AppException{
		myYxPreconditionConfigBPO.saveTX(dto);
	}

	public void update(TYxPreconditionConfigDTO dto) throws AppException{
		myYxPreconditionConfigBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxPreconditionConfigDTO dto) throws AppException{
		myYxPreconditionConfigBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException{
		myYxPreconditionConfigBPO.deleteTX(ids);
	}

	public TYxPreconditionConfigDTO get(String id) throws AppException{
		return myYxPreconditionConfigBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException{
		return myYxPreconditionConfigBPO.list(limit);
	}
	
	/*查询所有专区,按排序号升序*/
	public List listAllWithOrder() throws AppException {
		LimitInfo limit = new LimitInfo();
		// The sort property names two fields, serialnum then Z.id, with ascending order. No filter
		// is added to the limit.
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		return myYxPreconditionConfigBPO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException{
		return myYxPreconditionConfigBPO.listByIds(ids);
	}
	
	/*如果该配置是其他配置的父级，则不允许被删除 */
	public boolean isDelete(String ids) {
		// For example, ids "c1,c2" yields stubs c1 and c2, and any config whose father is c1 or c2
		// makes the count positive and the result false. Only configs whose father is directly one
		// of the ids are counted, and a null ids throws NullPointerException at the split.
		String[] _ids = ids.split(",");
		LimitInfo limit = new LimitInfo();
		Object[] _objs = new Object[_ids.length];
		TYxPreconditionConfigDTO cfg;
		for(int i = 0, len = _ids.length; i < len ; i++ ){
			cfg = new TYxPreconditionConfigDTO();
			cfg.setId(_ids[i]);
			_objs[i] = cfg;
		}
		limit.addFilterProperty(HqlProperty.getIn("father", _objs));
		if(this.getCount(limit) > 0){
			return false;
		}else{
			return true;
		}
	}

	public int getCount(LimitInfo limit){
		return myYxPreconditionConfigBPO.getCount(limit);
	}
	
	public YxPreconditionConfigBPO getMyYxPreconditionConfigBPO() {
		return myYxPreconditionConfigBPO;
	}
	public void setMyYxPreconditionConfigBPO(
			YxPreconditionConfigBPO myYxPreconditionConfigBPO) {
		this.myYxPreconditionConfigBPO = myYxPreconditionConfigBPO;
	}

}
