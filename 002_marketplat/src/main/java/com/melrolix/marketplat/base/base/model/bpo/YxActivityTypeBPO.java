/*
 * Gives the admin layer access to activity-type rows by delegating to YxActivityTypeDAO, which
 * must be injected through setMyYxActivityTypeDAO before any call. Save, update, get and the list
 * methods pass their argument straight through. Only deleteTX and listByIds reshape their input
 * first: one turns a comma separated code list into key-only DTOs, the other into a quoted list of
 * SQL literals.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxActivityTypeDAO;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Business object for activity types; the key is acTypeCode.
 */
public class YxActivityTypeBPO extends BpoSupport {

	/**
	 * Every data method dereferences this field, so calling one before setMyYxActivityTypeDAO
	 * throws NullPointerException.
	 */
	private YxActivityTypeDAO myYxActivityTypeDAO;

    public void saveTX(TYxActivityTypeDTO dto) throws AppException {
        myYxActivityTypeDAO.save(dto);
    }

    public void updateTX(TYxActivityTypeDTO dto) throws AppException {
        myYxActivityTypeDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxActivityTypeDTO dto) throws AppException {
        myYxActivityTypeDAO.saveOrUpdate(dto);
    }

    /** Deletes the types whose codes are given as a comma separated list. */
    public void deleteTX(String ids) throws AppException {
		// A null ids throws NullPointerException here. split drops trailing empty strings, so
		// "A,B," gives two codes, while "A,,B" gives an empty code in the middle.
		String[] id = ids.split(",");
		List<TYxActivityTypeDTO> list = new ArrayList<TYxActivityTypeDTO>();
		for (int i = 0; i < id.length; i ++) {
			// Only the key is set on each DTO; name, status and release date stay null.
			list.add(new TYxActivityTypeDTO(id[i]));
		}

		// Input made only of commas, such as ",,", splits to an empty array, and the DAO is then
		// not called; any other input, even "", yields at least one element.
		if (list.size() > 0) {
			myYxActivityTypeDAO.deleteAll(list);
		}
    }

    public TYxActivityTypeDTO get(String acTypeCode) throws AppException {
        return myYxActivityTypeDAO.get(acTypeCode);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxActivityTypeDAO.list(limit);
    }

    public List listByPurview(TYxPlatformPurviewDTO pur) {
        return myYxActivityTypeDAO.listByPurview(pur);
    }

    /** Lists the types for a comma separated list of codes, quoted for the DAO's in (...). */
    public List listByIds(String ids) throws AppException {
        // Single quotes are doubled first, then every comma becomes a quote-comma-quote and the
        // whole is wrapped in quotes: "A,B'C" becomes "A,B''C", then "A','B''C", then
        // "'A','B''C'". replaceAll treats "," as a regex, but a comma has no special meaning
        // there.
        ids = new StringBuilder("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'").toString();
        return myYxActivityTypeDAO.listByIds(ids);
    }

	public YxActivityTypeDAO getMyYxActivityTypeDAO() {
		return myYxActivityTypeDAO;
	}

	public void setMyYxActivityTypeDAO(YxActivityTypeDAO myYxActivityTypeDAO) {
		this.myYxActivityTypeDAO = myYxActivityTypeDAO;
	}
}
