/*
 * Reads and writes token records through Spring's HibernateTemplate. Paged listing combines a
 * fixed HQL base with the where clause, parameters and ordering taken from LimitInfo, then stores
 * the total count back into it. Two methods coordinate access to a token by its code: one locks
 * the matching row without waiting, and one refreshes TOKEN_TIME only once the row's interval has
 * elapsed.
 */
package com.melrolix.marketplat.token.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.common.util.DateTimeUtil;
import com.melrolix.marketplat.token.model.dto.TYxSysTokenDTO;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxSysTokenDAO extends DaoSupport {

	/**
	 * 保存
	 * @param dto
	 */
	public void save(TYxSysTokenDTO dto) {
		this.getHibernateTemplate().save(dto);
	}

	/**
	 * 根据id查询
	 * @param id
	 * @return TYxSysTokenDTO
	 */
	public TYxSysTokenDTO get(String id) {
		TYxSysTokenDTO m = (TYxSysTokenDTO) this.getHibernateTemplate().get(TYxSysTokenDTO.class, id);
		return m;
	}

	/**
	 * 删除
	 * @param dto
	 */
	public void delete(TYxSysTokenDTO dto) {
		this.getHibernateTemplate().delete(dto);
	}

	/**
	 * 删除所有
	 * @param collection
	 */
	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}

	/**
	 * 更新
	 * @param dto
	 */
	public void update(TYxSysTokenDTO dto) {
		this.getHibernateTemplate().update(dto);
	}

	/**
	 * 保存或更新
	 * @param dto
	 */
	public void saveOrUpdate(TYxSysTokenDTO dto) {
		this.getHibernateTemplate().saveOrUpdate(dto);
	}
	
    /**
     * TYxSysTokenDTO exjsp 分页列表
     * @param limit
     * @return List
     */
    public List list(LimitInfo limit) {
  	String hql = "from TYxSysTokenDTO Z";
  	// Element 0 is an HQL condition fragment and element 1 is its named-parameter map. The fixed
  	// "where 1=1" lets that fragment be appended as is.
  	Object[] param = limit.getWhereHQL("Z");
  	
  	// 查询所有记录
   	if (limit.getRowDisplayed() < 1)
   	   return listWithNamePrams(new StringBuilder(hql).append(" where 1=1 ").append(param[0]).append(" ").append(limit.getOrder("Z")).toString(), (Map) param[1]);
   	 
  	// 查询后设置分页信息
   	List list = listWithLimit(new StringBuilder(hql).append(" where 1=1 ").append(param[0]).append(" ").append(limit.getOrder("Z")).toString(), 
  	                      (Map)param[1], limit.getStartLineNum(), limit.getRowDisplayed());
     	
    String totalHQl = "from TYxSysTokenDTO Z"; 	
   	// The count uses the same condition and parameters without the ordering, and is written into
   	// limit for the caller's paging display.
   	limit.setTotalNum(countHql(new StringBuilder(totalHQl).append(" where 1=1 ").append(param[0]).toString(), (Map) param[1]));
  	return list;
  }

    public List listByIds(String ids){
        // The comma-separated string becomes a list bound to the :ids collection parameter.
        return getHibernateTemplate().findByNamedParam(
				"from TYxSysTokenDTO Z where Z.id in (:ids)",
				"ids", Arrays.asList(ids.split(",")));
    }
    
    /**
     * 一次性查询并进行行级锁操作
     * @return
     */
    public TYxSysTokenDTO getTYxSysTokenForLock(final String token) {
    	final String hql = "from TYxSysTokenDTO T where T.tokenCode=:token";
    	List list = (List)this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) {
				Query query=s.createQuery(hql);
				query.setString("token", token);
				// UPGRADE_NOWAIT makes Hibernate lock the selected row with a no-wait lock, so a
				// row already locked by another transaction raises a database error instead of
				// blocking.
				query.setLockMode("T", LockMode.UPGRADE_NOWAIT);
                  return  query.list();
			}
		});
 		if (list != null && !list.isEmpty()) {
 			return (TYxSysTokenDTO) list.get(0);
 		}
 		return null;
 	}
    
    /**
     * 更新Token时间
     * @param tokenCode
     * @return
     */
    public int updateSysToken(final String tokenCode) throws ParseException{
		// The same to_date literal is used for the new value and for the comparison, so both refer
		// to one instant taken from the application's clock.
		final String _convDate = new StringBuilder("to_date('").append(DateTimeUtil.getFtOsStrDateTime())
		.append("','yyyy-MM-dd hh24:mi:ss') ").toString();
		final StringBuilder sbd = new StringBuilder("update YX_SYS_TOKEN set TOKEN_TIME=").append(_convDate)
		.append(" where 1=1 ");
		sbd.append(" and TOKEN_CODE=? ");
		sbd.append(" and (TOKEN_TIME is null or ").append(_convDate);
		// TIME_INTERVAL/24/60 turns minutes into Oracle date days. With an interval of 30 and
		// TOKEN_TIME at 10:00, a call at 10:20 updates nothing, while a call at 10:31 sets
		// TOKEN_TIME to 10:31.
		sbd.append(">(TOKEN_TIME+(TIME_INTERVAL/24/60)))");
		
		Integer i = (Integer)this.getHibernateTemplate().execute(new HibernateCallback() {   
            public Object doInHibernate(Session session) {   
            	SQLQuery query = session.createSQLQuery(sbd.toString());
            	query.setString(0, tokenCode);
            	return query.executeUpdate();
            }   
        }); 
		// Returns the number of rows updated. Zero means either no row has this code or its
		// interval has not yet elapsed.
		return i;
	}
    
}
