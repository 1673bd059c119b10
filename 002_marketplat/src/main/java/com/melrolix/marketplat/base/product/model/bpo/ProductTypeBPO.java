/*
 * Product-type maintenance methods that delegate to ProductTypeDAO. deleteTX and listByIds first
 * parse a comma-separated id string into DTOs or into a quoted list for the DAO.
 */
package com.melrolix.marketplat.base.product.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.YxProductTypeDTO;
import com.melrolix.marketplat.base.product.model.dao.ProductTypeDAO;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeBPO extends BpoSupport {
	private ProductTypeDAO myProductTypeDAO;

    public ProductTypeDAO getMyProductTypeDAO() {
		return myProductTypeDAO;
	}

	public void setMyProductTypeDAO(ProductTypeDAO myProductTypeDAO) {
		this.myProductTypeDAO = myProductTypeDAO;
	}

	/**
     * 保存类型信息
     * @param dto
     * @throws AppException
     */
    public void saveTX(YxProductTypeDTO dto) throws AppException {
    	myProductTypeDAO.save(dto);
    }

    /**
     * 更新类型信息
     * @param dto
     * @throws AppException
     */
    public void updateTX(YxProductTypeDTO dto) throws AppException {
        myProductTypeDAO.update(dto);
    }

    /**
     * 保存或更新
     * @param dto
     * @throws AppException
     */
    public void saveOrUpdateTX(YxProductTypeDTO dto) throws AppException {
    	myProductTypeDAO.saveOrUpdate(dto);
    }
    /**
     * 删除类型信息
     * @param ids
     * @throws AppException
     */
    public void deleteTX(String ids) throws AppException {
    	String[]  id =  ids.split(",");
    	List list = new ArrayList();
    	for(int i=0;i<id.length;i++) {
    		list.add(new YxProductTypeDTO(id[i]));
    	}
        if(list.size()>0)
        	myProductTypeDAO.deleteAll(list);
    }

    public YxProductTypeDTO get(final String id) throws AppException{
         return myProductTypeDAO.get(id);
    }
    public List list(LimitInfo limit) throws AppException {
        return myProductTypeDAO.list(limit);
    }
    public List listByIds(String ids) throws AppException{
    	// Doubles any single quote, then wraps every id in quotes. For example, "x,y" gives
    	// "'x','y'".
    	ids = "'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
    	return myProductTypeDAO.listByIds(ids);
    }
}
