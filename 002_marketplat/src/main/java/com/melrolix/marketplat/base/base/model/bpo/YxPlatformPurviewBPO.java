/*
 * Passes platform purview records between callers and YxPlatformPurviewDAO, mostly by direct
 * delegation. Its distinctive path is the list form of saveOrUpdateTX, which removes the rows
 * matched by a template DTO through deleteHql and then saves the replacement list, both through
 * the one DAO. deleteTX and listByIds reshape a comma-separated id string first, and listMap and
 * getCount each take a LimitInfo for paged display.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxPlatformPurviewDAO;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Business object for platform purviews.
 */
public class YxPlatformPurviewBPO extends BpoSupport {

	private YxPlatformPurviewDAO myYxPlatformPurviewDAO;

    public void saveTX(TYxPlatformPurviewDTO dto) throws AppException {
        myYxPlatformPurviewDAO.save(dto);
    }

    public void updateTX(TYxPlatformPurviewDTO dto) throws AppException {
        myYxPlatformPurviewDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxPlatformPurviewDTO dto) throws AppException {
        myYxPlatformPurviewDAO.saveOrUpdate(dto);
    }
    
    /** Deletes the entries matching delo, then saves the given list. */
    public void saveOrUpdateTX( List<TYxPlatformPurviewDTO> dtolist,TYxPlatformPurviewDTO delo ) throws AppException {
    	// The delete runs first; saving first would let this delete remove rows just saved
    	// whenever they match delo.
    	myYxPlatformPurviewDAO.deleteHql(delo);
    	myYxPlatformPurviewDAO.saveOrUpdate(dtolist);
    }

    /** Deletes the entries whose ids are given as a comma separated list. */
    public void deleteTX(String ids) throws AppException {
		// split drops trailing empty pieces, so an input of only commas skips deleteAll.
		String[] id = ids.split(",");
		List<TYxPlatformPurviewDTO> list = new ArrayList<TYxPlatformPurviewDTO>();
		for (int i = 0; i < id.length; i ++) {
			list.add(new TYxPlatformPurviewDTO(id[i]));
		}

		if (list.size() > 0) {
			myYxPlatformPurviewDAO.deleteAll(list);
		}
    }
    
    
    /**
     * Unlike deleteTX, the rows are chosen by the DAO from the dto, not from an id string.
     */
    public void deleteHql(TYxPlatformPurviewDTO dto)  {
    	myYxPlatformPurviewDAO.deleteHql(dto);
    }

    public TYxPlatformPurviewDTO get(String id) throws AppException {
        return myYxPlatformPurviewDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxPlatformPurviewDAO.list(limit);
    }
    
	public List listMap(LimitInfo limit) {
		return myYxPlatformPurviewDAO.listMap(limit);
	}

    /** Lists the entries for a comma separated list of ids. */
    public List listByIds(String ids) throws AppException {
        // p'1,p2 becomes 'p''1','p2' before it reaches the DAO.
        ids = new StringBuilder("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'").toString();
        return myYxPlatformPurviewDAO.listByIds(ids);
    }

	public YxPlatformPurviewDAO getMyYxPlatformPurviewDAO() {
		return myYxPlatformPurviewDAO;
	}

	public void setMyYxPlatformPurviewDAO(YxPlatformPurviewDAO myYxPlatformPurviewDAO) {
		this.myYxPlatformPurviewDAO = myYxPlatformPurviewDAO;
	}
	
	public int getCount(LimitInfo limit) {
	    return myYxPlatformPurviewDAO.getCount(limit);
	}

}
