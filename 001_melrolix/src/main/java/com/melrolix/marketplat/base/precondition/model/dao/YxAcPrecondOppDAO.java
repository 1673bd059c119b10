/*
 * Hibernate DAO for TYxAcPrecondOppDTO: CRUD through the inherited HibernateTemplate, list
 * queries, a sync-log listing and count, and a native SQL delete of YX_AC_PRECOND_DATA rows by
 * parent id. The list methods share one pattern. They build HQL, append the where fragment and
 * named-parameter map from LimitInfo.getWhereHQL, and then branch: when getRowDisplayed() is below
 * 1 they return every match, and otherwise they fetch one page and run a separate count that is
 * written back into the same LimitInfo with setTotalNum. The LimitInfo passed in is therefore
 * changed by every paged call.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppSynLogDTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxAcPrecondOppDAO extends DaoSupport {
	public void save(final TYxAcPrecondOppDTO dto) {
		getHibernateTemplate().save(dto);
	}

	public TYxAcPrecondOppDTO get(String id) {
		return (TYxAcPrecondOppDTO) getHibernateTemplate().get(TYxAcPrecondOppDTO.class, id);
	}

	public void delete(TYxAcPrecondOppDTO dto) {
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxAcPrecondOppDTO dto) {
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxAcPrecondOppDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}

	public List list(LimitInfo limit) {
		String hql = "from TYxAcPrecondOppDTO Z";
		// param[0] is an HQL fragment appended after "where 1=1", which lets it add conditions or
		// add nothing; param[1] holds the named values for it.
		Object[] param = limit.getWhereHQL("Z");
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1],
					limit.getStartLineNum(), limit.getRowDisplayed());
			// The count repeats the same from and where but drops the order clause, so totalNum is
			// the full number of matches, not the page size.
			String totalHQl = " from TYxAcPrecondOppDTO Z";
			limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0], (Map) param[1]));
			return list;
		}
	}
	//活动列表展示
	public List listMap(LimitInfo limit) {
		// Each row becomes a Map keyed by these aliases. The type is left-joined, so rows without
		// a type still appear with null type fields. The activity is joined on acId, and only
		// activities whose state compares above '-1' are kept; the limit fragment is appended
		// straight after that condition.
		String hql = "select new Map(Z.id as id,Z.actAcId as actAcId,Z.exchangeRate as exchangeRate,Z.provider as provider,"
				+ "	Z.tbTYxAcPrecondOpptypeDTO.id as oppTypeId,Z.acId as acId,Z.beginTime as beginTime,Z.endTime as endTime," 
				+ "	T.oppTypeName as oppTypeName,T.oppType as oppType,"
				+ "	a.acName as acName,a.acCode as acCode) "
				+ " from TYxAcPrecondOppDTO Z left join Z.tbTYxAcPrecondOpptypeDTO T" +
				",TYxActivityDTO a where  Z.acId=a.id and a.state>'-1' ";
		//自定义条件查询
		Object[] param = limit.getWhereHQL("Z");
				
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql +  param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(hql +  param[0] + " " + limit.getOrder("Z"), (Map) param[1],
					limit.getStartLineNum(), limit.getRowDisplayed());
			// The count text keeps the same joins and where clause as the select, so totalNum
			// agrees with the rows listed.
			String totalHQl = " from TYxAcPrecondOppDTO Z left join  Z.tbTYxAcPrecondOpptypeDTO T,TYxActivityDTO a " +
					"where  Z.acId=a.id and a.state>'-1' ";
			limit.setTotalNum(countHql(totalHQl + param[0], (Map) param[1]));
			return list;
		}
	}
	//活动前置条件列表展示
	public List listMap(LimitInfo limit,TYxAcPrecondOppDTO dto) {
		String hql = "select new Map(Z.id as id,Z.actAcId as actAcId,Z.exchangeRate as exchangeRate,Z.provider as provider,"
				+ "	Z.tbTYxAcPrecondOpptypeDTO.id as oppTypeId,Z.acId as acId,Z.beginTime as beginTime,Z.endTime as endTime," 
				+ "	T.oppTypeName as oppTypeName,T.oppType as oppType,"
				+ "	a.acName as acName,a.acCode as acCode) "; 
		// The from-and-where part is kept apart from the select so the same text can be counted
		// later. Unlike the one-argument listMap, this method applies no activity state filter.
		StringBuilder hql2  = new StringBuilder(" from TYxAcPrecondOppDTO Z left join Z.tbTYxAcPrecondOpptypeDTO T" +
				",TYxActivityDTO a where  Z.acId=a.id ");
		
		Map params = new HashMap();
		// Each non-null, non-empty field of dto adds one equality and one named parameter. For
		// example, acId "A1" and provider "P" add two conditions under the keys precondAcId and
		// precondProvider; a null dto lists every row of the join.
		if(dto!=null){
			//EXCHANGE_RATE前置兑换比例,OPP_COND_ID前置条件类型ID，PROVIDER资源属性
			//AC_ID 活动ID，
			//暂时都当做字符串处理
			String _acId = dto.getAcId();
			if(_acId!=null&&!"".equals(_acId)){
				hql2.append(" and Z.acId=:precondAcId");
				params.put("precondAcId", _acId);
			}	
			String _oppTypeId = dto.getOppTypeId();
			if(_oppTypeId!=null&&!"".equals(_oppTypeId)){
				hql2.append(" and Z.tbTYxAcPrecondOpptypeDTO.id=:precondOppTypeId");
				params.put("precondOppTypeId", _oppTypeId);
			}
			String _oppType = dto.getOppType();
			if(_oppType!=null&&!"".equals(_oppType)){
				hql2.append(" and T.oppType=:precondOppType");
				params.put("precondOppType", _oppType);
			}
			String _provider = dto.getProvider();
			if(_provider!=null&&!"".equals(_provider)){
				hql2.append(" and Z.provider=:precondProvider");
				params.put("precondProvider", _provider);
			}
		}	
		//自定义条件查询
		Object[] param = limit.getWhereHQL("Z");
		// The parameters of limit are merged into the same map, and a key present in both maps
		// takes the value from limit.
		if (param[1] != null) {
			params.putAll((Map) param[1]);
		}
				
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql +  hql2 + param[0] + " " + limit.getOrder("Z"), params);
		} else {
			List list = listWithLimit(hql +  hql2 + param[0] + " " + limit.getOrder("Z"), params,
					limit.getStartLineNum(), limit.getRowDisplayed());
			// Counts over hql2 without the select or the order clause, using the merged
			// parameters.
			limit.setTotalNum(countHql(hql2 +" "+ param[0], params));
			return list;
		}
	}
	
	public List listByIds(String ids) {
		// ids arrives quoted by the BPO, as in "'a','b'"; splitIdList turns it back into a and b,
		// which are bound as a list to the in clause.
		return (List) getHibernateTemplate().findByNamedParam(
				"from TYxAcPrecondOppDTO Z where Z.id in (:ids)", "ids", splitIdList(ids));
	}

	/**
	 * Splits on commas, trims each piece, and removes one pair of surrounding single quotes only
	 * when both ends have one. For example, "'a',,b" gives a, "" and b, while a lone "'" is kept
	 * because its length is 1.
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
	
	//活动前置条件同步日志列表展示
	public List listMapBySLog(LimitInfo limit,TYxAcPrecondOppSynLogDTO dto) {
		String hql = "select new Map(Z.id as id,Z.userId as userId,B.oppTypeName as oppTypeName,"
				+ "	Z.actTimes as actTimes,Z.lastSynTime as lastSynTime,Z.appDataId as appDataId,Z.remark as remark," 
				+ "	Z.acId as acId,A.id as oppId) "; 
		// Joins the log row to its TYxAcPrecondOppDTO, and that row to its type, through
		// where-clause equalities, so a log row that lacks either match is left out.
		StringBuilder hql2  = new StringBuilder(" from TYxAcPrecondOppSynLogDTO Z,TYxAcPrecondOppDTO A,TYxAcPrecondOpptypeDTO B ");
		hql2.append("  where 1=1 ");
		hql2.append(" and Z.tbTYxAcPrecondOppDTO=A.id "); 
		hql2.append(" and A.tbTYxAcPrecondOpptypeDTO=B.id ");
		Map params = new HashMap();
		// Uses the same optional filter rule as listMap: each non-empty acId, userId or oppId adds
		// one condition and one parameter.
		if(dto!=null){
			String _acId = dto.getAcId();
			if(_acId!=null&&!"".equals(_acId)){
				hql2.append(" and Z.acId=:synLogAcId");
				params.put("synLogAcId", _acId);
			}
			String _userId = dto.getUserId();
			if(_userId!=null&&!"".equals(_userId)){
				hql2.append(" and Z.userId=:synLogUserId");
				params.put("synLogUserId", _userId);
			}
			String _oppId = dto.getOppId();//同步的是活动前置条件关系表ID，不是前置条件表id
			if(_oppId!=null&&!"".equals(_oppId)){
				hql2.append(" and Z.oppId=:synLogOppId");
				params.put("synLogOppId", _oppId);
			}
		}
		//自定义条件查询
		Object[] param = limit.getWhereHQL("Z");
		if (param[1] != null) {
			params.putAll((Map) param[1]);
		}
				
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql +  hql2 + param[0] + " " + limit.getOrder("Z"), params);
		} else {
			List list = listWithLimit(hql +  hql2 + param[0] + " " + limit.getOrder("Z"), params,
					limit.getStartLineNum(), limit.getRowDisplayed());
			limit.setTotalNum(countHql(hql2 +" "+ param[0], params));
			return list;
		}
	}
	
	//前置条件同步日志查询count
	public int getCountBySLog(LimitInfo limit,TYxAcPrecondOppSynLogDTO dto){
		// Builds the same from, where and filters as listMapBySLog, so the two must change
		// together for the count to match the listed rows. The count is returned and is not stored
		// on limit.
		StringBuilder hql2  = new StringBuilder(" from TYxAcPrecondOppSynLogDTO Z,TYxAcPrecondOppDTO A,TYxAcPrecondOpptypeDTO B ");
		hql2.append("  where 1=1 ");
		hql2.append(" and Z.tbTYxAcPrecondOppDTO=A.id "); 
		hql2.append(" and A.tbTYxAcPrecondOpptypeDTO=B.id ");
		Map params = new HashMap();
		if(dto!=null){
			String _acId = dto.getAcId();
			if(_acId!=null&&!"".equals(_acId)){
				hql2.append(" and Z.acId=:synLogAcId");
				params.put("synLogAcId", _acId);
			}
			String _userId = dto.getUserId();
			if(_userId!=null&&!"".equals(_userId)){
				hql2.append(" and Z.userId=:synLogUserId");
				params.put("synLogUserId", _userId);
			}
			String _oppId = dto.getOppId();//同步的是活动前置条件关系表ID，不是前置条件表id
			if(_oppId!=null&&!"".equals(_oppId)){
				hql2.append(" and Z.oppId=:synLogOppId");
				params.put("synLogOppId", _oppId);
			}
		}
		//自定义条件查询
		Object[] param = limit.getWhereHQL("Z");
		if (param[1] != null) {
			params.putAll((Map) param[1]);
		}
		return countHql(hql2+" "+param[0],params);
	}

	public void deleteYxPrecondData(final String opp_cond_id) {
		// Deletes by the column opp_cond_id with native SQL instead of through Hibernate entity
		// deletes; the BPO calls it for each id before it deletes the parents.
		final String sql = "delete from  YX_AC_PRECOND_DATA  where opp_cond_id=:opp_cond_id";
		Integer ret = (Integer)getHibernateTemplate().execute(new HibernateCallback() {
		   public Object doInHibernate(Session session) throws HibernateException, SQLException {
		    SQLQuery query = session.createSQLQuery(sql);
		    query.setString("opp_cond_id", opp_cond_id);
		    return query.executeUpdate();
		   }
		 });
	}
	
	//获得活动的前置兑换比例
	public long getExchangeRate(String id){
		// get yields null for an unknown id. A missing row and a rate of zero or below both give
		// -1; for example, a rate of 5 returns 5 and a rate of 0 returns -1.
		TYxAcPrecondOppDTO dto = get(id);
		if(dto!=null && dto.getExchangeRate()>0){
			return dto.getExchangeRate();
		}
		return -1;
	}
}
