/*
 * Exposes create, update, save-or-update, delete and lookup calls for product types by passing
 * each one directly to a ProductTypeBPO. Write calls go to its TX-suffixed methods, and reads go
 * to the same-named ones.
 */
package com.melrolix.marketplat.base.product.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.YxProductTypeDTO;
import com.melrolix.marketplat.base.product.model.bpo.ProductTypeBPO;

import java.util.List;

public class ProductTypeFacade {
	/**
	 * Injected through the setter. Every method throws NullPointerException if this is still
	 * unset.
	 */
	private ProductTypeBPO myProductTypeBPO;

	public void save(YxProductTypeDTO dto) throws AppException {
		myProductTypeBPO.saveTX(dto);
	}

	public void update(YxProductTypeDTO dto) throws AppException {
		myProductTypeBPO.updateTX(dto);
	}

	public void saveOrUpdate(YxProductTypeDTO dto) throws AppException {
		myProductTypeBPO.saveOrUpdateTX(dto);
	}

	/**
	 * The ids string goes to the BPO untouched, and the BPO decides how multiple ids are
	 * separated.
	 */
	public void delete(String ids) throws AppException {
		myProductTypeBPO.deleteTX(ids);
	}

	public YxProductTypeDTO get(String id) throws AppException {
		return myProductTypeBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myProductTypeBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myProductTypeBPO.listByIds(ids);
	}


	public ProductTypeBPO getMyProductTypeBPO() {
		 return myProductTypeBPO;
	}

	public void setMyProductTypeBPO(ProductTypeBPO myProductTypeBPO) {
		this.myProductTypeBPO = myProductTypeBPO;
	}


}
