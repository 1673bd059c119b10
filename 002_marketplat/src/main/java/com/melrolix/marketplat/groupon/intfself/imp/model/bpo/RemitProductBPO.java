/*
 * Manages activity products, their stock and their remittance state through the injected
 * RemitProductDAO. Product reads are routed by activity type. Stock is either replaced as a whole
 * (addStockTX) or updated row by row (handleProductStockByKeyTX), and both paths end by writing
 * the product's remit state. The remaining methods are single DAO calls for saving, updating,
 * deleting, fetching and paging products; deleteTX and listByIds first turn a comma-separated id
 * string into the form the DAO takes.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.groupon.intfself.imp.model.dao.RemitProductDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * description Remit Product<br>
 *
 */
public class RemitProductBPO extends BpoSupport{
	private RemitProductDAO myRemitProductDAO;
	
	/**
	 * 根据活动编号和活动类别取活动下的商品
	 * @param acId
	 * @param acType
	 * @return
	 */
	public List<YxActivityProduct> getAcProductList(String acId,String acType) throws AppException  
	{
		// Only "groupon" and "presell" reach the DAO; any other type, including null, gets a new
		// empty list.
		if("groupon".equals(acType))
			return this.myRemitProductDAO.getGrouponAcProductList(acId, acType);
		else if("presell".equals(acType))
			return this.myRemitProductDAO.getPresellAcProductList(acId, acType);
		else 
			return new ArrayList<YxActivityProduct>();
	}
	
	/**
	 * 保存商品和其库存
	 * @param pid
	 * @param dto
	 * @throws AppException
	 */
	public void addStockTX(String pid, YxActivityProduct dto) throws AppException{
		//先从表中删除这种商品库存类别的所有数据, 然后全部加上
		myRemitProductDAO.deleteAcProducsStockByProductId(dto.getId());
		// Existing stock is removed first so that adding back the full list leaves no duplicates;
		// the delete is keyed by dto.getId(), while the add uses pid.
		myRemitProductDAO.addstock(pid, dto.getProductStock());
		
		//更新商品的划款状态
		myRemitProductDAO.updateRemitState(dto.getId(), dto.getRemitState());
    }
	
	/**
	 * 逐条更新商品的库存信息, 并更新商品的划款状态
	 * @param dto
	 */
	public void handleProductStockByKeyTX(YxActivityProduct dto) throws Exception{
		//修改库存信息
		List<TYxAcProducsStock> stocks = dto.getProductStock();
		// A null or empty stock list skips straight to the remit-state update, so the remit state
		// is written either way.
		if(stocks!=null && stocks.size()>0){
			Iterator iterator = stocks.iterator();
			while(iterator.hasNext()){
				TYxAcProducsStock stock = (TYxAcProducsStock)iterator.next();
				this.myRemitProductDAO.updateStockInfo(stock);
			}
		}
		//更新商品的划款状态
		myRemitProductDAO.updateRemitState(dto.getId(), dto.getRemitState());
	}
	
	/**
	 * 更新商品的划款状态
	 */
	public void updateRemitStateTX(String pid, String remitState) throws AppException{
    	myRemitProductDAO.updateRemitState(pid, remitState);
	}
	
	 /**
	   * 新增商品
	   * @param dto
	   * @throws AppException
	   */
	  public void saveTX(TYxAcProductDTO dto) throws AppException
	  {
	    myRemitProductDAO.save(dto);
	  }

	  /**
	   * 修改商品
	   * @param dto
	   * @throws AppException
	   */
	  public void updateTX(TYxAcProductDTO dto) throws AppException
	  {
	    myRemitProductDAO.update(dto);
	  }

	  /**
	   * 修改或插入
	   * @param dto
	   * @throws AppException
	   */
	  public void saveOrUpdateTX(TYxAcProductDTO dto) throws AppException
	  {
	    myRemitProductDAO.saveOrUpdate(dto);
	  }

	  /**
	   * 删除商品
	   * @param ids
	   * @throws AppException
	   */
	  public void deleteTX(String ids) throws AppException
	  {
	    // Ids are split on commas with no trimming, e.g. "a,b" gives DTOs for "a" and "b", and "a,
	    // b" keeps the leading space in " b".
	    String[] id = ids.split(",");
	    List list = new ArrayList();
	    for (int i = 0; i < id.length; ++i) {
	      list.add(new TYxAcProductDTO(id[i]));
	    }
	    if (list.size() > 0)
	    {
	      this.myRemitProductDAO.deleteAll(list);
	    }
	  }

	  /**
	   * 通过id获取商品DTO对象
	   * @param id
	   * @return
	   * @throws AppException
	   */
	  public TYxAcProductDTO get(String id) throws AppException
	  {
	    return this.myRemitProductDAO.get(id);
	  }

	  /**
	   * 分页查询
	   * @param limit
	   * @return
	   * @throws AppException
	   */
	  public List list(LimitInfo limit) throws AppException
	  {
	    return this.myRemitProductDAO.list(limit);
	  }

	  public List listByIds(String ids) throws AppException
	  {
	  	// Builds a quoted list: single quotes are doubled, each comma becomes ',' and the whole
	  	// string is wrapped in quotes, e.g. a,b becomes 'a','b' and o'k becomes 'o''k'.
	  	ids = "'" + ids.replace("'", "''").replaceAll(",", "','") +"'";
	  	return this.myRemitProductDAO.listByIds(ids);
	  }
	
	public RemitProductDAO getmyRemitProductDAO() {
		return myRemitProductDAO;
	}

	public void setmyRemitProductDAO(RemitProductDAO myRemitProductDAO) {
		this.myRemitProductDAO = myRemitProductDAO;
	}
}
