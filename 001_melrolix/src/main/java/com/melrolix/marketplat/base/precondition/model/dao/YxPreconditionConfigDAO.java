/*
 * Hibernate DAO for TYxPreconditionConfigDTO: plain CRUD through the HibernateTemplate, a list and
 * count driven by LimitInfo, an id-list query, and a native SQL lookup by activity type. list and
 * getCount share one rule: LimitInfo supplies the where fragment and its named values, and the
 * count is written back into it with setTotalNum.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxPreconditionConfigDAO extends DaoSupport {
	public void save(final TYxPreconditionConfigDTO dto) {
		getHibernateTemplate().save(dto);
	}

	public TYxPreconditionConfigDTO get(String id) {
		return (TYxPreconditionConfigDTO) getHibernateTemplate().get(TYxPreconditionConfigDTO.class, id);
	}

	public void delete(TYxPreconditionConfigDTO dto) {
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxPreconditionConfigDTO dto) {
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxPreconditionConfigDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}

	public List list(LimitInfo limit) {
		String hql = "from TYxPreconditionConfigDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// When getRowDisplayed() is below one there is no paging: every match is returned and
		// totalNum on limit is left unchanged.
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1],
					limit.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = "from TYxPreconditionConfigDTO Z";
			limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0], (Map) param[1]));
			return list;
		}
	}
	
	public List listByIds(String ids) {
		return (List) getHibernateTemplate().findByNamedParam(
				"from TYxPreconditionConfigDTO Z where Z.id in (:ids)", "ids", splitIdList(ids));
	}

	/**
	 * Parses ids the same way as YxAcPrecondOppDAO: it splits on commas, trims each piece and
	 * strips one pair of outer single quotes, so "'x','y'" gives x and y.
	 */
	private static List<String> splitIdList(String ids) {
		List<String> values = new ArrayList<String>();
		for (String item : ids.split(",")) {
			String value = item.trim();
			if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1);
			}
			values.add(value);
		}
		return values;
	}

	public int getCount(LimitInfo limit) {
		String hql = "from TYxPreconditionConfigDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// The count is stored in limit first and then read back, so the return value and
		// limit.getTotalNum() agree after the call.
		limit.setTotalNum(countHql(hql + " where 1=1 " + param[0], (Map) param[1]));
		return limit.getTotalNum();
	}
	//根据活动类型查询前置条件块
	public List getPreConditionByAcType(final String acType) {
		// A row matches when is_display is 'y' and AC_TYPE either contains acType anywhere or
		// equals 'allactive'; for example, acType "ab" also matches an AC_TYPE of "xaby".
		final String sql = "select * from YX_PRECONDITION_CONFIG c where"  
				+" c.is_display='y' and (c.AC_TYPE like :acType "+" or c.AC_TYPE='allactive' )";
		return (List)getHibernateTemplate().execute(new HibernateCallback(){  
		    public Object doInHibernate(Session session) throws HibernateException, SQLException {  
		       SQLQuery query = session.createSQLQuery(sql);
		       // acType is wrapped in % wildcards inside a bound parameter, so % or _ within
		       // acType still act as wildcards, and a null acType becomes the text "%null%".
		       query.setString("acType", "%" + acType + "%");
		       // ALIAS_TO_ENTITY_MAP turns each row into a Map from column alias to value instead
		       // of an Object array, and the BPO returns that list unchanged.
		       query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);  
		       List list=query.list();  
		       return list; }  
		    });
	}

}
