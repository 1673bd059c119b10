/*
 * Business layer for TYxAcPrecondDataDTO rows that forwards CRUD calls to the injected
 * YxAcPrecondDataDAO. It adds getDataMapByOppId, which reads every row sorted by oppCondId and
 * groups consecutive rows into a map from oppCondId to its list of rows. Comma-separated id
 * strings become id-only DTOs for deletion, or a quoted list for lookup.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondDataDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YxAcPrecondDataBPO extends BpoSupport{

	private YxAcPrecondDataDAO myYxAcPrecondDataDAO;
	//*********************新的CURD*********************************
	public void saveTX(TYxAcPrecondDataDTO  dto) throws AppException{
		
		myYxAcPrecondDataDAO.save(dto);
		
	}
    public void updateTX(TYxAcPrecondDataDTO  dto) throws AppException{
		
		myYxAcPrecondDataDAO.update(dto);
		
	}
	public void saveOrUpdateTX(TYxAcPrecondDataDTO  dto) throws AppException{
		
		myYxAcPrecondDataDAO.saveOrUpdate(dto);
		
	}
	
	public void deleteTX(String ids) throws AppException{
		String[] _ids = ids.split(",");
		List<TYxAcPrecondDataDTO> _list = new ArrayList<TYxAcPrecondDataDTO>();
		for(int i=0; i<_ids.length; i++){
			TYxAcPrecondDataDTO _d = new TYxAcPrecondDataDTO(_ids[i]);
			_list.add(_d);
		}
		if(_list.size()>0){
			myYxAcPrecondDataDAO.deleteAll(_list);
		}
	}
	public void deleteHqlByCondId(TYxAcPrecondDataDTO d)throws AppException{
		// The DTO is passed as is; YxAcPrecondOppBPO calls the same DAO method with a DTO whose
		// only field set is oppCondId.
		myYxAcPrecondDataDAO.deleteHqlByCondId(d);
	}
	
	public TYxAcPrecondDataDTO get(String id) throws AppException{
		return (TYxAcPrecondDataDTO)myYxAcPrecondDataDAO.get(id);
	}
	public List list(LimitInfo limit) throws AppException {
		
		return myYxAcPrecondDataDAO.list(limit);
	}
	public List listProducts(TYxAcPrecondDataDTO data)throws AppException{
		return myYxAcPrecondDataDAO.listProducts(data);
	}
	
	public List listByIds(String ids) throws AppException {
		ids="'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myYxAcPrecondDataDAO.listByIds(ids);
	}
	/**
	 * 获取取条件ID为KEY,数据列表做为值的数据集合。
	 * @return
	 * @throws AppException
	 */
	public Map getDataMapByOppId() throws AppException{
		LimitInfo limit = new LimitInfo();
		// Sorting by oppCondId is what lets the loop below group rows, because it only merges
		// neighbours. Unsorted input would split one id into several runs, and each later run
		// would overwrite the earlier one in the map.
		limit.setSortProperty("oppCondId");
		limit.setSortType("asc");
		List list = list(limit);
		Map dataMap = new HashMap();
		List<TYxAcPrecondDataDTO> itemList = null;
		String key = "";
		int flag = 0;
		// Rows with null or empty oppCondId are skipped. For ids A, A, B, the rows A1 and A2 build
		// [A1, A2]. When B arrives, flag is 1, so A maps to [A1, A2] and a new list [B1] starts.
		for(int i=0;list!=null && i<list.size();i++){
			TYxAcPrecondDataDTO proD = (TYxAcPrecondDataDTO)list.get(i);
			if(proD.getOppCondId()!=null && !proD.getOppCondId().equals("")){
				if(!key.equals(proD.getOppCondId())){
					if(flag>0){
							dataMap.put(key, itemList);
					}
					itemList = new ArrayList<TYxAcPrecondDataDTO>();
					itemList.add(proD);
					flag = 1;
					key = proD.getOppCondId();
				}else{
					itemList.add(proD);
				}
			}
		}
		// Stores the last run, which the loop never reaches. If no row had a non-empty oppCondId,
		// this puts the empty key mapped to null.
		dataMap.put(key, itemList);
		return dataMap;
	}
	
	public YxAcPrecondDataDAO getMyYxAcPrecondDataDAO() {
		return myYxAcPrecondDataDAO;
	}
	
	public void setMyYxAcPrecondDataDAO(
			YxAcPrecondDataDAO myYxAcPrecondDataDAO) {
		this.myYxAcPrecondDataDAO = myYxAcPrecondDataDAO;
	}
	
	
}
