/*
 * Reads and updates the group-buy activity tables so activities can be synced to a CMS. It counts
 * paid orders for an activity product, finds the tiered price that applies to a paid quantity, and
 * sets product states. The listSynCms methods each run native SQL keyed by activity id and return
 * rows as maps keyed by column alias. listByMap, listExpprop and listValue build queries with
 * inlined literals, each passed through escapeQuote. Most methods open their own session and
 * release it in finally, so calls stand alone and share nothing but the static logger. The
 * session-based methods log failures instead of throwing, except getPayedOrderCount, which
 * rethrows.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class CmsSyncDAO extends DaoSupport {
	
	private static final SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * Looks the activity up by primary key through the Hibernate template; get yields null when no
	 * activity has this id.
	 */
	public TYxActivityDTO getTYxActivityDTO(String id){
		return (TYxActivityDTO)this.getHibernateTemplate().get(TYxActivityDTO.class, id);
	}
	/**
	 * 获取订单记录中活动商品已支付的商品数量
	 * @param productId
	 * @return
	 */
	public Long getPayedOrderCount(String productId){
		// Returns 0 when no paid order exists (sum gives null). A failed query throws, so callers
		// can tell the two apart.
		Session session = this.getSession();
		try{
			// Sums product_count over order lines whose order row (same id in YX_AC_ORDER) is in a
			// paid or stage-paid state, for one activity product.
			String sql = "select sum(product_count) as cnt"+ 
					" from YX_AC_GO_ORDER t1, YX_AC_ORDER t2,YX_AC_PRODUCT t3"+
					" where t1.id=t2.id and t3.id=t1.ac_sk_product_id "+
					"and t2.pay_state in ('payed','stagepayed') "+
					" and t3.id=:productId ";
			logger.info("获取订单记录中活动商品的已支付的记录数 "+sql+" "+productId);
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			BigDecimal rst = (BigDecimal)query.uniqueResult();
			if(rst != null) return rst.longValue();
		}catch(Exception e){
			log.error("dao exception:",e);
			throw new RuntimeException("dao exception", e);
		}finally{
			this.releaseSession(session);
		}
		return 0L;
	}
	/**
	 * 查询活动商品在订单记录中有支付信息的人数
	 * @param productId
	 * @return
	 */
	public Long getPayedUserCount(String productId){
		Session session = this.getSession();
		try{
			// Counts distinct buyers, so one user with several paid orders of this product counts
			// once; for example, orders by users A, A and B give 2.
			String sql = "select count(distinct user_id) as cnt"+
					" from yx_ac_go_order t1, yx_ac_order t2,yx_ac_product t3 "+ 
					" where t1.id=t2.id and t3.id=t1.ac_sk_product_id "+
					"and t2.pay_state in ('payed','stagepayed')  "+
					"  and t3.id=:productId" ;
			logger.info("查活动商品在订单记录中有支付信息的人数 "+sql+" "+productId);
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			BigDecimal rst = (BigDecimal)query.uniqueResult();
			if(rst != null) return rst.longValue();
		}catch(Exception e){
			// Unlike getPayedOrderCount, a failure is only logged, and 0 is returned, the same
			// value as having no paid buyers.
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return 0L;
	}
	/**
	 * 查看活动产品价格档次
	 * @param productId
	 * @return
	 */
	public Long getAcProductPrizeCount(String productId){
		// Starts at 0, so a failed query reports 0 tiers.
		Long cnt = 0L;
		Session session = this.getSession();
		try{
			// Counts the price tiers defined for this activity product; count returns a row even
			// when nothing matches, so success always yields a number.
			String sql = "select count(id) as cnt from YX_AC_PRODUCT_PRIZE where groupon_product_id = :productId ";
			logger.info("查活动商品价格档次数 "+sql+" "+productId);
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			BigDecimal _cnt = (BigDecimal)query.uniqueResult();
			cnt = _cnt.longValue() ;
		}catch(Exception e){
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return cnt;
	}
	/**
	 * 获取单一价格
	 * @param productId
	 * @return
	 */
	public Double getActivityProductSinglePrize(String productId){
		// Stays null when no tier row exists or the query fails.
		Double prize = null ;
		Session session = this.getSession();
		try{
			// Reads the price without filtering by count, so it expects exactly one tier; with
			// several rows uniqueResult throws, which is logged and leaves null.
			String sql = "select prize as prize from YX_AC_PRODUCT_PRIZE where groupon_product_id = :productId ";
			logger.info("查找商品的单一价格  "+sql+" "+ productId);
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			BigDecimal _prize = (BigDecimal)query.uniqueResult();
			if(_prize != null) prize = _prize.doubleValue();
		}catch(Exception e){
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return prize;
	}	
	
	/**
	 * 获取活动商品的档次价格
	 * @param productId
	 * @param payedCount
	 */
	public Double getActivityProductPrize(String productId,Long payedCount){
		Session session = this.getSession();
		try{
			// Picks the tier whose inclusive range holds the paid count; with tiers 1–10 at 100
			// and 11–20 at 90, a payedCount of 15 gives 90.
			String sql = "select prize from yx_ac_product_prize t where t.groupon_product_id=:productId and max_count >=:payedCount and min_count <=:payedCount";			
			logger.info("查找商品的档次价格  "+sql+" "+ productId+" " +payedCount);
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			query.setLong("payedCount", payedCount);
			BigDecimal prize = (BigDecimal)query.uniqueResult();
			if(prize != null) {
				return prize.doubleValue();
			}else{
				/* 若购买数大于最大档次，则获取最大档次的价格 */
				String maxCountSql =" select prize from yx_ac_product_prize t where t.groupon_product_id= :productId "+
							" and max_count =(select max(max_count) from yx_ac_product_prize t where t.groupon_product_id= :productId and max_count <=:payedCount ) "; 
				logger.info("查找商品的档次价格  "+sql+" "+ productId+" "+payedCount);
				// The subquery takes the largest max_count not above the paid count; with the
				// tiers above, payedCount 25 finds 20 and returns 90, while payedCount 0 finds no
				// tier and returns null.
				SQLQuery maxCountQuery = session.createSQLQuery(maxCountSql);
				maxCountQuery.setString("productId", productId);
				maxCountQuery.setLong("payedCount", payedCount);
				BigDecimal maxCountPrize = (BigDecimal)maxCountQuery.uniqueResult();
				if(maxCountPrize == null) 
					return null;
				else 
					return maxCountPrize.doubleValue();
			}			
		}catch(Exception e){
			// Any failure, including a non-unique result from either query, returns null, just as
			// a missing tier does.
			log.error("dao exception:",e);
			return null;
		}finally{
			this.releaseSession(session);
		}
	}
		
	/**
	 * 获取某活动商品第一档价格
	 * @param productId
	 */
	public Double getActivityProductMinPrize(String productId){
		Double prize = null ;
		Session session = this.getSession();
		try{
			// Selects the price of the tier with the smallest min_count; with tiers 1–10 at 100
			// and 11–20 at 90 it returns 100, and null when the product has no tiers.
			String sql = "select prize from yx_ac_product_prize where  groupon_product_id = :productId and  min_count  " +
					" =(select min(min_count) from yx_ac_product_prize where  groupon_product_id = :productId ) ";//查最低档次
			logger.info("某活动商品第一档价格  "+sql+" "+ productId +" ");
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("productId", productId);
			BigDecimal _prize = (BigDecimal)query.uniqueResult();
			if(_prize != null) prize = _prize.doubleValue();
		}catch(Exception e){
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return prize;
	}
	
	/**
	 * 更新产品状态
	 * @param state
	 * @param productList
	 */
	public void updateActivityProductState(String state,List<RequestFinalAmountNotifyDTO> productList){
		// The same statement is reused for every product, with the state and the product id bound
		// on each pass.
		String sql = " update yx_ac_product set state=:state where id=:id ";
		// Each product is updated in its own session, so a failure on one is logged and the loop
		// moves on; a null list throws before any session is opened.
		for(int i = 0;i<productList.size();i++){
			RequestFinalAmountNotifyDTO dto = productList.get(i);
			String id = dto.getProductId();
			Session session = this.getSession();
			try{
				logger.info(" 更新活动商品的状态 "+sql+" "+state+" "+id);
				SQLQuery query = session.createSQLQuery(sql);
				query.setString("id", id);
				query.setString("state", state);
				query.executeUpdate();
			}catch(Exception e){
				log.error("dao exception:",e);
			}finally{
				this.releaseSession(session);
			}
		}
		
		
	}
	
	
	
	 /**
	 * 列表查询并返回Map集合
	 * @return
	 */
	public List listByMap(LimitInfo limit, TYxActivityDTO dto) {
		// new Map(...) turns each HQL row into a map keyed by the aliases listed here.
		StringBuffer hql=new StringBuffer(" select new Map(");
		hql.append("z.id as ID,");
		hql.append("z.tbTYxActivityTypeDTO.acTypeCode as acType,z.acCode as acCode,");
		hql.append("z.acName as acName,z.state as state,z.createDate as createDate,");
		hql.append("z.beginTime as beginTime,");
		hql.append("z.endTime as endTime ,");
		hql.append("z.descreption as descreption,");
		hql.append("z.lastEditUserid as lastEditUserid,");
		hql.append("ap.id as dataId,");
		hql.append("p.id as platformId,");
		hql.append("p.name as platformName,");
		hql.append("p.code as platformCode,");
		hql.append("p.state as platformState) ");
		// Inner joins to the activity-platform link and to the platform, so an activity appears
		// once per linked platform and not at all without one.
		StringBuffer hqlf = new StringBuffer(
				" from TYxActivityDTO z,TYxAcPlatformDTO ap,TYxPlatformDTO p where z.id=ap.acId and ap.platformId=p.id ");
		// Each non-empty filter field adds a condition with a quoted literal escaped by
		// escapeQuote; null or empty fields add nothing.
		if (dto != null) {
			if (dto.getAcCode() != null && !dto.getAcCode().equals("")) {
				hqlf.append(" and z.acCode='").append(escapeQuote(dto.getAcCode())).append(
						"'");
			}
			if (dto.getAcName() != null && !dto.getAcName().equals("")) {
				// acName matches as a substring: the value is wrapped in % on both sides.
				hqlf.append(" and z.acName like '%").append(escapeQuote(dto.getAcName()))
						.append("%'");
			}
			if (dto.getState() != null && !dto.getState().equals("")) {
				hqlf.append(" and z.state ='").append(escapeQuote(dto.getState())).append(
						"'");
			}
			// Only lastEditUserid is trimmed, both for the emptiness check and for the comparison.
			if (dto.getLastEditUserid() != null && !dto.getLastEditUserid().trim().equals("")) {
				hqlf.append(" and z.lastEditUserid ='").append(escapeQuote(dto.getLastEditUserid().trim())).append("'");
			}
			if (dto.getPlatformId() != null && !dto.getPlatformId().equals("")) {
				hqlf.append(" and p.id ='").append(escapeQuote(dto.getPlatformId())).append("'");
			}
			// dto.getId filters on the activity-platform link id, not on the activity id.
			if (dto.getId() != null && !dto.getId().equals("")) {
				hqlf.append(" and ap.id='").append(escapeQuote(dto.getId())).append("'");
			}
		}
		String orderS=" order by z.createDate desc";
		// param[1] serves as the named-parameter map for both the list query and the count query.
		Object[] param = limit.getWhereHQL("Z");
		// A page size below 1 returns every row and leaves the total unset; otherwise one page is
		// fetched and the total is counted from the from/where part alone, without the select map
		// or ordering.
		if (limit.getRowDisplayed() < 1) {
			return this.listWithNamePrams(hql.toString() +hqlf.toString()+orderS, (Map) param[1]);
		} else {
			List list = this.listWithLimit(hql.toString() + hqlf.toString()+orderS,
					(Map) param[1], limit.getStartLineNum(), limit
							.getRowDisplayed());
			limit.setTotalNum(this.countHql(hqlf.toString(), (Map) param[1]));
			return list;
		}
	}
	
	/*
	 * 同步商品主表数据
	 */
	public List listSynCmsProduct(String acId){
		// Stays null when the query fails.
		List list = null;				
		StringBuffer sb = new StringBuffer();
		// One row per product linked to the activity through YX_AC_PRODUCT and
		// YX_GO_ACTIVITY_PRODUCT, with the activity id aliased as ID and the base product id as
		// PRODUCT_ID.
		sb.append(" SELECT T4.ID AS ID,  T1.ID AS PRODUCT_ID ,PRODUCT_NAME AS NAME,PRODUCT_DESC,MARKET_PRICE,MALL_PRICE,T4.AC_CODE,T1.PLATFORM_ID,T1.PRODUCTNUM  ");
		sb.append(" FROM YX_PRODUCT T1,YX_AC_PRODUCT T2,YX_GO_ACTIVITY_PRODUCT T3,YX_ACTIVITY T4");
		sb.append(" WHERE T1.ID=T2.PRODUCT_ID AND T2.ID=T3.ID AND T3.AC_ID=T4.ID AND T3.AC_ID=:acId ");
		
		String sql = sb.toString();
		Session session = this.getSession();
		try{
			SQLQuery q = session.createSQLQuery(sql);
			// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the column aliases.
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			list = q.list();
		}catch(Exception e){
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return list;		
	}
	
	
	public List listSynCmsProductImg(String acId){
		List list = null;
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT T4.ID AS ID, T1.ID AS PROD_ID , T5.IMG_TYPE,T5.SAVE_PATH,T5.ID AS PROD_IMG_ID,T1.PRODUCT_NAME AS NAME ");
		// The inner join on YX_PRODUCT_IMG gives one row per image: a product with three images
		// yields three rows, and one with none yields no row.
		sb.append(" FROM YX_PRODUCT T1,YX_AC_PRODUCT T2,YX_GO_ACTIVITY_PRODUCT T3,YX_ACTIVITY T4,YX_PRODUCT_IMG T5 "); 
		sb.append(" WHERE T1.ID=T2.PRODUCT_ID AND T2.ID=T3.ID AND T3.AC_ID=T4.ID AND T1.ID=T5.PRODUCT_ID  AND T3.AC_ID=:acId ");
		
		String sql = sb.toString();
		Session session = this.getSession();
		try{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);			
			q.setString("acId", acId);
			list = q.list();
		}catch(Exception e){
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return list;		
	}
	
	
	public List listSynCmsAcProduct(String acId){
		List list = null;
		StringBuffer sb = new StringBuffer();		
		// STATE is read twice, once as IS_HISTORY, which the loop below rewrites, and once
		// unchanged as STATE; the begin and end times are formatted to text with to_char.
		sb.append(" SELECT T2.AC_ID AS ID,STATE AS IS_HISTORY,AC_ID,T1.ID AS AC_PROD_ID,T1.ID AS NAME, PRODUCT_ID AS PROD_ID,AC_PRIZE,AC_CREDITS,AC_VC_PRIZE,to_char(AC_BEGIN_TIME,'yyyy-mm-dd hh24:mi:ss') as AC_BEGIN_TIME, ");
		sb.append(" to_char(AC_END_TIME,'yyyy-mm-dd hh24:mi:ss') as AC_END_TIME,PRODUCT_NUM,STATE,LOWER_LIMIT_NUM,PRIZE_SEL_TYPE,PAY_TYPE_ALLOWED,DEPOSIT,DEP_REFUNDABLE,  ");
		sb.append(" T1.USER_COUNT,T1.SELLED_COUNT,T1.OCCUPIED_COUNT,T1.STATE,T3.MARKET_PRICE ");
		sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2 ,YX_PRODUCT T3 WHERE T1.ID = T2.ID AND T1.PRODUCT_ID=T3.ID AND  T2.AC_ID =:acId ");
		
		String sql = sb.toString();
		log.info(sql);
		Session session = this.getSession();
		try{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			list = q.list();
			// IS_HISTORY becomes "0" for state "available" and "1" for any other state value.
			for(int i=0;i<list.size();i++){
				HashMap map = (HashMap)list.get(i);
				if(((String)map.get("IS_HISTORY")).equals("available")){
					map.put("IS_HISTORY", "0");
				}else{
					map.put("IS_HISTORY", "1");
				}
			}
		}catch(Exception e){
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return list;		
	}
	

	
	
	public List listSynCmsAcProductPrize(String acId){
		List list = null;
		StringBuffer sb = new StringBuffer();
		// One row per price tier of every activity product in the activity, sorted by MIN_COUNT
		// ascending so tiers come out in quantity order.
		sb.append(" SELECT T2.AC_ID  AS ID,T3.ID AS PRIZE_ID, T3.ID AS NAME, T3.GROUPON_PRODUCT_ID AS AC_PROD_ID,MAX_COUNT,MIN_COUNT,PRIZE,DISCOUNT,CREDITS,VC_PRIZE ");
		sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2,YX_AC_PRODUCT_PRIZE T3 ");
		sb.append(" WHERE T1.ID = T2.ID AND T2.ID=T3.GROUPON_PRODUCT_ID AND T2.AC_ID =:acId ORDER BY  T3.MIN_COUNT ");
		String sql = sb.toString();
		Session session = this.getSession();
		try{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			list = q.list();
		}catch(Exception e){
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return list;		
	}
	
	public List listSynCmsAcProductPrizeByProductId(String acId, String prodId){
		List list = null;
		StringBuffer sb = new StringBuffer();		
		sb.append(" SELECT T2.AC_ID  AS ID,T3.ID AS PRIZE_ID, T3.ID AS NAME, T3.GROUPON_PRODUCT_ID AS AC_PROD_ID,MAX_COUNT,MIN_COUNT,PRIZE,DISCOUNT,CREDITS,VC_PRIZE ");
		sb.append(" FROM YX_AC_PRODUCT T1,YX_GO_ACTIVITY_PRODUCT T2,YX_AC_PRODUCT_PRIZE T3 ");		
		// Narrowed to one activity product: prodId is matched against YX_AC_PRODUCT.ID, not
		// against the base product id.
		sb.append(" WHERE T1.ID = T2.ID AND T2.ID=T3.GROUPON_PRODUCT_ID AND T2.AC_ID =:acId AND T1.ID=:prodId  ORDER BY  T3.MIN_COUNT ");
		String sql = sb.toString();
		Session session = this.getSession();
		try{
			SQLQuery q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("acId", acId);
			q.setString("prodId", prodId);
			list = q.list();
		}catch(Exception e){
			log.error("dao exception:",e);
		}finally{
			this.releaseSession(session);
		}
		return list;		
	}
	
	public List listExpprop(TYxExtpropConfigDTO config,	TYxAcExtpropAreaDTO area) {
		// Selects extended-property configs joined to their display area, one map per row keyed by
		// these aliases.
		StringBuffer hql = new StringBuffer(" select new Map(");
		hql.append("z.id as id,");
		hql.append("z.showType as showType,");
		hql.append("z.condType as condType,");
		hql.append("z.acType as acType,");
		hql.append("z.condName as condName,");
		hql.append("z.description as description,");
		hql.append("z.showStyle as showStyle,");
		hql.append("z.condOptions as condOptions ,");
		hql.append("z.notnull as notnull,");
		hql.append("z.xmlCode as xmlCode,");
		hql.append("z.showRelyContent as showRelyContent,");
		hql.append("z.showInpendent as showInpendent,");
		hql.append("z.fatherCode as fatherCode,");
		hql.append("z.showRelyId as showRelyId,");
		hql.append("z.notnullRelcode as notnullRelcode,");
		hql.append("z.cmsSynConfig as cmsSynConfig,");		
		hql.append("z.propType as propType,");
		hql.append("z.unit as unit,");
		hql.append("z.areaId as areaId,");
		hql.append("ea.areaCode as areaCode,");
		hql.append("ea.areaName as areaName,");
		hql.append("ea.style as style) ");
		StringBuffer hqlf = new StringBuffer(
				" from TYxExtpropConfigDTO z ,TYxAcExtpropAreaDTO ea where z.areaId=ea.id ");
		// acType and propType filter only when non-empty; areaCode below is trimmed for the
		// emptiness check but appended untrimmed.
		if(config!=null){
			if(config.getAcType()!=null && !"".equals(config.getAcType())){
				hqlf.append(" and z.acType='").append(escapeQuote(config.getAcType())).append("'");
			}
			if(config.getPropType()!=null && !"".equals(config.getPropType())){
				hqlf.append(" and z.propType='").append(escapeQuote(config.getPropType())).append("'");
			}
			
		}
		if (area != null) {
			if (area.getAreaCode() != null && !area.getAreaCode().trim().equals("")) {
				hqlf.append(" and ea.areaCode='").append(escapeQuote(area.getAreaCode())).append("'");
			}
		}
		// Orders by area serial number, then by config serial number within each area.
		String orderS=" order by ea.serialnum ,z.serialnum ";
		// Passes no named parameters, because every filter is inlined as a literal.
		return this.listWithNamePrams(hql.toString() +hqlf.toString()+orderS, null);
	}
	
	public List listValue(TYxAcExtpropDTO prop) {
		// Native SQL, not HQL: the left joins keep properties that have no clob or file row, with
		// those columns null.
		StringBuffer hql = new StringBuffer(" select ");
		hql.append("z.id as id,");
		hql.append("z.prop_Type as propType,");
		hql.append("z.cond_Code as condCode,");
		hql.append("z.father_Code as fatherCode,");
		hql.append("z.prop_Value as propValue,");
		hql.append("ec.clob_Value as clobValue,");
		hql.append("ef.file_type as fileType,");		
		hql.append("ef.file_name as fileName, ");
		hql.append("ef.save_Path as savePath, ");
		hql.append("ef.img_Height as imgHeight, ");
		hql.append("ef.img_Width as imgWidth ,");
		hql.append("ef.file_Length as fileLength");
		hql.append(" from YX_AC_EXTPROP z ");
		hql.append(" left join  YX_AC_EXTPROP_CLOB ec on z.CLOB_ID=ec.id");
		hql.append(" left join  YX_AC_EXTPROP_FILE ef on z.FILE_ID=ef.id");
		// 1=1 lets the optional DATA_ID filter begin with and.
		hql.append(" where 1=1 ");
		if (prop != null) {
			if (prop.getDataId() != null && !prop.getDataId().trim().equals("")) {
				hql.append(" and z.DATA_ID='").append(escapeQuote(prop.getDataId().trim())).append("'");
			}
		}	
		
		// Passing a null limit makes executeSQL return every matching row.
		List list = this.executeSQL(hql.toString(), null);	
		return list;
	}
	
	
	public List executeSQL(final String sql,final  LimitInfo limit) {
		List list=(List)getHibernateTemplate().execute(
			new HibernateCallback(){
				public Object doInHibernate(Session s) throws HibernateException,SQLException{
					// Each declared scalar must match an alias in the SQL passed in, so this
					// method fits the column list built by listValue; every column is read as a
					// string.
					SQLQuery query= s.createSQLQuery(sql)
					.addScalar("id",Hibernate.STRING)
					.addScalar("propType",Hibernate.STRING)
					.addScalar("condCode",Hibernate.STRING)
					.addScalar("fatherCode",Hibernate.STRING)
					.addScalar("propValue",Hibernate.STRING)
					.addScalar("clobValue",Hibernate.STRING)					
					.addScalar("fileName",Hibernate.STRING)
					.addScalar("savePath",Hibernate.STRING)
					.addScalar("imgHeight",Hibernate.STRING)
					.addScalar("imgWidth",Hibernate.STRING)
					.addScalar("fileLength",Hibernate.STRING)
					.addScalar("fileType",Hibernate.STRING)
					;
					if (limit != null) {
						// Paging applies only when more than one row per page is requested; a page
						// size of 0 or 1 returns all rows.
						if (limit.getRowDisplayed() > 1) {
							query.setFirstResult(limit.getStartLineNum());
							query.setMaxResults(limit.getRowDisplayed());
						}
					}
					query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
					return query.list();
				}
			}
		);
	
		return list;			
	}
	
	/**
	 * 转义拼入查询语句字符串常量中的单引号
	 * @param value
	 * @return
	 */
	private static String escapeQuote(String value){
		// Doubles each single quote so the value stays inside its quoted literal, e.g. it's
		// becomes it''s; a null value throws, so callers check for null first.
		return value.replace("'", "''");
	}
	
}
