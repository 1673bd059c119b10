package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityActLogBPO;
import com.melrolix.marketplat.base.dto.TYxActivityActLogDTO;

import java.util.List;

/**
 * 操作 【审核记录表】 的 facade
 */
public class YxActivityActLogFacade {
	/**
	 * Set through setMyYxActivityActLogBPO. Each method depends on it and fails with a
	 * NullPointerException if it was never set.
	 */
	private YxActivityActLogBPO myYxActivityActLogBPO;

	/**
	 * 保存
	 * 
	 * @param dto
	 * @throws AppException
	 * @Exception AppException
	 */
	public void save(TYxActivityActLogDTO dto) throws AppException {
		this.myYxActivityActLogBPO.saveTX(dto);
	}

	/**
	 * 更新
	 * 
	 * @param dto
	 * @throws AppException
	 * @Exception AppException
	 */
	public void update(TYxActivityActLogDTO dto) throws AppException {
		this.myYxActivityActLogBPO.updateTX(dto);
	}

	/**
	 * 保存或更新
	 * 
	 * @param dto
	 * @throws AppException
	 * @Exception AppException
	 */
	public void saveOrUpdate(TYxActivityActLogDTO dto) throws AppException {
		this.myYxActivityActLogBPO.saveOrUpdateTX(dto);
	}

	/**
	 * 删除
	 * 
	 * @param kids
	 * @throws AppException
	 * @Exception AppException
	 */
	public void delete(String kids) throws AppException {
		// Several kids travel as one string. The facade does not parse or check it before the BPO
		// does.
		this.myYxActivityActLogBPO.deleteTX(kids);
	}

	/**
	 * 根据主键查询
	 * 
	 * @param kid
	 * @return TYxActivityActLogDTO
	 * @throws AppException
	 * @Exception AppException
	 */
	public TYxActivityActLogDTO get(String kid) throws AppException {
		return this.myYxActivityActLogBPO.get(kid);
	}

	/**
	 * 分页查询
	 * 
	 * @param limit
	 * @return List
	 * @throws AppException
	 * @Exception AppException
	 */
	public List list(LimitInfo limit) throws AppException {
		// Paging comes entirely from the LimitInfo passed in. This layer applies no extra filter.
		return this.myYxActivityActLogBPO.list(limit);
	}

	/**
	 * 根据主键列表查询
	 * 
	 * @param kids
	 * @return List
	 * @throws AppException
	 * @Exception AppException
	 */
	public List listByIds(String kids) throws AppException {
		return this.myYxActivityActLogBPO.listByIds(kids);
	}

	public YxActivityActLogBPO getMyYxActivityActLogBPO() {
		return myYxActivityActLogBPO;
	}

	public void setMyYxActivityActLogBPO(
			YxActivityActLogBPO myYxActivityActLogBPO) {
		this.myYxActivityActLogBPO = myYxActivityActLogBPO;
	}
}
