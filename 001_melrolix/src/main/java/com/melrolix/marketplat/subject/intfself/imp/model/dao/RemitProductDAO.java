/*
 * Reads and writes activity product rows and their per-key stock rows through Hibernate. Native
 * SQL handles the joined product listing and the stock rows, while the template handles
 * whole-entity work on TYxAcProductDTO. getSubjectAcProductList builds each YxActivityProduct from
 * one joined row and calls getAcProducsStockList for that row's id, so a listing of n products
 * runs n extra stock queries. Methods that take a session from getSession release it in finally,
 * while the callback methods run through getHibernateTemplate. The BigDecimal helpers convert
 * numeric columns and keep nulls as null.
 */
package com.melrolix.marketplat.subject.intfself.imp.model.dao;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.util.UUID;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.YxActivityProduct;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

@SuppressWarnings("unchecked")
public class RemitProductDAO extends DaoSupport {

	/**
	 * Shared by all instances; each catch block logs the cause here before rethrowing.
	 */
	private static SinoLogger log=SinoLogger.getLogger();
	private SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 *@remark 获取活动产品列表
	 */
	public List<YxActivityProduct> getSubjectAcProductList(String acId,String acType)throws AppException {
		// Stays empty when nothing matches, so callers get an empty list rather than null.
		List<YxActivityProduct> list =new ArrayList<YxActivityProduct>();
		Session session = getSession();
		try {	
			StringBuffer sb	=new StringBuffer();
			sb.append(" select t1.id,t2.ac_id,t1.ac_prize,to_char(t1.ac_begin_time,'yyyy-mm-dd hh24:mi:ss') as ac_begin_time,t1.product_num," );
			sb.append(" to_char(t1.ac_end_time,'yyyy-mm-dd hh24:mi:ss') as ac_end_time,t1.pay_time_limit,t1.pay_limit_unit,t1.state," ); 
			sb.append(" t1.ac_credits,t1.ac_vc_prize,t1.round_type,t1.round_contnet,t1.is_round_limit,t1.round_num,t1.apiece_max,t1.apiece_min, ");
			sb.append(" t1.maxcount_perturn,t1.mincount_perturn,t1.maxcount_person,t1.mincount_person,t1.mincycle,t1.apiece_by," ); 
			sb.append(" t1.user_count,t1.selled_count,t1.occupied_count,t1.round_begin_time,t1.round_end_time,t1.ac_product_name,t1.ac_product_desc, ");
			sb.append(" t1.original_prize,t1.need_remit,t1.remit_state , t4.PRODUCTNUM as productId " );
			sb.append(" from yx_ac_product t1,YX_SE_ACTIVITY_PRODUCT t2,yx_activity t3,yx_product t4 ");
			// Only products in state available, with need_remit 'y' and remit_state notremited or
			// failed, in an activity with state '1' and the given type, are returned.
			sb.append(new StringBuilder(" where t1.id = t2.id  and t2.ac_id=t3.id and t1.product_id=t4.id and  t3.id=:acId and t1.state='available' ")
				.append( "and t1.need_remit='y'  and t1.remit_state in ('notremited','failed')  and t3.state ='1'  and t3.ac_type=:acType ").toString() );
			String sql = sb.toString();			
			logger.info("查找专区活动商品列表 " + sql + " ");		
			SQLQuery query = session.createSQLQuery(sql);
			// Each row comes back as a map keyed by column alias, and the code reads those keys in
			// upper case, so the alias productId is read as PRODUCTID.
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			query.setString("acId", acId);
			query.setString("acType", acType);
			List rst = query.list();	
			for (int i=0;i< rst.size();i++){	
				YxActivityProduct obj = new YxActivityProduct();
				HashMap map = (HashMap)rst.get(i);			
				obj.setId((String)map.get("ID"));						
				obj.setProductNum(getIntValue((BigDecimal)map.get("PRODUCT_NUM")));
				obj.setProductId((String)map.get("PRODUCTID"));		
				obj.setAcPrize(getDoubleValue((BigDecimal)map.get("AC_PRIZE")));		
				String _AcBeginTime=(String)map.get("AC_BEGIN_TIME");
				obj.setAcBeginTime(_AcBeginTime);
				String _AcEndTime=(String)map.get("AC_END_TIME");
				obj.setAcEndTime(_AcEndTime);
				// One extra query per product row, filtered by the same config switch as
				// getAcProducsStockList.
				List stocks=getAcProducsStockList(obj.getId());
				obj.setProductStock(stocks);
				obj.setAcId((String)map.get("AC_ID"));
				obj.setPayTimeLimit(getIntValue((BigDecimal)map.get("PAY_TIME_LIMIT")));		
				obj.setPayLimitUnit((String)map.get("PAY_LIMIT_UNIT"));		
				obj.setState((String)map.get("STATE"));
				obj.setPayTypeAllowed((String)map.get("PAY_TYPE_ALLOWED"));
				obj.setDepRefundable((String)map.get("DEP_REFUNDABLE"));
				obj.setApieceBy((String)map.get("APIECE_BY"));
				obj.setOriginalPrize(getDoubleValue((BigDecimal)map.get("ORIGINAL_PRIZE")));	
				obj.setNeedRemit((String)map.get("NEED_REMIT"));
				obj.setRemitState((String)map.get("REMIT_STATE"));
				list.add(obj);				
			}				
		} catch (Exception e) {
			// Any failure, including a cast of an unexpected column type, becomes an AppException;
			// the session is still released in finally.
			log.error("dao exception:",e);
			throw new AppException("查询专区商品报错",e);
		}finally{
			releaseSession(session);
		}
		return list;
	}
	

