/*
 * Stores and queries group-buying activity products in an Oracle database through Hibernate native
 * SQL and HQL. A product is split across YX_AC_PRODUCT (times, prices, counts, remit state) and
 * YX_GO_ACTIVITY_PRODUCT (activity link and payment rules); the two rows share one id. Price tiers
 * in YX_AC_PRODUCT_PRIZE and stock rows in YX_AC_PRODUCT_STOCK point back to that id. Most values
 * are bound as named parameters; date texts and filter values are spliced into SQL as quoted
 * literals through sqlText. Reads come back as lists of row Maps through executeQuerySQL or the
 * paging executeSQL, and the count methods go through countSql.
 */
package com.melrolix.marketplat.groupon.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.util.UUID;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.CompanyProDTO;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxAcProductPrizeDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.YxActivityProduct;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Everything runs through what DaoSupport supplies: getHibernateTemplate, getSession and
 * releaseSession, and the listWithNamePrams, listWithLimit and countHql helpers used by list.
 */
public class YxActivityProductDAO extends DaoSupport {

    /**
     * The catch blocks below share this logger. Failed updates are logged at info level and failed
     * queries at error level. The count methods also log their full SQL at info level.
     */
    private static final SinoLogger log = SinoLogger.getLogger();
    
	/**
	 * Inserts the YX_AC_PRODUCT half of a product. The row is only found together with its
	 * YX_GO_ACTIVITY_PRODUCT half when addsubinfo is given the same id, because the read queries
	 * join the two tables on equal id. Exceptions are not caught here and reach the caller.
	 */
	public void addinfo(final YxActivityProduct dto) {
		StringBuffer sb = new StringBuffer();
		sb.append("INSERT INTO YX_AC_PRODUCT (ID,product_id,AC_PRIZE,AC_BEGIN_TIME,AC_END_TIME,ROUND_TYPE,ROUND_CONTNET,PAY_TIME_LIMIT,PAY_LIMIT_UNIT,APIECE_MAX,IS_ROUND_LIMIT,ORIGINAL_PRIZE,USER_COUNT,STATE,PRODUCT_NUM,NEED_REMIT,REMIT_STATE,SERIALNUM,MINCOUNT_PERTURN,MAXCOUNT_PERTURN)");
		// Both times are spliced in as text and must match 'yyyy-mm-dd HH24:mi:ss', or Oracle's
		// to_date raises an error. AC_END_TIME takes its value from getEditTime. A null time
		// becomes the text "null" through sqlText, which to_date also rejects.
		sb.append(" values (:id,:product_id,:ac_prize,to_date('"+sqlText(dto.getAcBeginTime())+"','yyyy-mm-dd HH24:mi:ss'),"+"to_date('"+sqlText(dto.getEditTime())+"','yyyy-mm-dd HH24:mi:ss'),"+":round_type,:round_contnet,:pay_time_limit,:pay_limit_unit,:apiece_max,:is_round_limit,:original_prize,"
						+":user_count,:state,:product_num,:need_remit,:remit_state,:serialnum,:minCountPerturn,:maxCountPerturn)");
		final String sql =  sb.toString();
		// getHibernateTemplate().execute runs the callback with a session and returns what it
		// returns, here the affected row count from executeUpdate.
		Integer ret = (Integer) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session arg0)
							throws HibernateException, SQLException {
						SQLQuery q = arg0.createSQLQuery(sql);
						q.setString("id", dto.getId());
						q.setString("product_id", dto.getProductId());
						q.setDouble("ac_prize", dto.getAcPrize());
						// ROUND_TYPE is always written as 'none' and ROUND_CONTNET as null,
						// whatever the dto holds.
						q.setString("round_type", "none");
						q.setString("round_contnet", null);
						q.setDouble("pay_time_limit", dto.getPay_time_limit());
						q.setString("pay_limit_unit", dto.getPay_limit_unit());
						q.setInteger("apiece_max", dto.getApieceNum());
						q.setString("is_round_limit", dto.getIs_round_limit());
						// The market price arrives as a String. Null gives a NullPointerException
						// and non-numeric text gives a NumberFormatException. Either one is thrown
						// before executeUpdate, so nothing is inserted.
						q.setDouble("original_prize", Double.parseDouble(dto.getMarket_Price()));
						q.setInteger("user_count", dto.getUserCount());
						q.setString("state", dto.getState());
						q.setDouble("product_num", dto.getProductNum());
						q.setString("need_remit", dto.getNeedRemit());
						q.setString("remit_state", dto.getRemitState());
						q.setInteger("serialnum",dto.getSerialnum());
						q.setInteger("minCountPerturn", dto.getMinCountPerturn());
						q.setInteger("maxCountPerturn", dto.getMaxCountPerturn());
						return q.executeUpdate();
					}
				});
	}
	
	/**
	 * Rewrites only the price, time, count and serial columns of one YX_AC_PRODUCT row by id.
	 * State, remit fields, user count and pay limits keep their stored values.
	 */
	public void updateinfo(final YxActivityProduct dto) {
		
		// The session is taken directly rather than through a template callback, so the finally
		// block must give it back.
		Session session = this.getSession();
		StringBuffer sql = new StringBuffer();
		sql.append("update  yx_ac_product set AC_PRIZE=:ac_prize,AC_BEGIN_TIME=to_date('"
						+ sqlText(dto.getAcBeginTime())
						+ "','yyyy-mm-dd HH24:mi:ss'),"
						+ " AC_END_TIME=to_date('"+ sqlText(dto.getEditTime())+ "','yyyy-mm-dd HH24:mi:ss'),PRODUCT_NUM=:product_num,"
						+ "APIECE_MAX=:apiece_num,"
						+"ORIGINAL_PRIZE = :original_prize,SERIALNUM=:serialnum,MINCOUNT_PERTURN=:minCountPerturn,MAXCOUNT_PERTURN=:maxCountPerturn where id=:id");
		try {
			Query q = (Query) session.createSQLQuery(sql.toString());
			q.setDouble("ac_prize", dto.getAcPrize());
			q.setInteger("product_num", dto.getProductNum());
			q.setInteger("apiece_num", dto.getApieceNum());
			// A price that will not parse throws inside the try. The catch below logs it, no row
			// changes, and the method still returns normally.
			q.setDouble("original_prize", Double.parseDouble(dto.getMarket_Price()));
			q.setString("id", dto.getId());
			q.setInteger("serialnum",dto.getSerialnum());
			q.setInteger("minCountPerturn", dto.getMinCountPerturn());
			q.setInteger("maxCountPerturn", dto.getMaxCountPerturn());
			q.executeUpdate();
		} catch (Exception e) {
			log.info("修改活动商品信息失败",e);
			e.printStackTrace();
		} finally {
			this.releaseSession(session);
		}
		
	}
	
	/**
	 * Inserts the YX_GO_ACTIVITY_PRODUCT half that ties the product id to an activity. Only four
	 * columns are written. PRIZE_SEL_TYPE, DEPOSIT and the PAY_LIMIT columns keep whatever the
	 * table gives them until updateSubinfo sets them.
	 */
	public void addsubinfo(final YxActivityProduct dto) {
		StringBuffer sb = new StringBuffer();
		sb.append("INSERT INTO YX_GO_ACTIVITY_PRODUCT (ID,AC_ID,PAY_TYPE_ALLOWED,LOWER_LIMIT_NUM)");
		sb.append(" values (:id,:ac_id,:pay_type_allowed,:lower_limit_num)");
		final String sql =  sb.toString();
		Integer ret = (Integer) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session arg0)
							throws HibernateException, SQLException {
						SQLQuery q = arg0.createSQLQuery(sql);
						q.setString("id", dto.getId());
						q.setString("ac_id", dto.getAcId());
						q.setString("pay_type_allowed", dto.getPay_type_allowed());
						q.setInteger("lower_limit_num", dto.getLower_limit_num());
						return q.executeUpdate();
					}
				});
	}
	
	/**
	 * Writes one YX_AC_PRODUCT_STOCK row per list element, each through its own execute call. An
	 * empty list writes nothing, and a null list throws NullPointerException at size().
	 */
	public void addstock(List<TYxAcProducsStock> dto) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into YX_AC_PRODUCT_STOCK (id,product_id,key_words,stock,selled_count,occupied_count,remit_state) ");
		sb.append(" values ( :id,:product_id,:key_words,:stock,:selled_count,:occupied_count,:remit_state )");
		final String sql =  sb.toString();
		for(int i=0;i<dto.size();i++){
			final TYxAcProducsStock p = dto.get(i);	
			Integer integer = (Integer) this.getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session arg0)
								throws HibernateException, SQLException {
							SQLQuery q = arg0.createSQLQuery(sql);
							// Each stock row gets a new id from UUID.getUUID(). The queries
							// further down sum these rows by z.product_id = p.id, so product_id is
							// expected to hold the YX_AC_PRODUCT id rather than a catalogue
							// product id.
							q.setString("id", UUID.getUUID());
							q.setString("product_id", p.getProduct_id());
							q.setString("key_words", p.getKey_words());
							q.setInteger("stock", p.getStock());
							q.setInteger("selled_count", p.getSelled_count());
							q.setInteger("occupied_count", p.getOccupied_count());
							q.setString("remit_state", p.getRemitState());
							return q.executeUpdate();
						}
					});
		}
	}
	
	/**
	 * Sets the payment-rule columns of one YX_GO_ACTIVITY_PRODUCT row by id. It uses the same
	 * own-session, log-and-swallow pattern as updateinfo.
	 */
	public void updateSubinfo(final YxActivityProduct dto) {
		
		Session session = this.getSession();
		StringBuffer sql = new StringBuffer();
		sql.append("update YX_GO_ACTIVITY_PRODUCT set PRIZE_SEL_TYPE=:prize_sel_type,PAY_TYPE_ALLOWED=:pay_type_allowed,DEPOSIT=:deposit,PAY_LIMIT_STAGE=:pay_limit_stage,PAY_LIMIT_UNITS=:pay_limit_units,LOWER_LIMIT_NUM=:lower_limit_num  where id=:id");
		try {
			Query q = (Query) session.createSQLQuery(sql.toString());
			q.setString("prize_sel_type", dto.getPrize_sel_type());
			q.setString("pay_type_allowed", dto.getPay_type_allowed());
			q.setDouble("deposit", dto.get_deposit());
			q.setDouble("pay_limit_stage",dto.getPay_limit_stage());
			q.setString("pay_limit_units", dto.getPay_limit_units());
			q.setInteger("lower_limit_num", dto.getLower_limit_num());
			q.setString("id", dto.getId());
			q.executeUpdate();
		} catch (Exception e) {
			log.info("修改团购商品活动信息失败",e);
			e.printStackTrace();
		} finally {
			this.releaseSession(session);
		}
	}
	
	public void save(YxActivityProduct dto) {
		this.getHibernateTemplate().save(dto);
	}
	
	/**
	 * Returns the price tiers of one activity product in ascending MIN_COUNT order, each tier as a
	 * Map keyed by upper-case column name. A query failure is logged and yields an empty list
	 * instead of an exception.
	 */
	public List getPrice(String acproductid){
		StringBuffer sql = new StringBuffer();
		sql.append("select * from YX_AC_PRODUCT_PRIZE");
		sql.append(" where GROUPON_PRODUCT_ID='"+sqlText(acproductid)+"'"+" order by MIN_COUNT");
		List list = new ArrayList();
        try {
        	list = executeQuerySQL(sql.toString());
        } catch (Exception e) {
            log.error("查询异常", e);
            e.printStackTrace();
            
        }
		return list;
	}
	
	/**
	 * Returns every stock row whose PRODUCT_ID equals the given activity product id. Errors give
	 * an empty list, as in getPrice.
	 */
	public List getStock(String acproductid){
		StringBuffer sql = new StringBuffer();
		sql.append("select * from YX_AC_PRODUCT_STOCK");
		sql.append(" where PRODUCT_ID='"+sqlText(acproductid)+"'");
		List list = new ArrayList();
        try {
        	list = executeQuerySQL(sql.toString());
        } catch (Exception e) {
            log.error("查询异常", e);
            e.printStackTrace();
            
        }
		return list;
	}
	
	/**
	 * Loads one product of one activity with both halves and the catalogue product name. Because
	 * the WHERE clause tests p.product_id, a YX_GO_ACTIVITY_PRODUCT row with no matching
	 * YX_AC_PRODUCT row is not returned despite the left join. Times come back as 'yyyy-mm-dd
	 * hh24:mi:ss' text.
	 */
	public List get(String id,String product_id){
		StringBuffer sql = new StringBuffer();
		sql.append("select g.ac_id as ac_id,p.id as id,p.ac_prize as ac_prize,p.ac_credits as ac_credits,o.product_name as product_name," +
				"to_char(p.ac_begin_time, 'yyyy-mm-dd hh24:mi:ss') as ac_begin_time,to_char(p.ac_end_time, 'yyyy-mm-dd hh24:mi:ss') as ac_end_time," +
				"g.lower_limit_num as lower_limit_num,p.apiece_max as apiece_max,p.product_num as product_num," +
				"g.PAY_TYPE_ALLOWED as pay_type_allowed,g.DEPOSIT as deposit,g.PAY_LIMIT_STAGE as pay_limit_stage,g.PAY_LIMIT_UNITS as pay_limit_units," +
				"p.PAY_TIME_LIMIT as ppay_time_limit,p.PAY_LIMIT_UNIT as ppay_limit_unit," +
				"p.original_prize as original_prize,p.need_remit as need_remit,p.remit_state as remit_state,p.serialnum as serialnum,  p.MINCOUNT_PERTURN as MINCOUNT_PERTURN, p.MAXCOUNT_PERTURN as MAXCOUNT_PERTURN" +
				" from yx_go_activity_product g left join yx_ac_product p on g.id=p.id,yx_product o");
		sql.append(" where 1=1 and o.id=p.product_id and g.ac_id = '"+sqlText(id)+"' and p.product_id='"+sqlText(product_id)+"' ");
		List list = new ArrayList();
        try {
            list = executeQuerySQL(sql.toString());
        } catch (Exception e) {
            log.error("查询查看信息异常", e);
            e.printStackTrace();
            
        }
		return list;
	}
	
	/**
	 * Runs caller-supplied SQL but keeps only the columns declared below, each converted to the
	 * given Hibernate type. Every declared column must be present in the result under exactly that
	 * name, or Hibernate fails when reading the rows.
	 */
	public List detailexecuteQuerySQL(final String sql) {
        List list = (List) getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session s)
                            throws HibernateException, SQLException {
                        SQLQuery query = s.createSQLQuery(sql)
                        .addScalar("ID",Hibernate.STRING)
                        .addScalar("AC_ID", Hibernate.STRING)
                        .addScalar("PLATFORM_ID", Hibernate.STRING)
                        .addScalar("PRODUCT_ID", Hibernate.STRING)
                        .addScalar("PRODUCT_TYPE_ID", Hibernate.STRING)
                        .addScalar("PRODUCT_NAME", Hibernate.STRING)
                        .addScalar("BUSMAP", Hibernate.STRING)
                        .addScalar("POSTER", Hibernate.STRING)
                        .addScalar("BUSPATH", Hibernate.STRING)
                        .addScalar("SHOPTEL", Hibernate.STRING)
                        .addScalar("SHOPNAME", Hibernate.STRING)
                        .addScalar("SHOPADDRESS", Hibernate.STRING)
                        .addScalar("CITY", Hibernate.STRING)
                        .addScalar("AC_PRIZE", Hibernate.BIG_DECIMAL)
                        .addScalar("SALENUM", Hibernate.BIG_DECIMAL)
                        .addScalar("ISSALE", Hibernate.STRING)
                        .addScalar("AC_BEGIN_TIME", Hibernate.DATE)
                        .addScalar("AC_END_TIME", Hibernate.DATE)
                        .addScalar("MIN_AC_COUNT", Hibernate.BIG_DECIMAL)
                        .addScalar("PRODUCT_NUM", Hibernate.BIG_DECIMAL)
                        .addScalar("APIECE_NUM", Hibernate.BIG_DECIMAL)
                        .addScalar("DAILYLIMIT_COUNT", Hibernate.BIG_DECIMAL)
                        .addScalar("DATELIMITCOUNT", Hibernate.BIG_DECIMAL)
                        .addScalar("IS_URGENT", Hibernate.STRING)
                        .addScalar("SUPPORT12580VIP", Hibernate.BIG_DECIMAL)
                        .addScalar("ALL12580VIP", Hibernate.BIG_DECIMAL)
                        .addScalar("PRICE12580VIP", Hibernate.BIG_DECIMAL)
                        .addScalar("LIMITCOUNT12580VIP", Hibernate.BIG_DECIMAL)
                        .addScalar("ISLIMITCOUNT12580VIP", Hibernate.BIG_DECIMAL)
                        .addScalar("SALECOUNT", Hibernate.BIG_DECIMAL)
                        .addScalar("PAYSUCESSMSG", Hibernate.STRING)
                        .addScalar("AC_PRODUCT_ID", Hibernate.STRING)   
                        .addScalar("TOPIC", Hibernate.STRING)      
                        .addScalar("CONTENT", Hibernate.STRING)      
                        .addScalar("TYPE", Hibernate.BIG_DECIMAL)      
                        .addScalar("STARTTIME", Hibernate.DATE);
                        // ALIAS_TO_ENTITY_MAP turns each row into a Map from column alias to
                        // value. Here the keys are the names given to addScalar.
                        query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                        return query.list();
                    }
                });
        return list;
    }
	
	
	/**
	 * Runs any native SELECT as-is with no bound parameters and returns one Map per row. Oracle
	 * returns unquoted aliases in upper case, so callers read keys such as "ID" and "AC_NAME" even
	 * when the SQL writes them in lower case. Exceptions propagate.
	 */
	public List executeQuerySQL(final String sql) {
        List list = (List) getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session s)
                            throws HibernateException, SQLException {
                        SQLQuery query = s.createSQLQuery(sql);
                        query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                        return query.list();
                    }
                });
        return list;
    }
	
	/**
	 * Despite its name, this runs a statement through executeUpdate. The SQL must contain a :id
	 * placeholder, because setString("id", ...) is always called.
	 */
	public void executeQuerySQL1(final String sql,final String id) {
        getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session s)
                            throws HibernateException, SQLException {
                        SQLQuery query = s.createSQLQuery(sql);
                        query.setString("id", id);
                        return query.executeUpdate();
                    }
                });
    }
	
	
	/**
	 * Reads one activity's id, name and description into a new DTO.
	 */
	public TYxActivityDTO getActivity(String id){
 		TYxActivityDTO dto = new TYxActivityDTO();		 
		String sql = "select * from yx_activity a where a.id='"+sqlText(id)+"'";
		// The query runs outside the try, so its errors reach the caller. Only the Map casts below
		// are guarded.
		List list = executeQuerySQL(sql);
		try{
			// Only the first row is used. No match returns a DTO with no fields set rather than
			// null.
			if(list.size()>0 && list!=null){
				Map m = (Map)list.get(0);
				dto.setId((String)m.get("ID"));
                dto.setAcName((String) m.get("AC_NAME"));
                dto.setDescreption((String) m.get("DESCREPTION"));
            }
        } catch (Exception e) {
            log.error("查询活动信息异常", e);
        }
        return dto;
	}
	
	/**
	 * True when the activity already holds a product whose YX_AC_PRODUCT row points at this
	 * catalogue product, matching the two halves on shared id. It loads the matching rows only to
	 * test whether there are any.
	 */
	public boolean checkExists(String ac_id, String productId){
		String sql = "select * from YX_GO_ACTIVITY_PRODUCT a,YX_AC_PRODUCT b where a.id=b.id and a.ac_id='"+sqlText(ac_id)+"' and b.product_id='"+sqlText(productId)+"'";   
        List list = executeQuerySQL(sql);
        if (list != null&&list.size()>0){
            return true;
        } else{
            return false;
        }
	}
	
	public void delete(YxActivityProduct dto) {
		this.getHibernateTemplate().delete(dto);
	}
	
	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}
	
	public void update(YxActivityProduct dto) {
		this.getHibernateTemplate().update(dto);
	}
	
	public void saveOrUpdate(YxActivityProduct dto){
		this.getHibernateTemplate().saveOrUpdate(dto);
	}
	
	/**
	 * HQL listing of the mapped entity, with filters and order taken from LimitInfo.
	 */
	public List list(LimitInfo limit) {
		String hql = "from YxActivityProduct Z";
		// getWhereHQL gives two items: [0] is a WHERE fragment appended after "where 1=1", and [1]
		// is the Map of named parameters that fragment uses.
		Object[] param = limit.getWhereHQL("Z");
		// A page size below 1 returns every match and leaves the total unset. Otherwise one page
		// is read and the total is counted with the same filter but without the ORDER BY.
		if(limit.getRowDisplayed()<1){
			return this.listWithNamePrams(hql +" where 1=1 "+param[0]+" "+limit.getOrder("Z"),(Map)param[1]);
		}else{
			List list = this.listWithLimit(hql +" where 1=1 "+param[0]+" "+limit.getOrder("Z"),(Map)param[1], limit.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = "from YxActivityProduct Z";
			limit.setTotalNum(this.countHql(totalHQl +" where 1=1 "+param[0],
					(Map)param[1]));
			return list;
		}
	}
	
	/**
	 * Takes ids as one comma-separated string and binds them as a list for the IN clause. For
	 * example "a,'b'" is queried as the two ids a and b.
	 */
	public List listByIds(String ids) {
		return this.getHibernateTemplate().findByNamedParam("from YxActivityProduct Z where Z.id in (:ids)", "ids", splitIds(ids));
	}
	
	/**
	 * Splits on commas, trims each part, and removes one pair of matching outer quotes, undoubling
	 * that quote inside. For example " 'x''y' , \"z\" ,w" gives [x'y, z, w].
	 */
	private List<String> splitIds(String ids) {
		List<String> result = new ArrayList<String>();
		// String.valueOf turns a null argument into "null", giving the one-element list ["null"].
		// An empty string gives [""].
		for (String part : String.valueOf(ids).split(",")) {
			String v = part.trim();
			// The length check keeps a lone quote character as it is. A part quoted with different
			// marks at each end, such as 'x", is also kept unchanged.
			if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
				char q = v.charAt(0);
				v = v.substring(1, v.length() - 1).replace("" + q + q, "" + q);
			}
			result.add(v);
		}
		return result;
	}
	
	
	/**
	 * 删除商品价格设定
	 * @param id 商品id
	 */
	public void deleteAcProductPrize(String id){
		try{
			// Removes every price tier of the product by GROUPON_PRODUCT_ID through
			// executeQuerySQL1. Failures are printed and swallowed.
			String sql = "delete from yx_ac_product_prize t where t.groupon_product_id=:id";
			executeQuerySQL1(sql,id);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**删除活动商品分类库存**/
	public void deleteStock(String id){
		// Removes all stock rows of one activity product by product_id. Unlike
		// deleteAcProductPrize, errors propagate to the caller.
		String sql = "delete from YX_AC_PRODUCT_STOCK a where a.product_id ='"+sqlText(id)+"'";
		Integer ret = (Integer) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session arg0)
							throws HibernateException, SQLException {
						SQLQuery query = arg0.createSQLQuery(sql);
						return query.executeUpdate();
					}
				});
	}
	
	/**
	 * 修改商品分类价格
	 */
	public void addProductPrize(TYxAcProductPrizeDTO dto){
		// Despite the Javadoc, this always inserts a new tier row with a fresh id and leaves
		// existing tiers in place. The delete methods in this class remove tiers by
		// GROUPON_PRODUCT_ID. listAcProduct and getPrice read tiers back by that same key.
		Session session = this.getSession();
		StringBuffer sql = new StringBuffer();
		sql.append("INSERT INTO yx_ac_product_prize (ID,GROUPON_PRODUCT_ID,MIN_COUNT,MAX_COUNT,PRIZE)");
		sql.append(" values (:id,:groupon_product_id,:min_count,:max_count,:prize)");
		try {
			Query q = (Query) session.createSQLQuery(sql.toString());
			q.setString("id", UUID.getUUID());
			q.setString("groupon_product_id", dto.getGrouponProductId());
			q.setLong("min_count", dto.getMinCount());
			q.setLong("max_count", dto.getMaxCount());
			q.setDouble("prize", dto.getPrize());
			q.executeUpdate();
		} catch (Exception e) {
			log.info("修改团购商品活动价格失败",e);
			e.printStackTrace();
		} finally {
			this.releaseSession(session);
		}
	}
	
	/**
	 * 将活动商品和活动商品价格同时删除
	 */
	public void deleteAcProductAndPrize(String id){
		// Price tiers are removed before the product row, both on one session. An error is printed
		// and passed on to the caller.
		Session session = this.getSession();
		try{
			String sqlDelelePrize = "delete from yx_ac_product_prize t where t.groupon_product_id=:id";
			String sqlDeleteAcProd = "delete from yx_activity_product  where id=:id";
			SQLQuery q1 = session.createSQLQuery(sqlDelelePrize);
			q1.setString("id", id);
			q1.executeUpdate();
			SQLQuery q2 = session.createSQLQuery(sqlDeleteAcProd);
			q2.setString("id", id);
			q2.executeUpdate();
		}catch (Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			this.releaseSession(session);
		}
	}
	
	/**
	 * 查询活动是否已发布
	 */
	
	public String getActivityState(String id){
		// Returns "1" when the activity log holds at least one 'publish' entry for the activity,
		// and "0" otherwise. A duplicate entry still gives "1".
		String state = "0";
		String sql = " select * from YX_ACTIVITY_ACT_LOG l where l.act_type='publish' and l.ac_id='"+sqlText(id)+"'";
		// Whole rows are loaded only so their number can be checked.
		List list = (List) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session arg0)
							throws HibernateException, SQLException {
						SQLQuery query = arg0.createSQLQuery(sql);
						query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
						return query.list();
					}
				});
		if(list.size()>0){
			state = "1";
		}
		return state;
	}
	
	/**
     * 列出活动商品及其价格
     */
    public List listAcProduct(LimitInfo limit, String acId) {
        // Lists the products of one activity as CompanyProDTO objects for display. Only products
        // whose catalogue entry is 'U' and whose product type is open and not deleted are
        // included.
        List result = new ArrayList();
        StringBuffer sql = new StringBuffer(
                "select ap.id as acproductid,p.id as pid,p.product_name as pname,to_char(ap.product_num) as PRONUM,"+
                "to_char(ap.ac_begin_time, 'yyyy-mm-dd hh24:mi:ss') as BTIME,to_char(ap.ac_end_time, 'yyyy-mm-dd hh24:mi:ss') as ETIME,to_char(pr.prize) as ACPRICE,"+
                " t.type_name as TYPE,ap.need_remit as NEED_REMIT,ap.remit_state as REMIT_STATE,ap.serialnum as serialnum");
         // The join to YX_AC_PRODUCT_PRIZE gives one row per price tier. For example, a product
         // with three tiers appears three times, each time with that tier's price as ACPRICE. A
         // product with no tier does not appear at all.
         StringBuffer sql1 = new StringBuffer(" from YX_GO_ACTIVITY_PRODUCT g,YX_AC_PRODUCT ap,YX_PRODUCT p,YX_PRODUCT_TYPE t,YX_AC_PRODUCT_PRIZE pr"+
                  " where ap.id=g.id and p.id=ap.product_id and t.id=p.type_id and g.id=pr.groupon_product_id and "+
                  "t.is_delete='n' and t.is_open='y' and p.updown_flag='U' and g.ac_id='"+sqlText(acId)+"' order by ap.serialnum,ap.id ");
        List list = null;
        if (limit.getRowDisplayed() < 1) {
        	// Both branches fetch the same way, because executeSQL itself applies paging only for
        	// a page size above 0. The total is set only when paging.
        	list =executeSQL(sql.append(sql1).toString(), limit);
        }else{
        	list =executeSQL(sql.append(sql1).toString(), limit);
            // The count is built from the same FROM and WHERE text as the row query, without its
            // ORDER BY, so the total matches the rows being paged.
            limit.setTotalNum(countSql("select count(*) "+ sql1.substring(0, sql1.indexOf(" order by "))));
        }
        for (int i =0 ;i<list.size();i++) {
            Map map = (Map) list.get(i);
            CompanyProDTO dto = new CompanyProDTO();
            dto.setId((String)map.get("ACPRODUCTID"));
            dto.setProId((String)map.get("PID"));
            dto.setProName((String)map.get("PNAME"));
            dto.setProNumber((String)map.get("PRONUM"));
            dto.setStartTime((String)map.get("BTIME"));
            dto.setEndTime((String)map.get("ETIME"));
            dto.setProPrice((String)map.get("ACPRICE"));
            dto.setProType((String)map.get("TYPE"));
           
            // Maps NEED_REMIT and REMIT_STATE to display text. NEED_REMIT 'y' with any other
            // state, or a null flag, leaves Remit_State unset.
            if("n".equals(map.get("NEED_REMIT"))){
            	dto.setRemit_State("不需划拨");
            }else if("y".equals(map.get("NEED_REMIT"))&&"notremited".equals(map.get("REMIT_STATE"))){
            	dto.setRemit_State("未划拨");
            }else if("y".equals(map.get("NEED_REMIT"))&&"success".equals(map.get("REMIT_STATE"))){
            	dto.setRemit_State("划拨成功");
            }else if("y".equals(map.get("NEED_REMIT"))&&"failed".equals(map.get("REMIT_STATE"))){
            	dto.setRemit_State("划拨失败");
            }
            
            // A null or empty SERIALNUM becomes "". Otherwise the value's toString is used, so a
            // numeric 3 becomes "3".
            if(!(map.get("SERIALNUM")==null)&&!"".equals(map.get("SERIALNUM"))){
            	dto.setSerialnum(map.get("SERIALNUM").toString());
            }else{
            	dto.setSerialnum("");
            }
            result.add(dto);
        }
        return result;
    }
	
	
	/**
	 * Runs a native SELECT and returns row Maps. With a page size above 0 it returns at most that
	 * many rows, starting at getStartLineNum() counted from 0 as Hibernate's setFirstResult
	 * expects.
	 */
	public List executeSQL(final String sql, final LimitInfo limit) {
        List list = (List) getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session s)
                            throws HibernateException, SQLException {
                        SQLQuery query = s.createSQLQuery(sql);
                        // A page size below 1 returns every row the query yields.
                        if(limit.getRowDisplayed()>0){
                            query.setFirstResult(limit.getStartLineNum());
                            query.setMaxResults(limit.getRowDisplayed());                        	
                        }
                        query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                        return query.list();
                    }
                });
        return list;
    }
	
	/**
	 * Runs a native count query and narrows the result to int.
	 */
	public int countSql(final String sql) {
        Long l = (Long) getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session session)
                            throws HibernateException, SQLException {
                    	Query query = session.createSQLQuery(sql);
                        // The cast expects the single value to arrive as a BigDecimal, which is
                        // how Oracle's count(*) comes back. Any other type throws
                        // ClassCastException, and a query returning more than one row makes
                        // uniqueResult fail.
                        Long count =  ((BigDecimal) query.uniqueResult()).longValue();
                        return count;
                    }
                });
        return l.intValue();
    }
	
	/**
	 * 查询活动商品订单
	 */
	public List listOrder(Map map,LimitInfo limit){
		// Lists the orders of group-buying products, filtered by whichever keys in the map are
		// present and non-empty.
		String sql = "select z.id as id,z.USER_ID as userid,z.order_id as orderId," +
				"a.deposit_amount as depositAmount,to_char(a.deposit_paytime, 'yyyy-mm-dd hh24:mi:ss') as deposit_paytime,z.state as state," +
				"a.REFUND_SATE as refundsate,z.PAY_STATE as paystate,p.product_name "+
				"from YX_AC_GO_ORDER a, YX_AC_ORDER Z, YX_ACTIVITY c,YX_GO_ACTIVITY_PRODUCT gp,YX_AC_PRODUCT ap,YX_PRODUCT p "+
				"where a.id=Z.id and gp.id=a.AC_SK_PRODUCT_ID and c.id=gp.ac_id and gp.id=ap.id and ap.product_id=p.id";
		// This query uses the same FROM and WHERE text as the row query but selects only ids. Each
		// filter below is appended to both, so the two stay in step.
		String countsql ="select z.id as id"+ 
		" from YX_AC_GO_ORDER a, YX_AC_ORDER Z, YX_ACTIVITY c,YX_GO_ACTIVITY_PRODUCT gp,YX_AC_PRODUCT ap,YX_PRODUCT p "+
		"where a.id=Z.id and gp.id=a.AC_SK_PRODUCT_ID and c.id=gp.ac_id and gp.id=ap.id and ap.product_id=p.id";
		// StringVerify is true for null or "". A Map never equals "", so for the map this is only
		// a null check, and a null map means no filters.
		if(!StringVerify(map)){
			if(!StringVerify(map.get("orderId"))){
				sql += " and z.ORDER_ID='" + sqlText(map.get("orderId")) + "'";
				countsql +=" and z.ORDER_ID='" + sqlText(map.get("orderId")) + "'";
			}
			if(!StringVerify(map.get("companyId"))){
				sql += " and c.COMPANY_ID='" + sqlText(map.get("companyId")) + "'";
				countsql +=" and c.COMPANY_ID='" + sqlText(map.get("companyId")) + "'";
			}
			if(!StringVerify(map.get("userId"))){
				sql += " and z.USER_ID='" + sqlText(map.get("userId")) + "'";
				countsql +=" and z.USER_ID='" + sqlText(map.get("userId")) + "'";
			}
			if(!StringVerify(map.get("state"))){
				sql +=" and z.STATE='" + sqlText(map.get("state")) + "'";
				countsql +=" and z.STATE='" + sqlText(map.get("state")) + "'";
			}
			if(!StringVerify(map.get("payState"))){
				sql +=" and z.PAY_STATE='" + sqlText(map.get("payState")) + "'";
				countsql +=" and z.PAY_STATE='" + sqlText(map.get("payState")) + "'";
			}
			if(!StringVerify(map.get("refundSate"))){
				sql +=" and a.REFUND_SATE='" + sqlText(map.get("refundSate")) + "'";
				countsql +=" and a.REFUND_SATE='" + sqlText(map.get("refundSate")) + "'";
			}

		}
		limit.getWhereHQL("Z");
		// The total is found by fetching every matching id and taking the list size, so its cost
		// grows with the number of matching orders.
		limit.setTotalNum(this.executeQuerySQL(countsql).size());
		// The SQL has no ORDER BY, so which rows land on a given page is left to the database.
		return executeSQL(sql,limit);
	}
	
	
	/**
	 * 首頁查询团购活动商品总个数
	 **/
	public int getTotalCount(String platformId,String acId){
		// Uses the same joins and conditions as listAcProd, so this count equals the number of
		// rows that method can page through. It counts one row per type '1' image of each product,
		// not one per product.
		int totalcount = 0;
		String sql = " select count(*) as cnt"+
					 " from YX_AC_PRODUCT p"+
					 "   inner join YX_GO_ACTIVITY_PRODUCT g on p.id = g.id"+
					 "  inner join YX_ACTIVITY_GROUPON ag on g.ac_id = ag.id"+
					 "  inner join YX_ACTIVITY a on ag.id = a.id "+
					 "  inner join YX_AC_PLATFORM af on a.id = af.AC_ID"+
					 "  inner join YX_PLATFORM f on af.platform_id = f.id"+
					 "  inner join YX_PRODUCT pr on p.product_id = pr.id"+
					 "  left join YX_PRODUCT_IMG i on pr.id = i.PRODUCT_ID"+
					 "  where 1 = 1"+
					 "  and f.state = '1'"+
				     "  and a.state = '4'"+
					 "  and i.img_type ='1'" +
					 "  and p.state='available' "+ 
					 "  and sysdate <= p.ac_end_time "+
					 "  and a.ac_type = 'groupon' "+
					 "  and trunc(sysdate) >= a.begin_time "+
					 "  and trunc(sysdate) <= a.end_time "+
					 "  and f.id='"+sqlText(platformId)+"' "+
					 " and  a.id='"+sqlText(acId)+"' ";
		log.info(sql);
		 totalcount = this.countSql(sql);
		return totalcount;
	}
	
	/**
	 * 首页查询历史团购个数
	 **/
	public int getHisTotalCount(String platformId){
		// Counts a platform's past group-buying products: those marked 'overdue', or still
		// 'available' but past AC_END_TIME. Unlike listHistoryAcProd, it has no image join.
		int totalcount = 0;
		String sql = " select count(*) as cnt"+
					 " from YX_AC_PRODUCT p"+
					 "   inner join YX_GO_ACTIVITY_PRODUCT g on p.id = g.id"+
					 "  inner join YX_ACTIVITY_GROUPON ag on g.ac_id = ag.id"+
					 "  inner join YX_ACTIVITY a on ag.id = a.id "+
					 "  inner join YX_AC_PLATFORM af on a.id = af.AC_ID"+
					 "  inner join YX_PLATFORM f on af.platform_id = f.id"+
					 "  inner join YX_PRODUCT pr on p.product_id = pr.id"+
					 "  where 1 = 1 "+
					 " and f.state = '1'"+
				     " and (p.state = 'overdue' or (p.state='available' and sysdate>p.ac_end_time)) "+
					 "  and a.ac_type = 'groupon' "+
					 "  and f.id='"+sqlText(platformId)+"'" ;
		log.info(sql);
		 totalcount = this.countSql(sql);
		return totalcount;
	}
	
	/**
	 * 查询该平台下所有团购商品个数
	 **/
	public int getAllTotalCount(String platformId){
		// Counts every group-buying product on an active platform, whatever the product, activity
		// or time state.
		int totalcount = 0;
		String sql = " select count(*) as cnt"+
					 " from YX_AC_PRODUCT p "+ 
					 " inner join YX_GO_ACTIVITY_PRODUCT g on p.id = g.id"+
					 " inner join YX_ACTIVITY_GROUPON ag on g.ac_id = ag.id"+
					 " inner join YX_ACTIVITY a on ag.id = a.id"+
					 " inner join YX_AC_PLATFORM af on a.id = af.AC_ID"+
					 " inner join YX_PLATFORM f on af.platform_id = f.id"+
					 " inner join YX_PRODUCT pr on p.product_id = pr.id "+
					 " where 1 = 1 "+
					 " and f.id='"+sqlText(platformId)+"' " +
					 " and f.STATE ='1' "+
					 " " ;
		log.info(sql);
		 totalcount = this.countSql(sql);
		return totalcount;
	}
	
	/**
	 * 查询限时抢购商品
	 **/
	public List listAcProd(LimitInfo limit, String platformId,String acId){
		limit.getWhereHQL("Z");
		StringBuffer hql = null;
				// Lists current products of one activity on one platform. down_prize is market
				// minus activity price, for example 100 - 80 = 20. selled_Count and occupied_count
				// sum the product's stock rows and come back null when it has none. There is no
				// ORDER BY.
				hql = new StringBuffer("select " +
						"a.id  as ac_id,pr.id            as product_id," +
						"f.id             as platform_id," +
						"p.id             as ac_product_id," +
						"a.ac_name        as ac_name," +
						"a.descreption    as descreption," +
						"pr.product_name as product_name," +
						"pr.market_price as market_price," +
						"p.ac_prize       as ac_prize," +
						"(pr.market_price-p.ac_prize)       as down_prize," +
						"p.ac_credits     as ac_credits," +
						"p.ac_vc_prize    as ac_vc_prize," +
						"to_char(p.ac_begin_time ,'yyyy-MM-dd HH24:mi:ss') as ac_begin_time," +
						"to_char(p.ac_end_time ,'yyyy-MM-dd HH24:mi:ss') as ac_end_time," +
						"p.ROUND_TYPE     as period," +
						"p.round_contnet  as term," +
						"p.product_num    as product_num," +
						"p.user_count     as user_count," +
						"(select sum(selled_Count) from yx_ac_product_stock z where z.product_id=p.id) as selled_Count,"+
						"p.is_round_limit as is_round_limit,"+
						"(select sum(occupied_count) from yx_ac_product_stock z where z.product_id=p.id) as occupied_count,"+
						"i.img_type as img_type," +
						"i.file_name as file_name," +
						"i.file_type as file_type," +
						"i.file_length as file_length," +
						"i.save_path as save_path," +
						"i.sort as sort," +
						"pr.productnum as product_code," +
						"g.lower_limit_num as lower_limit_num," +
						"a.ac_type as ac_type" +
						" from YX_AC_PRODUCT p" +
						"   inner join YX_GO_ACTIVITY_PRODUCT g on p.id = g.id"+
						"  inner join YX_ACTIVITY_GROUPON ag on g.ac_id = ag.id"+
						"  inner join YX_ACTIVITY a on ag.id = a.id "+
						"  inner join YX_AC_PLATFORM af on a.id = af.AC_ID"+
						"  inner join YX_PLATFORM f on af.platform_id = f.id"+
						"  inner join YX_PRODUCT pr on p.product_id = pr.id"+
						"  left join YX_PRODUCT_IMG i on pr.id = i.PRODUCT_ID"+
						"  where 1 = 1"+
						"  and f.state = '1'"+
					     "  and a.state = '4'"+
						"  and i.img_type ='1' and p.state='available' "+
						"  and sysdate <= p.ac_end_time "+
						"  and a.ac_type = 'groupon' "+
						"  and trunc(sysdate) >= a.begin_time "+
						"  and trunc(sysdate) <= a.end_time "+
						"  and f.id='"+sqlText(platformId)+"' " +
						"and a.id='"+sqlText(acId)+"'"
						);
		log.info(hql.toString());
		List list = executeSQL(hql.toString(),limit);
					return list;
	}
	
	/**
	 * 查询历史限时抢购商品
	 **/
	public List listHistoryAcProd(LimitInfo limit, String platformId){
		limit.getWhereHQL("Z");
		StringBuffer hql = null;
				// Lists ended products across every activity on the platform, with one row per
				// type '1' image, using the same history condition as getHisTotalCount.
				hql = new StringBuffer("select " +
						"a.id  as ac_id,pr.id            as product_id," +
						"f.id             as platform_id," +
						"p.id             as ac_product_id," +
						"a.ac_name        as ac_name," +
						"a.descreption    as descreption," +
						"pr.product_name as product_name," +
						"pr.market_price as market_price," +
						"p.ac_prize       as ac_prize," +
						"(pr.market_price-p.ac_prize)       as down_prize," +
						"p.ac_credits     as ac_credits," +
						"p.ac_vc_prize    as ac_vc_prize," +
						"(select sum(occupied_count) from yx_ac_product_stock z where z.product_id=p.id) as occupied_count,"+
						"to_char(p.ac_begin_time ,'yyyy-MM-dd HH24:mi:ss') as ac_begin_time," +
						"to_char(p.ac_end_time ,'yyyy-MM-dd HH24:mi:ss') as ac_end_time," +
						"p.ROUND_TYPE     as period," +
						"p.round_contnet  as term," +
						"p.product_num    as product_num," +
						"p.user_count     as user_count," +
						"(select sum(selled_Count) from yx_ac_product_stock z where z.product_id=p.id) as selled_Count,"+
						"p.is_round_limit as is_round_limit," +
						"i.img_type as img_type," +
						"i.file_name as file_name," +
						"i.file_type as file_type," +
						"i.file_length as file_length," +
						"i.save_path as save_path," +
						"i.sort as sort," +
						"pr.productnum as product_code," +
						"g.lower_limit_num as lower_limit_num, "+
						"a.ac_type as ac_type"+
						" from YX_AC_PRODUCT p" +
						"   inner join YX_GO_ACTIVITY_PRODUCT g on p.id = g.id"+
						"  inner join YX_ACTIVITY_GROUPON ag on g.ac_id = ag.id"+
						"  inner join YX_ACTIVITY a on ag.id = a.id "+
						"  inner join YX_AC_PLATFORM af on a.id = af.AC_ID"+
						"  inner join YX_PLATFORM f on af.platform_id = f.id"+
						"  inner join YX_PRODUCT pr on p.product_id = pr.id"+
						"  left join YX_PRODUCT_IMG i on pr.id = i.PRODUCT_ID"+
						"  where 1 = 1"+
						"  and f.state = '1'"+
						"  and i.img_type ='1'" +
						" and (p.state = 'overdue' or (p.state='available' and sysdate>p.ac_end_time)) "+
						"  and a.ac_type = 'groupon'"+
						"  and f.id='"+sqlText(platformId)+"'" );
				// Most recently ended products come first.
				hql.append(" order by p.ac_end_time desc");
		log.info(hql.toString());
		List list = executeSQL(hql.toString(),limit);
					return list;
	}
	
	/**
	 * 根据ids查看商品详细信息
	 **/	
	public List detailInfoByIds(LimitInfo limit,String acId,String platformId,String tgtype){
		// Detail listing, joined on type '2' images rather than the type '1' images used by the
		// list pages. It also returns the product state.
		StringBuffer hql = new StringBuffer("select " +
				"a.id  as ac_id,pr.id            as product_id," +
				"f.id             as platform_id," +
				"p.id             as ac_product_id," +
				"a.ac_name        as ac_name," +
				"a.descreption    as descreption," +
				"pr.product_name as product_name," +
				"pr.market_price as market_price," +
				"pr.productnum as productnum," +
				"p.ac_prize       as ac_prize," +
				"(pr.market_price-p.ac_prize)       as down_prize," +
				"p.ac_credits     as ac_credits," +
				"p.ac_vc_prize    as ac_vc_prize," +
				"(select sum(occupied_count) from yx_ac_product_stock z where z.product_id=p.id) as occupied_count,"+
				"to_char(p.ac_begin_time ,'yyyy-MM-dd HH24:mi:ss') as ac_begin_time,to_char(p.ac_end_time ,'yyyy-MM-dd HH24:mi:ss') as ac_end_time," +
				"p.ROUND_TYPE    as period," +
				"p.round_contnet  as term," +
				"p.product_num    as product_num," +
				"p.user_count     as user_count," +
				"(select sum(selled_Count) from yx_ac_product_stock z where z.product_id=p.id) as selled_Count,"+
				"p.is_round_limit as is_round_limit," +
				"p.state as state," +
				"i.img_type as img_type," +
				"i.file_name as file_name," +
				"i.file_type as file_type," +
				"i.file_length as file_length," +
				"i.save_path as save_path," +
				"i.sort as sort," +
				"pr.productnum as product_code," +
				"g.lower_limit_num as lower_limit_num," +
				"a.ac_type as ac_type"+
				" from YX_AC_PRODUCT p" +
				"   inner join YX_GO_ACTIVITY_PRODUCT g on p.id = g.id"+
				"  inner join YX_ACTIVITY_GROUPON ag on g.ac_id = ag.id"+
				"  inner join YX_ACTIVITY a on ag.id = a.id "+
				"  inner join YX_AC_PLATFORM af on a.id = af.AC_ID"+
				"  inner join YX_PLATFORM f on af.platform_id = f.id"+
				"  inner join YX_PRODUCT pr on p.product_id = pr.id "+  
				" left join YX_PRODUCT_IMG i on pr.id = i.PRODUCT_ID "+ 
				" where 1 = 1 "+
				"  and i.img_type ='2' " +
				"  and f.id='"+sqlText(platformId)+"' " +
				"  and f.STATE ='1' "
				);
				// With tgtype null or empty, the list is limited to one published activity (state
				// '4'). With any other tgtype, acId is ignored and every product on the platform
				// is returned.
				if(tgtype==null || "".equals(tgtype)){
					hql.append(" and a.id='"+sqlText(acId)+"' ");
					hql.append(" and a.state = '4'");
				}
				hql.append(" order by p.id ");
				log.info(hql.toString());
				List list = executeSQL(hql.toString(),limit);
					return list;
	
}
	
	/**
	 * Removes all price tiers of a product. It and the two deletes below each run in their own
	 * execute call and all take the same shared product id: tiers by GROUPON_PRODUCT_ID, the two
	 * halves by id.
	 */
	public void deleteGrAcProductPrice(String productId){
		final String sql = "delete from  YX_AC_PRODUCT_PRIZE where GROUPON_PRODUCT_ID=:productId ";
        this.getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session arg0)
                            throws HibernateException, SQLException {
                        SQLQuery  query = arg0.createSQLQuery(sql);
                        query.setString("productId", productId);
                        query.executeUpdate();
                        return null;
                    }
                });
	}
	
	public void deleteGrAcProductInfo(String productId){
		final String sql = "delete from  YX_GO_ACTIVITY_PRODUCT where id=:productId ";
        this.getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session arg0)
                            throws HibernateException, SQLException {
                        SQLQuery  query = arg0.createSQLQuery(sql);
                        query.setString("productId", productId);
                        query.executeUpdate();
                        return null;
                    }
                });
	}
	
	public void deleteAcProductInfo(String productId){
		final String sql = "delete from  YX_AC_PRODUCT where id=:productId ";
        this.getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session arg0)
                            throws HibernateException, SQLException {
                        SQLQuery  query = arg0.createSQLQuery(sql);
                        query.setString("productId", productId);
                        query.executeUpdate();
                        return null;
                    }
                });
	}
	
	/**
	 * 判断String是否为空
	 * @param str 源字符串
	 */
	public boolean StringVerify(Object str){
		// Returns true for null or the empty string, so callers negate it to decide whether to add
		// a filter. Whitespace such as " " counts as present.
		if ("".equals(str)||str==null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 转义值中的单引号，用于拼入SQL单引号字符串
	 */
	private String sqlText(Object value){
		// Doubles each single quote so the value can sit inside a single-quoted SQL literal, for
		// example O'Neil becomes O''Neil. A null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}
	
}
