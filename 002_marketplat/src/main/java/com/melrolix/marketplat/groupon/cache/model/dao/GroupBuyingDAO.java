/*
 * Runs native SQL through the Hibernate template for group-buy activity products. getAvaliablePro
 * joins the activity, platform and product tables, keeps rows that are active and inside their
 * time windows, and maps each alias-keyed row onto an ActivityProductVO. getAllProduct uses the
 * same joins without those filters and fills only the identifying ids. getProductCount and
 * updateGroupCount count the distinct buying users of one product and store that count in
 * YX_AC_PRODUCT.user_count.
 */
package com.melrolix.marketplat.groupon.cache.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.ActivityProductVO;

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

public class GroupBuyingDAO extends DaoSupport {
	private static SinoLogger log = SinoLogger.getLogger();
	
	public List<ActivityProductVO> getAvaliablePro() throws Exception{
		// The buffer is final so the anonymous callback can read it. The loop below reads each
		// alias back in upper case, so alias aid is read as AID.
		final StringBuffer sql=new StringBuffer("select p.id as pid,p.code,");
		sql.append("a.id as aid,a.ac_code,t.ac_type_code as typeCode,");
		sql.append("m.id,m.product_id as PROID,yp.product_name as PRONAME, yp.PLATFORM_ID,yp.PRODUCTNUM,");
		sql.append("m.product_num as PRONUM,m.Apiece_Max as AMAX,m.apiece_min as AMIN,");
		sql.append("m.ac_prize as PRICE,m.pay_time_limit as PLIMIT,m.pay_limit_unit as PLIMTNUIT, g.LOWER_LIMIT_NUM,m.ROUND_TYPE,m.ROUND_CONTNET,");
		sql.append("m.PAY_ACCOUNT,m.USER_COUNT,m.SELLED_COUNT,g.PAY_TYPE_ALLOWED,g.DEPOSIT, ");
		// The activity-product times come back as text in the form yyyy-mm-dd HH24:mi:ss, which
		// the SimpleDateFormat pattern below parses back into Dates.
		sql.append(" to_char(m.AC_BEGIN_TIME,'yyyy-mm-dd HH24:mi:ss') as AC_BEGIN_TIME,");
		sql.append("to_char(m.AC_END_TIME,'yyyy-mm-dd HH24:mi:ss') as AC_END_TIME,m.ROUND_BEGIN_TIME,m.Round_End_Time ");
		sql.append("from YX_ACTIVITY a ");
		sql.append("left join YX_ACTIVITY_TYPE t on a.ac_type=t.ac_type_code ");
		sql.append("left join YX_AC_PLATFORM ap on ap.ac_id=a.id ");
		sql.append("left join YX_PLATFORM p on ap.platform_id=p.id ");
		sql.append("left join YX_ACTIVITY_GROUPON ag on ag.id=a.id ");
		sql.append("left join YX_GO_ACTIVITY_PRODUCT g on g.ac_id=ag.id ");
		sql.append("left join YX_AC_PRODUCT m on g.id=m.id ");
		sql.append("left join YX_PRODUCT yp on m.product_id=yp.id ");
		// These conditions test columns of left-joined tables, so a row with no match in
		// YX_PLATFORM, YX_ACTIVITY_TYPE or YX_AC_PRODUCT is dropped, because a null fails every
		// comparison.
		sql.append("where p.state='1' and a.state='4' ");
		sql.append(" and t.ac_type_code='groupon'");
		// The database's current time must fall inside both the activity window and the
		// activity-product window, inclusive at both ends.
		sql.append(" and a.begin_time<=sysdate and a.end_time >=sysdate and m.ac_begin_time<=sysdate and m.ac_end_time>=sysdate");
		sql.append(" and m.state='available'");
		
		List list = (List)getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException,
		            SQLException {
				SQLQuery query = session.createSQLQuery(sql.toString());
				// ALIAS_TO_ENTITY_MAP turns each result row into a Map from column alias to value.
				// Numeric columns are read below as BigDecimal.
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
		
		List record=new ArrayList();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(Iterator iter = list.iterator();iter.hasNext();){
			Map obj=(Map)iter.next();
			ActivityProductVO dto=new ActivityProductVO();
			dto.setAcId((String)obj.get("AID"));
			dto.setPlatFromNum((String)obj.get("PLATFORM_ID"));
			dto.setProductFromId((String)obj.get("PRODUCTNUM"));
			dto.setId((String)obj.get("ID"));
			log.info("来源平台商品编号："+dto.getProductFromId());
			dto.setPlatformId((String)obj.get("PID"));
			dto.setProductId((String)obj.get("PROID"));
			dto.setProductName((String)obj.get("PRONAME"));
			// PRONUM, AMAX, PRICE, PLIMIT and LOWER_LIMIT_NUM are unboxed without a null check, so
			// a null in any of them throws a NullPointerException and ends the whole method.
			dto.setProductNum(((BigDecimal)obj.get("PRONUM")).longValue());
			dto.setApieceNum(((BigDecimal)obj.get("AMAX")).longValue());
			// A missing AMIN becomes 0. USER_COUNT, SELLED_COUNT and DEPOSIT below get the same
			// zero default.
			Long apieceMin = 0l;
			if(obj.get("AMIN") != null){
				apieceMin = ((BigDecimal)obj.get("AMIN")).longValue();
			}
			dto.setApieceNumMin(apieceMin);
			dto.setAcPrize(((BigDecimal)obj.get("PRICE")).doubleValue());
			dto.setPayTimeLimit(((BigDecimal)obj.get("PLIMIT")).longValue());
			dto.setPayTimeLimitUnit((String)obj.get("PLIMTNUIT"));
			dto.setMinAcCount(((BigDecimal)obj.get("LOWER_LIMIT_NUM")).longValue());
			// A missing ROUND_TYPE becomes "none". A missing ROUND_CONTNET becomes the four-letter
			// string "null", not a null reference.
			dto.setPeriod(obj.get("ROUND_TYPE") == null?"none":(String)obj.get("ROUND_TYPE"));
			dto.setTerm(obj.get("ROUND_CONTNET") == null?"null":(String)obj.get("ROUND_CONTNET"));
			dto.setPayAccount((String)obj.get("PAY_ACCOUNT"));
			Long userCount = 0l;
			if(obj.get("USER_COUNT") != null){
				userCount = ((BigDecimal)obj.get("USER_COUNT")).longValue();
			}//USER_COUNT可能为空
			dto.setUserCount(userCount);
			Long selledCount = 0l;
			if(obj.get("SELLED_COUNT") != null){
				selledCount = ((BigDecimal)obj.get("SELLED_COUNT")).longValue();
			}//SELLED_COUNT可能为空
			dto.setSelledCount(selledCount);
			// A missing PAY_TYPE_ALLOWED defaults to "full".
			dto.setPayTypeAllowed(obj.get("PAY_TYPE_ALLOWED") == null?"full":(String)obj.get("PAY_TYPE_ALLOWED"));
			Double deposit = 0d;
			if(obj.get("DEPOSIT") != null){
				deposit = ((BigDecimal)obj.get("DEPOSIT")).doubleValue();
			}//deposit可能为空
			dto.setDeposit(deposit);
			
			// date starts as the current time. A null begin time therefore yields now. A null end
			// time reuses whatever date holds: the parsed begin time if there was one, otherwise
			// now.
			Date date = new Date();
			//obj.get("AC_BEGIN_TIME")可能为空
			if(obj.get("AC_BEGIN_TIME") != null) date = sdf.parse((String)obj.get("AC_BEGIN_TIME"));
			dto.setAcBeginTime(date);
			if(obj.get("AC_END_TIME") != null) date = sdf.parse((String)obj.get("AC_END_TIME"));
			dto.setAcEndTime(date);
			// The round begin and end times are passed through as they come from the row, without
			// parsing.
			dto.setTermBeginTime((String)obj.get("ROUND_BEGIN_TIME"));
			dto.setTermEndTime((String)obj.get("ROUND_END_TIME"));			
			record.add(dto);
		}
		return record;
		
	}
	
	/**
	 * Counts distinct user_id over the orders joined to group orders for this product, in state
	 * waiting or valid, with deposit_amount above zero. A user with two such orders counts once.
	 */
	public Long getProductCount(final String proId){
		Object object = getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException,
		            SQLException {
				String sql="select count(distinct(o.user_id)) from YX_AC_ORDER o,YX_AC_GO_ORDER g where o.id=g.id and g.AC_SK_PRODUCT_ID=? " +
						" and (o.state = 'waiting' or o.state = 'valid') and g.deposit_amount>0";
				SQLQuery query = session.createSQLQuery(sql);
				query.setString(0, proId);
				
				return query.uniqueResult();
			}
		});
		// The driver's count comes back as a BigDecimal, and the cast relies on that type.
		return ((BigDecimal)object).longValue();
	}
	
	/**
	 * 更新团购人数
	 * @param count
	 * @param proId
	 */
	public void updateGroupCount(final Long count,final String proId){
		getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException,
		            SQLException {
				// count is written into the SQL text, and proId is bound as a parameter. A null
				// count produces "user_count=null", which clears the column.
				String sql="update YX_AC_PRODUCT p set p.user_count="+count+" where p.id=?";
				SQLQuery query = session.createSQLQuery(sql);
				query.setString(0, proId);
				// The affected-row count is not read, so an unknown proId updates nothing and
				// raises no error.
				query.executeUpdate();
				return null;
			}
		});
		
	}
	
	/**
	 * 获取所有团购商品信息
	 * @return
	 * @throws Exception
	 */
	public List<ActivityProductVO> getAllProduct() throws Exception{
		// The only filter is the groupon type, so expired and inactive products are included. The
		// facade uses these rows to clear cache keys.
		final StringBuffer sql=new StringBuffer("select m.id as ACPID,a.id as ACID,p.id as PLATID,m.product_id as PID ");
		sql.append("from YX_ACTIVITY a ");
		sql.append("left join YX_ACTIVITY_TYPE t on a.ac_type=t.ac_type_code ");
		sql.append("left join YX_AC_PLATFORM ap on ap.ac_id=a.id ");
		sql.append("left join YX_PLATFORM p on ap.platform_id=p.id ");
		sql.append("left join YX_ACTIVITY_GROUPON ag on ag.id=a.id ");
		sql.append("left join YX_GO_ACTIVITY_PRODUCT g on g.ac_id=ag.id ");
		sql.append("left join YX_AC_PRODUCT m on g.id=m.id ");
		sql.append("left join YX_PRODUCT yp on m.product_id=yp.id ");
		// Activities with no matching type row are dropped, because the condition tests the
		// left-joined table.
		sql.append(" where t.ac_type_code='groupon'");
		
		List list = (List)getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException,
		            SQLException {
				SQLQuery query = session.createSQLQuery(sql.toString());
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
		
		List record=new ArrayList();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(Iterator iter = list.iterator();iter.hasNext();){
			Map obj=(Map)iter.next();
			ActivityProductVO dto=new ActivityProductVO();
			// Only these four ids are filled, and every other field of the VO keeps its default.
			dto.setId((String)obj.get("ACPID"));//活动_商品表ID
			dto.setAcId((String)obj.get("ACID"));//活动ID
			dto.setPlatformId((String)obj.get("PLATID"));//平台ID
			dto.setProductId((String)obj.get("PID"));//商品ID
						
			record.add(dto);
		}
		return record;
		
	}
}
