/*
 * Business layer for TYxAcPrecondOppDTO records that also manages their linked TYxAcPrecondDataDTO
 * rows through a second DAO. The two-argument saveOrUpdateTX stores the opp record, then replaces
 * its whole set of linked data rows with the ids given. deleteTX removes each opp's linked data
 * before deleting the opp rows in one batch. Both DAOs must be injected through their setters
 * before use.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondDataDAO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondOppDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcPrecondOppBPO extends BpoSupport{

	private YxAcPrecondOppDAO myYxAcPrecondOppDAO;
	private YxAcPrecondDataDAO myYxAcPrecondDataDAO;
	//*********************新的CURD*********************************
	public void saveTX(TYxAcPrecondOppDTO  dto) throws AppException{
		
		myYxAcPrecondOppDAO.save(dto);
		
	}
    public void updateTX(TYxAcPrecondOppDTO  dto) throws AppException{
		
		myYxAcPrecondOppDAO.update(dto);
		
	}
	public void saveOrUpdateTX(TYxAcPrecondOppDTO  dto) throws AppException{		
		myYxAcPrecondOppDAO.saveOrUpdate(dto);		
	}
	
	/** 保存并更新事务
	 * @param dto
	 * @param dataIds 逗号分隔的数据ID
	 */
	public void saveOrUpdateTX(TYxAcPrecondOppDTO  dto,String dataIds) throws AppException{		
		// The opp is saved first, so dto.getId() below is read from the stored record.
		myYxAcPrecondOppDAO.saveOrUpdate(dto);
		List<TYxAcPrecondDataDTO> dtolist = new ArrayList<TYxAcPrecondDataDTO>();
		// A null or blank dataIds builds no rows, so the delete below leaves the condition with no
		// linked data at all.
		if(dataIds!=null && !dataIds.trim().equals("")){			
			String[] pros = dataIds.split(",");
			for(String proid:pros){
				// Empty segments are skipped, so "p1,,p2" builds two rows. Each row takes the data
				// id and the opp's id as oppCondId.
				if(proid!=null && !proid.equals("")){
					TYxAcPrecondDataDTO dataDto = new TYxAcPrecondDataDTO();
					dataDto.setDataId(proid);
					dataDto.setOppCondId(dto.getId());
					dtolist.add(dataDto);
				}
			}
		}
		//首先删除该营销机会条件的所有信息
		TYxAcPrecondDataDTO data = new TYxAcPrecondDataDTO();
		data.setOppCondId(dto.getId());
		// Old links are deleted before the new list is saved; reversing the order would delete the
		// rows just written.
		myYxAcPrecondDataDAO.deleteHqlByCondId(data);
		myYxAcPrecondDataDAO.saveOrUpdate(dtolist);
	}
	
	public void deleteTX(String ids) throws AppException{
		String[] _ids = ids.split(",");
		List<TYxAcPrecondOppDTO> _list = new ArrayList<TYxAcPrecondOppDTO>();
		for(int i=0; i<_ids.length; i++){
			TYxAcPrecondOppDTO _d = new TYxAcPrecondOppDTO(_ids[i]);
			_list.add(_d);
			//删除相关的关联数据
			myYxAcPrecondOppDAO.deleteYxPrecondData(_ids[i]);
		}
		if(_list.size()>0){
			myYxAcPrecondOppDAO.deleteAll(_list);
		}
		
		
	}
	
	public TYxAcPrecondOppDTO get(String id) throws AppException{
		return (TYxAcPrecondOppDTO)myYxAcPrecondOppDAO.get(id);
	}
	public List list(LimitInfo limit) throws AppException {
		
		return myYxAcPrecondOppDAO.list(limit);
	}
	
	public List listMap(LimitInfo limit) throws AppException {
		
		return myYxAcPrecondOppDAO.listMap(limit);
	}

	public List listMap(LimitInfo limit, TYxAcPrecondOppDTO dto)
			throws AppException {

		return myYxAcPrecondOppDAO.listMap(limit, dto);
	}
	
	public long getExchangeRate(String id){
		return myYxAcPrecondOppDAO.getExchangeRate(id);
	}
	
	/** 根据ids字符串关联询问
	 * @param ids
	 * @return
	 * @throws AppException
	 */
	public List listByIds(String ids) throws AppException {
		// For example, "a,b" is sent to the DAO as "'a','b'", with any single quote in an id
		// doubled.
		ids="'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myYxAcPrecondOppDAO.listByIds(ids);
	}
	
	public YxAcPrecondOppDAO getMyYxAcPrecondOppDAO() {
		return myYxAcPrecondOppDAO;
	}
	
	public void setMyYxAcPrecondOppDAO(
			YxAcPrecondOppDAO myYxAcPrecondOppDAO) {
		this.myYxAcPrecondOppDAO = myYxAcPrecondOppDAO;
	}
	public YxAcPrecondDataDAO getMyYxAcPrecondDataDAO() {
		return myYxAcPrecondDataDAO;
	}
	public void setMyYxAcPrecondDataDAO(YxAcPrecondDataDAO myYxAcPrecondDataDAO) {
		this.myYxAcPrecondDataDAO = myYxAcPrecondDataDAO;
	}
	

	
}