	/**
	 *@remark 删除活动商品库存
	 */
	public void deleteAcProducsStockByProductId(String pid){
		Session session = getSession();
		StringBuffer sql  = new StringBuffer();
		// Removes every stock row of the product, whatever its remit state.
		sql.append(" delete from yx_ac_product_stock where product_id=:pid ");
		log.info(sql.toString());
		try {
			Query 	q = session.createSQLQuery(sql.toString());	
			q.setString("pid", pid);
			q.executeUpdate();
		} catch (Exception e) {
			log.error("更新活动商品的 商品划拨状态", e);
			// Wrapped unchecked, unlike the AppException thrown by the query methods.
			throw new RuntimeException("删除活动商品库存报错", e);
		}finally{
			releaseSession(session);
		}
	}

	/**
	 *@remark 获取活动商品库存
	 */
	public List<TYxAcProducsStock> getAcProducsStockList(String pid)throws AppException {
		List<TYxAcProducsStock> list= new ArrayList<TYxAcProducsStock>();
		Session session = getSession();
		try {
			StringBuffer sb	=new StringBuffer();
			// If the setting is "y", all stock rows of the product are returned; any other value
			// returns only rows whose remit_state is notremited or failed.
			String unitFlag= GlobalConfig.getProperty("groupon.groupextend", "stock.unit.product");
			if("y".equals(unitFlag)){
				sb.append(" select * from yx_ac_product_stock where product_id=:pid");
			}else{
				sb.append(" select * from yx_ac_product_stock where product_id=:pid and remit_state in ('notremited','failed')");
			}
			log.info(sb.toString());
			String sql = sb.toString();
			SQLQuery query = session.createSQLQuery( sql );
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			query.setString("pid", pid);
			List rst = query.list();				
			for (int i=0;i< rst.size();i++){
				HashMap map = (HashMap)rst.get(i);
				TYxAcProducsStock obj =new TYxAcProducsStock();		
				// The product id is taken from the argument, not from the row.
				obj.setProduct_id(pid);
				obj.setId((String)map.get("ID"));
				obj.setKey_words((String)map.get("KEY_WORDS"));
				obj.setStock(getIntValue((BigDecimal)map.get("STOCK")));
				list.add(obj);				
			}
		} catch (Exception e) {
			log.error("dao exception:",e);
			throw new AppException("查询库存报错",e);
		}finally{
			releaseSession(session);
		}
		return list;
	}

