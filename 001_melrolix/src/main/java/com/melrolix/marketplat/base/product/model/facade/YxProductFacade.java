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

public class YxProductFacade // NOPMD
// IT备注：Dao层操作命名参考
// queryXXXList 进行分页查询
// getXXX 根据ID查询 如果一个ID对应多条查询 再加分页后缀 getXXXList
// listByIds 选择一大批ID查询
{

	private YxProductBPO myYxProductBPO;

	/**
	 *描述：产品分类
	 * @return List
	 */
	public List listProductType() {
		return myYxProductBPO.listProductType();
	}

	/**
	 *描述：查询基础产品
	 * @return List
	 */
	public List listBaseProduct(LimitInfo limit, BaseProductDTO dto, String area) {
		return myYxProductBPO.listBaseProduct(limit, dto, area);
	}

	/**
	 *描述：查询营销产品
	 * @return List
	 */
	public List queryProduct(LimitInfo limit, BaseProductDTO dto, String area) {
		return myYxProductBPO.queryProduct(limit, dto, area);
	}

	/**
	 *描述：产品推荐
	 * @return List
	 * @throws AppException
	 */
	public List queryYxProductRec(LimitInfo limit) throws AppException {
		return myYxProductBPO.queryYxProductRec(limit);
	}

	/**
	 *描述：查询产品信息
	 * @return YxProduct
	 * @throws AppException
	 */
	public YxProduct getYxProduct(String id) throws AppException {
		return myYxProductBPO.getYxProduct(id);
	}

	/**
	 *描述：查询产品信息(图片)
	 * @return List
	 * @throws AppException
	 */
	public List<YxProductImg> getYxProductImg(String productID) throws AppException {
		return myYxProductBPO.getYxProductImg(productID);
	}

	/**
	 * 描述: 保存record
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void save(TYxProductDTO dto) throws AppException {
		myYxProductBPO.saveTX(dto);
	}
	
	public void saveInfo(YxProduct dto,List<YxProductImg> pictures,Map map,List<FileItem> otherFiles) throws AppException {
        myYxProductBPO.saveInfoTX(dto, pictures,map,otherFiles);
    }
	
	public void updateInfo(YxProduct dto,List<YxProductImg> pictures,Map map,List<FileItem> otherFiles) throws  AppException{
        myYxProductBPO.updateInfoTX(dto, pictures,map,otherFiles);
    }
	
	public YxProductImg getOldImg(String productId,Integer Sort,String ImgType){
		return myYxProductBPO.getOldImg(productId, Sort, ImgType);
	}
	
	/**
	 * 描述: 修改record
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void update(TYxProductDTO dto) throws AppException {
		myYxProductBPO.updateTX(dto);
	}

	/**
	 * 描述: 增加或修改record
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void saveOrUpdate(TYxProductDTO dto) throws AppException {
		myYxProductBPO.saveOrUpdateTX(dto);
	}

	/**
	 * 描述: 删除record
	 * 
	 * @param ids
	 *            逗号分隔的主键
	 * @throws AppException
	 */
	public void delete(String ids) throws AppException {
		myYxProductBPO.deleteTX(ids);
	}

	/**
	 * 描述: 返回record
	 * 
	 * @param id
	 *            主键
	 * @throws AppException
	 */
	public TYxProductDTO get(String id) throws AppException {
		return myYxProductBPO.get(id);
	}

	/**
	 * 描述: 取得所有
	 * 
	 * @return List
	 * @throws AppException
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxProductBPO.list(limit);
	}

	/**
	 * 描述: 取得所有
	 * 
	 * @return List
	 * @throws AppException
	 */
	public List list() throws AppException {
		return myYxProductBPO.list();
	}

	public List listByIds(String ids) throws AppException {
		return myYxProductBPO.listByIds(ids);
	}
	public List productListInfo(LimitInfo limit, BaseProductDTO dto)
	throws Exception {
	return myYxProductBPO.productListInfo(limit, dto);
	}
	public YxProductBPO getMyYxProductBPO() {
		return myYxProductBPO;
	}

	public void setMyYxProductBPO(YxProductBPO myYxProductBPO) {
		this.myYxProductBPO = myYxProductBPO;
	}
	private static final SinoLogger log = SinoLogger.getLogger();
}
