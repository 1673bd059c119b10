/*
 * Stores and reads activity precondition records through a DAO, and answers frequency questions
 * from a shared cache. The write methods pass DTOs straight to the DAO. The id-string methods turn
 * a comma-separated list into id-only DTO stubs or into a quoted list. getAcFreqPrecondition reads
 * the per-activity condition lists from CacheFactory. getAcFreqDateTime builds on it, combining
 * the chosen condition with the cached activity to produce a begin/end pair of date-time strings.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPreconditionDAO;
import com.melrolix.marketplat.common.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YxAcPreconditionBPO extends BpoSupport {

	private YxAcPreconditionDAO myYxAcPreconditionDAO;

	@SuppressWarnings("unchecked")
	public void saveTX(TYxAcPreconditionDTO e) throws AppException {
		this.myYxAcPreconditionDAO.save(e);
	}

	@SuppressWarnings("unchecked")
	public void updateTX(TYxAcPreconditionDTO e) throws AppException {
		this.myYxAcPreconditionDAO.update(e);
	}

	@SuppressWarnings("unchecked")
	public void saveOrUpdateTX(TYxAcPreconditionDTO e) throws AppException {
		this.myYxAcPreconditionDAO.saveOrUpdate(e);
	}

	@SuppressWarnings("unchecked")
	public void deleteTX(String ids) throws AppException {
		// Each id becomes a DTO built from that id alone, which the DAO deletes in one deleteAll
		// call. split drops trailing empty pieces, so a string of only commas yields no ids and
		// the DAO is not called.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++)
			list.add(new TYxAcPreconditionDTO(id[i]));
		if (list.size() > 0)
			this.myYxAcPreconditionDAO.deleteAll(list);
	}

	@SuppressWarnings("unchecked")
	public void deleteTX(List<TYxAcPreconditionDTO> preconditionList) throws AppException {
		// An empty list skips the DAO. A null list throws NullPointerException here.
		if (preconditionList.size()>0) {
			this.myYxAcPreconditionDAO.deleteAll(preconditionList);
		}
	}
	
	@SuppressWarnings("unchecked")
	public TYxAcPreconditionDTO get(String id) throws AppException {
		return (TYxAcPreconditionDTO) this.myYxAcPreconditionDAO.get(id);
	}

	@SuppressWarnings("unchecked")
	public List list(LimitInfo limitInfo) throws AppException {
		return this.myYxAcPreconditionDAO.list(limitInfo);
	}

	@SuppressWarnings("unchecked")
	public List listByIds(String ids) throws AppException {
		StringBuilder sb = new StringBuilder();
		// Doubles any single quote and wraps each id in quotes, so a,b becomes 'a','b' before it
		// reaches the DAO.
		sb.append("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'");
		ids = sb.toString();
		return this.myYxAcPreconditionDAO.listByIds(ids);
	}

	/**
	 * <p>
	 * Description: 得到活动频次配置数据
	 * </p>
	 * 
	 * @param acId
	 *            活动id
	 */
	public TYxAcPreconditionDTO getAcFreqPrecondition(String acId) {
		// 缓存活动条件数据
		Map<String, List<TYxAcPreconditionDTO>> acPreMap = (Map<String, List<TYxAcPreconditionDTO>>) CacheFactory
				.getCache().get(CacheFactory.CACHE_AC_PERCOND);
		// Returns the first matching condition in list order. A missing or empty cache map, or no
		// list for this activity, gives null.
		if (acPreMap != null && !acPreMap.isEmpty()) {
			List<TYxAcPreconditionDTO> condList = acPreMap.get(acId);
			if (condList != null && !condList.isEmpty()) {
				for (TYxAcPreconditionDTO dto : condList) {
					// 判断活动频次限制及是否是无限制
					if ("frequency".equals(dto.getCondType())
							&& !"unlimited".equals(dto.getCompareType())) {
						return dto;
					}
				}
			}
		}
		return null;
	}

	/**
	 * <p>
	 * Description: 获取活动频次的开始时间和结束时间
	 * </p>
	 * 
	 * @param acId
	 */
	public String[] getAcFreqDateTime(String acId) {
		String[] ss = (String[]) null;
		// 缓存所有可用活动数据
		Map<String, TYxActivityDTO> acMap = (Map<String, TYxActivityDTO>) CacheFactory.getCache().get(
				CacheFactory.CACHE_ACTIVITY);
		// 得到活动频次限制频率
		TYxAcPreconditionDTO dto = getAcFreqPrecondition(acId);
		// Gives null when the activity has no limited frequency condition or the activity cache is
		// absent or empty. Below, it also gives null when the activity itself is not cached.
		if ((dto == null) || (acMap == null) || (acMap.isEmpty())) {
			return null;
		}
		TYxActivityDTO acDto = acMap.get(acId);
		if (acDto == null) {
			return null;
		}

		// 获取活动有效时间
		String beginDate = DateTimeUtil.getTimeOfDayBegin(acDto.getBeginTime());
		String endDate = DateTimeUtil.getTimeOfDayEnd(acDto.getEndTime());

		String compareType = dto.getCompareType();

		// 判断活动频率 日活动，周活动，月活动
		if ("daily".equals(compareType)) {
			beginDate = DateTimeUtil.getTimeOfDayBegin();
			endDate = DateTimeUtil.getTimeOfDayEnd();
		} else if ("weekly".equals(compareType)) {
			beginDate = DateTimeUtil.getTimeOfMonday();
			endDate = DateTimeUtil.getTimeOfSunday();
		} else if ("monthly".equals(compareType)) {
			beginDate = DateTimeUtil.getTimeOfMonthBegin();
			endDate = DateTimeUtil.getTimeOfMonthEnd();
		}
		// Index 0 holds the begin time and index 1 the end time.
		ss = new String[] { beginDate, endDate };
		return ss;
	}

	public YxAcPreconditionDAO getMyYxAcPreconditionDAO() {
		return this.myYxAcPreconditionDAO;
	}

	/**
	 * Must be called before any data method, since they all use this field without a null check.
	 */
	public void setMyYxAcPreconditionDAO(YxAcPreconditionDAO myYxAcPreconditionDAO) {
		this.myYxAcPreconditionDAO = myYxAcPreconditionDAO;
	}
}
