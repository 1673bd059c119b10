/*
 * Reads and writes product rows, product image rows and the area code table yx_area_code_wb using
 * native SQL through Hibernate. The write methods run inside HibernateTemplate callbacks with
 * named parameters. The read methods open a session with getSession, turn each row into a map
 * keyed by upper-case column names, and release the session in finally. When a read method hits an
 * exception, it logs it and returns null, an empty string, or whatever it had collected so far.
 * For area codes, the lookup can be by an explicit comma-separated list, by prefix through
 * listAreaCodeWb, or by primary key.
 */
package com.melrolix.marketplat.groupon.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.util.UUID;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.common.util.StringUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ProductDAO extends DaoSupport{
	private static SinoLogger log = SinoLogger.getLogger();
    
	/**
	 * 添加
	 * @param dto
	 */
	public void add(final YxProduct dto) {
		
		StringBuffer sb = new StringBuffer();
		// updown_flag is fixed to 'U' and last_edit_time is set to the database sysdate. The
		// column is named rpoduct_type while its parameter is named rproduct_type; they are linked
		// only by the placeholder in the values list.
		sb.append(" insert into yx_product (id,rpoduct_type,source_type,type_id,product_name,stoce,market_price,company_id,product_desc,updown_flag,last_edit_time,mall_price ) ");
		sb.append(" values (:id ,:rproduct_type,:source_type,:type_id,:product_name,:stoce,:market_price,:company_id,:product_desc,'U' ,sysdate,:mall_price ) ");
		final String sql=sb.toString();
		Integer ret = (Integer) getHibernateTemplate().execute( new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException,SQLException 
            {
				SQLQuery query = session.createSQLQuery(sql);
				
				// Every named parameter in the SQL must be bound here, or executeUpdate fails.
				query.setString("id", dto.getId());
				query.setString("type_id", dto.getTypeId());
				query.setString("product_name", dto.getProductName());
				query.setString("rproduct_type", dto.getRpoductType());		
				query.setString("source_type", dto.getSourceType());			
				query.setInteger("stoce", dto.getStoce());
				query.setDouble("market_price", dto.getMarketPrice());
				query.setString("company_id", dto.getCompanyId());
				query.setString("product_desc", dto.getDesc());	
				query.setDouble("mall_price", dto.getMallPrice());
				
				
				return new Integer(query.executeUpdate());
            }
	    } );
	}
	/**
	 * 更新
	 * @param dto
	 */
	public void update(final YxProduct dto){
		StringBuffer sb = new StringBuffer();
		// Leaves updown_flag, last_edit_time and the other columns not listed unchanged. A row is
		// changed only if its id matches.
		sb.append("update yx_product set rpoduct_type=:rproduct,source_type=:source_type,type_id=:type_id,product_name=:product_name,stoce=:stoce,market_price=:market_price,mall_price=:mall_price,company_id=:company_id,product_desc=:product_desc  ");
		sb.append(" where id=:id ");
		final String sql = sb.toString();
		Integer ret = (Integer) getHibernateTemplate().execute( new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException,SQLException 
            {
				SQLQuery query = session.createSQLQuery(sql);
				query.setString("type_id", dto.getTypeId());
				query.setString("product_name", dto.getProductName());
				query.setString("rproduct", dto.getRpoductType());	
				query.setString("source_type", dto.getSourceType());	
				query.setInteger("stoce", dto.getStoce());
				query.setDouble("market_price", dto.getMarketPrice());
				query.setDouble("mall_price", dto.getMallPrice());
				query.setString("company_id", dto.getCompanyId());
				query.setString("product_desc", dto.getDesc());	
				query.setString("id", dto.getId());
				return new Integer(query.executeUpdate());
            }
	    } );
	}
	
	/**
	 * Deletes every image row of the given product in one statement.
	 */
	public void deleteProductImg(final String productId) {
		final String sql = "delete from yx_product_img where product_id =:productId";
		Integer ret = (Integer) getHibernateTemplate().execute( new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException,SQLException 
            {
				SQLQuery query = session.createSQLQuery(sql);
				query.setString("productId", productId);
				return new Integer(query.executeUpdate());
            }
	    } );
	}
	
	public void addProductImg(List<YxProductImg> pictures ) {
		
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into YX_PRODUCT_IMG (id,product_id,img_type,file_name,file_type,save_path,sort,file_length ) ");
		sb.append(" values ( :id,:product_id,:img_type,:file_name,:file_type,:save_path,:sort,:file_length )");
		final String sql = sb.toString();
		// Each picture is inserted in its own callback run, one statement per picture.
		for(int i=0; i<pictures.size();i++) {
			UUID.getUUID();
			final YxProductImg p = pictures.get(i);
		
			
			Integer integer = (Integer) getHibernateTemplate().execute( new HibernateCallback(){
				public Object doInHibernate(Session session) throws HibernateException,SQLException 
				{
				    SQLQuery q = session.createSQLQuery(sql);
						// A fresh UUID is used as the row id, so any id already set on the
						// YxProductImg is not stored.
						q.setString("id", UUID.getUUID());
						q.setString("product_id", p.getProductId());
						q.setString("img_type", p.getImgType());				
						// sort is always stored as 0, whatever the picture holds.
						q.setInteger("sort", 0);
						q.setInteger("file_length", p.getFileLength());
						q.setString("file_name", p.getFileName());
						q.setString("file_type", p.getFileType());
						q.setString("save_path", p.getSavePath());						
						
						return  q.executeUpdate();
					}
				} );
		}
			
	}
	

	/**
	 * 根据ID获取商品信息
	 * @param id
	 * @return
	 */
	public YxProduct getYxProduct(String id){	
		Session session = this.getSession();
		YxProduct dto = new YxProduct();
		try
		{
			// Inner joins with the company and type tables. A product whose company_id or type_id
			// has no matching row returns no result, so the method returns null.
			String sql = "select t1.id, t1.rpoduct_type, t1.source_type, t1.platform_id, t1.productnum, t1.company_id, t1.type_id, t1.brand_id, t1.product_name, t1.product_desc, t1.color, t1.specification, t1.feature, t1.stoce, t1.market_price, t1.mall_price, t1.updown_flag, t1.up_time, t1.down_time, t1.is_delete, t1.last_edit_time,t2.company_name ,t3.type_name  from yx_product t1, yx_product_company t2 ,yx_product_type t3  where t1.company_id=t2.id and t1.type_id = t3.id  and t1.id=:id";
			SQLQuery  q = session.createSQLQuery(sql);
			q.setString("id",id);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List  list = q.list();
			// When no row is found the method returns null, the same result it gives on an
			// exception.
			if ( list.size()<= 0 ) return null;
			
			HashMap map = (HashMap) list.get(0);	
			String  rpoductType	= (String) map.get("RPODUCT_TYPE");
			String  sourceType= (String) map.get("SOURCE_TYPE");
			String  platformId = (String) map.get("PLATFORM_ID");
			String  productnum= (String) map.get("PRODUCTNUM");
			String  companyId= (String) map.get("COMPANY_ID");
			String  typeId= (String) map.get("TYPE_ID");
			String  brandType= (String) map.get("BRAND_ID");
			String  productName= (String) map.get("PRODUCT_NAME");
			String  productDesc= (String) map.get("PRODUCT_DESC");
			// Numeric columns arrive as BigDecimal and getDoubleValue keeps a null column as null.
			// If STOCE is null, stoce.intValue() below throws, and the catch turns that into a
			// null result.
			Double  stoce= getDoubleValue((BigDecimal) map.get("STOCE"));
	
			Double  marketPrice= getDoubleValue((BigDecimal) map.get("MARKET_PRICE"));
			Double  mallPrice  = getDoubleValue((BigDecimal) map.get("MALL_PRICE"));
			
			String  companyName = (String) map.get("COMPANY_NAME");
			String  typtName = (String) map.get("TYPE_NAME");
			
			
			
			dto.setId(id);
			dto.setRpoductType(rpoductType);
			dto.setSourceType(sourceType);
			dto.setPlatformId(platformId);
			dto.setProductnum(productnum);
			dto.setCompanyId(companyId);
			dto.setTypeId(typeId);
			dto.setBrandType(brandType);
			dto.setProductName(productName);
			dto.setDesc(productDesc);
			dto.setMarketPrice(marketPrice);
			dto.setDesc(productDesc);
			dto.setStoce(stoce.intValue());
			dto.setCompanyId(companyId);
			
			dto.setMallPrice(mallPrice);
			dto.setCompanyName(companyName);
			dto.setTypeName(typtName);
			

		} catch (Exception e){
			log.error("dao exception:", e);
			return null;
		} finally {
			// Runs on every path, including the early return of null, so the session is always
			// released.
			this.releaseSession(session);
		}
		return dto;
	}
	
	/**
	 * 根据商品ID获取商品图片
	 * @param productID
	 * @return
	 */
	public List<YxProductImg> getYxProductImg(String productID){	
		List<YxProductImg>list = new ArrayList<YxProductImg>();
		Session session = this.getSession();
		
		try
		{
			String sql = "select id,product_id,save_path,sort from yx_product_img where product_id=:productID";
			SQLQuery  q = session.createSQLQuery(sql);

			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("productID",productID);
			List  ls = q.list();
			
			// Only id, product_id and save_path are copied to each image. With no ORDER BY, the
			// row order is whatever the database returns.
			for(int i = 0 ;i < ls.size();i++){

				HashMap map = (HashMap) ls.get(i);
				
				YxProductImg img=new YxProductImg();
				img.setId((String) map.get("ID"));
				img.setProductId((String) map.get("PRODUCT_ID"));
				img.setSavePath((String) map.get("SAVE_PATH"));

				list.add(img);
				
			}
			return list;
		} catch (Exception e){
			log.error("dao exception:", e);
			// On error, returns the images collected before the failure, which may be an empty
			// list.
			return list;
		} finally {
			this.releaseSession(session);
		}
	
	}
	/**
	 * 获取活动的状态
	 * @param acId
	 * @return
	 */
	public String getActivityState(String acId){
		String sql="select state from yx_activity where id =:acId";
		String state="";
		Session session=this.getSession();
		try{
			SQLQuery query=session.createSQLQuery(sql);
			query.setString("acId", acId);
			// uniqueResult gives null when the activity has no row. If more than one row matches,
			// it throws, and the catch returns the initial empty string.
			state=(String)query.uniqueResult();
			return state;
		}catch(Exception e){
			log.error("dao exception:",e);
			return state;
		}finally{
			this.releaseSession(session);
		}
	}

	/** 讀取配置表area_code_wb  BEGIN **/	
	
	/**
	 * 取两网标识
	 * @param cond
	 * @return
	 */
	public List<TYxAreaCodeWbDTO> getAreaList(String cond){
		List<TYxAreaCodeWbDTO>list = new ArrayList<TYxAreaCodeWbDTO>();
		Session session = this.getSession();
		
		try
		{
			// The codes are bound as a parameter list instead of being pasted into the SQL. An
			// empty list returns an empty result without running the query.
			List<String> areaCodes = splitAreaCodes(cond);
			if (areaCodes.isEmpty()) return list;
			String sql = "select * from yx_area_code_wb where area_code in ( :areaCodes ) order by area_code";
			SQLQuery  q = session.createSQLQuery(sql);

			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setParameterList("areaCodes", areaCodes);
			List  ls = q.list();
			
			for(int i = 0 ;i < ls.size();i++){

				HashMap map = (HashMap) ls.get(i);
				
				TYxAreaCodeWbDTO dto =new TYxAreaCodeWbDTO();
				dto.setAreaCode((String) map.get("AREA_CODE"));
				dto.setAreaName((String) map.get("AREA_NAME"));
				
				
				list.add(dto);
			}
			return list;
		} catch (Exception e){
			log.error("dao exception:", e);
			return list;
		} finally {
			this.releaseSession(session);
		}
		
	}
	
	
	
	/**
	 * Splits on commas, trims each part, and strips one pair of surrounding single quotes. Empty
	 * results are dropped. For example, "'0731', 0732 ,''" gives ["0731", "0732"]: the "''" part
	 * becomes empty after stripping and is dropped. A lone "'" is shorter than two characters, so
	 * it is kept as it is.
	 */
	private static List<String> splitAreaCodes(String cond) {
		List<String> codes = new ArrayList<String>();
		if (cond == null) return codes;
		for (String part : cond.split(",")) {
			String code = part.trim();
			if (code.length() >= 2 && code.startsWith("'") && code.endsWith("'")) {
				code = code.substring(1, code.length() - 1).trim();
			}
			if (code.length() > 0) codes.add(code);
		}
		return codes;
	}
	
	/**
	 * Passes null through so that a null numeric column stays null instead of throwing.
	 */
	public Double getDoubleValue(BigDecimal b)
	{
		if (b==null)
			return null;
		else
			return b.doubleValue();
	}
	

	
	
	/**
	 * 符合条件的对象集实例
	 * 
	 * @param limit
	 * @return
	 */
	public List listAreaCodeWb(LimitInfo limit) 
	{
		String hql = "from TYxAreaCodeWbDTO Z where 1=1 ";
		// param[0] is the HQL where fragment built from the limit's filters, and param[1] holds
		// its named parameter values.
		Object[] param = limit.getWhereHQL("Z");
		// A rowDisplayed below 1 returns every matching row, unpaged and ordered, and leaves the
		// limit's total unset. Otherwise the method returns one page starting at getStartLineNum
		// and stores the total count for the same filter in the limit.
		if (limit.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql + " " + param[0] + " "
					+ limit.getOrder("Z"), (Map) param[1]);
		}
		else
		{
			List list = listWithLimit(hql + " " + param[0] + " "
					+ limit.getOrder("Z"), (Map) param[1], limit
					.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = "from TYxAreaCodeWbDTO Z";
			limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],
					(Map) param[1]));
			return list;
		}
	}
	
	/**
	 * 按区域码前缀查询区域，返回以区域码为键的Map
	 * @param areaCode
	 * @return
	 */
	public Map listAreaCode(String areaCode) {
		CacheFactory.getCache();
		
		Map _map=new HashMap();
		
		if(StringUtil.formatNULL(_map)==null){
			LimitInfo limit=new LimitInfo();
			// Prefix match on areaCode. "0731" matches every code that starts with 0731, and a
			// null argument becomes the pattern "null%".
			limit.addFilterProperty(HqlProperty.getLike("areaCode", areaCode+"%"));
			List<TYxAreaCodeWbDTO> _list=this.listAreaCodeWb(limit);
			if(StringUtil.formatNULL(_list)!=null){
				Map _tmpMap=new HashMap();
				// The results are keyed by area code, so if two rows share a code, the last one
				// read wins.
				for(TYxAreaCodeWbDTO _areaCodeWb :_list){
					_tmpMap.put(_areaCodeWb.getAreaCode(), _areaCodeWb);
				}
				_map=_tmpMap;
			}
		}
		if(StringUtil.formatNULL(_map)==null){
			_map=new HashMap();
		}
		return _map;
	}
	
	/**
	 * 通过主键获取静态表信息
	 * 
	 * @param id 主键
	 * @return
	 */
	public TYxAreaCodeWbDTO getArea(String id) {	
		// Loads by primary key through Hibernate get, which returns null when no row has that id.
		return (TYxAreaCodeWbDTO) this.getHibernateTemplate().get(
				TYxAreaCodeWbDTO.class, id);
	
	}

	
}
