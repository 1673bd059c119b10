/*
 * Native SQL queries run through the Hibernate template, which load subject-zone activity products
 * into ActivityProductVO objects and keep each product's user count up to date. getAvaliablePro
 * returns only products that are live at the current database time. For each row it calls
 * getPolicyList and getGivePartsList with the product id to attach its price tiers and give-away
 * parts. getProductCount and updateGroupCount work as a pair: the first counts distinct users with
 * waiting or valid orders, and the second stores that number in YX_AC_PRODUCT.user_count. Each
 * query returns rows as maps keyed by label and converts numeric columns from BigDecimal.
 */
package com.melrolix.marketplat.subject.cache.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.ActivityProductVO;
import com.melrolix.marketplat.base.dto.TYxSeGivePartsDTO;
import com.melrolix.marketplat.base.dto.TYxSePreferentialPoliceDTO;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/*******************************************************************************
 * 产品储存
 */
public class CacheBuyingDAO extends DaoSupport {
	private static SinoLogger log=SinoLogger.getLogger();

	public CacheBuyingDAO() {
	}
	
	/**
	 * 描述：取得可用的商品
	 */
	public List <ActivityProductVO>getAvaliablePro() throws Exception{
		// A product is kept only when its platform state is '1', its activity is in state '4' with
		// type 'subject', both the activity window and the product's own window contain sysdate,
		// and the product state is 'available'. The left joins give one row per area and platform
		// pairing, so one product id can appear in several rows. Sold and occupied counts are
		// summed over all stock rows of the product.
		final StringBuffer sql = new StringBuffer(" select p.id as pid,p.code,a.id as aid,a.ac_code,ar.AREA_CODE,t.ac_type_code as typeCode,"
					+"m.id,m.product_id as PROID,yp.product_name as PRONAME,a.begin_time,a.end_time, "
					+" yp.PLATFORM_ID,yp.PRODUCTNUM,m.product_num as PRONUM," 
					+ "m.MAXCOUNT_PERTURN,m.pay_time_limit as PLIMIT,m.pay_limit_unit as PLIMTNUIT, " 
					+" m.ROUND_TYPE,m.ROUND_CONTNET,m.PAY_ACCOUNT,m.USER_COUNT, " 
					+" (select sum(z.SELLED_COUNT) from yx_ac_product_stock z where z.product_id=m.id) as SELLED_COUNT, "
					+" (select sum(z.occupied_count) from yx_ac_product_stock z where z.product_id=m.id) as occupied_count, " 
					+ "\t to_char(m.AC_BEGIN_TIME,'yyyy-mm-dd HH24:mi:ss') as AC_BEGIN_TIME, " 
					+" to_char(m.AC_END_TIME,'yyyy-mm-dd HH24:mi:ss') as AC_END_TIME," 
					+"m.ROUND_BEGIN_TIME,m.Round_End_Time,"
					+" m.ac_prize as AC_PRIZE,m.original_prize as ORIGINAL_PRIZE "
					+ " from YX_ACTIVITY a left join YX_ACTIVITY_AREA ar on a.id=ar.ac_id left join YX_ACTIVITY_TYPE t on a.ac_type=t.ac_type_code left join YX_AC_PLATFORM ap on ap.ac_id=a.id left join YX_PLATFORM p on ap.platform_id=p.id  " 
					+" left join YX_ACTIVITY_SUBJECT ag on ag.id=a.id left join YX_SE_ACTIVITY_PRODUCT g on g.ac_id=ag.id left join YX_AC_PRODUCT m on g.id=m.id left join YX_PRODUCT yp on m.product_id=yp.id " 
					+" where  p.state='1' and a.state='4' and t.ac_type_code='subject' and a.begin_time<=sysdate and a.end_time >=sysdate and m.ac_begin_time<=sysdate and m.ac_end_time>=sysdate and m.state='available'");
		List lst = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql.toString());
				// Each row becomes a map keyed by column label. The lookups below use upper-case
				// labels, so the unaliased m.id is read as "ID" and p.id is read through its alias
				// as "PID".
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});

		List <ActivityProductVO>record = new ArrayList();
		// The pattern mirrors the query's to_char format, so the begin and end time strings parse
		// back into Date values.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// date is shared across rows. When AC_BEGIN_TIME or AC_END_TIME is null, the DTO gets the
		// last value held: the method's start time on the first row, or a previously parsed time
		// after that.
		Date date = new Date();
		for (Iterator iter = lst.iterator(); iter.hasNext();) {
			Map obj = (Map) iter.next();
			ActivityProductVO dto = new ActivityProductVO();
			// Prices, user count and sold count default to zero when their column is null; other
			// numbers are converted with doubleValue or longValue.
			Double productPrize = 0D;
			Double ac_prize = 0D;
			if(obj.get("AC_PRIZE")!=null){
				ac_prize = ((BigDecimal) obj.get("AC_PRIZE")).doubleValue();
			}
			if(obj.get("ORIGINAL_PRIZE")!=null){
				productPrize = ((BigDecimal) obj.get("ORIGINAL_PRIZE")).doubleValue();
			}
			dto.setAcPrize(ac_prize);
			dto.setProductPrize(productPrize);
			dto.setId((String) obj.get("ID"));
			dto.setAcId((String) obj.get("AID"));
			dto.setPlatFromNum((String) obj.get("PLATFORM_ID"));
			dto.setProductFromId((String) obj.get("PRODUCTNUM"));
			dto.setPlatformId((String) obj.get("PID"));
			dto.setAreaCode((String) obj.get("AREA_CODE"));
			dto.setProductId((String) obj.get("PROID"));
			dto.setProductName((String) obj.get("PRONAME"));
			// PRONUM has no null check, so every returned row must carry a product quantity.
			dto.setProductNum(((BigDecimal) obj.get("PRONUM")).longValue());
			dto.setPayTimeLimitUnit((String) obj.get("PLIMTNUIT"));
			Long userCount =0L;
			if(obj.get("USER_COUNT")!=null){
				userCount = ((BigDecimal) obj.get("USER_COUNT")).longValue();
			}
			dto.setUserCount(userCount);
			Long selledCount =0L;
			if(obj.get("SELLED_COUNT")!=null){
				selledCount =  ( (BigDecimal) obj.get("SELLED_COUNT")).longValue();
			}
			dto.setSelledCount(selledCount);
			if (obj.get("AC_BEGIN_TIME") != null) {
				date = sdf.parse((String) obj.get("AC_BEGIN_TIME"));
			}
			dto.setAcBeginTime(date);
			if (obj.get("AC_END_TIME") != null) {
				date = sdf.parse((String) obj.get("AC_END_TIME"));
			}
			dto.setAcEndTime(date);
			// Two extra queries run per row, keyed by the activity product id taken from m.id.
			dto.setPolicyList(getPolicyList(dto.getId()));
			dto.setGivePartsList(getGivePartsList(dto.getId()));
			record.add(dto);
		}
		return record;
		
	}
	
	/**
	 * Loads the give-away parts tied to one activity product id, which is bound as the only query
	 * parameter, and returns an empty list when none match. A null BUYNUMBER or PARTSNUMBER leaves
	 * that field unset on the DTO, and intValue drops any fraction.
	 */
	public List <TYxSeGivePartsDTO>getGivePartsList(final String pid) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT A.AC_SE_PRODUCT_ID AS ACPRODUCTID,")
				.append("A.BUYNUMBER        AS BUYNUMBER,")
				.append("A.PRODUCTID AS PRODUCTID,")
				.append("A.PARTSNUMBER AS PARTSNUMBER ")
				.append("FROM yx_se_give_parts A WHERE A.AC_SE_PRODUCT_ID=?");
		List <TYxSeGivePartsDTO>resultList = new ArrayList();
		List lst = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql.toString());
				query.setString(0, pid);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
		TYxSeGivePartsDTO dto = null;
		for (Iterator iter = lst.iterator(); iter.hasNext();) {
			Map obj = (Map) iter.next();
			dto = new TYxSeGivePartsDTO();
			dto.setAcSeProductId((String) obj.get("ACPRODUCTID"));
			if(obj.get("BUYNUMBER") != null){
				dto.setBuyNumber(((BigDecimal) obj.get("BUYNUMBER"))
						.intValue());
			}
			if(obj.get("PARTSNUMBER") != null){
				dto.setPartsNumber(((BigDecimal) obj.get("PARTSNUMBER"))
						.intValue());
			}
			dto.setProductId((String) obj.get("PRODUCTID"));
			resultList.add(dto);
		}
		return resultList;
	}
	
	/**
	 * Loads the preferential price tiers for one activity product id in the same way as
	 * getGivePartsList. BUYDISCOUNT goes through intValue, so a stored 8.5 becomes 8, and null
	 * numbers leave the field unset.
	 */
	public List <TYxSePreferentialPoliceDTO>getPolicyList(final String pid) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT A.AC_SE_PRODUCT_ID AS ACPRODUCTID,")
				.append("A.BUYNUMBER        AS BUYNUMBER,")
				.append("A.BUYDISCOUNT      AS BUYDISCOUNT,")
				.append("A.BUYDESC          AS BUYDESC ")
				.append("FROM YX_SE_PREFERENTIAL_PRICE A WHERE A.AC_SE_PRODUCT_ID=?");
		List <TYxSePreferentialPoliceDTO>resultList = new ArrayList();
		List lst = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql.toString());
				query.setString(0, pid);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
		TYxSePreferentialPoliceDTO dto = null;
		for (Iterator iter = lst.iterator(); iter.hasNext();) {
			Map obj = (Map) iter.next();
			dto = new TYxSePreferentialPoliceDTO();
			dto.setAcSeProductId((String) obj.get("ACPRODUCTID"));
			if(obj.get("BUYNUMBER") != null){
				dto.setBuyNumber(((BigDecimal) obj.get("BUYNUMBER"))
						.intValue());
			}
			if(obj.get("BUYDISCOUNT") != null){
				dto.setBuyDiscount(((BigDecimal) obj.get("BUYDISCOUNT"))
						.intValue());
			}
			dto.setBuyDesc((String) obj.get("BUYDESC"));
			resultList.add(dto);
		}
		return resultList;
	}
	
	
	/**
	 * 描述：专区内该商品下单（待付款或有效订单）的用户总数
	 */
	public Long getProductCount(final String proId) {
		Long count = 0L;
		Object object = getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// Counts each user once however many orders they hold, joining the order header to
				// its zone order row by shared id and keeping only 'waiting' or 'valid' states.
				// For a product with three valid orders from two users the result is 2.
				String sql = new StringBuilder("select count(distinct(o.user_id)) from YX_AC_ORDER o,YX_AC_SE_ORDER g where o.id=g.id and g.AC_SK_PRODUCT_ID=?")
										.append("  and (o.state = 'waiting' or o.state = 'valid') ")
									.toString();
				SQLQuery query = session.createSQLQuery(sql); 
				query.setString(0, proId);
				return query.uniqueResult();
			}
		});
		// An aggregate without GROUP BY returns exactly one row, and the code expects that value
		// as a BigDecimal before narrowing it to long.
		count = ((BigDecimal)object).longValue();
		return count;
	}
	
	/** 
	 * 描述：更新某商品的抢购总人数
	 */
	public void updateGroupCount(final Long count,final String proId) {
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// The count is appended into the statement text while the product id is bound as
				// the only parameter; the row count returned by the update is discarded.
				String sql = new StringBuilder("update YX_AC_PRODUCT p set p.user_count=")
									.append(count)
									.append(" where p.id=?")
									.toString();
				SQLQuery query = session.createSQLQuery(sql);
				query.setString(0, proId);
				query.executeUpdate();	
				return null;
			}
		});
	}
	
	/**
	 * 描述：取得所有的商品
	 */
	public List <ActivityProductVO>getAllProduct() throws Exception{
		// Uses the same joins as getAvaliablePro but filters only by activity type 'subject', so
		// expired, inactive and unavailable products are included. Only ids and area code are
		// mapped, and gaps from the left joins leave those fields null.
		final StringBuffer sql = new StringBuffer("select m.id as ACPID,a.id as ACID,p.id as PLATID,m.product_id as PID,ar.AREA_CODE from YX_ACTIVITY a left join YX_ACTIVITY_AREA ar on a.id=ar.AC_ID left join YX_ACTIVITY_TYPE t on a.ac_type=t.ac_type_code left join YX_AC_PLATFORM ap on ap.ac_id=a.id left join YX_PLATFORM p on ap.platform_id=p.id"
				+" left join YX_ACTIVITY_SUBJECT ag on ag.id=a.id left join YX_SE_ACTIVITY_PRODUCT g on g.ac_id=ag.id left join YX_AC_PRODUCT m on g.id=m.id left join YX_PRODUCT yp on m.product_id=yp.id  where t.ac_type_code='subject'");
		List lst = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql.toString());
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
		List <ActivityProductVO>record = new ArrayList();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (Iterator iter = lst.iterator(); iter.hasNext();) {
			Map obj = (Map) iter.next();
			ActivityProductVO dto = new ActivityProductVO();
			dto.setId((String) obj.get("ACPID"));
			dto.setAcId((String) obj.get("ACID"));
			dto.setPlatformId((String) obj.get("PLATID"));
			dto.setProductId((String) obj.get("PID"));
			dto.setAreaCode((String) obj.get("AREA_CODE"));
			record.add(dto);
		}
		return record;
	}	

}
