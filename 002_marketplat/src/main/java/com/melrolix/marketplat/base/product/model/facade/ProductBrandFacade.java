/*
 * Exposes create, update, save-or-update, delete and lookup calls for product brands by handing
 * each one unchanged to a ProductBrandBPO, which does all the work. Writes go to its methods
 * ending in TX, and reads go to the methods with the same name.
 */
package com.melrolix.marketplat.base.product.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.YxProductBrandDTO;
import com.melrolix.marketplat.base.product.model.bpo.ProductBrandBPO;

import java.util.List;

public class ProductBrandFacade {
	/**
	 * Set only through the setter. Until that happens, every method here throws
	 * NullPointerException.
	 */
	private ProductBrandBPO myProductBrandBPO;

	public void save(YxProductBrandDTO dto) throws AppException {
		myProductBrandBPO.saveTX(dto);
	}

	public void update(YxProductBrandDTO dto) throws AppException {
		myProductBrandBPO.updateTX(dto);
	}

	public void saveOrUpdate(YxProductBrandDTO dto) throws AppException {
		myProductBrandBPO.saveOrUpdateTX(dto);
	}

	/**
	 * ids is one string passed on as it is. How several ids are separated is decided by the BPO.
	 */
	public void delete(String ids) throws AppException {
		myProductBrandBPO.deleteTX(ids);
	}

	public YxProductBrandDTO get(String id) throws AppException {
		return myProductBrandBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myProductBrandBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myProductBrandBPO.listByIds(ids);
	}


	public ProductBrandBPO getMyProductBrandBPO() {
		 return myProductBrandBPO;
	}

	public void setMyProductBrandBPO(ProductBrandBPO myProductBrandBPO) {
		this.myProductBrandBPO = myProductBrandBPO;
	}


}
