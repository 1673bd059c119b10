/*
 * Hibernate data access for assigned time-range records: plain save, update and delete calls, a
 * paged or unpaged query driven by LimitInfo, and a lookup by several ids. listByIds receives ids
 * in the quoted form built by the service layer, and parseIdList turns that text back into
 * separate values for one named parameter.
 */
package com.melrolix.marketplat.base.timelimit.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxSysTimeassignedDAO  extends DaoSupport  {
	

	public void save( TYxSysTimeassignedDTO dto ) {
		getHibernateTemplate().save( dto);
	}

	public TYxSysTimeassignedDTO get( String id ) {
		return ( TYxSysTimeassignedDTO ) getHibernateTemplate().get( TYxSysTimeassignedDTO.class, id );
	}
	

	public void delete( TYxSysTimeassignedDTO dto ) {
		 getHibernateTemplate().delete( dto );
	}
	

	public void deleteAll( Collection collection ) {
		getHibernateTemplate().deleteAll( collection );
	}

	public void update( TYxSysTimeassignedDTO dto ) {
		getHibernateTemplate().update( dto );
	}
	

	public void saveOrUpdate( TYxSysTimeassignedDTO dto ) {
		getHibernateTemplate().saveOrUpdate( dto );
	}
	
	public List list(LimitInfo limit) {
		String hql = "from TYxSysTimeassignedDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// A row count below 1 means no paging: every matching row is returned and the total count
		// is not set.
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " "+ limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(hql + " where 1=1 " + param[0] + " "	+ limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
			hql = "from TYxSysTimeassignedDTO Z";
			// The count query reuses the filter but leaves out the ORDER BY part.
			limit.setTotalNum(countHql(hql + " where 1=1 " + param[0], (Map) param[1]));
			return list;
		}
	}
	
	public List listByIds(String ids) {
		if (ids == null) {
			return new ArrayList();
		}
		return getHibernateTemplate().findByNamedParam(
				"from TYxSysTimeassignedDTO Z where Z.id in (:ids)", "ids", parseIdList(ids).toArray());
	
	}
	
	/**
	 * Inside quotes a doubled quote becomes one quote and commas are kept; outside quotes a comma
	 * ends a value and whitespace is dropped. Example: 'o''k', b gives o'k and b; an empty string
	 * gives one empty value.
	 */
	private static List parseIdList(String ids) {
		List values = new ArrayList();
		StringBuffer cur = new StringBuffer();
		boolean quoted = false;
		for (int i = 0; i < ids.length(); i++) {
			char c = ids.charAt(i);
			if (quoted) {
				if (c == '\'') {
					if (i + 1 < ids.length() && ids.charAt(i + 1) == '\'') {
						cur.append(c);
						i++;
					} else {
						quoted = false;
					}
				} else {
					cur.append(c);
				}
			} else if (c == '\'') {
				quoted = true;
			} else if (c == ',') {
				values.add(cur.toString());
				cur.setLength(0);
			} else if (!Character.isWhitespace(c)) {
				cur.append(c);
			}
		}
		values.add(cur.toString());
		return values;
	}
	
}
