/*
 * Product maintenance over YxProductDAO, with extension properties stored through
 * YxAcExtpropTools; both collaborators are set by setters. saveInfoTX and updateInfoTX write the
 * product row, then its images, then hand the property map and uploaded FileItems to
 * saveExtPropInfo. They call it with the product type constant, a null second argument and the
 * product id. Any failure there is logged and rethrown as AppException. Other methods mostly
 * delegate directly, and listByIds quotes its comma-separated ids first.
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

public class YxProductBPO extends BpoSupport {
    private YxProductDAO myYxProductDAO;
    
    private YxAcExtpropTools myYxAcExtpropTools;
    
    private static SinoLogger log = SinoLogger.getLogger();

    public YxProductBPO(){
    }
    
    public List listProductType(){
    	return myYxProductDAO.listProductType();
    }
    
    public List listBaseProduct(LimitInfo limit,BaseProductDTO dto,String area){
    	return myYxProductDAO.listBaseProduct(limit,dto,area);
    }

    public List queryYxProductRec(LimitInfo limit)throws AppException{
    	return myYxProductDAO.queryYxProductRec(limit);
    }
    
    public YxProduct getYxProduct(String id) throws AppException {
		return myYxProductDAO.getYxProduct(id);
	}
    
    public List<YxProductImg> getYxProductImg(String productID) throws AppException {
        return myYxProductDAO.getYxProductImg(productID);
    }
    
    /**
     * 保存商品基础信息
     * @param dto
     * @throws AppException
     */
    public void saveTX(TYxProductDTO dto) throws AppException {
        myYxProductDAO.save(dto);
    }
    
    /**
     * 保存商品信息
     * @param dto
     * @param pictures
     * @param map
     * @param otherFiles
     * @throws AppException
     */
    public void saveInfoTX(YxProduct dto,
            List<YxProductImg> pictures,Map map, List<FileItem> otherFiles) throws AppException {
        try
        {
            // The product id passed to saveExtPropInfo is read from dto after this add, so it is
            // whatever id dto holds at that point.
            myYxProductDAO.add(dto);
            
            // pictures must be non-null; an empty list skips the image insert.
            if(pictures.size()>0) { 
                myYxProductDAO.addProductImg(pictures);
            }
            
            //保存扩展字段信息
            myYxAcExtpropTools.saveExtPropInfo(YxAcExtpropTools.EXT_PROPTYPE_PRODUCT,null,dto.getId(),map,otherFiles);
            
        } catch(Exception e) {
            log.error("新增商品:",e);
            throw new AppException("新增商品异常",e);
        }
    }
    
    /**
     * 修改商品信息
     * @param dto
     * @param pictures
     * @param map
     * @param otherFiles
     * @throws AppException
     */
    public void updateInfoTX(YxProduct dto,
            List<YxProductImg> pictures,Map map, List<FileItem> otherFiles) throws AppException {
        try {
            // Uses updateInfo, not the update used by updateTX, for the product row.
            myYxProductDAO.updateInfo(dto);
            
            if(pictures.size()>0) {
                // Each image is matched by product id and image type. An existing image of that
                // type is deleted before updateProductImg writes the new one; otherwise
                // updateProductImg is called directly. An empty list leaves images as they are.
                for(int i=0;i<pictures.size();i++){
                    YxProductImg img = (YxProductImg)pictures.get(i);
                    boolean bool = myYxProductDAO.existsYxProductImg(img.getProductId(),img.getImgType());
                    if(bool){
                        myYxProductDAO.deleteProductImg(img.getProductId(),img.getImgType());
                        myYxProductDAO.updateProductImg(img);
                    }else{
                        myYxProductDAO.updateProductImg(img);
                    }
                }
            }
            
            //保存扩展字段信息
            myYxAcExtpropTools.saveExtPropInfo(YxAcExtpropTools.EXT_PROPTYPE_PRODUCT,null,dto.getId(),map,otherFiles);

        } catch(Exception e) {
            log.error("修改商品:",e);
            throw new AppException("修改商品异常",e);
        }
    }
	
	/**
	 * Looks up a stored image by product id, sort value and image type, passing all three to the
	 * DAO.
	 */
	public YxProductImg getOldImg(String productId, Integer Sort, String ImgType){
		return myYxProductDAO.getOldImg(productId, Sort, ImgType);
	}

	public void updateTX(TYxProductDTO dto) throws AppException {
        myYxProductDAO.update(dto);
    }
	
    /**
     * 保存或更新
     * @param dto
     * @throws AppException
     */
    public void saveOrUpdateTX(TYxProductDTO dto) throws AppException {
        myYxProductDAO.saveOrUpdate(dto);
    }
    /**
     * 删除信息
     * @param ids
     * @throws AppException
     */
    public void deleteTX(String ids) throws AppException {
        // Each comma-separated piece becomes an id-only DTO. Since split drops trailing empties,
        // "," yields no ids and the size check below skips deleteAll.
        String[]  id =  ids.split(",");
        List list = new ArrayList();
        for(int i=0;i<id.length;i++) {
            list.add(new TYxProductDTO(id[i]));
        }
        if(list.size()>0)
            myYxProductDAO.deleteAll(list);
    }

    public TYxProductDTO get(final String id) throws AppException{
         return myYxProductDAO.get(id);
    }
    
    public List list(LimitInfo limit) throws AppException {
        return myYxProductDAO.list(limit);
    }
    
    public List list() throws AppException {
        return myYxProductDAO.list();
    }
    
    public List listByIds(String ids) throws AppException{
        // For example, "p1,p2" becomes "'p1','p2'". Single quotes inside an id are doubled first.
        ids = "'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
        return myYxProductDAO.listByIds(ids);
    }
    
    /**
     * Calls the two-argument listBaseProduct, with no area filter, unlike listBaseProduct above.
     */
    public List productListInfo(LimitInfo limitInfo, BaseProductDTO baseproduct) throws Exception{
        return myYxProductDAO.listBaseProduct(limitInfo, baseproduct);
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
}
