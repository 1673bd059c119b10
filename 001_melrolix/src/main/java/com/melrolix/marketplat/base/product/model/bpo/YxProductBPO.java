/*
 * Product business layer in which most methods hand their arguments straight to YxProductDAO and
 * return its result. saveInfoTX and updateInfoTX do more: each writes the product row, then its
 * images, then its extended properties through YxAcExtpropTools, and any failure is logged and
 * rethrown as AppException. deleteTX and listByIds rework a comma-separated id string before
 * calling the DAO. Both collaborators come in through setters and must be set before any method is
 * called.
 */
package com.melrolix.marketplat.base.product.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.TYxProductDTO;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.base.extprop.YxAcExtpropTools;
import com.melrolix.marketplat.base.product.model.dao.YxProductDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;

public class YxProductBPO extends BpoSupport // NOPMD
// IT备注：Dao层操作命名参考
// queryXXXList 进行分页查询
// getXXX 根据ID查询 如果一个ID对应多条查询 再加分页后缀 getXXXList
// listByIds 选择一大批ID查询
{

	/**
	 * Set through setMyYxProductDAO; every data access in this class goes through it.
	 */
	private YxProductDAO myYxProductDAO;
	/**
	 * Used only by saveInfoTX and updateInfoTX to store extended product properties and uploaded
	 * files.
	 */
	private YxAcExtpropTools myYxAcExtpropTools;

	/**
	 * 描述：产品分类
	 * 
	 * @return List
	 */
	public List listProductType() {
		return myYxProductDAO.listProductType();
	}

	/**
	 * 描述：查询基础产品
	 * 
	 * @return List
	 */
	public List listBaseProduct(LimitInfo limit, BaseProductDTO dto, String area) {
		return myYxProductDAO.listBaseProduct(limit, dto, area);
	}

	/**
	 * 描述：查询营销产品
	 * 
	 * @return List
	 */
	public List queryProduct(LimitInfo limit, BaseProductDTO dto, String area) {
		return myYxProductDAO.queryProduct(limit, dto, area);
	}

	/**
	 * 描述：产品推荐
	 * 
	 * @return List
	 * @throws AppException
	 */
	public List queryYxProductRec(LimitInfo limit) throws AppException {
		return myYxProductDAO.queryYxProductRec(limit);
	}

	/**
	 * 描述：查询产品信息
	 * 
	 * @return YxProduct
	 * @throws AppException
	 */
	public YxProduct getYxProduct(String id) throws AppException {
		return myYxProductDAO.getYxProduct(id);
	}

	/**
	 * 描述：查询产品信息(图片)
	 * 
	 * @return List
	 * @throws AppException
	 */
	public List<YxProductImg> getYxProductImg(String productID) throws AppException {
		return myYxProductDAO.getYxProductImg(productID);
	}

	/**
	 * 描述: 保存record
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void saveTX(TYxProductDTO dto) throws AppException {
		myYxProductDAO.save(dto);
	}
	
	
	/**
	 * 描述: 保存信息record
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void saveInfoTX(YxProduct dto,List<YxProductImg> pictures,Map map,List<FileItem> otherFiles) throws AppException {
		try{
		// pictures must not be null, because its size() is read right after this insert.
		myYxProductDAO.add(dto);
		if(pictures.size()>0){
			myYxProductDAO.addProductImg(pictures);
		}
		// The extended properties are stored under the product's id, so this runs only after the
		// product row is written.
		myYxAcExtpropTools.saveExtPropInfo(YxAcExtpropTools.EXT_PROPTYPE_PRODUCT, null, dto.getId(), map, otherFiles);
		}catch(Exception e){
			// Any checked or runtime failure from the three steps above is logged here and then
			// rethrown as AppException.
			log.error("新增商品:", e);
			throw new AppException("新增商品异常", e);
		}
	}
	
	/**
	 * 修改商品信息操作
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void updateInfoTX(YxProduct dto,List<YxProductImg> pictures,Map map,List<FileItem> otherFiles) throws AppException{
		try{
		myYxProductDAO.updateInfo(dto);
		if(pictures.size()>0){
			// Each image replaces the existing image of the same product and image type. If one
			// exists, it is deleted first; updateProductImg is called in both branches.
			for(int i=0;i<pictures.size();i++){
				YxProductImg img = (YxProductImg)pictures.get(i);
				boolean bool = myYxProductDAO.existsYxProductImg(img.getProductId(), img.getImgType());
				if(bool){
					myYxProductDAO.deleteProductImg(img.getProductId(), img.getImgType());
					myYxProductDAO.updateProductImg(img);
				}else{
					myYxProductDAO.updateProductImg(img);
				}
			}
		}
		myYxAcExtpropTools.saveExtPropInfo(YxAcExtpropTools.EXT_PROPTYPE_PRODUCT, null, dto.getId(), map, otherFiles);
		}catch(Exception e){
			log.error("修改商品:", e);
			throw new AppException("修改商品异常", e);
		}
	}
	
	public YxProductImg getOldImg(String productId,Integer Sort,String ImgType){
		return myYxProductDAO.getOldImg(productId, Sort, ImgType);
	}
	
	/**
	 * 描述: 修改record
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void updateTX(TYxProductDTO dto) throws AppException {
		myYxProductDAO.update(dto);
	}

	/**
	 * 描述: 增加或修改record
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void saveOrUpdateTX(TYxProductDTO dto) throws AppException {
		myYxProductDAO.saveOrUpdate(dto);
	}

	/**
	 * 描述: 删除record
	 * 
	 * @param ids
	 *            逗号分隔的主键
	 * @throws AppException
	 */
	public void deleteTX(String ids) throws AppException {
		// String.split drops trailing empty strings. For example, "a,b," gives two ids, and ","
		// gives none.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TYxProductDTO(id[i]));
		}
		// The check only skips the DAO call when the input held nothing but commas.
		if (list.size() > 0)
			myYxProductDAO.deleteAll(list);
	}

	/**
	 * 描述: 返回record
	 * 
	 * @param id
	 *            主键
	 * @throws AppException
	 */
	public TYxProductDTO get(String id) throws AppException {
		return myYxProductDAO.get(id);
	}

	/**
	 * 描述: 取得所有
	 * 
	 * @return List
	 * @throws AppException
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxProductDAO.list(limit);
	}

	/**
	 * 描述: 取得所有
	 * 
	 * @return List
	 * @throws AppException
	 */
	public List list() throws AppException {
		return myYxProductDAO.list();
	}

	public List listByIds(String ids) throws AppException {
		// Doubles each single quote and wraps each id in quotes. For example, a,b becomes 'a','b',
		// and o'k becomes 'o''k'.
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxProductDAO.listByIds(ids);
	}
	
	/**
	 * 描述: 取得所有
	 * 
	 * @return List
	 * @throws Exception
	 */
	public List productListInfo(LimitInfo limit, BaseProductDTO dto) throws Exception {
		// Calls the two-argument listBaseProduct, which, unlike the method above, is given no
		// area.
		return myYxProductDAO.listBaseProduct(limit, dto);
	}

	public YxProductDAO getMyYxProductDAO() {
		return myYxProductDAO;
	}

	public void setMyYxProductDAO(YxProductDAO myYxProductDAO) {
		this.myYxProductDAO = myYxProductDAO;
	}

	public YxAcExtpropTools getMyYxAcExtpropTools() {
		return myYxAcExtpropTools;
	}

	public void setMyYxAcExtpropTools(YxAcExtpropTools myYxAcExtpropTools) {
		this.myYxAcExtpropTools = myYxAcExtpropTools;
	}

	/**
	 * SinoLogger.getLogger() is called without a class argument.
	 */
	private static SinoLogger log = SinoLogger.getLogger();
}