	/**
	 *@remark 保存活动商品库存
	 */
	public void addstock(final String pid,List<TYxAcProducsStock> dto){
			StringBuffer sb = new StringBuffer();
			sb.append(" insert into YX_AC_PRODUCT_STOCK (id,product_id,key_words,stock,selled_count,occupied_count ) ");
			sb.append(" values ( :id,:product_id,:key_words,:stock,:selled_count,:occupied_count )");
			final String sql = sb.toString();
			// Runs one insert per list entry, each in its own template callback, with a fresh UUID
			// and sold and occupied counts starting at zero; an empty list inserts nothing.
			for(int i=0;i<dto.size();i++){	
				final TYxAcProducsStock p=dto.get(i);
				Integer integer = (Integer)getHibernateTemplate().execute(new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
					SQLQuery q=session.createSQLQuery(sql);	
					q.setString("id",UUID.getUUID());
					q.setString("product_id", pid);
					q.setString("key_words", p.getKey_words());
					q.setInteger("stock", p.getStock());
					q.setInteger("selled_count", 0);
					q.setInteger("occupied_count", 0);
					return q.executeUpdate();	
				}
				});
		}		
	}

	/**
	 *@remark 更新活动商品划拨状态
	 */
	public void updateRemitState(String pid,String remitState){
		Session session = getSession();
		StringBuffer sql  = new StringBuffer();
		// Matching no row is not an error; zero rows are updated silently.
		sql.append("update yx_ac_product set remit_state=:remit_state where id=:id");
		try {
			Query 	q = session.createSQLQuery(sql.toString());	
			q.setString("remit_state", remitState);
			q.setString("id", pid);
			q.executeUpdate();
		} catch (Exception e) {
			log.error("更新活动商品的 商品划拨状态", e);
			throw new RuntimeException("更新活动商品划拨状态报错", e);
		}finally{
			releaseSession(session);
		}
	}

	/**
	 *@remark 更新活动商品库存划拨状态
	 */
	public void updateStockInfo(final TYxAcProducsStock dto)throws Exception{
		// The stock number is written into the SQL text, while the remit state and id are bound as
		// parameters; for example, stock 5 gives "set s.STOCK=5 , s.REMIT_STATE=:remitState".
		final String sql=new StringBuilder("update YX_AC_PRODUCT_STOCK s set s.STOCK=").append(dto.getStock())
					.append(" , s.REMIT_STATE=:remitState where s.id=:id").toString();
		getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException,SQLException{
			SQLQuery query = session.createSQLQuery(sql);        
			query.setString("remitState", dto.getRemitState());
			query.setString("id", dto.getId());
			query.executeUpdate();
			return null;
			}	
		});
	}


	/**
	 * Null stays null; 12.50 becomes 12.5.
	 */
	public Double getDoubleValue(BigDecimal b){
		return b==null?null:b.doubleValue();
	}

	public Long getLongValue(BigDecimal b){
		return b==null?null:b.longValue();	
	}

	/**
	 * The fraction is dropped, so 3.9 becomes 3.
	 */
	public Integer getIntValue(BigDecimal b){
		return b==null?null:b.intValue();
	}


	public void save(TYxAcProductDTO dto){
		getHibernateTemplate().save(dto);
	}

	public TYxAcProductDTO get(String id){
		return (TYxAcProductDTO)getHibernateTemplate().get(TYxAcProductDTO.class, id);
	}

	public void delete(TYxAcProductDTO dto){
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection){
		getHibernateTemplate().deleteAll(collection);	
	}

	public void update(TYxAcProductDTO dto){
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxAcProductDTO dto){
		getHibernateTemplate().saveOrUpdate(dto);
	}

	/**
	 * param[0] is a where fragment appended after "where 1=1", and param[1] holds its named
	 * parameters.
	 */
	public List list(LimitInfo limit){
		String hql = "from TYxAcProductDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// When rowDisplayed is below 1, every match is returned unpaged and totalNum is left
		// unset.
		if (limit.getRowDisplayed() < 1)
			return this.listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map) param[1]);
		// Returns rowDisplayed rows starting at startLineNum, then runs a count with the same
		// filter and stores it on limit.
		List list = this.listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map) param[1],limit.getStartLineNum(),limit.getRowDisplayed());
		//查询分页总数
		String totalHQl="from TYxAcProductDTO Z";
		limit.setTotalNum(this.countHql(totalHQl + " where 1=1 " + param[0],(Map) param[1]));
		return list;
 	}

	public List listByIds(String ids){
		// The parsed id list is bound as one collection parameter for the in clause.
		return this.getHibernateTemplate().findByNamedParam("from TYxAcProductDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}

	/**
	 * Splits on commas, trims, strips one pair of single quotes and drops empty parts; " 'a', b
	 * ,,'' " gives [a, b], and null gives an empty list.
	 */
	private List<String> splitIds(String ids){
		List<String> result = new ArrayList<String>();
		if (ids == null)
			return result;
		for (String part : ids.split(",")){
			String s = part.trim();
			if (s.length() >= 2 && s.startsWith("'") && s.endsWith("'"))
				s = s.substring(1, s.length() - 1);
			if (s.length() > 0)
				result.add(s);
		}
		return result;
	}





}
