/*
 * Service over YxActivityActLogDAO. Save, update and read calls pass straight through to the DAO.
 * The only logic here turns comma-separated id strings into the forms the DAO's bulk calls take.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxActivityActLogDAO;
import com.melrolix.marketplat.base.dto.TYxActivityActLogDTO;

import java.util.ArrayList;
import java.util.List;

public class YxActivityActLogBPO extends BpoSupport {
	private YxActivityActLogDAO myYxActivityActLogDAO;
	public void saveTX(TYxActivityActLogDTO dto)throws AppException{
		myYxActivityActLogDAO.save(dto);
	}
	public void updateTX(TYxActivityActLogDTO dto)throws AppException{
		myYxActivityActLogDAO.update(dto);
	}
	public void saveOrUpdateTX(TYxActivityActLogDTO dto)throws AppException{
		myYxActivityActLogDAO.saveOrUpdate(dto);
	}
	/**
	 * Each comma-separated id becomes a DTO holding only that id, and deleteAll removes those
	 * rows. An input made only of commas splits to no ids, so the size check skips the DAO call.
	 */
	public void deleteTX(String ids)throws AppException{
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i=0;i<id.length;i++){
			list.add(new TYxActivityActLogDTO(id[i]));
		}
		if(list.size()>0){
			myYxActivityActLogDAO.deleteAll(list);
		}
	}
	public TYxActivityActLogDTO get(String id)throws AppException{
		return myYxActivityActLogDAO.get(id);
	}
	public List list(LimitInfo limit)throws AppException{
		return myYxActivityActLogDAO.list(limit);
	}
	
	/**
	 * Example: a,b becomes 'a','b' and x'y becomes 'x''y'; the DAO receives this quoted list as it
	 * is.
	 */
	public List listByIds(String ids)throws AppException{
		// 转义单引号，防止拼接到查询语句中被注入
		ids = new StringBuilder("'").append(ids.replaceAll("'","''").replaceAll(",","','")).append("'").toString();
        return myYxActivityActLogDAO.listByIds(ids);
    }

	public YxActivityActLogDAO getMyYxActivityActLogDAO() {
		return myYxActivityActLogDAO;
	}
	public void setMyYxActivityActLogDAO(YxActivityActLogDAO myYxActivityActLogDAO) {
		this.myYxActivityActLogDAO = myYxActivityActLogDAO;
	}	
}
