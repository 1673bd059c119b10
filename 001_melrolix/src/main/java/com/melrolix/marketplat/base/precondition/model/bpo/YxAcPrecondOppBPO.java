/*
 * Service layer that writes TYxAcPrecondOppDTO rows through YxAcPrecondOppDAO and keeps their
 * linked TYxAcPrecondDataDTO rows in step through YxAcPrecondDataDAO. Most methods pass straight
 * through to the DAO. The two-argument saveOrUpdateTX and deleteTX do more: the first saves the
 * parent and then replaces its whole set of linked rows, and the second removes the linked rows of
 * each id before deleting the parents. Both DAO fields are filled only by their setters, so they
 * must be set before any call.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppSynLogDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondDataDAO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondOppDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcPrecondOppBPO extends BpoSupport {
	private YxAcPrecondOppDAO myYxAcPrecondOppDAO;
	private YxAcPrecondDataDAO myYxAcPrecondDataDAO;
	
	public void saveTX(TYxAcPrecondOppDTO dto) throws AppException {
		myYxAcPrecondOppDAO.save(dto);
	}

	public void updateTX(TYxAcPrecondOppDTO dto) throws AppException {
		myYxAcPrecondOppDAO.update(dto);
	}

	public void saveOrUpdateTX(TYxAcPrecondOppDTO dto) throws AppException {
		myYxAcPrecondOppDAO.saveOrUpdate(dto);
	}

	//前置条件保存
	public void saveOrUpdateTX(TYxAcPrecondOppDTO dto, String dataIds) throws AppException {
		// The parent is saved first, and dto.getId() is read only after this call, so each new
		// linked row and the delete below use the id the parent holds once saved.
		myYxAcPrecondOppDAO.saveOrUpdate(dto);
		
		//活动生成多条yx_ac_precond_data记录
		List<TYxAcPrecondDataDTO> dtolist = new ArrayList<TYxAcPrecondDataDTO>();
		// A null or blank dataIds leaves dtolist empty, so the old links are still deleted below
		// and none are re-created. Pieces are not trimmed; for example "a,,b" splits to a, "" and
		// b, the empty piece is skipped, and two rows are built.
		if(dataIds != null && !dataIds.trim().equals("")){
			//解析字符串转换成List
			String[] proIds = dataIds.split(",");
			for(String proid : proIds){
				if(proid==null||proid.equals("")){
					continue;
				}
				TYxAcPrecondDataDTO dataDto = new TYxAcPrecondDataDTO();
				dataDto.setDataId(proid);
				dataDto.setOppCondId(dto.getId());
				dtolist.add(dataDto);
			}
		}
		//删除对应前置条件旧数据
		TYxAcPrecondDataDTO data = new TYxAcPrecondDataDTO();
		// Old links are deleted by the parent id before the batch save, so the save replaces the
		// set rather than adding to it; a duplicate id in dataIds still yields one row per
		// occurrence.
		data.setOppCondId(dto.getId());
		myYxAcPrecondDataDAO.deleteHqlByCondId(data);
		//批量保存前置条件关系
		myYxAcPrecondDataDAO.saveOrUpdate(dtolist);
	}
	
	/**
	 * ids is split without a null check, so null throws NullPointerException. For "x,y", the
	 * linked rows of x and then of y are removed by SQL, and then one deleteAll removes two DTOs
	 * that are built from the ids alone.
	 */
	public void deleteTX(String ids) throws AppException {
		String[] id = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TYxAcPrecondOppDTO(id[i]));
			//同时删除yx_ac_precond_data中对应的关联数据
			myYxAcPrecondOppDAO.deleteYxPrecondData(id[i]);
		}
		if (list.size() > 0) {
			myYxAcPrecondOppDAO.deleteAll(list);
		}
	}

	public TYxAcPrecondOppDTO get(String id) throws AppException {
		return (TYxAcPrecondOppDTO) myYxAcPrecondOppDAO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxAcPrecondOppDAO.list(limit);
	}
	//列表展示
	public List listMap(LimitInfo limit) throws AppException {
		return myYxAcPrecondOppDAO.listMap(limit);
	}
	//活动下的前置条件列表展示
	public List listMap(LimitInfo limit,TYxAcPrecondOppDTO dto) throws AppException {
		return myYxAcPrecondOppDAO.listMap(limit,dto);
	}
	//获得前置兑换比例
	public long getExchangeRate(String id){		
		// Returns the stored rate when the row exists and the rate is above zero; otherwise it
		// returns -1.
		return myYxAcPrecondOppDAO.getExchangeRate(id);
	}
	public List listByIds(String ids) throws AppException {
		// Wraps each id in single quotes, so "a,b" becomes "'a','b'"; the DAO's splitIdList strips
		// them again and binds the values as a list parameter.
		ids = "'" + ids.replaceAll(",", "','") + "'";
		return myYxAcPrecondOppDAO.listByIds(ids);
	}
	
	//日志列表展示
	public List listMapBySLog(LimitInfo limit,TYxAcPrecondOppSynLogDTO dto) throws AppException {
		return myYxAcPrecondOppDAO.listMapBySLog(limit,dto);
	}
	//日志记录数
	public int getCountBySLog(LimitInfo limit,TYxAcPrecondOppSynLogDTO dto) {
		// Uses the same filters as listMapBySLog and returns the unpaged count directly.
		return myYxAcPrecondOppDAO.getCountBySLog(limit, dto);
	}


	public YxAcPrecondOppDAO getMyYxAcPrecondOppDAO() {
		return myYxAcPrecondOppDAO;
	}

	public void setMyYxAcPrecondOppDAO(YxAcPrecondOppDAO myYxAcPrecondOppDAO) {
		this.myYxAcPrecondOppDAO = myYxAcPrecondOppDAO;
	}

	public YxAcPrecondDataDAO getMyYxAcPrecondDataDAO() {
		return myYxAcPrecondDataDAO;
	}

	public void setMyYxAcPrecondDataDAO(YxAcPrecondDataDAO myYxAcPrecondDataDAO) {
		this.myYxAcPrecondDataDAO = myYxAcPrecondDataDAO;
	}

}
