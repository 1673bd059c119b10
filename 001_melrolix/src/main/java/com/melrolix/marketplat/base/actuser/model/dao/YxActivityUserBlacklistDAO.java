/*
 * Stores and queries activity user blacklist entries through DaoSupport and Hibernate.
 * Single-entity calls go straight to the HibernateTemplate. batchSave manages its own session and
 * transaction, while deleteByAcId and listSizeByAcId run native SQL against
 * yx_activity_user_blacklist. The list queries share one pattern: LimitInfo.getWhereHQL("Z")
 * returns a condition fragment in element 0 and its named-parameter map in element 1. Both are
 * appended to an HQL query on alias Z and passed to the DaoSupport helpers, and getOrder("Z") adds
 * the sort.
 */
package com.melrolix.marketplat.base.actuser.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.common.util.DateUtil;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;
import com.melrolix.marketplat.common.util.DateTimeUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxActivityUserBlacklistDAO extends DaoSupport {

	private SinoLogger log = SinoLogger.getLogger();

	public void save(final TYxActivityUserBlacklistDTO dto) {
		getHibernateTemplate().save(dto);
	}
   /**
    * Saves every entry in one transaction. Failures are logged, rolled back and rethrown as a
    * RuntimeException, so the caller learns that the batch was not stored.
    */
   public void batchSave(List<TYxActivityUserBlacklistDTO> dtos) {
	   
		// The session comes from getSession rather than the template, so releaseSession in the
		// finally block hands it back whether the commit succeeds or fails.
		Session session = getSession();

		long t1 = System.currentTimeMillis();
		try {
			
		   session.beginTransaction();
		   for(int i= 0 ;i < dtos.size();i++){

		        TYxActivityUserBlacklistDTO dto =  dtos.get(i);
		        session.save(dto);
		   	    // Flush and clear run at index 0, 100, 200 and so on. They push pending inserts to
		   	    // the database and detach saved entities so the session does not hold the whole
		   	    // list. With 250 entries this happens after indices 0, 100 and 200, and the commit
		   	    // flushes the last 49.
		   	    if(i % 100 == 0) {
					session.flush();
					session.clear();
				}
		   }
		   session.getTransaction().commit();
			}catch(Exception e){
				log.error("dao exception:", e);
				try{
					session.getTransaction().rollback();
				}catch(Exception e1){
					log.error("dao exception:", e1);
			     }
				throw new RuntimeException(e);
			     	} finally {
			    		releaseSession(session);
				}
			long t2 = System.currentTimeMillis();
			// Elapsed time is shown in whole seconds through integer division, so 1999 ms prints
			// as 1.
			System.out.println(" time cast: " + (t2 - t1) / 1000);
   }
	/**
	 * HibernateTemplate.get returns null when no row has this id.
	 */
	public TYxActivityUserBlacklistDTO get(String id) {
		return (TYxActivityUserBlacklistDTO) (getHibernateTemplate()
				.get(TYxActivityUserBlacklistDTO.class, id));
	}

	public void delete(TYxActivityUserBlacklistDTO dto) {
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}
	
	/**
	 * 根据活动主键id删除 自定义黑名单
	 * @param acId
	 */
	public void deleteByAcId(final String acId){
		final StringBuffer sql = new StringBuffer();
		sql.append("delete from yx_activity_user_blacklist where  ac_id=:acId");
		log.info(sql.toString());

		// acId is bound as a named parameter rather than concatenated, and executeUpdate runs the
		// delete inside the template's session. The callback's result is always null.
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session arg0) throws HibernateException,
					SQLException {
				SQLQuery query = arg0.createSQLQuery(sql.toString());
				query.setString("acId", acId);
				query.executeUpdate();
				return null;
			}
		});
	}
	
	public void update(TYxActivityUserBlacklistDTO dto) {
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxActivityUserBlacklistDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}

	public List list(LimitInfo limit) {
		String hql = "from TYxActivityUserBlacklistDTO Z";
		Object[] param = limit.getWhereHQL("Z");

		// A page size below 1 means no paging: every matching row is returned sorted, and the
		// total count on limit is left unchanged.
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams((hql + " where 1=1 " + param[0] + " " + limit
					.getOrder("Z")), (Map) param[1]);
		}
		List list = listWithLimit((hql + " where 1=1 " + param[0] + " " + limit
				.getOrder("Z")), (Map) param[1], limit.getStartLineNum(), limit
				.getRowDisplayed());

		// The total uses the same condition and parameters without the ordering, so the caller can
		// work out pages from limit after the call.
		String totalHQl = "from TYxActivityUserBlacklistDTO Z";
		limit.setTotalNum(countHql((totalHQl + " where 1=1 " + param[0]),
				(Map) param[1]));
		return list;
	}

	/**
	 * Returns blacklist entries whose activity has an approval-info row, optionally narrowed by
	 * the activity's state and time window and by the LimitInfo conditions. No paging or total
	 * count is applied.
	 */
	public List listCache(LimitInfo limit, TYxActivityDTO acD) {
		String hql = "select Z from TYxActivityUserBlacklistDTO Z,TYxActivityDTO ac ,TYxActivityApproveinfoDTO aa where Z.acId=ac.id and ac.id=aa.acId";
		
		if (acD != null) {
			if (acD.getState() != null && !acD.getState().trim().equals("")) {
				// Single quotes in the state are doubled so the value stays one string literal.
				hql += " and ac.state='" + acD.getState().trim().replace("'", "''") + "'";
			}

			// Both dates are formatted with DateUtil's pattern and parsed back by to_date. This
			// keeps activities that start no later than the given begin time and end no earlier
			// than the given end time.
			if (acD.getBeginTime() != null) {
				hql += " and ac.beginTime <=to_date('"
						+ DateUtil.format(acD.getBeginTime(),DateUtil.yyyyMMddHHmmssSpt) + "','yyyy-MM-dd HH24:mi:ss')";
			}

			if (acD.getEndTime() != null) {
				hql += " and ac.endTime >=to_date('"
						+ DateUtil.format(acD.getEndTime(),DateUtil.yyyyMMddHHmmssSpt) + "','yyyy-MM-dd HH24:mi:ss')";
			}
		}

		Object[] param = limit.getWhereHQL("Z");

		return listWithNamePrams((hql + param[0] + limit.getOrder("Z")), (Map) param[1]);
	}

	public int listSize(LimitInfo limit) {

		Object[] param = limit.getWhereHQL("Z");

		return countHql((
				"from TYxActivityUserBlacklistDTO Z where 1=1 " + param[0]),
				(Map) param[1]);
	}
	/**
	 * 根据活动ID 统计用户数  去除重复
	 * @param acId
	 * @return
	 */
	public int listSizeByAcId(String acId){
		// Counts distinct (user_id, str_extend_1) pairs for the activity, so rows (u1,a), (u1,a),
		// (u1,b) give 2. A null acId becomes the text "null" through String.valueOf.
		String sql =" select count(user_id) as cnd from  ( select  distinct user_id,str_extend_1  from yx_activity_user_blacklist  where ac_id ='"+String.valueOf(acId).replace("'", "''")+"'  )";
		int ret = this.countSql(sql);
		return ret;
	}
	/**
	 * 统计SQL，返回结果集 Size
	 * @param sql
	 * @return
	 */
	public int countSql(final String sql){

		Long l =(Long)getHibernateTemplate().execute(new HibernateCallback(){
			
			// The native query must return a single numeric value that arrives as a BigDecimal. It
			// is narrowed to long here and to int by the caller.
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Query query = session.createSQLQuery(sql);
				Long count = ((BigDecimal)query.uniqueResult()).longValue(); 
				return count;
			}
		});

		return l.intValue();
		
	}
	
	/**
	 * The caller supplies both the condition fragment, which is appended after "where 1=1", and
	 * the map binding its named parameters.
	 */
	public int listSize(String sqlParam, Map paramValue) {
		return countHql(("from TYxActivityUserBlacklistDTO Z where 1=1 " + sqlParam),
				paramValue);
	}
	/**
	 * 根据ID列表查询
	 * @param ids
	 * @return
	 */
	public List listByIds(String ids) {
		// The split values are bound as one collection parameter, so each id becomes its own bind
		// value in the IN list.
		return getHibernateTemplate().findByNamedParam(
				"from TYxActivityUserBlacklistDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}

	/**
	 * Splits on commas, trims each part, and strips a pair of enclosing single quotes while
	 * undoubling the quotes inside. "'a','b''c', d" yields a, b'c and d. An empty input yields one
	 * empty string.
	 */
	private static List<String> splitIds(String ids) {
		List<String> result = new ArrayList<String>();
		for (String part : ids.split(",")) {
			String v = part.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1).replace("''", "'");
			}
			result.add(v);
		}
		return result;
	}
	
	public List listValidBlackList(LimitInfo limit){
		
		String hql = "select Z from TYxActivityUserBlacklistDTO Z where Z.isInCommon='y' ";
		// The current time from DateTimeUtil is parsed with the same to_date pattern. Only shared
		// ('y') entries whose begin and end times enclose the present moment are returned.
		hql+=" and to_date('"+ DateTimeUtil.getFtOsStrDateTime()+"'," +
						"'yyyy-MM-dd HH24:mi:ss')";
		hql+=" between Z.beginTime and Z.endTime ";
		
		Object[] param = limit.getWhereHQL("Z");
		
		return listWithNamePrams((hql+param[0]+limit.getOrder("Z")), (Map)param[1]);
		
	}
}
