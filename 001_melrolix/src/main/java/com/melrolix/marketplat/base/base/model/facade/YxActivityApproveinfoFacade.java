/*
 * Passes every activity approval-info request straight to the injected YxActivityApproveinfoBPO
 * and adds no logic of its own. The BPO has to be set through setMyYxActivityApproveinfoBPO before
 * any other call, or each method throws a NullPointerException. Writes go to the BPO methods
 * ending in TX (upload, save, update, saveOrUpdate, delete). Reads by id, page limit, id list or
 * activity id go to its plain methods. Any exception from the BPO reaches the caller unchanged.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityApproveinfoBPO;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;

import java.util.List;

import net.sf.json.JSONObject;

public class YxActivityApproveinfoFacade {
	
	/**
	 * 活动审核信息业务处理
	 */
	private YxActivityApproveinfoBPO myYxActivityApproveinfoBPO;

	/**
	 * 编辑上传的时候调用的方法
	 * @param acdto
	 * @param type
	 * @return
	 * @throws Exception 
	 * JSONObject
	 */
    public JSONObject uploadYxActivityApproveinfo(TYxActivityDTO acdto, String type) throws Exception {
		// Both the acdto and the type string go to the BPO unchanged, and the JSON object it
		// builds is returned as is.
		return myYxActivityApproveinfoBPO.uploadYxActivityApproveinfoTX(acdto,type);
	}

	/**
	 * 保存活动审核信息表
	 */
	public void save(TYxActivityApproveinfoDTO dto) throws AppException {
		myYxActivityApproveinfoBPO.saveTX(dto);
	}

	/**
	 * 更新活动审核信息表
	 */
	public void update(TYxActivityApproveinfoDTO dto) throws AppException {
		myYxActivityApproveinfoBPO.updateTX(dto);
	}
	
	/**
	 * 保存或更新活动审核信息表
	 */
	public void saveOrUpdate(TYxActivityApproveinfoDTO dto) throws AppException {
		myYxActivityApproveinfoBPO.saveOrUpdateTX(dto);
	}
	

	/**
	 * 删除活动审核信息表
	 */
	public void delete(String ids) throws AppException {
		// The ids string is passed whole, so how it is split into single identifiers is up to the
		// BPO.
		myYxActivityApproveinfoBPO.deleteTX(ids);
	}

	/**
	 * 通过id获取活动审核信息表
	 */
	public TYxActivityApproveinfoDTO get(String id) throws AppException {
		return myYxActivityApproveinfoBPO.get(id);
	}

	/**
	 * 加载活动审核信息表列表
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxActivityApproveinfoBPO.list(limit);
	}
	
	/**
	 * 批量加载活动审核信息表
	 */
	public List listByIds(String ids) throws AppException {
		return myYxActivityApproveinfoBPO.listByIds(ids);
	}	
	
	/**
	 * @return the myYxActivityApproveinfoBPO
	 */
	public YxActivityApproveinfoBPO getMyYxActivityApproveinfoBPO() {
		return myYxActivityApproveinfoBPO;
	}

	/**
	 * @param myYxActivityApproveinfoBPO the myYxActivityApproveinfoBPO to set
	 */
	public void setMyYxActivityApproveinfoBPO(
			YxActivityApproveinfoBPO myYxActivityApproveinfoBPO) {
		this.myYxActivityApproveinfoBPO = myYxActivityApproveinfoBPO;
	}	
	
	/**
	 * 根据活动ID获取最新的提交审核信息
	 */
	public TYxActivityApproveinfoDTO getApproveinfoDTO(String acId)throws AppException{
		// This takes the same acId as getLastSubmitContent and getApproveinfoDTOList below, but
		// calls a separate BPO method. Only the BPO decides which record counts as the latest.
		return this.myYxActivityApproveinfoBPO.getApproveinfoDTO(acId);	
	}

	/**
	 * 根据活动ID获取提交审核信息集合
	 */
	public List<TYxActivityApproveinfoDTO> getApproveinfoDTOList(String acId) {
		return this.myYxActivityApproveinfoBPO.getApproveinfoDTOList(acId);
	}

	/**
	 * 根据活动ID获取最后一次提交的信息
	 */
	public TYxActivityApproveinfoDTO getLastSubmitContent(String acId) {
		return this.myYxActivityApproveinfoBPO.getLastSubmitContent(acId);
	}
}
