/*
 * Maintains the rows that link an activity to its platforms; each row also copies the platform's
 * code and the activity's name and code. YxAcPlatformDAO stores and deletes these rows, while the
 * platform and activity DAOs are only read, to fill the copied fields. saveAllTX replaces an
 * activity's whole link set from a comma-separated platform id list. updateAllTX writes over the
 * given row and then adds more rows. The three DAOs are set through the setters and must all be
 * set before the bulk methods run.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxAcPlatformDAO;
import com.melrolix.marketplat.base.base.model.dao.YxActivityDAO;
import com.melrolix.marketplat.base.base.model.dao.YxPlatformDAO;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;

import java.util.ArrayList;
import java.util.List;

public class YxAcPlatformBPO extends BpoSupport {
	private YxAcPlatformDAO myYxAcPlatformDAO;
	private YxPlatformDAO myYxPlatformDAO;
	private YxActivityDAO myYxActivityDAO;

	public void saveTX(TYxAcPlatformDTO dto)throws AppException{
		myYxAcPlatformDAO.save(dto);
	}
	/**
	 * 保存活动平台关系
	 * @param dto
	 * @throws AppException
	 */
	public void saveAllTX(TYxAcPlatformDTO dto) throws AppException {
		// Every existing link row of the activity is removed first, so the result holds only the
		// platforms in the new list. An empty platformId string splits to one empty entry, which
		// is skipped, so the activity is left with no links.
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", dto.getAcId()));
		List list = myYxAcPlatformDAO.list(limit);
		myYxAcPlatformDAO.deleteAll(list);
		// Example: "p1,,p2" splits to p1, an empty entry and p2; the empty one is skipped, giving
		// two rows. A repeated id gives a repeated row, because nothing removes duplicates.
		String[] ids = dto.getPlatformId().split(",");
		// Loaded once, outside the loop, because every new row copies the same activity name and
		// code.
		TYxActivityDTO acdto = myYxActivityDAO.get(dto.getAcId());
		for (int i = 0; i < ids.length; i++) {
			String platid = ids[i];
			if("".equals(platid)||platid==null){
				continue;
			}else{
				// one new row per platform
				TYxPlatformDTO pfdto = myYxPlatformDAO.get(platid);
				TYxAcPlatformDTO row = new TYxAcPlatformDTO();
				row.setAcId(dto.getAcId());
				row.setPlatformId(platid);
				row.setPlatformCode(pfdto.getCode());
				row.setAcName(acdto.getAcName());
				row.setAcCode(acdto.getAcCode());
				myYxAcPlatformDAO.save(row);
			}
		}
	}
	/**
     * 更新活动平台关系
     * @param dto
     */
    public void updateAllTX(TYxAcPlatformDTO dto) {
        // 分解平台id，逐个更新
        String[] ids = dto.getPlatformId().split(",");
        TYxActivityDTO acdto = myYxActivityDAO.get(dto.getAcId());
        // Unlike saveAllTX, nothing is deleted first, so rows for platforms dropped from the list
        // stay in place. The edited row takes the first platform, each further one a new row.
        TYxAcPlatformDTO row = dto;
        // Example: with platformId "p1,p2", the passed row is saved with p1, then a second row is
        // saved with p2.
        for(int i = 0;i<ids.length;i++){
            String platid = ids[i];
            if("".equals(platid)||platid==null){
                continue;
            }else{
                TYxPlatformDTO pfdto = myYxPlatformDAO.get(platid);
                row.setPlatformId(platid);
                row.setPlatformCode(pfdto.getCode());
                row.setAcName(acdto.getAcName());
                row.setAcCode(acdto.getAcCode());
                myYxAcPlatformDAO.saveOrUpdate(row);
                // The next row starts empty except for acId, so it is tied to the same activity
                // and carries none of the passed row's other fields.
                row = new TYxAcPlatformDTO();
                row.setAcId(dto.getAcId());
            }
        }
    }
	public void updateTX(TYxAcPlatformDTO dto)throws AppException{
		myYxAcPlatformDAO.update(dto);
	}

	public void saveOrUpdateTX(TYxAcPlatformDTO dto)throws AppException{
		myYxAcPlatformDAO.saveOrUpdate(dto);
	}

	/**
	 * Each comma-separated id becomes a DTO holding only that id, and deleteAll removes those
	 * rows. An input made only of commas splits to no ids, and the size check then skips the DAO
	 * call.
	 */
	public void deleteTX(String ids)throws AppException{
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i=0;i<id.length;i++){
			list.add(new TYxAcPlatformDTO(id[i]));
		}
		if(list.size()>0){
			myYxAcPlatformDAO.deleteAll(list);
		}
	}

	public TYxAcPlatformDTO get(String id)throws AppException{
		return myYxAcPlatformDAO.get(id);
	}

	public List list(LimitInfo limit)throws AppException{
		return myYxAcPlatformDAO.list(limit);
	}

	/**
	 * Example: a,b becomes 'a','b' and x'y becomes 'x''y'; the DAO receives this quoted,
	 * comma-separated list as it is.
	 */
	public List listByIds(String ids)throws AppException{
		// 转义单引号，防止拼接到查询语句中被注入
		ids = new StringBuilder("'").append(ids.replaceAll("'","''").replaceAll(",","','")).append("'").toString();
        return myYxAcPlatformDAO.listByIds(ids);
    }

	public YxAcPlatformDAO getMyYxAcPlatformDAO() {
		return myYxAcPlatformDAO;
	}

	public void setMyYxAcPlatformDAO(YxAcPlatformDAO myYxAcPlatformDAO) {
		this.myYxAcPlatformDAO = myYxAcPlatformDAO;
	}

	public YxPlatformDAO getMyYxPlatformDAO() {
		return myYxPlatformDAO;
	}

	public void setMyYxPlatformDAO(YxPlatformDAO myYxPlatformDAO) {
		this.myYxPlatformDAO = myYxPlatformDAO;
	}

	public YxActivityDAO getMyYxActivityDAO() {
		return myYxActivityDAO;
	}

	public void setMyYxActivityDAO(YxActivityDAO myYxActivityDAO) {
		this.myYxActivityDAO = myYxActivityDAO;
	}
}
