/*
 * Stores and queries activity target-user entries with the same structure as the blacklist DAO.
 * Single-entity calls delegate to the HibernateTemplate, and batchSave opens its own session and
 * transaction. listSizeByAcId builds native SQL over YX_ACTIVITY_USER_TARGET, and countSql runs
 * it. The HQL list and count methods take extra conditions from LimitInfo.getWhereHQL("Z"):
 * element 0 is a fragment appended to the query, and element 1 is the map of its named parameters.
 */
package com.melrolix.marketplat.base.actuser.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.common.util.DateUtil;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserTargetDTO;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxActivityUserTargetDAO extends DaoSupport {
	
	private SinoLogger log = SinoLogger.getLogger();
	public void save(final TYxActivityUserTargetDTO dto){
		getHibernateTemplate().save(dto);
	}
	
	/**
	 * Returns null when no row has this id, as HibernateTemplate.get does.
	 */
	public TYxActivityUserTargetDTO get(String id) {
		return (TYxActivityUserTargetDTO) (getHibernateTemplate()
				.get(TYxActivityUserTargetDTO.class, id));
	}
	
	public void delete(TYxActivityUserTargetDTO dto){
		getHibernateTemplate().delete(dto);
	}
	
	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}
	
	public void update(TYxActivityUserTargetDTO dto) {
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxActivityUserTargetDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}
	
	/**
	 * Joins each target entry to its activity and to that activity's approval info, so entries
	 * without an approval-info row are left out. The state and time filters apply only when acD is
	 * given.
	 */
	public List listCache(LimitInfo limit,TYxActivityDTO acD){
		String hql = "select Z from TYxActivityUserTargetDTO Z,TYxActivityDTO ac,TYxActivityApproveinfoDTO aa where Z.acId=ac.id and ac.id=aa.acId ";
		
		if(null != acD){
			
			// A blank state adds no filter. Otherwise single quotes are doubled so the value stays
			// one literal.
			if (acD.getState() != null && !acD.getState().trim().equals("")) {
				hql += " and ac.state='" + acD.getState().trim().replace("'", "''") + "'";
			}

			// Keeps activities that begin no later than acD's begin time and end no earlier than
			// its end time, with both passed as text through to_date.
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
		
		return listWithNamePrams(hql+param[0]+limit.getOrder("Z"),(Map)param[1]);
	}
	
	/**
	 * 分页查询 
	 * @param limit 分页对象
	 * @return
	 */
	public List list(LimitInfo limit) {
		
		String hql = "from TYxActivityUserTargetDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		
		// With fewer than one row per page, every row is returned and totalNum is not set.
		// Otherwise one page starting at getStartLineNum is read, and the total is counted with
		// the same condition but no ordering.
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams((hql + " where 1=1 " + param[0] + " " + limit
					.getOrder("Z")), (Map) param[1]);
		}
		List list = listWithLimit((hql + " where 1=1 " + param[0] + " " + limit
				.getOrder("Z")), (Map) param[1], limit.getStartLineNum(), limit
				.getRowDisplayed());

		String totalHQl = "from TYxActivityUserTargetDTO Z";
		limit.setTotalNum(countHql((totalHQl + " where 1=1 " + param[0]),
				(Map) param[1]));
		return list;
	}
	
	/**
	 * 获取列表数量
	 * @param limit
	 * @return
	 */
	public int listSize(LimitInfo limit) {

		Object[] param = limit.getWhereHQL("Z");

		return countHql((
				"from TYxActivityUserTargetDTO Z where 1=1 " + param[0]),
				(Map) param[1]);
	}
	
	public int listSize(String sqlParam, Map paramValue) {
		return countHql(("from TYxActivityUserTargetDTO Z where 1=1 " + sqlParam),
				paramValue);
	}
	/**
	 * 根据ID列表查询
	 * @param ids
	 * @return
	 */
	public List listByIds(String ids) {
		// Each id from splitIds is bound into the IN list as a separate value.
		return getHibernateTemplate().findByNamedParam(
				"from TYxActivityUserTargetDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}

	/**
	 * "'x', y,'o''k'" becomes x, y and o'k. Parts not wrapped in quotes are kept after trimming.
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
	/**
	 * 根据活动ID 统计用户数  去除重复
	 * @param acId
	 * @return
	 */
	public int listSizeByAcId(String acId){
		// Distinct pairs of user_id and str_extend_1 are counted, so a user listed twice with the
		// same extension value counts once. Quotes in acId are doubled.
		String sql =" select count(user_id) as cnd from  ( select  distinct user_id,str_extend_1  from YX_ACTIVITY_USER_TARGET  where ac_id ='"+String.valueOf(acId).replace("'", "''")+"'  )";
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
			
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				// The single count value comes back from the native query as a BigDecimal and is
				// converted to Long here.
				Query query = session.createSQLQuery(sql);
				Long count = ((BigDecimal)query.uniqueResult()).longValue(); 
				return count;
			}
		});

		return l.intValue();
		
	}
	public void batchSave(List<TYxActivityUserTargetDTO> dtos) {
		   
		// Sessions from getSession are not managed by the template, hence the explicit transaction
		// and the releaseSession call in finally.
		Session session = getSession();

		long t1 = System.currentTimeMillis();
		try {
			
		   session.beginTransaction();
		   for(int i= 0 ;i < dtos.size();i++){

		        TYxActivityUserTargetDTO dto =  dtos.get(i);
		        session.save(dto);
		   	    // Every 100th index, starting at 0, flushes pending inserts and clears the session
		   	    // so saved entities do not accumulate in memory.
		   	    if(i % 100 == 0) {
					session.flush();
					session.clear();
				}
		   }
		   session.getTransaction().commit();
			}catch(Exception e){
				log.error("dao exception:", e);
				try{
					// The error is logged, the transaction rolled back and the error passed to the caller.
					session.getTransaction().rollback();
				}catch(Exception e1){
					log.error("dao exception:", e1);
			     }
				throw new RuntimeException(e);
			     	} finally {
			    		releaseSession(session);
				}
			long t2 = System.currentTimeMillis();
			// Duration is logged in whole seconds, so runs under one second log 0.
			log.info(" time cast: " + (t2 - t1) / 1000);
		}

}
