package com.melrolix.marketplat.groupon.intfself.imp.model.dao;

import com.melrolix.marketplat.base.dto.TYxActivityGrouponDTO;

/**
 * The group-buy side of the activity and product sync: the subject part's queries, with the activity's
 * group-buy record (YX_ACTIVITY_GROUPON) in place of its subject record.
 */
public class SynAcAndProDAO extends com.melrolix.marketplat.subject.intfself.imp.model.dao.SynAcAndProDAO {

	/**
	 * 保存活动的团购子表记录
	 */
	public void saveAcGroup(TYxActivityGrouponDTO dto) {
		getHibernateTemplate().save(dto);
	}

	/**
	 * 查询活动的团购子表记录 (by the activity's id)
	 */
	public TYxActivityGrouponDTO getAcGroup(String id) {
		return getHibernateTemplate().get(TYxActivityGrouponDTO.class, id);
	}
}
