/*
 * Persists and queries activity target-user rows through Hibernate, on top of the paging and
 * counting helpers inherited from DaoSupport. Single-row writes and reads go through the Hibernate
 * template, while batchSave opens its own session and transaction. The listing methods take their
 * filter and order from a LimitInfo, which yields an HQL fragment for alias Z plus a map of named
 * parameter values. That fragment is glued after fixed conditions, so the alias must stay Z.
 * Counts come either from HQL via countHql or from native SQL via countSql.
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
	
	public void save(TYxActivityUserTargetDTO dto) {
		this.getHibernateTemplate().save(dto);
	}
	
	public TYxActivityUserTargetDTO get(String id) {
		return (TYxActivityUserTargetDTO) this.getHibernateTemplate().get(TYxActivityUserTargetDTO.class, id);
	}
		
	public void delete(TYxActivityUserTargetDTO dto) {
		this.getHibernateTemplate().delete(dto);
	}
	
	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}
	
	public void update(TYxActivityUserTargetDTO dto) {
		this.getHibernateTemplate().update(dto);
	}
	
	public void saveOrUpdate(TYxActivityUserTargetDTO dto) {
		this.getHibernateTemplate().saveOrUpdate(dto);
	}
	
	/**
	 * Returns target rows joined to their activity and its approval info, so a row whose activity
	 * has no approval record is left out, and one with several approval records comes back once
	 * per record. A non-blank state must match after trimming. The date bounds keep only
	 * activities starting on or before the given begin date and ending on or after the given end
	 * date, compared at day precision. A null acD applies only the LimitInfo filter.
	 */
	public List listCache(LimitInfo limit, TYxActivityDTO acD) {
		String hql = "select Z from TYxActivityUserTargetDTO Z,TYxActivityDTO ac,TYxActivityApproveinfoDTO aa " +
				"where Z.acId=ac.id and ac.id=aa.acId ";
		if(acD != null) {
			if(acD.getState() != null && !acD.getState().trim().equals("")) {
				// quotes are doubled so the value stays inside the literal
				hql += " and ac.state='"+acD.getState().trim().replace("'", "''")+"'";
			}
			if(acD.getBeginTime() != null) {
				hql += " and ac.beginTime <=to_date('"+DateUtil.format(acD.getBeginTime(),(DateUtil.yyyyMMddSpt))+"','yyyy-MM-dd')";
			}
			if(acD.getEndTime() != null) {
				hql += " and ac.endTime >=to_date('"+DateUtil.format(acD.getEndTime(),(DateUtil.yyyyMMddSpt))+"','yyyy-MM-dd')";
			}
		}
		
		// param[0] is appended right after a fixed condition, so it must be empty or begin with
		// its own conjunction; param[1] holds the values for its named parameters.
		Object[] param = limit.getWhereHQL("Z");
		return this.listWithNamePrams(hql+param[0]+limit.getOrder("Z"),(Map)param[1]);
	}
	
	public List list(LimitInfo limit) {
		String hql = "from TYxActivityUserTargetDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// A page size below 1 means no paging: every match is returned and the total on limit is
		// left untouched. Otherwise one page is read from the start line, and a separate count
		// with the same filter but no ordering is stored as the total.
		if(limit.getRowDisplayed()<1) {
			return this.listWithNamePrams(hql+" where 1=1 "+param[0]+" "+limit.getOrder("Z"),(Map)param[1]);
		}else {
			List list = this.listWithLimit(hql+" where 1=1 "+param[0]+" "+limit.getOrder("Z"), (Map)param[1],limit.getStartLineNum(),limit.getRowDisplayed());
			String totalHQl = "from TYxActivityUserTargetDTO Z";
			limit.setTotalNum(this.countHql(totalHQl+" where 1=1 "+param[0],(Map)param[1]));
			return list;
		}
	}
	
	public int listSize(LimitInfo limit) {
		Object[] param = limit.getWhereHQL("Z");
		return this.countHql("from TYxActivityUserTargetDTO Z where 1=1 "+param[0], (Map)param[1]);
	}

	/**
	 * sqlParam must name its parameters as :key, with the same keys present in paramValue.
	 */
	public int listSize(String sqlParam, Map paramValue){
		return this.countHql("from TYxActivityUserTargetDTO Z where 1=1 "+sqlParam, paramValue);
	}
	
	public List listByIds(String ids) {
		return this.getHibernateTemplate().findByNamedParam("from TYxActivityUserTargetDTO Z where Z.id in (:ids)", "ids", splitIds(ids).toArray());
	}
	
	/**
	 * Each comma-separated part is trimmed and one pair of enclosing single quotes is removed;
	 * parts left empty are dropped. Example: " 'a', b ,,'' " yields [a, b]. A null input becomes
	 * the single id "null".
	 */
	private List<String> splitIds(String ids) {
		List<String> result = new ArrayList<String>();
		for (String part : String.valueOf(ids).split(",")) {
			String id = part.trim();
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1);
			}
			if (id.length() > 0) {
				result.add(id);
			}
		}
		return result;
	}
	
	public int listSizeByAcId(String acId){
		// Native SQL that counts distinct (user_id, str_extend_1) pairs for the activity; count on
		// the column skips pairs whose str_extend_1 is null. Example: rows (u1,a), (u1,a),
		// (u2,null) give the pairs (u1,a) and (u2,null), so the result is 1.
		String sql = " select count(str_extend_1) as cnd from  ( select  distinct user_id,str_extend_1  from YX_ACTIVITY_USER_TARGET  where ac_id =";
			// quotes are doubled so the value stays inside the literal
			sql=sql + "'" + String.valueOf(acId).replace("'", "''") + "'"+"  )";
		 int ret=countSql(sql);
		 return ret;
	}
	
	
	public  int countSql(String sql){
		
		Long l=(Long) this.getHibernateTemplate().execute(
		new HibernateCallback() {   
		public Object doInHibernate(Session session) throws HibernateException, SQLException {   
		    Query query = session.createSQLQuery(sql);   
		  
		    // The native count arrives as a BigDecimal and is narrowed to long here, then to int
		    // on return.
		    Long count=((BigDecimal) query.uniqueResult()).longValue();
		  
		   return count;   
		    }   
		});   
		return l.intValue();
	}
	
	
	/**
	 * Saves everything in one transaction on its own session. Flushing and clearing keeps the
	 * session cache small; with i%100==0 it happens after the 1st, 101st, 201st save, and so on,
	 * and commit writes the rest. A failure is logged and rolled back, and then thrown to the
	 * caller as a RuntimeException.
	 */
	public void batchSave(List<TYxActivityUserTargetDTO> dtos){
		// A session taken directly rather than through the template, so this method owns its
		// transaction and must release it itself.
		Session session = this.getSession();
		long t1 = System.currentTimeMillis();
		//开始事务
		try {
			session.beginTransaction();
			for(int i = 0 ; i < dtos.size() ; i ++){
				TYxActivityUserTargetDTO dto = dtos.get(i);
				session.save(dto);
				if(i%100==0){
					session.flush();
					session.clear();
				}
			}
			session.getTransaction().commit();
		} catch (Exception e) {
			log.error("dao exception:", e);
			try {
				session.getTransaction().rollback();
			} catch (Exception e2) {
				log.error("dao exception:", e2);
			}
			throw new RuntimeException("batch save failed", e);
		} finally {
			this.releaseSession(session);
		}
		long t2 = System.currentTimeMillis();
		// Integer division logs whole seconds, so a batch taking 1999 ms logs 0; a failed batch
		// throws before reaching this log.
		int time = (int) ((t2-t1)/1000);
		log.info(" time cast: "+time);
	}
}
