/*
 * Gives callers one entry point for editing products and looking up areas, and passes every call
 * unchanged to a ProductBPO. That ProductBPO must be set through the setter before any other call.
 * A product save carries the product together with its property, picture, file and clob lists to
 * addTX or updateTX in a single call, so they are handled as one unit there. The area methods
 * chain by type: the list from getAreaList can be turned by tranAreaList into the set that
 * fillCombotree accepts.
 */
package com.melrolix.marketplat.base.product.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxAcExtpropFile;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.base.product.model.bpo.ProductBPO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductFacade {
	private ProductBPO myProductBPO;

	/**
	 * The three YxAcExtprop lists are kept apart as product, sale and score properties and are
	 * passed on in that order. companyId and productId are passed beside dto instead of being read
	 * from it here.
	 */
	public void add(YxProduct dto, List<YxAcExtprop> productProps, List<YxAcExtprop> saleProps, List<YxAcExtprop> scoreProps, List<YxProductImg> pictures, List<YxAcExtpropFile> files, List<YxAcExtpropClob> clobs,String companyId, String productId)
			throws AppException {
		myProductBPO.addTX(dto, productProps, saleProps, scoreProps, pictures, files, clobs, companyId,productId);
	}

	public void update(YxProduct dto, List<YxAcExtprop> productProps, List<YxAcExtprop> saleProps, List<YxAcExtprop> scoreProps, List<YxProductImg> pictures, List<YxAcExtpropFile> files, List<YxAcExtpropClob> clobs, String companyId, String productId)
			throws AppException{
		myProductBPO.updateTX(dto, productProps, saleProps, scoreProps, pictures, files, clobs, companyId,productId);
	}

	public YxProduct getYxProduct(String id) throws AppException {
		return myProductBPO.getYxProduct(id);
	}

	public List<YxProductImg> getYxProductImg(String productID) throws AppException {
		return myProductBPO.getYxProductImg(productID);
	}

	/**
	 * Returns a raw HashMap and, unlike most of its neighbours, declares no checked exception.
	 */
	public HashMap getYxProductExtProps(String productId)
	{
		return myProductBPO.getYxProductExtProps(productId);
	}

	public List<YxAcExtpropFile> getYxAcExtpropFiles(String dataId) throws AppException{
		return myProductBPO.getYxAcExtpropFiles(dataId);
	}
	public List<YxAcExtpropClob> getYxAcExtpropClobs(String dataId) throws AppException{
		return myProductBPO.getYxAcExtpropClobs(dataId);
	}

	public List<TYxAreaCodeWbDTO> getAreaList(String condstring)
	{
		return myProductBPO.getAreaList(condstring);
	}

	 /**
	  * Produces a Set of activity-area DTOs, which is the type fillCombotree expects for its
	  * actAreas argument.
	  */
	 public Set<TYxActivityAreaDTO>  tranAreaList(List<TYxAreaCodeWbDTO> srcList)
	 {
		return myProductBPO.tranAreaList(srcList);
	 }

	public TYxAreaCodeWbDTO getArea(String id)
	{
		return myProductBPO.getArea(id);
	}

	public String getActivityState(String acId) throws AppException {
		return myProductBPO.getActivityState(acId);
	}

	public ProductBPO getMyProductBPO() {
		 return myProductBPO;
	}

	public void setMyProductBPO(ProductBPO myProductBPO) {
		this.myProductBPO = myProductBPO;
	}

	/**
	 * Builds combo-tree rows as a list of maps from a starting area code and a set of activity
	 * areas, such as the set that tranAreaList returns.
	 */
	public List<Map<String,Object>>fillCombotree(String areaCode, Set<TYxActivityAreaDTO> actAreas)
	{
		return myProductBPO.fillCombotree(areaCode, actAreas);
	}
}
