/*
 * Routes activity-type CRUD and lookups to an injected YxActivityTypeBPO, and uses
 * YxPlatformPurviewBPO to tell whether types are still linked before deletion. isDelete builds an
 * IN filter on acTypeCode and counts the matching platform-purview records through
 * getPfAndPurviewCount.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityBPO;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityTypeBPO;
import com.melrolix.marketplat.base.base.model.bpo.YxPlatformPurviewBPO;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;

import java.util.List;

public class YxActivityTypeFacade {


	private YxActivityBPO myYxActivityBPO;

	/**
	 * Fields start null, so each setter must run before the delegating methods that use its BPO.
	 */
	private YxActivityTypeBPO myYxActivityTypeBPO;

	private YxPlatformPurviewBPO myYxPlatformPurviewBPO;

	public void save(TYxActivityTypeDTO dto) throws AppException {
		myYxActivityTypeBPO.saveTX(dto);
	}

	public void update(TYxActivityTypeDTO dto) throws AppException {
		myYxActivityTypeBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxActivityTypeDTO dto) throws AppException {
		myYxActivityTypeBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxActivityTypeBPO.deleteTX(ids);
	}

	/**
	 * The lookup key passed to the BPO is the type code.
	 */
	public TYxActivityTypeDTO get(String acTypeCode) throws AppException {
		return myYxActivityTypeBPO.get(acTypeCode);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxActivityTypeBPO.list(limit);
	}

	/**
	 * 根据平台ID获得平台下运营者支持的活动类型
	 * @return
	 */
	public List listByPurview(TYxPlatformPurviewDTO pur){
		return myYxActivityTypeBPO.listByPurview(pur);
	}
	
	public List listByIds(String ids) throws AppException {
		return myYxActivityTypeBPO.listByIds(ids);
	}
	/**
	 * 判断有没有运营者和活动类型关联的关系
	 * @param ids
	 * @return
	 */
	public boolean isDelete(String ids){
		// ids is split on commas as-is, so spaces around a code stay part of it and a null ids
		// throws; "a,b" checks codes a and b together.
		String [] _ids = ids.split(",");
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getIn("acTypeCode", _ids));
		// A single link to any of the codes blocks the whole batch; true comes back only when the
		// count is zero.
		if(this.getPfAndPurviewCount(limit) > 0){
			return false;
		}
		return true;
	}

	public int getPfAndPurviewCount(LimitInfo limit) {
		return myYxPlatformPurviewBPO.getCount(limit);
	}

	public YxActivityTypeBPO getMyYxActivityTypeBPO() {
		return myYxActivityTypeBPO;
	}

	public void setMyYxActivityTypeBPO(YxActivityTypeBPO myYxActivityTypeBPO) {
		this.myYxActivityTypeBPO = myYxActivityTypeBPO;
	}

	public YxActivityBPO getMyYxActivityBPO() {
		return myYxActivityBPO;
	}

	public void setMyYxActivityBPO(YxActivityBPO myYxActivityBPO) {
		this.myYxActivityBPO = myYxActivityBPO;
	}

	public YxPlatformPurviewBPO getMyYxPlatformPurviewBPO() {
		return myYxPlatformPurviewBPO;
	}

	public void setMyYxPlatformPurviewBPO(YxPlatformPurviewBPO myYxPlatformPurviewBPO) {
		this.myYxPlatformPurviewBPO = myYxPlatformPurviewBPO;
	}
}
