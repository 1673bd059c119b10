/*
 * Lists the products of one group-buy or presale activity that are still to be transferred:
 * available, marked for transfer and not yet transferred or failed, in an activity whose state is
 * '1' and whose type matches. The two public methods differ only in the activity-type product
 * table that links products to the activity. The private query turns each row into a
 * YxActivityProduct and attaches its stock list through a second query per product.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.dao;

import com.melrolix.common.exception.AppException;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.YxActivityProduct;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

/**
 * The stock transfer of group-buy and presale products: the subject part's stock queries, with the
 * activity's products read from the product table of its type.
 */
@SuppressWarnings("unchecked")
public class RemitProductDAO extends com.melrolix.marketplat.subject.intfself.imp.model.dao.RemitProductDAO {

	private static SinoLogger log=SinoLogger.getLogger();

	/**
	 *@remark 获取团购活动产品列表
	 */
	public List<YxActivityProduct> getGrouponAcProductList(String acId,String acType)throws AppException {
		// The link table is a fixed name, so it can be joined into the SQL text; acId and acType
		// stay bound parameters.
		return getAcProductList(acId, acType, "YX_GO_ACTIVITY_PRODUCT");
	}

	/**
	 *@remark 获取预售活动产品列表
	 */
	public List<YxActivityProduct> getPresellAcProductList(String acId,String acType)throws AppException {
		return getAcProductList(acId, acType, "YX_PS_ACTIVITY_PRODUCT");
	}

	/**
	 *@remark 获取活动产品列表: the products of the activity type's product table (t2)
	 */
	private List<YxActivityProduct> getAcProductList(String acId,String acType,String acProductTable)throws AppException {
		// Stays empty, not null, when no row matches.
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
			// The t2 table comes only from the two callers above, which pass constant names.
			sb.append(" from yx_ac_product t1,"+acProductTable+" t2,yx_activity t3,yx_product t4 ");
			// remit_state 'failed' is included, so products whose earlier transfer failed are
			// listed again for another try.
			sb.append(new StringBuilder(" where t1.id = t2.id  and t2.ac_id=t3.id and t1.product_id=t4.id and  t3.id=:acId and t1.state='available' ")
				.append( "and t1.need_remit='y'  and t1.remit_state in ('notremited','failed')  and t3.state ='1'  and t3.ac_type=:acType ").toString() );
			String sql = sb.toString();			
			logger.info("查找活动商品列表 " + sql + " ");		
			SQLQuery query = session.createSQLQuery(sql);
			// Each row comes back as a map from column label to value, so the fields below are
			// read by label.
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			query.setString("acId", acId);
			query.setString("acType", acType);
			List rst = query.list();	
			for (int i=0;i< rst.size();i++){	
				YxActivityProduct obj = new YxActivityProduct();
				// Keys are the upper-case column labels; the alias productId is therefore read as
				// PRODUCTID.
				HashMap map = (HashMap)rst.get(i);			
				obj.setId((String)map.get("ID"));						
				// Numeric columns arrive as BigDecimal and are converted by helpers from the
				// superclass.
				obj.setProductNum(getIntValue((BigDecimal)map.get("PRODUCT_NUM")));
				obj.setProductId((String)map.get("PRODUCTID"));		
				obj.setAcPrize(getDoubleValue((BigDecimal)map.get("AC_PRIZE")));		
				String _AcBeginTime=(String)map.get("AC_BEGIN_TIME");
				obj.setAcBeginTime(_AcBeginTime);
				String _AcEndTime=(String)map.get("AC_END_TIME");
				obj.setAcEndTime(_AcEndTime);
				// Runs one more query per product row, so a list of n products costs n + 1
				// queries.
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
			// Any failure, whether from the SQL, a cast or the stock query, is logged and rethrown
			// as an AppException that keeps the cause.
			log.error("dao exception:",e);
			throw new AppException("查询活动商品报错",e);
		}finally{
			// The session is released on success and on failure alike.
			releaseSession(session);
		}
		return list;
	}
}
