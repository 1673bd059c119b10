package com.melrolix.marketplat.token.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.token.model.bpo.YxSysTokenBPO;
import com.melrolix.marketplat.token.model.dto.TYxSysTokenDTO;

import java.text.ParseException;
import java.util.List;

/**
 * Every call is forwarded to myYxSysTokenBPO, which must be set through setMyYxSysTokenBPO first,
 * or each method throws NullPointerException.
 */
public class YxSysTokenFacade {
	
	private static SinoLogger log =SinoLogger.getLogger();
	
	private YxSysTokenBPO myYxSysTokenBPO;
	
	/*
	 * (non Javadoc)
	 * <p>Description: 对象保存</p>
	 * @param dto
	 * @throws AppException
	 * void
	 */
	public void save(TYxSysTokenDTO dto)throws AppException{
		myYxSysTokenBPO.saveTX(dto);
	}
	
	/*
	 * (non Javadoc)
	 * <p>Description: 对象更新</p>
	 * @param dto
	 * @throws AppException
	 * void
	 */
	public void update(TYxSysTokenDTO dto)throws AppException{
		myYxSysTokenBPO.updateTX(dto);
	}
	
	/*
	 * (non Javadoc)
	 * <p>Description: 根据id的有无，判断用保存还是更新方法。
	 * </p>
	 * @param dto
	 * @throws AppException
	 * void
	 */
	public void saveOrUpdate(TYxSysTokenDTO dto)throws AppException{
		myYxSysTokenBPO.saveOrUpdateTX(dto);
	}
	
	/*
	 * (non Javadoc)
	 * <p>Description: 根据ids删除对象</p>
	 * @param ids
	 * @throws AppException
	 * void
	 */
	public void delete(String ids)throws AppException{
		myYxSysTokenBPO.deleteTX(ids);
	}

	
	/*
	 * (non Javadoc)
	 * <p>Description: 根据id查询出对象</p>
	 * @param id
	 * @return
	 * @throws AppException
	 * TYxSysTokenDTO
	 */
	public TYxSysTokenDTO get(String id)throws AppException{
		return myYxSysTokenBPO.get(id);
	}
	
	/*
	 * (non Javadoc)
	 * <p>Description: 根据where和页码进行查询</p>
	 * @param limit
	 * @return
	 * @throws AppException
	 * List
	 */
	public List list(LimitInfo limit)throws AppException{
		
		return myYxSysTokenBPO.list(limit);
	}
	
	/*
	 * (non Javadoc)
	 * <p>Description: 根据ids查询出对象List</p>
	 * @param ids
	 * @return
	 * @throws AppException
	 * List
	 */
	public List listByIds(String ids)throws AppException{
		return myYxSysTokenBPO.listByIds(ids);
	}

	public TYxSysTokenDTO getTYxSysTokenForLock(String token) {
		return myYxSysTokenBPO.getTYxSysTokenForLock(token);
	}

	/**
	 * Reports whether the job for tokenCode may run. It returns true only when updateSysTokenTX
	 * changes at least one row, and false otherwise.
	 */
	public boolean isUsableJob(String tokenCode) {
		// A null or empty code returns false before any update is attempted.
		if (tokenCode == null || "".equals(tokenCode)) {
			return false;
		}
		try {
			int updateDoCount = myYxSysTokenBPO.updateSysTokenTX(tokenCode);
			if (updateDoCount > 0) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			// A ParseException from the update is logged and treated as not runnable, so callers
			// never see it. Unchecked exceptions still propagate.
			log.error("是否是可执行的任务异常：", e);
			return false;
		}
	}

	public YxSysTokenBPO getMyYxSysTokenBPO() {
		return myYxSysTokenBPO;
	}

	public void setMyYxSysTokenBPO(YxSysTokenBPO myYxSysTokenBPO) {
		this.myYxSysTokenBPO = myYxSysTokenBPO;
	}

}
