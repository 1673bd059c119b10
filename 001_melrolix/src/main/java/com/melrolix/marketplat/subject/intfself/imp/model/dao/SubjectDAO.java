/*
 * Runs native SQL through Hibernate against activity products, their price tiers, orders and stock
 * rows. It reads activity product lists, paid quantities and payer counts, and tier prices. It
 * also updates product and order states and adjusts sold, occupied and user counters, and it
 * returns raw column maps of products, images and tiers for an activity. Methods that take a
 * session with getSession always give it back with releaseSession in a finally block; the rest run
 * inside getHibernateTemplate callbacks, which handle the session themselves. Most session-based
 * methods catch any exception, log it and return a default (empty list, 0, -1, null or an empty
 * map); getPayedOrderCount rethrows instead, and the template-based methods do not catch at all.
 * The only shared state is the loggers and the formatter field; no method depends on another being
 * called first.
 */
package com.melrolix.marketplat.subject.intfself.imp.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.AcproductVO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Gets getSession, releaseSession and getHibernateTemplate from DaoSupport. Two loggers appear:
 * the static log declared below, and logger, which this class does not declare and so takes from
 * DaoSupport.
 */
public class SubjectDAO extends DaoSupport {
    private static SinoLogger log = SinoLogger.getLogger();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Joins each activity product to its activity link and activity, keeping products whose own
     * state equals the state argument. A null or empty acId covers every activity in state '4';
     * any other value restricts the query to that single activity. Each row becomes an
     * AcproductVO. If any exception occurs, including a parse or cast failure on one row, the
     * result is an empty list.
     */
    public List<AcproductVO> listActivityProducts(String state, String acId) {
        Session session = getSession();
        List<AcproductVO> acproductlist = new ArrayList();
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(" select t1.id,t2.ac_id,t1.ac_prize,to_char(t1.ac_begin_time,'yyyymmddhh24miss') as ac_begin_time,to_char(t1.ac_end_time,'yyyymmddhh24miss') as ac_end_time,t1.product_num,");
            sb.append(" t1.pay_time_limit,t1.pay_limit_unit,t1.state,");
            sb.append(" t1.ac_credits,t1.ac_vc_prize,t1.round_type,t1.round_contnet,t1.is_round_limit,t1.round_num,t1.apiece_max,t1.apiece_min, ");
            sb.append(" t1.maxcount_perturn,t1.mincount_perturn,t1.maxcount_person,t1.mincount_person,t1.mincycle,t1.apiece_by,t1.fail_dealing, ");
            sb.append(" t1.user_count,t1.selled_count,t1.occupied_count,t1.round_begin_time,t1.round_end_time,t1.ac_product_name,t1.ac_product_desc, ");
            sb.append(" t1.original_prize ");
            sb.append(" from yx_ac_product t1,YX_SE_ACTIVITY_PRODUCT t2,yx_activity t3 ");
            sb.append(" where t1.id = t2.id  and t2.ac_id=t3.id and t1.state=:state ");
            // The same null-or-empty test is repeated at the binding step below. The two tests
            // must stay in step so that :acId is bound exactly when the SQL text contains it.
            if ((acId == null) || ("".equals(acId)))
                sb.append(" and t3.state ='4'");
            else {
                sb.append(" and t3.id=:acId");
            }
            String sql = sb.toString();
            log.info("查找专区活动商品列表 " + sql + " ");

            SQLQuery query = session.createSQLQuery(sql);
            // Each row comes back as a Map keyed by column alias. The uppercase keys read below
            // rely on the database reporting unquoted aliases in upper case, as the to_char and
            // sysdate calls in this class suggest for Oracle.
            query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            query.setString("state", state);
            if ((!(acId == null)) && (!("".equals(acId)))) {
                query.setString("acId", acId);
            }
            List list = query.list();

            for (int i = 0; i < list.size(); ++i) {
                AcproductVO vo = new AcproductVO();
                Map map = (Map) list.get(i);
                vo.setId((String) map.get("ID"));
                vo.setAcId((String) map.get("AC_ID"));
                // getDoubleValue and getLongValue turn a SQL null into a Java null, so nullable
                // numeric columns stay null on the VO instead of throwing.
                vo.setAcPrize(getDoubleValue((BigDecimal) map.get("AC_PRIZE")));
                // The pattern matches the 'yyyymmddhh24miss' format produced by to_char in the
                // query, so each time survives as a 14-digit string and parses back exactly. A
                // null begin or end time makes parse throw, and the whole call then returns an
                // empty list.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String _AcBeginTime = (String) map.get("AC_BEGIN_TIME");
                vo.setAcBeginTime(sdf.parse(_AcBeginTime));
                String _AcEndTime = (String) map.get("AC_END_TIME");
                vo.setAcEndTime(sdf.parse(_AcEndTime));
                // PRODUCT_NUM is unboxed directly rather than through getLongValue. A null in this
                // column therefore throws and empties the result.
                vo.setProductNum(((BigDecimal) map.get("PRODUCT_NUM")).longValue());

                vo.setState((String) map.get("STATE"));
                vo.setAcCredits(getDoubleValue((BigDecimal) map.get("AC_CREDITS")));
                vo.setAcVcPrize(getDoubleValue((BigDecimal) map.get("AC_VC_PRIZE")));
                vo.setRoundType((String) map.get("ROUND_TYPE"));
                vo.setRoundContnet((String) map.get("ROUND_CONTNET"));
                vo.setIsRoundLimit((String) map.get("IS_ROUND_LIMIT"));
                vo.setRoundNum(getLongValue((BigDecimal) map.get("ROUND_NUM")));
                vo.setApieceMax(getLongValue((BigDecimal) map.get("APIECE_MAX")));
                vo.setApieceMin(getLongValue((BigDecimal) map.get("APIECE_MIN")));
                vo.setMaxcountPerturn(getLongValue((BigDecimal) map.get("MAXCOUNT_PERTURN")));
                vo.setMincountPerturn(getLongValue((BigDecimal) map.get("MINCOUNT_PERTURN")));
                vo.setMaxcountPerson(getLongValue((BigDecimal) map.get("MAXCOUNT_PERSON")));
                vo.setMincountPerson(getLongValue((BigDecimal) map.get("MINCOUNT_PERSON")));
                vo.setMinCycle((String) map.get("MINCYCLE"));
                vo.setApieceBy((String) map.get("APIECE_BY"));
                vo.setFailDealing((String) map.get("FAIL_DEALING"));
                vo.setUserCount(getLongValue((BigDecimal) map.get("USER_COUNT")));
                vo.setSelledCount(getLongValue((BigDecimal) map.get("SELLED_COUNT")));
                vo.setOccupiedCount(getLongValue((BigDecimal) map.get("OCCUPIED_COUNT")));
                vo.setRoundBeginTime((String) map.get("ROUND_BEGIN_TIME"));
                vo.setRoundEndTime((String) map.get("ROUND_END_TIME"));
                vo.setAcProductName((String) map.get("AC_PRODUCT_NAME"));
                vo.setAcProductDesc((String) map.get("AC_PRODUCT_DESC"));
                vo.setOriginalPrize(getDoubleValue((BigDecimal) map.get("ORIGINAL_PRIZE")));
                vo.setSuccessMessage((String) map.get("SUCCESS_MESSAGE"));
                acproductlist.add(vo);
            }
            return acproductlist;
        } catch (Exception e) {
            log.error("dao exception:", e);
            // Any rows mapped before the failure are dropped. A caller sees the same empty list
            // for a failure as for no matching products.
            acproductlist = new ArrayList();
            return acproductlist;
        } finally {
            releaseSession(session);
        }
    }

    /**
     * Adds up product_count across orders of this product whose pay_state is payed or stagepayed
     * and whose order state is valid or waiting. SUM over no rows gives SQL null, which ends at
     * the zero below. Errors are wrapped and rethrown rather than turned into 0.
     */
    public Long getPayedOrderCount(String productId)
    {
        Session session = getSession();
        try {
            String sql = "select sum(product_count) as cnt from YX_AC_SE_ORDER t1, YX_AC_ORDER t2,YX_AC_PRODUCT t3 where t1.id=t2.id and t3.id=t1.ac_sk_product_id and t2.pay_state in ('payed','stagepayed') and t2.state in ('valid','waiting') and t3.id=:productId ";

            logger.info("获取订单记录中活动商品的已支付的记录数 " + sql + " " + productId);
            SQLQuery query = session.createSQLQuery(sql);
            query.setString("productId", productId);
            BigDecimal rst = (BigDecimal)query.uniqueResult();
            if (rst != null)
                return Long.valueOf(rst.longValue());
        } catch (Exception e) {
            log.error("dao exception:", e);
            throw new RuntimeException("dao exception", e);
        } finally {
            releaseSession(session);
        }

        // Reached when nothing matched; a failure throws above.
        return Long.valueOf(0L);
    }

    /**
     * Counts distinct users with a payed or stagepayed order for the product. Unlike
     * getPayedOrderCount, it applies no filter on order state. An exception is logged and falls
     * through to 0, so a failure looks the same as having no payers.
     */
    public Long getPayedUserCount(String productId)
    {
        Session session = getSession();
        try {
            String sql = "select count(distinct user_id) as cnt from yx_ac_se_order t1, yx_ac_order t2,yx_ac_product t3  where t1.id=t2.id and t3.id=t1.ac_sk_product_id and t2.pay_state in ('payed','stagepayed')    and t3.id=:productId";

            logger.info("查活动商品在订单记录中有支付信息的人数 " + sql + " " + productId);
            SQLQuery query = session.createSQLQuery(sql);
            query.setString("productId", productId);
            BigDecimal rst = (BigDecimal)query.uniqueResult();
            if (rst != null)
                return Long.valueOf(rst.longValue());
        } catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return Long.valueOf(0L);
    }

    /**
     * Returns how many price-tier rows belong to the product. The result stays 0 if the query
     * fails.
     */
    public Long getAcProductPrizeCount(String productId)
    {
        Long cnt = Long.valueOf(0L);
        Session session = getSession();
        try {
            String sql = "select count(id) as cnt from YX_AC_PRODUCT_PRIZE where groupon_product_id = :productId ";

            logger.info("查活动商品价格档次数 " + sql + " " + productId);
            SQLQuery query = session.createSQLQuery(sql);
            query.setString("productId", productId);
            BigDecimal _cnt = (BigDecimal)query.uniqueResult();
            // COUNT always returns one non-null row, so no null check is needed here. Any failure
            // leaves cnt at its initial 0.
            cnt = Long.valueOf(_cnt.longValue());
        }
        catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return cnt;
    }

    /**
     * Reads the prize of the product's tier row. uniqueResult throws when more than one row
     * matches; that exception is caught here, so the method yields a price only for a product with
     * exactly one tier. It returns null when there are no tiers, several tiers, or any failure.
     */
    public Double getActivityProductSinglePrize(String productId)
    {
        Double prize = null;
        Session session = getSession();
        try {
            String sql = "select prize as prize from YX_AC_PRODUCT_PRIZE where groupon_product_id = :productId ";

            logger.info("查找商品的单一价格  " + sql + " " + productId);
            SQLQuery query = session.createSQLQuery(sql);
            query.setString("productId", productId);
            BigDecimal _prize = (BigDecimal)query.uniqueResult();
            if (_prize != null)
                prize = Double.valueOf(_prize.doubleValue());
        }
        catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return prize;
    }

    /**
     * Picks the tier price for a paid quantity in two steps. The first query looks for a tier
     * whose range contains payedCount. If none does, the fallback takes the tier with the largest
     * max_count that is still at or below payedCount. It returns null when payedCount is below
     * every tier, when payedCount is null, when ranges overlap so uniqueResult throws, or on any
     * other failure.
     */
    public Double getActivityProductPrize(String productId, Long payedCount)
    {
        Session session = getSession();
        try {
            // Both bounds are inclusive. With tiers 1–10 at 100 and 11–50 at 90, a payedCount of
            // 20 matches the second tier and returns 90, and a payedCount of 10 returns 100.
            String sql = "select prize from yx_ac_product_prize t where t.groupon_product_id=:productId and max_count >=:payedCount and min_count <=:payedCount";

            logger.info("查找商品的档次价格  " + sql + " " + productId + " " + payedCount);
            SQLQuery query = session.createSQLQuery(sql);
            query.setString("productId", productId);
            query.setLong("payedCount", payedCount.longValue());
            BigDecimal prize = (BigDecimal)query.uniqueResult();
            if (prize != null) {
                return Double.valueOf(prize.doubleValue());
            }

            // This query covers counts above the top tier. With the tiers above and a payedCount
            // of 60, no range contains 60; the subquery finds max_count 50 and the price 90 is
            // returned. With a payedCount of 0, the subquery gives null, no row matches, and the
            // method returns null.
            String sql2 = " select prize from yx_ac_product_prize t where t.groupon_product_id= :productId  and max_count =(select max(max_count) from yx_ac_product_prize t where t.groupon_product_id= :productId and max_count <=:payedCount ) ";

            logger.info("查找商品的档次价格  " + sql2 + " " + productId + " " + payedCount);
            SQLQuery query2 = session.createSQLQuery(sql2);
            // :productId appears twice in sql2; one setString binds every occurrence of the named
            // parameter.
            query2.setString("productId", productId);
            query2.setLong("payedCount", payedCount.longValue());
            BigDecimal fallbackPrize = (BigDecimal)query2.uniqueResult();
            if (fallbackPrize == null) {
                return null;
            }
            return Double.valueOf(fallbackPrize.doubleValue());
        }
        catch (Exception e)
        {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }
        return null;
    }

    /**
     * Returns the price of the tier with the smallest min_count, which is the first tier. It gives
     * null when the product has no tiers, when two tiers share that min_count (uniqueResult then
     * throws), or on failure.
     */
    public Double getActivityProductMinPrize(String productId)
    {
        Double prize = null;
        Session session = getSession();
        try {
            String sql = "select prize from yx_ac_product_prize where  groupon_product_id = :productId and  min_count  ";
            sql = sql + " =(select min(min_count) from yx_ac_product_prize where  groupon_product_id = :productId ) ";
            logger.info("某活动商品第一档价格  " + sql + " " + productId + " ");

            SQLQuery query = session.createSQLQuery(sql);
            query.setString("productId", productId);
            BigDecimal _prize = (BigDecimal)query.uniqueResult();
            if (_prize != null)
                prize = Double.valueOf(_prize.doubleValue());
        }
        catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return prize;
    }

    /**
     * Sets the same state on every product named in the list. Each update runs in its own session
     * and its own try block, so a failure on one product is logged and the loop moves on to the
     * next. An empty list does nothing.
     */
    public void updateActivityProductState(String state, List<RequestFinalAmountNotifyDTO> productList) {
        String sql = " update yx_ac_product set state=:state where id=:id ";
        for (int i = 0; i < productList.size(); ++i) {
            RequestFinalAmountNotifyDTO dto = (RequestFinalAmountNotifyDTO)productList.get(i);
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
            catch (Exception e) {
                log.error("dao exception:", e);
            } finally {
                releaseSession(session);
            }
        }
    }

    /**
     * Counts notvalid orders whose deposit_ivtime is at least addTime hours before now.
     */
    public Long queryNeedCheckOrderCount(long addTime) {
        Session session = getSession();
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(" select count(*) as cnt from yx_ac_order t1, yx_ac_go_order t2,yx_go_activity_product t3 ");
            // Oracle date arithmetic works in days, so addTime / 24 converts hours to days. For
            // example, 48 gives sysdate - 2, and 36 gives sysdate - 1.5. addTime is a long, so
            // only digits and a sign enter the SQL text.
            sb.append(new StringBuilder().append(" where t1.id = t2.id and t2.ac_sk_product_id=t3.id and t1.state='notvalid' and t2.deposit_ivtime <= ( sysdate - ").append(addTime).append(" / 24 )").toString());
            String sql = sb.toString();

            logger.info(" 查询需要对比的订单数 " + sql + " " + addTime + " ");
            SQLQuery query = session.createSQLQuery(sql);
            BigDecimal rst = (BigDecimal)query.uniqueResult();
            if (rst != null)
                return Long.valueOf(rst.longValue());
            return Long.valueOf(0L);
        } catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        // only reached when the query failed
        return Long.valueOf(-1L);
    }

    /**
     * Returns one order's AC_SK_PRODUCT_ID, PRODUCT_COUNT, USER_ID and KEY_WORDS as a map keyed by
     * those uppercase names. If no order matches, uniqueResult gives null and so does the method.
     * If the query fails, including when more than one row matches, the method returns the empty
     * map created below.
     */
    public HashMap getOrderProductCount(String orderId) {
        StringBuffer sb = new StringBuffer();
        sb.append(" select t2.ac_sk_product_id,t1.product_count,t1.user_id,t1.key_words from yx_ac_order t1,yx_ac_go_order t2");
        sb.append(" where t1.id =t2.id and order_id =:orderId");
        String sql = sb.toString();

        log.info("查订单对应的 活动商品信息  " + sql);

        HashMap result = new HashMap();

        Session session = getSession();
        try {
            SQLQuery q = session.createSQLQuery(sql);
            q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            q.setString("orderId", orderId);
            result = (HashMap)q.uniqueResult();
        } catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return result;
    }

    /**
     * Returns true only when the user has more than one order for this activity product in state
     * notvalid, waiting or valid. For example, two such orders give true, while one or zero give
     * false. The template opens and closes the session, and exceptions are not caught here.
     */
    public boolean isMultipleOrderUser(String userId, String acpId)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(" select t2.id from yx_ac_order t1,yx_ac_go_order t2 ");
        sb.append(" where t1.id = t2.id and t1.user_id=:userId and  t2.ac_sk_product_id=:acpId ");
        sb.append(" and state in ('notvalid','waiting','valid')");
        final String sql = sb.toString();

        log.info("用户对某活动商品是否存在已支付的订单  " + sql + " " + userId + " " + acpId);

        List list = getHibernateTemplate().executeFind(new HibernateCallback()
        {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery q = session.createSQLQuery(sql);
                q.setString("userId", userId);
                q.setString("acpId", acpId);
                return q.list();
            }
        });
        if (list.size() > 1)
            return true;
        return false;
    }

    /**
     * Sets the state of the order row matched by order_id. The template runs the update, and any
     * exception reaches the caller.
     */
    public void updateActivityOrderState(String orderId, String state)
    {
        final String sql = "update yx_ac_order set state=:state where order_id=:orderId";
        log.info("更新订单的订单状态 update yx_ac_order set state=:state where order_id=:orderId " + orderId + " " + state);

        Integer ret = (Integer)getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql);
                query.setString("orderId", orderId);
                query.setString("state", state);
                return Integer.valueOf(query.executeUpdate());
            }
        });
    }

    /**
     * Subtracts productCount from occupied_count in the stock table, on the single row matching
     * both the product id and the key_words value. Other keyword rows of the same product are left
     * alone. The subtraction happens in SQL, so the database applies it to the current stored
     * value.
     */
    public void updateOccupiedCount(String acProdId, Integer productCount, String keyword)
    {
        final String sql = "update yx_ac_product_stock set occupied_count=occupied_count-" + productCount + " where product_id=:id and key_words=:keyword ";
        logger.info("更新活动商品的商品占用数 " + sql + " " + acProdId + " " + productCount);

        Integer ret = (Integer)getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql);
                query.setString("id", acProdId);
                query.setString("keyword", keyword);

                return Integer.valueOf(query.executeUpdate());
            }
        });
    }

    /**
     * Adds productCount to selled_count of the activity product. For example, a count of 5 with
     * productCount 3 becomes 8. The arithmetic runs in the database rather than through a
     * read-then-write in Java.
     */
    public void updateSelledCount(String acProdId, Integer productCount)
    {
        final String sql = "update yx_ac_product set selled_count=selled_count+" + productCount + " where id=:id";
        logger.info("更新活动商品的已购买商品数  " + sql + " " + acProdId + " " + productCount);

        Integer ret = (Integer)getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql);
                query.setString("id", acProdId);

                return Integer.valueOf(query.executeUpdate());
            }
        });
    }

    /**
     * Works on yx_ac_product, not the stock table that updateOccupiedCount changes. One statement
     * lowers occupied_count by productCount and user_count by one: with occupied 10, users 3 and
     * productCount 2, the row becomes 8 and 2.
     */
    public void updateOccupiedCountAndUserCount(String acProdId, Integer productCount)
    {
        final String sql = "update yx_ac_product set occupied_count=occupied_count-" + productCount + ",user_count=user_count-1 where id=:id";
        Integer ret = (Integer)getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql);
                query.setString("id", acProdId);

                return Integer.valueOf(query.executeUpdate());
            }
        });
    }

    public Double getDoubleValue(BigDecimal b) {
        if (b == null) {
            return null;
        }
        return Double.valueOf(b.doubleValue());
    }

    /**
     * longValue drops any fraction, so a value of 2.7 becomes 2. Null input gives null instead of
     * throwing.
     */
    public Long getLongValue(BigDecimal b) {
        if (b == null) {
            return null;
        }
        return Long.valueOf(b.longValue());
    }

    /**
     * Lists, for one activity, each linked product's id, name, description, prices, platform and
     * product number, together with the activity's id and code, as column maps. It returns null,
     * not an empty list, when the query fails.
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
        try {
            SQLQuery q = session.createSQLQuery(sql);
            q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            q.setString("acId", acId);
            list = q.list();
        } catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return list;
    }

    /**
     * Returns one row per product image, so a product with three images appears three times.
     * Products without images are left out because of the inner join on YX_PRODUCT_IMG.
     */
    public List listSynCmsProductImg(String acId)
    {
        List list = null;
        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT T4.ID AS ID, T1.ID AS PROD_ID , T5.IMG_TYPE,T5.SAVE_PATH,T5.ID AS PROD_IMG_ID,T1.PRODUCT_NAME AS NAME ");
        sb.append(" FROM YX_PRODUCT T1,YX_AC_PRODUCT T2,YX_GO_ACTIVITY_PRODUCT T3,YX_ACTIVITY T4,YX_PRODUCT_IMG T5 ");
        sb.append(" WHERE T1.ID=T2.PRODUCT_ID AND T2.ID=T3.ID AND T3.AC_ID=T4.ID AND T1.ID=T5.PRODUCT_ID  AND T3.AC_ID=:acId ");
        String sql = sb.toString();

        Session session = getSession();
        try {
            SQLQuery q = session.createSQLQuery(sql);
            q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            q.setString("acId", acId);
            list = q.list();
        } catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return list;
    }

    /**
     * Lists the activity products of an activity with their prices, limits, counters and market
     * price. IS_HISTORY is filled from the product state and then rewritten below.
     */
    public List listSynCmsAcProduct(String acId)
    {
        List list = null;
        StringBuffer sb = new StringBuffer();
        // The begin and end times reach callers as 'yyyy-mm-dd hh24:mi:ss' strings formatted by
        // the database, not as dates.
        sb.append(" SELECT T2.AC_ID AS ID,STATE AS IS_HISTORY,AC_ID,T1.ID AS AC_PROD_ID,T1.ID AS NAME, PRODUCT_ID AS PROD_ID,AC_PRIZE,AC_CREDITS,AC_VC_PRIZE,to_char(AC_BEGIN_TIME,'yyyy-mm-dd hh24:mi:ss') as AC_BEGIN_TIME, ");
        sb.append(" to_char(AC_END_TIME,'yyyy-mm-dd hh24:mi:ss') as AC_END_TIME,PRODUCT_NUM,STATE,LOWER_LIMIT_NUM,PRIZE_SEL_TYPE,PAY_TYPE_ALLOWED,DEPOSIT,DEP_REFUNDABLE,  ");
        sb.append(" T1.USER_COUNT,T1.SELLED_COUNT,T1.OCCUPIED_COUNT,T1.STATE,T3.MARKET_PRICE ");
        sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2 ,YX_PRODUCT T3 WHERE T1.ID = T2.ID AND T1.PRODUCT_ID=T3.ID AND  T2.AC_ID =:acId ");
        String sql = sb.toString();
        log.info(sql);

        Session session = getSession();
        try {
            SQLQuery q = session.createSQLQuery(sql);
            q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            q.setString("acId", acId);
            list = q.list();
            for (int i = 0; i < list.size(); ++i) {
                HashMap map = (HashMap)list.get(i);
                // A state of exactly 'available' becomes "0" and every other state becomes "1".
                // The rows are changed in place inside the returned list.
                if (((String)map.get("IS_HISTORY")).equals("available"))
                    map.put("IS_HISTORY", "0");
                else {
                    map.put("IS_HISTORY", "1");
                }
            }

            // Returning from inside try still runs the finally block, so the session is released
            // on this path too.
            return list;
        } catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return list;
    }

    /**
     * Lists every price tier of every product in the activity. Rows are ordered by MIN_COUNT only,
     * so tiers of different products are interleaved, lowest threshold first. It returns null on
     * failure.
     */
    public List listSynCmsAcProductPrize(String acId)
    {
        List list = null;
        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT T2.AC_ID  AS ID,T3.ID AS PRIZE_ID, T3.ID AS NAME, T3.GROUPON_PRODUCT_ID AS AC_PROD_ID,MAX_COUNT,MIN_COUNT,PRIZE,DISCOUNT,CREDITS,VC_PRIZE ");
        sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2,YX_AC_PRODUCT_PRIZE T3 ");
        sb.append(" WHERE T1.ID = T2.ID AND T2.ID=T3.GROUPON_PRODUCT_ID AND T2.AC_ID =:acId ORDER BY  T3.MIN_COUNT ");
        String sql = sb.toString();

        Session session = getSession();
        try {
            SQLQuery q = session.createSQLQuery(sql);
            q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            q.setString("acId", acId);
            list = q.list();
        } catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return list;
    }

    /**
     * Same as listSynCmsAcProductPrize but limited to one activity product, whose tiers therefore
     * come back in ascending MIN_COUNT order.
     */
    public List listSynCmsAcProductPrizeByProductId(String acId, String prodId)
    {
        List list = null;
        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT T2.AC_ID  AS ID,T3.ID AS PRIZE_ID, T3.ID AS NAME, T3.GROUPON_PRODUCT_ID AS AC_PROD_ID,MAX_COUNT,MIN_COUNT,PRIZE,DISCOUNT,CREDITS,VC_PRIZE ");
        sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2,YX_AC_PRODUCT_PRIZE T3 ");
        sb.append(" WHERE T1.ID = T2.ID AND T2.ID=T3.GROUPON_PRODUCT_ID AND T2.AC_ID =:acId AND T1.ID=:prodId  ORDER BY  T3.MIN_COUNT ");
        String sql = sb.toString();

        Session session = getSession();
        try {
            SQLQuery q = session.createSQLQuery(sql);
            q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            q.setString("acId", acId);
            q.setString("prodId", prodId);
            list = q.list();
        } catch (Exception e) {
            log.error("dao exception:", e);
        } finally {
            releaseSession(session);
        }

        return list;
    }

    /**
     * Finds products still in state 'available' whose end time has passed and whose activity is in
     * state '4'. The WHERE test on a.state drops rows that have no activity, so the left joins
     * behave like inner joins. Exceptions from the template are not caught here.
     */
    public List<YxActivityProduct> getEndAcproductInfo()
    {
        List<YxActivityProduct> result = new ArrayList();
        final String sql = "select p.id,p.product_id,to_char(p.AC_END_TIME,'yyyy-mm-dd HH24:mi:ss') as AC_END_TIME,p.product_num,gp.lower_limit_num,a.id as AC_ID from YX_AC_PRODUCT p left join YX_GO_ACTIVITY_PRODUCT gp on gp.id=p.id left join YX_ACTIVITY a on a.id=gp.ac_id where a.state ='4' and p.ac_end_time<=sysdate and p.state='available'";

        List list = (List)getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql);
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                return query.list();
            }
        });
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map map = (Map)iterator.next();
            YxActivityProduct temp = new YxActivityProduct();
            temp.setId((String)map.get("ID"));
            temp.setProductId((String)map.get("PRODUCT_ID"));

            temp.setAcEndTime((String)map.get("AC_END_TIME"));
            temp.setAcId((String)map.get("AC_ID"));
            // PRODUCT_NUM and LOWER_LIMIT_NUM are unboxed without a null check. A null in either
            // column, as a product with no YX_GO_ACTIVITY_PRODUCT row would give for
            // LOWER_LIMIT_NUM, makes the whole call throw.
            temp.setProductNum(((BigDecimal)map.get("PRODUCT_NUM")).intValue());
            temp.setLower_limit_num(((BigDecimal)map.get("LOWER_LIMIT_NUM")).intValue());
            result.add(temp);
        }
        return result;
    }
}
