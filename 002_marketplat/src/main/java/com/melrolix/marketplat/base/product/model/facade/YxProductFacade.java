/*
 * Offers product listing, recommendation queries, image lookup and product saving by sending each
 * call unchanged to a YxProductBPO set through the setter. There are two ways to save: plain
 * TYxProductDTO saves and updates, and saveInfo or updateInfo, which take a YxProduct together
 * with its pictures, a map and uploaded file items in one call. Writes go to BPO methods ending in
 * TX, while reads go to the same-named methods.
 */
package com.melrolix.marketplat.base.product.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.TYxProductDTO;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.base.product.model.bpo.YxProductBPO;

import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;

public class YxProductFacade {
	/**
	 * Must be injected before use, or every call throws NullPointerException.
	 */
	private YxProductBPO myYxProductBPO;
	private static final SinoLogger log = SinoLogger.getLogger();

	public List listProductType(){
		return myYxProductBPO.listProductType();
	}

	/**
	 * The area string is passed through together with the paging limit and the filter DTO.
	 */
	public List listBaseProduct(LimitInfo limit,BaseProductDTO dto,String area){
		return myYxProductBPO.listBaseProduct(limit,dto,area);
	}
	
	public List queryYxProductRec(LimitInfo limit) throws AppException{
		return myYxProductBPO.queryYxProductRec(limit);
	}

	public YxProduct getYxProduct(String id) throws AppException {
		return myYxProductBPO.getYxProduct(id);
	}

	public List<YxProductImg> getYxProductImg(String productID) throws AppException {
		return myYxProductBPO.getYxProductImg(productID);
	}
	public void save(TYxProductDTO dto) throws AppException {
		myYxProductBPO.saveTX(dto);
	}
	/**
	 * otherFiles are commons-fileupload items taken from a multipart request. They reach
	 * saveInfoTX alongside the pictures and map without any change here.
	 */
	public void saveInfo(YxProduct dto, List<YxProductImg> pictures,Map map,List<FileItem> otherFiles)
			throws AppException {
		myYxProductBPO.saveInfoTX(dto, pictures, map, otherFiles);
	}

	public void updateInfo(YxProduct dto, List<YxProductImg> pictures,Map map,List<FileItem> otherFiles)
			throws AppException{
		myYxProductBPO.updateInfoTX(dto, pictures, map, otherFiles);
	}
	
	/**
	 * Finds an existing image by product id, sort position and image type.
	 */
	public YxProductImg getOldImg(String productId,Integer Sort,String ImgType){
		return myYxProductBPO.getOldImg(productId, Sort, ImgType);
	}

	public void update(TYxProductDTO dto) throws AppException {
		myYxProductBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxProductDTO dto) throws AppException {
		myYxProductBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxProductBPO.deleteTX(ids);
	}

	public TYxProductDTO get(String id) throws AppException {
		return myYxProductBPO.get(id);
	}



	public List list(LimitInfo limit) throws AppException {
		return myYxProductBPO.list(limit);
	}

	/**
	 * Overload without a paging limit, which hands the request to the BPO's no-argument list.
	 */
	public List list() throws AppException {
			return myYxProductBPO.list();
	}

	public List listByIds(String ids) throws AppException {
		return myYxProductBPO.listByIds(ids);
	}

	/**
	 * Unlike the other reads here, this one declares the general Exception.
	 */
	public List productListInfo(LimitInfo limit,BaseProductDTO dto) throws Exception{
		return myYxProductBPO.productListInfo(limit,dto);
	}

	public YxProductBPO getMyYxProductBPO() {
		 return myYxProductBPO;
	}

	public void setMyYxProductBPO(YxProductBPO myYxProductBPO) {
		this.myYxProductBPO = myYxProductBPO;
	}

}
