/*
 * Business layer over RemitProductDAO. It reads activity products, rewrites their stock rows,
 * records remit states and offers save, update, delete, get and list calls on TYxAcProductDTO.
 * Most methods forward directly to the DAO, which must be injected through setmyRemitProductDAO
 * before any call.
 */
package com.melrolix.marketplat.subject.intfself.imp.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.subject.intfself.imp.model.dao.RemitProductDAO;

import java.util.ArrayList;
import java.util.List;

public class RemitProductBPO extends BpoSupport{
	
	private RemitProductDAO myRemitProductDAO;
	
	public List<YxActivityProduct> getAcProductList(String acId, String acType) throws AppException{
		return this.myRemitProductDAO.getSubjectAcProductList(acId, acType);
	}

	/**
	 * Order matters: the product's old stock rows are deleted by dto id before the new list is
	 * inserted under pid. Then the remit state is written for dto id.
	 */
	public void addStockTX(String pid, YxActivityProduct dto) throws AppException{
		this.myRemitProductDAO.deleteAcProducsStockByProductId(dto.getId());
		
		this.myRemitProductDAO.addstock(pid, dto.getProductStock());
		
		this.myRemitProductDAO.updateRemitState(dto.getId(), dto.getRemitState());
	}
	
	/**
	 * A null or empty stock list skips the per-row updates, but the remit state is still written.
	 */
	public void handleProductStockByKeyTX(YxActivityProduct dto) throws Exception{
		List<TYxAcProducsStock> stocks = dto.getProductStock();
		if(stocks!=null && stocks.size()>0){
			for(TYxAcProducsStock stock : stocks){
				this.myRemitProductDAO.updateStockInfo(stock);
			}
		}
		this.myRemitProductDAO.updateRemitState(dto.getId(), dto.getRemitState());
	}

	public void updateRemitStateTX(String pid, String remitState) throws AppException{
		this.myRemitProductDAO.updateRemitState(pid, remitState);
	}
	
	
	public void saveTX(TYxAcProductDTO dto) throws AppException{
		myRemitProductDAO.save(dto);
	}
	
	public void updateTX(TYxAcProductDTO dto) throws AppException{
		myRemitProductDAO.update(dto);
	}
	
	public void saveOrUpdateTX(TYxAcProductDTO dto) throws AppException{
		myRemitProductDAO.saveOrUpdate(dto);
	}
	
	/**
	 * Splits on commas and wraps each id in a DTO so the DAO deletes them in one call; "a,b" gives
	 * two DTOs.
	 */
	public void deleteTX(String ids) throws AppException{
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i=0; i<id.length; i++){
			list.add(new TYxAcProductDTO(id[i]));
		}
		if(list.size()>0){
			myRemitProductDAO.deleteAll(list);
		}
	}
	
	public TYxAcProductDTO get(String id) throws AppException{
		return myRemitProductDAO.get(id);
	}
	
	public List list(LimitInfo limit) throws AppException{
		return myRemitProductDAO.list(limit);
	}

	/**
	 * Doubles single quotes and quotes each id: "a,b" becomes "'a','b'" and "o'k" becomes
	 * "'o''k'".
	 */
	public List listByIds(String ids)throws AppException{
		ids = "'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myRemitProductDAO.listByIds(ids);
	}

	public RemitProductDAO getmyRemitProductDAO() {
		return myRemitProductDAO;
	}

	public void setmyRemitProductDAO(RemitProductDAO myRemitProductDAO) {
		this.myRemitProductDAO = myRemitProductDAO;
	}
	
	
}
