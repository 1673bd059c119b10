/*
 * Reads and updates group-buy activity products, their tiered prices, activity orders and stock
 * counters, all through native Oracle SQL run on Hibernate sessions. Most read methods take a
 * session from getSession and release it in a finally block, while the order, stock and counter
 * updates, isMultipleOrderUser and getEndAcproductInfo run inside HibernateTemplate callbacks that
 * manage the session themselves. Dates are turned into text by to_char in SQL and parsed back
 * through one shared SimpleDateFormat. On failure most methods log and return a fallback value
 * (empty or partial list, null, 0 or -1); getPayedOrderCount rethrows, and exceptions from
 * template callbacks reach the caller.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.groupon.model.job.domain.AcorderVO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.AcproductVO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Logging goes through two loggers: the static log declared here and a logger field that this
 * class does not declare, so it must come from the superclass.
 */
public class GrouponDAO extends DaoSupport
{
	private static SinoLogger log = SinoLogger.getLogger();

	/**
	 * SimpleDateFormat keeps mutable state, and this one instance serves every call on the DAO, so
	 * each parse below is wrapped in synchronized (sdf). Its pattern must stay in step with the
	 * to_char format 'yyyy-mm-dd hh24:mi:ss' used in the queries, or parsing fails.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Builds one AcproductVO per activity product whose own state equals the given state and whose
	 * activity has state '4'. Any exception is logged and the list built so far is returned, so a
	 * bad row ends the listing early and the caller cannot tell this apart from a shorter result.
	 */
	public List<AcproductVO> listActivityProducts(String state)
	{

		Session session = getSession();

		List<AcproductVO> acproductlist = new ArrayList<AcproductVO>();
		try
		{

			StringBuffer sb = new StringBuffer();
			// Begin and end times are converted to text in SQL so that sdf can parse them, and the
			// sdf pattern relies on this format.
			sb.append(" select t1.id,t2.ac_id,t1.ac_prize,to_char(t1.ac_begin_time,'yyyy-mm-dd hh24:mi:ss') as ac_begin_time,to_char(t1.ac_end_time,'yyyy-mm-dd hh24:mi:ss') as ac_end_time,t1.product_num,");
			sb.append(" t1.pay_time_limit,t1.pay_limit_unit,t1.state,t2.prize_sel_type,t2.pay_type_allowed,t2.deposit,t2.dep_refundable,t2.lower_limit_num, ");
			sb.append(" t2.pay_limit_stage,t2.pay_limit_units, ");
			sb.append(" t1.ac_credits,t1.ac_vc_prize,t1.round_type,t1.round_contnet,t1.is_round_limit,t1.round_num,t1.apiece_max,t1.apiece_min, ");
			sb.append(" t1.maxcount_perturn,t1.mincount_perturn,t1.maxcount_person,t1.mincount_person,t1.mincycle,t1.apiece_by,t1.fail_dealing, ");
			sb.append(" t1.user_count,t1.selled_count,t1.occupied_count,t1.round_begin_time,t1.round_end_time,t1.ac_product_name,t1.ac_product_desc, ");
			sb.append(" t1.original_prize,t2.success_message ");
			sb.append(" from yx_ac_product t1,yx_go_activity_product t2,yx_activity t3 ");
			sb.append(" where t1.id = t2.id  and t2.ac_id=t3.id and t1.state=:state and t3.state ='4' ");
			String sql = sb.toString();

			logger.info("查找团购活动商品列表 " + sql + " ");
			SQLQuery query = session.createSQLQuery(sql);
			// Each row becomes a map keyed by column alias. The keys are read below in upper case,
			// as the database reports unquoted names, and the cast to HashMap depends on the map
			// type this transformer returns.
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			query.setString("state", state);
			List list = query.list();

			for (int i = 0; i < list.size(); i++)
			{

				AcproductVO vo = new AcproductVO();

				HashMap map = (HashMap) list.get(i);

				vo.setId((String) map.get("ID"));
				vo.setAcId((String) map.get("AC_ID"));
				// Columns read through getDoubleValue or getLongValue keep a null as null.
				vo.setAcPrize(this.getDoubleValue((BigDecimal) map.get("AC_PRIZE")));

				String _AcBeginTime = (String) map.get("AC_BEGIN_TIME");

				// A null or malformed date string throws here, and the catch then ends the whole
				// listing.
				synchronized (sdf) { vo.setAcBeginTime(sdf.parse(_AcBeginTime)); }

				String _AcEndTime = (String) map.get("AC_END_TIME");
				synchronized (sdf) { vo.setAcEndTime(sdf.parse(_AcEndTime)); }
				// PRODUCT_NUM, PAY_TIME_LIMIT and LOWER_LIMIT_NUM call longValue directly, so a
				// null in any of them throws and ends the listing through the catch.
				vo.setProductNum(((BigDecimal) map.get("PRODUCT_NUM")).longValue());

				vo.setPayTimeLimit(((BigDecimal) map.get("PAY_TIME_LIMIT")).longValue());
				vo.setPayLimitUnit((String) map.get("PAY_LIMIT_UNIT"));
				vo.setState((String) map.get("STATE"));
				vo.setPrizeSelType((String) map.get("PRIZE_SEL_TYPE"));
				vo.setPayTypeAllowed((String) map.get("PAY_TYPE_ALLOWED"));

				vo.setDepRefundable((String) map.get("DEP_REFUNDABLE"));
				vo.setLowerLimitNum(((BigDecimal) map.get("LOWER_LIMIT_NUM")).longValue());

				BigDecimal _payLimitStage = (BigDecimal) map.get("PAY_LIMIT_STAGE");

				// PAY_LIMIT_STAGE may be null, and then the setter is skipped and the VO keeps its
				// own default.
				if (_payLimitStage != null)
				{
					vo.setPayLimitStage(_payLimitStage.longValue());
				}
				// The same PAY_LIMIT_UNITS column fills both of the fields set here.
				vo.setPayLimitUnits((String) map.get("PAY_LIMIT_UNITS"));
				vo.setPayLimitUnits2((String) map.get("PAY_LIMIT_UNITS"));
				vo.setAcCredits(this.getDoubleValue((BigDecimal) map.get("AC_CREDITS")));
				vo.setAcVcPrize(this.getDoubleValue((BigDecimal) map.get("AC_VC_PRIZE")));
				vo.setRoundType((String) map.get("ROUND_TYPE"));
				vo.setRoundContnet((String) map.get("ROUND_CONTNET"));
				vo.setIsRoundLimit((String) map.get("IS_ROUND_LIMIT"));
				vo.setRoundNum(this.getLongValue((BigDecimal) map.get("ROUND_NUM")));
				vo.setApieceMax(this.getLongValue((BigDecimal) map.get("APIECE_MAX")));
				vo.setApieceMin(this.getLongValue((BigDecimal) map.get("APIECE_MIN")));

				vo.setMaxcountPerturn(this.getLongValue((BigDecimal) map.get("MAXCOUNT_PERTURN")));
				vo.setMincountPerturn(this.getLongValue((BigDecimal) map.get("MINCOUNT_PERTURN")));

				vo.setMaxcountPerson(this.getLongValue((BigDecimal) map.get("MAXCOUNT_PERSON")));
				vo.setMincountPerson(this.getLongValue((BigDecimal) map.get("MINCOUNT_PERSON")));
				vo.setMinCycle((String) map.get("MINCYCLE"));
				vo.setApieceBy((String) map.get("APIECE_BY"));
				vo.setFailDealing((String) map.get("FAIL_DEALING"));

				vo.setUserCount(this.getLongValue((BigDecimal) map.get("USER_COUNT")));
				vo.setSelledCount(this.getLongValue((BigDecimal) map.get("SELLED_COUNT")));
				vo.setOccupiedCount(this.getLongValue((BigDecimal) map.get("OCCUPIED_COUNT")));

				// The round begin and end times are selected without to_char and stored as the
				// String read from the row, not parsed into dates.
				vo.setRoundBeginTime((String) map.get("ROUND_BEGIN_TIME"));
				vo.setRoundEndTime((String) map.get("ROUND_END_TIME"));
				vo.setAcProductName((String) map.get("AC_PRODUCT_NAME"));
				vo.setAcProductDesc((String) map.get("AC_PRODUCT_DESC"));
				vo.setOriginalPrize(this.getDoubleValue((BigDecimal) map.get("ORIGINAL_PRIZE")));
				vo.setSuccessMessage((String) map.get("SUCCESS_MESSAGE"));

				acproductlist.add(vo);
			}

		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		return acproductlist;
	}

	/**
	 * 活动商品的已支付的记录的数
	 * 
	 */
	public Long getPayedOrderCount(String productId)
	{
		Session session = getSession();

		try
		{

			// Adds up product_count over this product's orders whose pay_state is payed or
			// stagepayed. For example, paid orders of 2 and 3 units give 5. SUM over no rows
			// yields SQL NULL, which the null branch turns into 0.
			String sql = "select sum(product_count) as cnt from YX_AC_GO_ORDER t1, YX_AC_ORDER t2,YX_AC_PRODUCT t3 where t1.id=t2.id and t3.id=t1.ac_sk_product_id and t2.pay_state in ('payed','stagepayed')  and t3.id=:productId ";

			logger.info("获取订单记录中活动商品的已支付的记录数 " + sql + " " + productId);

			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			// The cast expects the database number type to arrive as BigDecimal, and every numeric
			// read in this class relies on the same thing.
			BigDecimal rst = (BigDecimal) query.uniqueResult();

			if (rst != null)
			{
				return rst.longValue();
			}
			else
			{
				return 0L;
			}

		}
		catch (Exception e)
		{
			// A failure throws, so callers can tell an error from no sales.
			log.error("dao exception:", e);
			throw new RuntimeException("dao exception", e);
		}
		finally
		{
			releaseSession(session);
		}

	}

	/**
	 * 
	 * 查找活动商品在订单记录中有支付信息的人数
	 * 
	 * @param productId
	 * @return
	 */
	public Long getPayedUserCount(String productId)
	{
		Session session = getSession();

		try
		{
			// count(distinct user_id) counts each buyer once, so one user with three paid orders
			// adds 1. COUNT returns 0 rather than NULL when no rows match.
			String sql = "select count(distinct user_id) as cnt from yx_ac_go_order t1, yx_ac_order t2,yx_ac_product t3  where t1.id=t2.id and t3.id=t1.ac_sk_product_id and t2.pay_state in ('payed','stagepayed')    and t3.id=:productId";

			logger.info("查活动商品在订单记录中有支付信息的人数 " + sql + " " + productId);

			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);

			BigDecimal rst = (BigDecimal) query.uniqueResult();
			if (rst != null)
			{
				return rst.longValue();
			}
			else
			{
				return 0L;
			}
		}
		catch (Exception e)
		{
			// Unlike getPayedOrderCount, a failure here is swallowed and the method falls through
			// to return 0, the same value as no buyers.
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		return 0L;
	}

	/**
	 * 取得不同价格的档次数
	 * 
	 */
	public Long getAcProductPrizeCount(String productId)
	{
		Long cnt = 0L;
		Session session = getSession();
		try
		{
			// Counts the price tier rows stored for this group-buy product.
			String sql = "select count(id) as cnt from YX_AC_PRODUCT_PRIZE where groupon_product_id = :productId ";

			logger.info("查活动商品价格档次数 " + sql + " " + productId);
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			BigDecimal _cnt = (BigDecimal) query.uniqueResult();

			// cnt starts at 0, so a logged failure returns 0 tiers.
			cnt = _cnt.longValue();
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		return cnt;
	}

	/**
	 * 取得商品的单一价格
	 * 
	 */
	public Double getActivityProductSinglePrize(String productId)
	{
		Double prize = null;
		Session session = getSession();
		try
		{

			// uniqueResult allows at most one row. With two or more tiers Hibernate throws
			// NonUniqueResultException, which is logged, and null is returned. No tier also gives
			// null.
			String sql = "select prize as prize from YX_AC_PRODUCT_PRIZE where groupon_product_id = :productId ";

			logger.info("查找商品的单一价格  " + sql + " " + productId);
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);

			BigDecimal _prize = (BigDecimal) query.uniqueResult();

			if (_prize != null)
			{
				prize = _prize.doubleValue();
			}
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		return prize;
	}

	/**
	 * 取得活动商品的档次价格
	 * 
	 */
	public Double getActivityProductPrize(String productId, Long payedCount)
	{
		Session session = getSession();
		try
		{

			// First looks for the tier whose inclusive range min_count..max_count contains
			// payedCount. With tiers 1–10 at 99 and 11–50 at 89, a payedCount of 20 returns 89.
			// Overlapping ranges make uniqueResult throw, and the catch returns null.
			String sql = "select prize from yx_ac_product_prize t where t.groupon_product_id=:productId and max_count >=:payedCount and min_count <=:payedCount";

			logger.info("查找商品的档次价格  " + sql + " " + productId + " " + payedCount);
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			query.setLong("payedCount", payedCount);

			BigDecimal prize = (BigDecimal) query.uniqueResult();

			if (prize != null)
			{
				return prize.doubleValue();
			}
			else
			{
				// Used when no range contains payedCount: takes the tier with the largest
				// max_count not above payedCount. With the tiers above, 60 falls back to the 11–50
				// tier and returns 89. A count below every tier, such as 0 when the lowest
				// min_count is 1, finds no row, because MAX over nothing is NULL, so null is
				// returned.
				String sql2 = " select prize from yx_ac_product_prize t where t.groupon_product_id= :productId  and max_count =(select max(max_count) from yx_ac_product_prize t where t.groupon_product_id= :productId and max_count <=:payedCount ) ";
				logger.info("查找商品的档次价格  " + sql + " " + productId + " " + payedCount);
				SQLQuery query2 = session.createSQLQuery(sql2);
				query2.setString("productId", productId);
				query2.setLong("payedCount", payedCount);
				BigDecimal prize2 = (BigDecimal) query2.uniqueResult();
				if (prize2 == null)
				{
					return null;
				}
				else
				{
					return prize2.doubleValue();
				}

			}

		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		// Reached only after an exception, so failure and no matching tier both give null.
		return null;
	}

	/**
	 * 取得活动商品第一档的价格
	 * 
	 */
	public Double getActivityProductMinPrize(String productId)
	{
		Double prize = null;
		Session session = getSession();
		try
		{

			// Selects the price of the tier with the smallest min_count. If two tiers share that
			// min_count, uniqueResult throws and null is returned after logging.
			String sql = "select prize from yx_ac_product_prize where  groupon_product_id = :productId and  min_count  ";

			sql += " =(select min(min_count) from yx_ac_product_prize where  groupon_product_id = :productId ) ";

			logger.info("某活动商品第一档价格  " + sql + " " + productId + " ");
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			BigDecimal _prize = (BigDecimal) query.uniqueResult();

			if (_prize != null)
			{
				prize = _prize.doubleValue();
			}

		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		return prize;
	}

	/**
	 * 更新活动商品的状态
	 * 
	 */
	public void updateActivityProductState(String state, List<RequestFinalAmountNotifyDTO> productList)
	{

		// Runs one update per DTO, each in its own session. A failure is logged and the loop moves
		// on, so some products can change state while others keep the old one. A null list throws
		// at size() before any update.
		String sql = " update yx_ac_product set state=:state where id=:id ";

		for (int i = 0; i < productList.size(); i++)
		{

			RequestFinalAmountNotifyDTO dto = (RequestFinalAmountNotifyDTO) productList.get(i);

			String id = dto.getProductId();

			Session session = getSession();
			try
			{
				logger.info(" 更新活动商品的状态 " + sql + " " + state + " " + id);

				SQLQuery query = session.createSQLQuery(sql);
				query.setString("id", id);
				query.setString("state", state);
				query.executeUpdate();
			}
			catch (Exception e)
			{
				log.error("dao exception:", e);
			}
			finally
			{
				releaseSession(session);
			}
		}

	}

	/**
	 * 查询需要对比的订单数 addTime是时间范围（小时）
	 * 
	 * @return
	 */

	public Long queryNeedCheckOrderCount(long addTime)
	{

		Session session = getSession();
		try
		{

			StringBuffer sb = new StringBuffer();
			sb.append(" select count(*) as cnt from yx_ac_order t1, yx_ac_go_order t2,yx_go_activity_product t3 ");
			sb.append(" where t1.id = t2.id and t2.ac_sk_product_id=t3.id and t1.state='notvalid' ");
			// Oracle subtracts days from a date, so addTime hours divided by 24 gives days. With
			// addTime 36 the cutoff is sysdate minus 1.5 days, and orders whose deposit_ivtime is
			// at or before that point are counted. addTime is a long, so it is joined into the SQL
			// as plain digits.
			sb.append(" and t2.deposit_ivtime <= ( sysdate - " + addTime + " / 24 )");

			String sql = sb.toString();

			logger.info(" 查询需要对比的订单数 " + sql + " " + addTime+" ");

			SQLQuery query = session.createSQLQuery(sql);

			BigDecimal rst = (BigDecimal) query.uniqueResult();
			if (rst != null)
			{
				return rst.longValue();
			}
			else
			{
				return 0L;
			}

		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		// -1 is returned only after a logged exception, which keeps it apart from a genuine count
		// of 0.
		return -1L;

	}

	/**
	 * query需要对比的订单
	 * 
	 * @param start
	 *            起始记录
	 * @param pageSize
	 *            每页条数
	 * @param addTime
	 *            时间范围（小时）
	 * @return
	 */
	public List<AcorderVO> queryNeedCheckOrder(int start, int pageSize, long addTime)
	{

		List<AcorderVO> acoList = new ArrayList<AcorderVO>();

		Session session = getSession();
		try
		{
			StringBuffer sb = new StringBuffer();

			// The filter matches queryNeedCheckOrderCount so the count and the pages cover the
			// same rows. The returned deposit_ivtime is moved forward by addTime hours: a stored
			// 10:00 with addTime 24 comes back as 10:00 the next day.
			sb.append(" select t3.ac_id,t1.order_id,t3.dep_refundable,to_char(t2.deposit_ivtime + " + addTime + " / 24 ,'yyyy-mm-dd hh24:mi:ss') as deposit_ivtime from yx_ac_order t1, yx_ac_go_order t2,yx_go_activity_product t3 ");
			sb.append(" where t1.id = t2.id and t2.ac_sk_product_id=t3.id and t1.state='notvalid'  ");
			sb.append(" and t2.deposit_ivtime <= ( sysdate - " + addTime + " / 24 ) ");

			String sql = sb.toString();
			logger.info(" 查询需要对比的订单数 " + sql + " addTime=" + addTime + " start=" + start + " pageSize=" + pageSize);

			SQLQuery q = session.createSQLQuery(sql);
			// Paging is done by setFirstResult and setMaxResults. The query has no ORDER BY, so
			// which rows fall on each page follows the database's row order.
			q.setFirstResult(start);
			q.setMaxResults(pageSize);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List list = q.list();

			for (int i = 0; i < list.size(); i++)
			{

				// Only the order id and the shifted deposit time are copied into the VO.
				HashMap order = (HashMap) list.get(i);
				AcorderVO vo = new AcorderVO();
				String orderId = (String) order.get("ORDER_ID");
				String _depositIvtime = (String) order.get("DEPOSIT_IVTIME");
				Date depositIvtime;
				synchronized (sdf) { depositIvtime = sdf.parse(_depositIvtime); }

				vo.setOrderId(orderId);
				vo.setDepositIvtime(depositIvtime);

				acoList.add(vo);
			}

			return acoList;
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		// Reached after a logged exception and returns whatever rows were converted before it.
		return acoList;
	}

	/**
	 * list获取状态为notvalid的订单列表
	 * 
	 * @param pageSize
	 *            最多返回条数
	 * @return
	 */
	public List<AcorderVO> listActivityOrder(int pageSize)
	{

		List<AcorderVO> acoList = new ArrayList<AcorderVO>();

		Session session = getSession();
		try
		{
			StringBuffer sb = new StringBuffer();
			// Same join as queryNeedCheckOrder but with no time cutoff and an unshifted
			// deposit_ivtime, and it always reads from the first row.
			sb.append(" select t3.ac_id,t1.order_id,t3.dep_refundable,to_char(t2.deposit_ivtime,'yyyy-mm-dd hh24:mi:ss') as deposit_ivtime from yx_ac_order t1, yx_ac_go_order t2,yx_go_activity_product t3 ");
			sb.append(" where t1.id = t2.id and t2.ac_sk_product_id=t3.id and t1.state='notvalid'  ");

			String sql = sb.toString();

			SQLQuery q = session.createSQLQuery(sql);
			// Only the first pageSize matching rows are returned, so repeated calls see the same
			// rows until their state changes.
			q.setFirstResult(0);
			q.setMaxResults(pageSize);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List list = q.list();

			for (int i = 0; i < list.size(); i++)
			{

				HashMap order = (HashMap) list.get(i);
				AcorderVO vo = new AcorderVO();

				String acId = (String) order.get("AC_ID");
				String orderId = (String) order.get("ORDER_ID");
				String depRefundable = (String) order.get("DEP_REFUNDABLE");
				String _depositIvtime = (String) order.get("DEPOSIT_IVTIME");
				Date depositIvtime;
				// Unlike queryNeedCheckOrder, this also copies the activity id and the deposit
				// refundable flag into the VO.
				synchronized (sdf) { depositIvtime = sdf.parse(_depositIvtime); }

				vo.setAcId(acId);
				vo.setDepRefundable(depRefundable);
				vo.setOrderId(orderId);
				vo.setDepositIvtime(depositIvtime);

				acoList.add(vo);
			}

			return acoList;
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		return acoList;
	}

	/**
	 * 查询某团购活动订单对应的商品,购买数量，用户id，关键字
	 * 
	 * @param orderId
	 *            订单Id
	 * @return
	 */

	public HashMap getOrderProductCount(String orderId)
	{

		StringBuffer sb = new StringBuffer();

		// Returns a map with keys AC_SK_PRODUCT_ID, PRODUCT_COUNT, USER_ID and KEY_WORDS for the
		// matching order.
		sb.append(" select t2.ac_sk_product_id,t1.product_count,t1.user_id,t1.key_words from yx_ac_order t1,yx_ac_go_order t2");

		sb.append(" where t1.id =t2.id and order_id =:orderId");

		String sql = sb.toString();
		log.info("查订单对应的 活动商品信息  " + sql);

		// The empty map is what comes back if the query throws, including when more than one row
		// matches. If no order matches, uniqueResult returns null and null is returned.
		HashMap result = new HashMap();
		Session session = getSession();
		try
		{

			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("orderId", orderId);

			result = (HashMap) q.uniqueResult();
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}
		return result;

	}

	/**
	 * 用户对某活动商品是否存在多主单（状态为notvalid、waiting、valid）
	 * 
	 * @param userId
	 * @param acpId
	 * @return
	 */
	public boolean isMultipleOrderUser(final String userId, final String acpId)
	{
		StringBuffer sb = new StringBuffer();

		// Finds the user's orders for this activity product whose state is notvalid, waiting or
		// valid.
		sb.append(" select t2.id from yx_ac_order t1,yx_ac_go_order t2 ");
		sb.append(" where t1.id = t2.id and t1.user_id=:userId and  t2.ac_sk_product_id=:acpId ");
		sb.append(" and state in ('notvalid','waiting','valid')");

		final String sql = sb.toString();
		log.info("用户对某活动商品是否存在已支付的订单  " + sql + " " + userId + " " + acpId);

		// The parameters are final because the anonymous callback captures them. Exceptions are
		// not caught here and go to the caller through HibernateTemplate.
		List list = (List) this.getHibernateTemplate().executeFind(new HibernateCallback()
		{

			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{

				SQLQuery q = session.createSQLQuery(sql);
				q.setString("userId", userId);
				q.setString("acpId", acpId);

				return q.list();
			}
		});

		// Only two or more matching orders count as multiple, so a user with exactly one order
		// gets false.
		if (list.size() > 1)
		{
			return true;
		}
		return false;

	}

	/**
	 * 更新订单状态
	 * 
	 * @param orderId
	 *            订单id
	 * @param state
	 *            更新的订单状态
	 */
	public void updateActivityOrderState(final String orderId, final String state)
	{

		// Updates every row carrying this order_id. The affected-row count is put in ret and never
		// checked, so an unknown order id passes without notice.
		final String sql = "update yx_ac_order set state=:state where order_id=:orderId";
		log.info("更新订单的订单状态 update yx_ac_order set state=:state where order_id=:orderId " + orderId + " " + state);

		Integer ret = (Integer) this.getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				SQLQuery query = session.createSQLQuery(sql);

				query.setString("orderId", orderId);
				query.setString("state", state);

				return query.executeUpdate();
			}
		});

	}

	/**
	 * 更新活动商品库存表对应商品的占用数
	 * 
	 * @param acProdId
	 *            活动商品id
	 * @param productCount
	 *            购买数量
	 * @param keyword
	 *            商品的关键字
	 */
	public void updateOccupiedCount(final String acProdId, final Integer productCount, final String keyword)
	{

		// productCount is joined into the SQL text while the ids are bound. The stock row is
		// matched on both product id and keyword, and its occupied count drops by productCount, so
		// 5 occupied minus 2 leaves 3.
		final String sql = "update yx_ac_product_stock set occupied_count=occupied_count-" + productCount + " where product_id=:id and key_words=:keyword ";
		logger.info("更新活动商品的商品占用数 " + sql + " " + acProdId + " " + productCount);

		Integer ret = (Integer) this.getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				SQLQuery query = session.createSQLQuery(sql);

				query.setString("id", acProdId);
				query.setString("keyword", keyword);

				return query.executeUpdate();
			}
		});

	}

	/**
	 * 更新活动商品已购商品数
	 * 
	 * @param acProdId
	 *            活动商品id
	 * @param productCount
	 *            购买数量
	 */
	public void updateSelledCount(final String acProdId, final Integer productCount)
	{

		// Adds productCount to the product's sold count, so 7 sold plus 3 gives 10. Each call adds
		// again, so calling it twice for one order counts that order twice.
		final String sql = "update yx_ac_product set selled_count=selled_count+" + productCount + " where id=:id";
		logger.info("更新活动商品的已购买商品数  " + sql + " " + acProdId + " " + productCount);

		Integer ret = (Integer) this.getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				SQLQuery query = session.createSQLQuery(sql);

				query.setString("id", acProdId);
				return query.executeUpdate();
			}
		});

	}

	/**
	 * 更新活动商品的占用数，活动商品购买人数
	 * 
	 * @param acProdId
	 * @param productCount
	 */
	public void updateOccupiedCountAndUserCount(final String acProdId, final Integer productCount)
	{

		// Lowers occupied_count by productCount but user_count by exactly 1 whatever the count, so
		// each call takes away one buyer. An order of 4 units lowers occupied_count by 4 and
		// user_count by 1.
		final String sql = "update yx_ac_product set occupied_count=occupied_count-" + productCount + ",user_count=user_count-1 where id=:id";

		Integer ret = (Integer) this.getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				SQLQuery query = session.createSQLQuery(sql);

				query.setString("id", acProdId);

				return query.executeUpdate();
			}
		});

	}

	/**
	 * Turns a nullable BigDecimal into a Double and keeps null as null, so a missing column does
	 * not throw.
	 */
	public Double getDoubleValue(BigDecimal b)
	{
		if (b == null)
		{
			return null;
		}
		else
		{
			return b.doubleValue();
		}
	}

	/**
	 * Keeps null as null. longValue drops any fraction, so 2.9 becomes 2.
	 */
	public Long getLongValue(BigDecimal b)
	{
		if (b == null)
		{
			return null;
		}
		else
		{
			return b.longValue();
		}
	}

	/**
	 * Returns the raw row maps, keyed by upper-case alias, for each base product in the activity.
	 * On failure the list stays null, so callers get null rather than an empty list.
	 */
	public List listSynCmsProduct(String acId)
	{
		List list = null;

		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT T4.ID AS ID,  T1.ID AS PRODUCT_ID ,PRODUCT_NAME AS NAME,PRODUCT_DESC,MARKET_PRICE,MALL_PRICE,T4.AC_CODE,T1.PLATFORM_ID,T1.PRODUCTNUM  ");
		sb.append(" FROM YX_PRODUCT T1,YX_AC_PRODUCT T2,YX_GO_ACTIVITY_PRODUCT T3,YX_ACTIVITY T4");
		sb.append(" WHERE T1.ID=T2.PRODUCT_ID AND T2.ID=T3.ID AND T3.AC_ID=T4.ID AND T3.AC_ID=:acId ");

		String sql = sb.toString();

		Session session = getSession();
		try
		{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			list = q.list();
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}

		return list;

	}

	public List listSynCmsProductImg(String acId)
	{
		List list = null;

		StringBuffer sb = new StringBuffer();
		// The inner join with YX_PRODUCT_IMG gives one row per image, so a product with three
		// images appears three times and a product with none does not appear.
		sb.append(" SELECT T4.ID AS ID, T1.ID AS PROD_ID , T5.IMG_TYPE,T5.SAVE_PATH,T5.ID AS PROD_IMG_ID,T1.PRODUCT_NAME AS NAME ");
		sb.append(" FROM YX_PRODUCT T1,YX_AC_PRODUCT T2,YX_GO_ACTIVITY_PRODUCT T3,YX_ACTIVITY T4,YX_PRODUCT_IMG T5 ");
		sb.append(" WHERE T1.ID=T2.PRODUCT_ID AND T2.ID=T3.ID AND T3.AC_ID=T4.ID AND T1.ID=T5.PRODUCT_ID  AND T3.AC_ID=:acId ");

		String sql = sb.toString();
		Session session = getSession();
		try
		{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			list = q.list();
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}

		return list;

	}

	public List listSynCmsAcProduct(String acId)
	{
		List list = null;

		StringBuffer sb = new StringBuffer();
		// STATE is selected once as IS_HISTORY, which the loop below rewrites, and again as STATE,
		// which keeps the raw value. NAME holds the activity product id.
		sb.append(" SELECT T2.AC_ID AS ID,STATE AS IS_HISTORY,AC_ID,T1.ID AS AC_PROD_ID,T1.ID AS NAME, PRODUCT_ID AS PROD_ID,AC_PRIZE,AC_CREDITS,AC_VC_PRIZE,to_char(AC_BEGIN_TIME,'yyyy-mm-dd hh24:mi:ss') as AC_BEGIN_TIME, ");
		sb.append(" to_char(AC_END_TIME,'yyyy-mm-dd hh24:mi:ss') as AC_END_TIME,PRODUCT_NUM,STATE,LOWER_LIMIT_NUM,PRIZE_SEL_TYPE,PAY_TYPE_ALLOWED,DEPOSIT,DEP_REFUNDABLE,  ");
		sb.append(" T1.USER_COUNT,T1.SELLED_COUNT,T1.OCCUPIED_COUNT,T1.STATE,T3.MARKET_PRICE ");
		sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2 ,YX_PRODUCT T3 WHERE T1.ID = T2.ID AND T1.PRODUCT_ID=T3.ID AND  T2.AC_ID =:acId ");

		String sql = sb.toString();
		log.info(sql);
		Session session = getSession();
		try
		{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			list = q.list();
			for (int i = 0; i < list.size(); i++)
			{
				HashMap map = (HashMap) list.get(i);
				// available 映射为 0，其余状态映射为 1
				if (((String) map.get("IS_HISTORY")).equals("available"))
				{
					map.put("IS_HISTORY", "0");
				}
				else
				{
					map.put("IS_HISTORY", "1");
				}

			}
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}

		// Returns null if the query itself fails, as in the other listSynCms methods.
		return list;

	}

	public List listSynCmsAcProductPrize(String acId)
	{
		List list = null;

		StringBuffer sb = new StringBuffer();
		// Returns the price tiers of every product in the activity, in ascending MIN_COUNT order
		// across all products. NAME carries the tier id.
		sb.append(" SELECT T2.AC_ID  AS ID,T3.ID AS PRIZE_ID, T3.ID AS NAME, T3.GROUPON_PRODUCT_ID AS AC_PROD_ID,MAX_COUNT,MIN_COUNT,PRIZE,DISCOUNT,CREDITS,VC_PRIZE ");
		sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2,YX_AC_PRODUCT_PRIZE T3 ");
		sb.append(" WHERE T1.ID = T2.ID AND T2.ID=T3.GROUPON_PRODUCT_ID AND T2.AC_ID =:acId ORDER BY  T3.MIN_COUNT ");

		String sql = sb.toString();

		Session session = getSession();
		try
		{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			list = q.list();
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}

		return list;

	}

	public List listSynCmsAcProductPrizeByProductId(String acId, String prodId)
	{
		List list = null;

		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT T2.AC_ID  AS ID,T3.ID AS PRIZE_ID, T3.ID AS NAME, T3.GROUPON_PRODUCT_ID AS AC_PROD_ID,MAX_COUNT,MIN_COUNT,PRIZE,DISCOUNT,CREDITS,VC_PRIZE ");
		sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2,YX_AC_PRODUCT_PRIZE T3 ");
		// Same as listSynCmsAcProductPrize, limited to one product. prodId is matched against the
		// YX_AC_PRODUCT id, not against a base product id.
		sb.append(" WHERE T1.ID = T2.ID AND T2.ID=T3.GROUPON_PRODUCT_ID AND T2.AC_ID =:acId AND T1.ID=:prodId  ORDER BY  T3.MIN_COUNT ");

		String sql = sb.toString();

		Session session = getSession();
		try
		{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			q.setString("prodId", prodId);
			list = q.list();
		}
		catch (Exception e)
		{
			log.error("dao exception:", e);
		}
		finally
		{
			releaseSession(session);
		}

		return list;

	}

	@SuppressWarnings("unchecked")
	public List<YxActivityProduct> getEndAcproductInfo() {
		List<YxActivityProduct> result=new ArrayList<YxActivityProduct>();
		// Selects available products whose end time has passed in activities with state '4'.
		// Because the WHERE clause tests a.state, a product with no joined activity is left out,
		// so the left joins act as inner joins. AC_END_TIME stays as text.
		final String sql="select p.id,p.product_id,to_char(p.AC_END_TIME,'yyyy-mm-dd HH24:mi:ss') as AC_END_TIME,"
				+ "p.product_num,gp.lower_limit_num,a.id as AC_ID from YX_AC_PRODUCT p left join YX_GO_ACTIVITY_PRODUCT gp on "
				+ "gp.id=p.id left join YX_ACTIVITY a on a.id=gp.ac_id where a.state ='4' and p.ac_end_time<=sysdate and p.state='available'";
		List<Map<String, Object>> list=(List<Map<String, Object>>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
		for(Map<String, Object> map:list) {
			YxActivityProduct temp=new YxActivityProduct();
			temp.setId((String) map.get("ID"));
			temp.setProductId((String) map.get("PRODUCT_ID"));
			temp.setAcEndTime((String) map.get("AC_END_TIME"));
			temp.setAcId((String) map.get("AC_ID"));
			// intValue is called directly, so a null PRODUCT_NUM or LOWER_LIMIT_NUM throws. This
			// method has no catch, so that exception and any query failure go straight to the
			// caller.
			temp.setProductNum(((BigDecimal)map.get("PRODUCT_NUM")).intValue());
			temp.setLower_limit_num(((BigDecimal)map.get("LOWER_LIMIT_NUM")).intValue());
			result.add(temp);
		}
		return result;
	}
}
