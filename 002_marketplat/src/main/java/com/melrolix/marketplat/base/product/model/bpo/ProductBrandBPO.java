/*
 * Brand maintenance methods, each handing work straight to ProductBrandDAO. Only deleteTX and
 * listByIds do their own work, turning a comma-separated id string into DTOs or a quoted SQL list.
 */
package com.melrolix.marketplat.base.product.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.YxProductBrandDTO;
import com.melrolix.marketplat.base.product.model.dao.ProductBrandDAO;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandBPO extends BpoSupport {
	private ProductBrandDAO myProductBrandDAO;

    public ProductBrandDAO getMyProductBrandDAO() {
		return myProductBrandDAO;
	}

	public void setMyProductBrandDAO(ProductBrandDAO myProductBrandDAO) {
		this.myProductBrandDAO = myProductBrandDAO;
	}

	/**
     * 保存品牌信息
     * @param dto
     * @throws AppException
     */
    public void saveTX(YxProductBrandDTO dto) throws AppException {
    	myProductBrandDAO.save(dto);
    }

    /**
     * 更新品牌信息
     * @param dto
     * @throws AppException
     */
    public void updateTX(YxProductBrandDTO dto) throws AppException {
        myProductBrandDAO.update(dto);
    }

    /**
     * 保存或更新
     * @param dto
     * @throws AppException
     */
    public void saveOrUpdateTX(YxProductBrandDTO dto) throws AppException {
    	myProductBrandDAO.saveOrUpdate(dto);
    }
    /**
     * 删除品牌信息
     * @param ids
     * @throws AppException
     */
    public void deleteTX(String ids) throws AppException {
    	String[]  id =  ids.split(",");
    	List list = new ArrayList();
    	for(int i=0;i<id.length;i++) {
    		list.add(new YxProductBrandDTO(id[i]));
    	}
        if(list.size()>0)
        	myProductBrandDAO.deleteAll(list);
    }

    public YxProductBrandDTO get(final String id) throws AppException{
         return myProductBrandDAO.get(id);
    }
    public List list(LimitInfo limit) throws AppException {
        return myProductBrandDAO.list(limit);
    }
    public List listByIds(String ids) throws AppException{
    	// Quotes are doubled before the comma swap, so the added quotes stay single. For example,
    	// "1,2" becomes "'1','2'".
    	ids = "'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
    	return myProductBrandDAO.listByIds(ids);
    }
}
