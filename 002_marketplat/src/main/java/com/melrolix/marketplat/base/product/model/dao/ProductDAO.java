/*
 * Handles products and their images with native SQL, along with lookups of activity state and area
 * codes. Writes (product add and update, image insert and delete) run inside
 * getHibernateTemplate().execute callbacks with named parameters. The single-product, image,
 * activity-state and area-list reads take a session from getSession, map rows returned as
 * alias-keyed maps into DTOs, log and absorb any exception, and release the session in finally.
 * Area codes can also be listed through a LimitInfo, with or without paging, or gathered into a
 * map keyed by code for one prefix.
 */
package com.melrolix.marketplat.base.product.model.dao;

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
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ProductDAO extends DaoSupport {

	private static SinoLogger log = SinoLogger.getLogger();
	
	
	/**
	 * 新增商品
	 */
	public void add(final YxProduct dto){
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into yx_product (id,rpoduct_type,source_type,type_id,product_name,stoce,market_price,company_id,product_desc,updown_flag,last_edit_time,mall_price ) ");
		sb.append(" values (:id ,:rproduct_type,:source_type,:type_id,:product_name,:stoce,:market_price,:company_id,:product_desc,'U' ,sysdate,:mall_price ) ");
		final String sql = sb.toString();
		Integer ret = (Integer) this.getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException ,SQLException{
				 SQLQuery query =  session.createSQLQuery(sql);
				 // Parameters are bound by name, so the order of these calls does not have to
				 // follow the column order of the insert.
				 query.setString("id", dto.getId());
				 query.setString("type_id", dto.getTypeId());
				 query.setString("product_name", dto.getProductName());
				 query.setString("rproduct_type", dto.getRpoductType());
				 query.setString("source_type", dto.getSourceType());
				 query.setInteger("stoce", dto.getStoce());
				 query.setDouble("market_price", dto.getMarketPrice());
				 query.setString("company_id", dto.getCompanyId());
				 query.setString("product_desc", dto.getDesc());
				 query.setDouble("mall_price",dto.getMallPrice());
				 return query.executeUpdate();
			}
		});
	}
	
	
	/**
	 * 修改商品
	 */
	public void update(final YxProduct dto){
		StringBuffer sb = new StringBuffer();
		sb.append("update yx_product set rpoduct_type=:rproduct,source_type=:source_type,type_id=:type_id,product_name=:product_name,stoce=:stoce," +
				"market_price=:market_price,mall_price=:mall_price,company_id=:company_id,product_desc=:product_desc  ");
		sb.append(" where id=:id ");
		final String sql = sb.toString();
		Integer ret = (Integer) this.getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException ,SQLException{
				 SQLQuery query =  session.createSQLQuery(sql);
				 query.setString("type_id", dto.getTypeId());
				 query.setString("product_name", dto.getProductName());
				 query.setString("rproduct", dto.getRpoductType());
				 query.setString("source_type", dto.getSourceType());
				 query.setInteger("stoce", dto.getStoce());
				 query.setDouble("market_price", dto.getMarketPrice());
				 query.setDouble("mall_price",dto.getMallPrice());
				 query.setString("company_id", dto.getCompanyId());
				 query.setString("product_desc", dto.getDesc());
				 query.setString("id", dto.getId());
				 return query.executeUpdate();
			}
		});
	}
	
	
	/**
	 * 删除商品图片
	 * @param productId
	 */
	public void deleteProductImg(final String productId){
		String sql = "delete from yx_product_img where product_id =:productId";
		Integer ret = (Integer) this.getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException ,SQLException{
				 SQLQuery query =  session.createSQLQuery("delete from yx_product_img where product_id =:productId");
				 query.setString("productId", productId);
				 return query.executeUpdate();
			}
		});
	}
	
	
	/**
	 * Inserts each picture as its own statement in a separate execute call. An empty list inserts
	 * nothing.
	 */
	public void addProductImg(List<YxProductImg> pictures) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into YX_PRODUCT_IMG (id,product_id,img_type,file_name,file_type,save_path,sort,file_length ) ");
		sb.append(" values ( :id,:product_id,:img_type,:file_name,:file_type,:save_path,:sort,:file_length )");
		final String sql = sb.toString();
		
		for(int i=0;i<pictures.size();i++){
			String id =UUID.getUUID();
			final YxProductImg p = pictures.get(i);
			Integer integer = (Integer) this.getHibernateTemplate().execute(new HibernateCallback(){
				public Object doInHibernate(Session session) throws HibernateException ,SQLException{
					SQLQuery q = session.createSQLQuery(sql);
					// Each row gets a fresh UUID as its id, and sort is always stored as 0,
					// whatever the picture object holds.
					q.setString("id",UUID.getUUID());
					q.setString("product_id",p.getProductId());
					q.setString("img_type",p.getImgType());
					q.setInteger("sort",0);
					q.setInteger("file_length",p.getFileLength());
					q.setString("file_name",p.getFileName());
					q.setString("file_type",p.getFileType());
					q.setString("save_path",p.getSavePath());
					return q.executeUpdate();
				}
			});
		}
	}
	
	/**
	 * Loads one product joined to its company and type names; the inner join means a product
	 * without a matching company or type row is not found. Null is returned both when no row
	 * matches and when any exception occurs, so null does not by itself tell the two cases apart.
	 */
	public YxProduct getYxProduct(String id) {
		Session session = getSession();
		try {
			YxProduct dto = new YxProduct();
			String sql =  "select t1.id, t1.rpoduct_type, t1.source_type, t1.platform_id, t1.productnum, t1.company_id," +
					      " t1.type_id, t1.brand_id, t1.product_name, t1.product_desc, t1.color, t1.specification, t1.feature," +
					      " t1.stoce, t1.market_price, t1.mall_price, t1.updown_flag, t1.up_time, t1.down_time, t1.is_delete," +
					      " t1.last_edit_time,t2.company_name ,t3.type_name " +
					      " from yx_product t1, yx_product_company t2 ,yx_product_type t3 " +
					      " where t1.company_id=t2.id and t1.type_id = t3.id  and t1.id=:id";
			Query q = session.createSQLQuery(sql);
			q.setString("id", id);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List list = q.list();
			if(list.size()<=0){return null;}
		    // Only the first row is used, and the columns are read back from the map under
		    // upper-case keys.
		    HashMap map = (HashMap)list.get(0);

		    String rpoductType = (String)map.get("RPODUCT_TYPE");
			String sourceType = (String)map.get("SOURCE_TYPE");
			String platformId = (String)map.get("PLATFORM_ID");
			String productnum = (String)map.get("PRODUCTNUM");
			String companyId = (String)map.get("COMPANY_ID");
			String typeId = (String)map.get("TYPE_ID");
			String brandType = (String)map.get("BRAND_ID");
			String productName = (String)map.get("PRODUCT_NAME");
			String productDesc = (String)map.get("PRODUCT_DESC");
			// Numeric columns arrive as BigDecimal and pass through getDoubleValue, so a null
			// column stays null instead of failing.
			Double stoce = getDoubleValue((BigDecimal)map.get("STOCE"));
			Double marketPrice = getDoubleValue((BigDecimal)map.get("MARKET_PRICE"));
			Double mallPrice = getDoubleValue((BigDecimal)map.get("MALL_PRICE"));
			String companyName = (String)map.get("COMPANY_NAME");
			String typtName = (String)map.get("TYPE_NAME");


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
			// Stock is held as an Integer. intValue truncates the fraction, so a stored 12.0
			// becomes 12 and 7.9 becomes 7.
			dto.setStoce(stoce == null ? null : stoce.intValue());
			dto.setCompanyId(companyId);
			dto.setMallPrice(mallPrice);
			dto.setCompanyName(companyName);
			dto.setTypeName(typtName);
			return dto;
		} catch (Exception e) {
			log.error("dao exception:", e);
			return null;
		} finally {
			releaseSession(session);
		}
		
	}
	
	/**
	 * Returns the images of one product with only id, product id and save path filled in. On an
	 * exception the list is returned as it stands at that moment, so it may be empty or hold only
	 * the rows already mapped.
	 */
	public List<YxProductImg> getYxProductImg(String productID) {
		List<YxProductImg> list = new ArrayList<YxProductImg>();
		Session session = getSession();
		try {
			String sql = "select id,product_id,save_path,sort from yx_product_img where product_id=:productID";
			Query q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("productID", productID);
			List ls = q.list();

			for (int i = 0; i < ls.size(); i++) {
				HashMap map = (HashMap) ls.get(i);
				YxProductImg img = new YxProductImg();
				img.setId((String) map.get("ID"));
				img.setProductId((String) map.get("PRODUCT_ID"));
				img.setSavePath((String) map.get("SAVE_PATH"));
				list.add(img);
			}
			return list;
		} catch (Exception e) {
			log.error("dao exception:", e);
			return list;
		} finally {
			releaseSession(session);
		}
	}
	
	
	/**
	 * Returns the state column of one activity. It is null when no row matches and "" when the
	 * query fails, including when uniqueResult finds more than one row and throws.
	 */
	public String getActivityState(String acId){
		String sql = "select state from yx_activity where id =:acId";
		String state="";
		Session session  = getSession();
		try {
			SQLQuery query = session.createSQLQuery(sql);
			query.setString("acId", acId);
			 state = (String)query.uniqueResult();
			 return state;
		  } catch (Exception e) {
			 log.error("dao exception:", e);
			 return state;
		 }finally{
			releaseSession(session);
		 }
	}
	
	
	/**
	 * Looks up areas for a comma-separated code string such as "'110000','120000'". The string is
	 * split into values and bound as a single list parameter, and the results come back ordered by
	 * area code. Empty or null input returns an empty list without querying.
	 */
	public List<TYxAreaCodeWbDTO> getAreaList(String cond) {
		List<TYxAreaCodeWbDTO> list = new ArrayList<TYxAreaCodeWbDTO>();
		Session session = getSession();
		try {
			List<String> codes = splitCodeList(cond);
			if (codes.isEmpty()) {
				return list;
			}
			String sql = "select * from yx_area_code_wb where area_code in ( :cond ) order by area_code";
			Query q = session.createSQLQuery(sql);
			q.setParameterList("cond", codes);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List ls = q.list();

			for (int i = 0; i < ls.size(); i++) {
				HashMap map = (HashMap) ls.get(i);
				TYxAreaCodeWbDTO dto = new TYxAreaCodeWbDTO();
				dto.setAreaCode((String) map.get("AREA_CODE"));
				dto.setAreaName((String) map.get("AREA_NAME"));
				list.add(dto);
			}
			return list;
		} catch (Exception e) {
			log.error("dao exception:", e);
			return list;
		} finally {
			releaseSession(session);
		}
	}
	
	
	
	/**
	 * Converts a database number to Double, so that BigDecimal 19.90 becomes 19.9 and null stays
	 * null.
	 */
	public Double getDoubleValue(BigDecimal b){
		if(b == null ) return null;
		return b.doubleValue();
	}
	
	/**
	 * Same splitting rules as for product ids: trim each piece, strip one pair of enclosing single
	 * quotes, turn '' into ', and drop empty pieces. For example "'11', 12 ,," gives [11, 12].
	 */
	private static List<String> splitCodeList(String cond) {
		List<String> result = new ArrayList<String>();
		if (cond == null) {
			return result;
		}
		for (String part : cond.split(",")) {
			String v = part.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1).replace("''", "'");
			}
			if (v.length() > 0) {
				result.add(v);
			}
		}
		return result;
	}
	
	
	/**
	 * 取地区列表
	 * @param limit
	 * @return
	 */
	public List listAreaCodeWb(LimitInfo limit){
		// This HQL already ends in "where 1=1", so the filter text in param[0] is appended
		// directly after it.
		String hql = "from TYxAreaCodeWbDTO Z where 1=1 ";
		Object[] param = limit.getWhereHQL("Z");
		//不需要分页，直接进行查询,这里有条件，
		if(limit.getRowDisplayed()<1)
			return this.listWithNamePrams(hql + " "+ param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		else
		{
			List list = this.listWithLimit(hql + " "+ param[0] + " " + limit.getOrder("Z"), (Map)param[1],
					 limit.getStartLineNum(), limit.getRowDisplayed());
			hql = "from TYxAreaCodeWbDTO Z";
			// The total is counted with the same filter and named values, but without ordering,
			// and is then stored on limit.
			limit.setTotalNum(this.countHql(hql + " where 1=1 "+ param[0], (Map)param[1]));
			return list;
		}
	}
	

	/**
	 * 取地区列表
	 * @param areaCode
	 * @return
	 */
	public Map listAreaCode(String areaCode){
		CacheFactory.getCache();//缓存
		Map _map = new HashMap();
		if(StringUtil.formatNULL(_map) == null){
			LimitInfo limit = new LimitInfo();
			// A new LimitInfo is built here with no rows-displayed value set, so whether
			// listAreaCodeWb pages or not depends on that class's default.
			limit.addFilterProperty(HqlProperty.getLike("areaCode",areaCode+"%"));
			List<TYxAreaCodeWbDTO> _list = this.listAreaCodeWb(limit);
			if(StringUtil.formatNULL(_list) != null){
				Map _tmpMap = new HashMap();
				for(TYxAreaCodeWbDTO _areaCodeWb : _list){
					_tmpMap.put(_areaCodeWb.getAreaCode(), _areaCodeWb);
				}
				_map = _tmpMap;
			}
		}
		if(StringUtil.formatNULL(_map) == null){
			_map = new HashMap();
		}
		return _map;
	}
	
	
	/**
     * 取地区信息
     * @param id
     * @return
     */
    public TYxAreaCodeWbDTO getArea(String id){
        // Hibernate get returns null when no area has this id.
        return (TYxAreaCodeWbDTO) this.getHibernateTemplate().get(TYxAreaCodeWbDTO.class,id);
    }
	
}
