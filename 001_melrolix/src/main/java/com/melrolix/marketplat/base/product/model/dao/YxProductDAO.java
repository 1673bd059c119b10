/*
 * Reads and writes marketplace product rows (yx_product and its type, company, brand, image and
 * group tables) through Spring's HibernateTemplate, mostly with native Oracle SQL rather than
 * mapped entities. Read methods run a query with ALIAS_TO_ENTITY_MAP, so each row arrives as a map
 * keyed by upper-cased column aliases, and then copy the map fields into BaseProductDTO,
 * TYxProductDTO, YxProduct or YxProductImg objects. Paged listings build the select part and the
 * FROM/WHERE part separately, with named parameters. The same WHERE part feeds both the page query
 * and a count(*) query, whose result is stored in the caller's LimitInfo. Writes run native
 * insert, update and delete statements inside HibernateCallback, while the TYxProductDTO entity is
 * handled through plain HibernateTemplate calls. Methods that open a session with getSession
 * release it in a finally block.
 */
package com.melrolix.marketplat.base.product.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.util.UUID;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.TYxProductDTO;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductCompany;
import com.melrolix.marketplat.base.dto.YxProductImg;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * The Class YxProductDAO.
 */
public class YxProductDAO extends DaoSupport
{
    
    /** The log. */
   private static SinoLogger log=SinoLogger.getLogger();
    /**
     * Loads every YxProductTypeDTO entity with an unfiltered HQL query; no ordering is applied, so
     * rows come in whatever order the database returns.
     */
    public List listProductType() 
    {
    	return getHibernateTemplate().find("from YxProductTypeDTO t");
    }
    /**
     * 获得市场产品列表
     * @param limit  采用分页的思想
     * @param dto  市场产品dto
     * @param area  地域
     * @return  市场产品列表
     */
    public List listBaseProduct(LimitInfo limit, BaseProductDTO dto,String area )
    {
    	// The select part is kept apart from the FROM/WHERE part in sql1 so that sql1 can be
    	// reused behind "select count(*)" for the total. Unquoted aliases come back upper-cased,
    	// which is why the loop below reads keys such as PRODUCT_NAME and MARKET_PRICE.
    	StringBuffer sql = new StringBuffer(
		"select  p.id as PID,p.product_name,t.id as TYPECODE,p.market_price as MARKET_PRICE," +
		"t.type_name as TYPENAME,'' as THINGTYPE," +
		"to_char(p.last_edit_time,'yyyy-mm-dd HH24:mi:ss') as EDITTIME");
		
    	// Only rows with updown_flag 'U' that join to a type row are listed. Every filter below
    	// appends an "and" clause here and puts a value under the same name into params.
    	StringBuffer sql1 = new StringBuffer(
    	      " from YX_PRODUCT p,YX_PRODUCT_TYPE t where p.type_id=t.id and p.updown_flag='U'");
    	Map params = new HashMap();
    	
    	// Null and empty filter values are both skipped, so a blank field means no restriction on
    	// that column.
    	if(dto.getTypeCode()!=null&&!"".equals(dto.getTypeCode())){
    		sql1.append(" and t.id=:typeCode");
    		params.put("typeCode", dto.getTypeCode());
    	}
    	if(dto.getProductName()!=null&&!"".equals(dto.getProductName())){
    		sql1.append(" and p.product_name like :productName");
    		// The name is wrapped in % on both sides for a contains match: "tea" is bound as
    		// "%tea%" and matches "green tea bag".
    		params.put("productName", "%"+dto.getProductName()+"%");
		}
    	//地域
    	if(!"".equals(area)){
    		sql1.append(" and p.area_code in ('1',:area)");
    		params.put("area", area);
    	}
    	List list=null;
    	// Both branches run the same query. The private executeSQL pages only when rowDisplayed is
    	// above zero, so below one the full result comes back and no total is stored; otherwise
    	// one page is read and the count query sets the total.
    	if (limit.getRowDisplayed() < 1) {
    		list=executeSQL(sql.append(sql1).toString(), limit, params);
		}else{
	    	list=executeSQL(sql.append(sql1).toString(), limit, params);
	        // Prefixing "select count(*) " works because sql1 begins with " from". The count
	        // shares params with the page query, so both see the same filters.
	        limit.setTotalNum(countSql("select count(*) " + sql1.toString(), params));
		}
    	List result=new ArrayList();
    	for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            // String columns are cast directly. MARKET_PRICE is turned into text with toString, so
            // every row must carry a price or the call throws a NullPointerException.
            Map map = (HashMap)iterator.next();
            BaseProductDTO temp = new BaseProductDTO();
            temp.setId((String)map.get("PID"));
            temp.setComId((String)map.get("CID"));
            temp.setProductName((String)map.get("PRODUCT_NAME"));
            temp.setTypeCode((String)map.get("TYPECODE"));
            temp.setTypeName((String)map.get("TYPENAME"));
            temp.setThingType((String)map.get("THINGTYPE"));
            temp.setEditTime((String)map.get("EDITTIME"));
            temp.setMarket_Price(map.get("MARKET_PRICE").toString());
            result.add(temp);
        }    	
    	return result ;
    }
    
    
    /**
     * 查询商品
     * @param limit
     * @param dto
     * @param area
     * @return
     */
    public List queryProduct(LimitInfo limit,BaseProductDTO dto,String area )
    {
    	// Same layout as the area-filtered listBaseProduct, plus the image save path and the
    	// product description.
    	StringBuffer sql = new StringBuffer(
		"select  p.id as PID,p.product_name,t.id as TYPECODE,p.market_price as MARKET_PRICE," +
		"t.type_name as TYPENAME,'' as THINGTYPE," +
		"to_char(p.last_edit_time,'yyyy-mm-dd HH24:mi:ss') as EDITTIME," +
		"img.SAVE_PATH as SAVE_PATH,P.PRODUCT_DESC as PRODUCT_DESC");
		
    	// The inner join to YX_PRODUCT_IMG with img_type '2' keeps only products that have such an
    	// image. It yields one row per matching image, so a product with two of them appears
    	// twice.
    	StringBuffer sql1 = new StringBuffer(
    	      " from YX_PRODUCT p,YX_PRODUCT_TYPE t,YX_PRODUCT_IMG img "+
    	      "where p.type_id=t.id and p.id=img.PRODUCT_ID and img.img_type = '2' and p.updown_flag='U'");
    	Map params = new HashMap();
    	
    	if(dto.getTypeCode()!=null&&!"".equals(dto.getTypeCode())){
    		sql1.append(" and t.id=:typeCode");
    		params.put("typeCode", dto.getTypeCode());
    	}
    	// Adds a filter on p.company_id from the DTO's comId, which the other listings do not
    	// have.
    	if(dto.getComId()!=null&&!"".equals(dto.getComId())){
    		sql1.append(" and p.company_id=:comId");
    		params.put("comId", dto.getComId());
    	}
    	if(dto.getProductName()!=null&&!"".equals(dto.getProductName())){
    		sql1.append(" and p.product_name like :productName");
    		params.put("productName", "%"+dto.getProductName()+"%");
		}
    	//地域
    	if(!"".equals(area)){
    		sql1.append(" and p.area_code in ('1',:area)");
    		params.put("area", area);
    	}
    	List list=null;
    	// Same paging split as in listBaseProduct: below one row per page there are no page limits
    	// and no total; otherwise one page is read and the count runs over the shared sql1
    	// fragment.
    	if (limit.getRowDisplayed() < 1) {
    		list=executeSQL(sql.append(sql1).toString(), limit, params);
		}else{
	    	list=executeSQL(sql.append(sql1).toString(), limit, params);
	        limit.setTotalNum(countSql("select count(*) " + sql1.toString(), params));
		}
    	List result=new ArrayList();
    	for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            // Mapping matches listBaseProduct, with SAVE_PATH and PRODUCT_DESC added from the
            // joined image and the description column.
            Map map = (HashMap)iterator.next();
            BaseProductDTO temp = new BaseProductDTO();
            temp.setId((String)map.get("PID"));
            temp.setComId((String)map.get("CID"));
            temp.setProductName((String)map.get("PRODUCT_NAME"));
            temp.setTypeCode((String)map.get("TYPECODE"));
            temp.setTypeName((String)map.get("TYPENAME"));
            temp.setThingType((String)map.get("THINGTYPE"));            
            temp.setEditTime((String)map.get("EDITTIME"));
            temp.setMarket_Price(map.get("MARKET_PRICE").toString());
            temp.setImgSavePath((String)map.get("SAVE_PATH"));
            temp.setProductDesc((String)map.get("PRODUCT_DESC"));
            result.add(temp);
        }    	
    	return result ;
    }
    

    /**
     * Finds products that share a group tree with a given product. The product id and area code
     * come from the LimitInfo where-parameter map, and the group tree is walked with Oracle's
     * hierarchical query. Only products with an image of type '3' are returned; all rows are read
     * at once and their count is stored as the total.
     */
    public List queryYxProductRec(LimitInfo limit)
    {
		String sql =
			"select P.Id as id, P.Rpoduct_Type as productType, P.Source_Type as sourcetype, P.Platform_Id as platformId, ";
		sql =
			sql
					+ "P.Productnum as productnum, P.Company_Id as companyid, P.Type_Id as typeid, P.Brand_Id as brandId, ";
		sql =
			sql
					+ "P.Product_Name as productName, P.Product_Desc as productDesc, P.Color as color, P.Specification as specification, ";
		sql =
			sql
					+ "P.Feature as feature, P.Stoce as stoce, P.Market_Price as marketPrice, P.Mall_Price as mallprice, ";
		sql =
			sql
					+ "P.Updown_Flag as updownflag, P.Up_Time as upTime, P.Down_Time as downTime, P.Is_Delete as isDelete, ";
		sql =
			sql
					+ "P.Last_Edit_Time as lastedittime, P.Edit_State as editstate, P.Syn_State as synstate, P.Last_Syn_Time as lastsyntime, ";
		sql = sql + "P.Area_Code as areacode,i.save_path savePath, ";
		// 地域为'1'或'098'的商品排在最后
		sql = sql + " case when P.Area_Code = '1' then 0 ";
		sql = sql + " when P.Area_Code = '098' then 0 ";
		sql = sql + " else 1 end areaCodeC ";
		sql = sql 
				+ " from yx_product P,yx_product_img i where 1=1 "
				+ "and P.id = i.product_id and i.img_type='3' " ;
		// The parameter map in param[1] must hold both "areaCode" and "id". Otherwise toString on
		// the missing value throws before the try block, and the exception reaches the caller
		// instead of being logged.
		Object[] param = limit.getWhereHQL("Z");

		// 根据地域条件查询
		String areaCode = ((Map) param[1]).get("areaCode").toString();
		// areaCode is bound as a single string, so the IN list has exactly one value: "05" matches
		// only area code '05'.
		sql = sql + " and P.Area_Code in (:areaCode) ";
	
		// 分组
		sql = sql + " and P.id in ( ";
		// Keeps products linked in yx_product_group_rel to any group whose id is produced by the
		// tree walk built inside the try block.
		sql = sql + " select Z.Product_Id from yx_product_group_rel Z where Z.Group_Id in ( ";
		String productId = ((Map) param[1]).get("id").toString();
		/* 查询所有的rel表 */
		Session session = getSession();
		try
		{
			// The walk starts from rel rows whose m_group_id, or whose s_group_id, is one of the
			// given product's groups. "connect by prior m_group_id = s_group_id" then moves to
			// rows whose s_group_id equals the previous row's m_group_id, and every m_group_id
			// reached is collected. Example: the product is in group A, and rows (m=A,s=X),
			// (m=B,s=A) and (m=C,s=B) exist. Both of the first two start the walk, (m=C,s=B) is
			// then reached from B, and the result is A, B and C.
			sql = sql + " select t.m_group_id from yx_groups_rel t start with t.m_group_id in( ";
			// 头级分组
			sql = sql + " select t1.group_id from yx_product_group_rel t1 where t1.product_id = :productId1 ) ";
			// 顶级分组
			sql = sql + " or t.s_group_id in (select t1.group_id from yx_product_group_rel t1 where t1.product_id = :productId2 ) ";
			sql = sql + " connect by prior t.m_group_id = t.s_group_id ";		
			// The two closing brackets end the group subquery and the product subquery opened
			// above, before the area ordering is applied.
			sql = sql + ")) order by areaCodeC desc ";

			SQLQuery q = session.createSQLQuery(sql);
			// The product id is bound twice because the two start conditions use separately named
			// placeholders.
			q.setString("productId1", productId);
			q.setString("productId2", productId);
			q.setString("areaCode", areaCode);
		
			// Row map keys are the upper-cased aliases, so productType becomes PRODUCTTYPE and
			// savePath becomes SAVEPATH.
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List list = q.list();

			List rList = new ArrayList();

			for (int i = 0; i < list.size(); i++)
			{
				HashMap map = (HashMap) list.get(i);

				// An empty row map produces no DTO, but it still counts toward the total set after
				// the loop.
				if (map.isEmpty())
				{
					continue;
				}

				TYxProductDTO dto = new TYxProductDTO();

				String strId = (String) map.get("ID");
				dto.setId(strId);

				String strProductType = (String) map.get("PRODUCTTYPE");
				dto.setProductType(strProductType);

				String strSourceType = (String) map.get("SOURCETYPE");
				dto.setSourcetype(strSourceType);

				String strPlatformId = (String) map.get("PLATFORMID");
				dto.setPlatformId(strPlatformId);

				String strProductNum = (String) map.get("PRODUCTNUM");
				dto.setProductnum(strProductNum);

				String strCompanyId = (String) map.get("COMPANYID");
				dto.setCompanyid(strCompanyId);

				String strTypeId = (String) map.get("TYPEID");
				dto.setTypeid(strTypeId);

				String strBrandId = (String) map.get("BRANDID");
				dto.setBrandId(strBrandId);

				String strProductName = (String) map.get("PRODUCTNAME");
				dto.setProductName(strProductName);

				String strProductDesc = (String) map.get("PRODUCTDESC");
				dto.setProductDesc(strProductDesc);

				String strColor = (String) map.get("COLOR");
				dto.setColor(strColor);

				String strSpecification = (String) map.get("SPECIFICATION");
				dto.setSpecification(strSpecification);

				String strFeature = (String) map.get("FEATURE");
				dto.setFeature(strFeature);

				// Numeric columns arrive as BigDecimal. Stock goes through its text form: 12 gives
				// "12" and then Integer 12. A null column leaves the DTO field unset.
				if (map.get("STOCE") != null)
				{
					BigDecimal bigStoce = (BigDecimal) map.get("STOCE");
					Integer iStoce = Integer.valueOf(bigStoce.toString());
					dto.setStoce(iStoce);
				}

				// Prices go from BigDecimal text to Double: 19.90 prints as "19.90" and becomes
				// 19.9.
				if (map.get("MARKETPRICE") != null)
				{
					BigDecimal bigMarketPrice = (BigDecimal) map.get("MARKETPRICE");
					Double dMarketPrice = Double.valueOf(bigMarketPrice.toString());					
					dto.setMarketPrice(dMarketPrice);
				}

				if (map.get("MALLPRICE") != null)
				{
					BigDecimal bigMallPrice = (BigDecimal) map.get("MALLPRICE");
					Double dMallPrice = Double.valueOf(bigMallPrice.toString());
					dto.setMallprice(dMallPrice);
				}


				// The flag arrives as a Character and is stored in the DTO as a one-letter string;
				// a null column leaves the field unset.
				if (map.get("UPDOWNFLAG") != null)
				{
					Character cUpDownFlag = (Character) map.get("UPDOWNFLAG");
					String strUpDownFlag = cUpDownFlag.toString();
					dto.setUpdownflag(strUpDownFlag);
				}
				
				
				// Date columns are passed through unchanged and may be null.
				Date dUpTime = (Date) map.get("UPTIME");
				dto.setUpTime(dUpTime);
				
				Date dDownTime = (Date) map.get("DOWNTIME");
				dto.setDownTime(dDownTime);

				if (map.get("ISDELETE") != null)
				{
					Character cIsDelete = (Character) map.get("ISDELETE");
					String strIsDelete = cIsDelete.toString();
					dto.setIsDelete(strIsDelete);
				}

				Date dLastEditTime = (Date) map.get("LASTEDITTIME");
				dto.setLastedittime(dLastEditTime);
				
				String strEditState = (String) map.get("EDITSTATE");
				dto.setEditstate(strEditState);

				String strSynState = (String) map.get("SYNSTATE");
				dto.setSynstate(strSynState);

				Date dLastSynTime = (Date) map.get("LASTSYNTIME");
				dto.setLastsyntime(dLastSynTime);

				String strAreaCode = (String) map.get("AREACODE");
				dto.setAreacode(strAreaCode);
				

				String savePath = (String) map.get("SAVEPATH");
				dto.setSavePath(savePath);



				rList.add(dto);
			}

			// The total is the size of the fetched list, not a database count, because this query
			// has no paging.
			limit.setTotalNum(list.size());
			return rList;
		}
		catch (Exception e)
		{
			// Any failure while querying or mapping is logged and returns null instead of an
			// exception; the finally block still releases the session.
			log.error("dao exception:",e);

			return null;
		}
		finally
		{
			releaseSession(session);
		}
	}
    /**
     * Loads one product with its company, type and brand names through left joins, so a missing
     * company, type or brand row leaves that name null instead of dropping the product. Returns
     * null when no row matches or when any exception occurs; only the first row is used.
     */
    public YxProduct getYxProduct(String id) {  
    	
    	
       Session session= getSession();
       try{
           YxProduct dto =new YxProduct();
           
           //sql
           
           String sql = "select t1.id, t1.rpoduct_type, t1.source_type, t1.platform_id, t1.productnum, "+
	        	"t1.company_id, t1.type_id, t1.brand_id, t1.product_name, t1.product_desc, t1.color, "+
	        	"t1.specification, t1.feature, t1.stoce, t1.market_price, t1.mall_price, t1.updown_flag, "+
	        	"t1.feature, t1.up_time, t1.down_time, t1.is_delete, t1.last_edit_time,"+
        		"t2.company_name ,t3.type_name,t4.brand_name ,t1.syn_state "+  		
	        			"from yx_product t1  left join yx_product_company t2 on t1.company_id = t2.id  "+
	        			"left join yx_product_type t3   on t1.type_id = t3.id  "+
	        			"left join yx_product_brand t4 on t1.brand_id =t4.id  where  t1.id=:id";
           
           
           Query q = session.createSQLQuery(sql);
           q.setString("id", id);
           
           q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
           List list = q.list();
           if(list.size()<=0)
           	return null;
           HashMap map = (HashMap)list.get(0);
           
           String rpoductType=(String)map.get("RPODUCT_TYPE");
           String sourceType=(String)map.get("SOURCE_TYPE");
           String platformId=(String)map.get("PLATFORM_ID");
           String productnum=(String)map.get("PRODUCTNUM");
           String companyId=(String)map.get("COMPANY_ID");
           String typeId=(String)map.get("TYPE_ID");
           String brandType=(String)map.get("BRAND_ID");
           String productName=(String)map.get("PRODUCT_NAME");
           String productDesc=(String)map.get("PRODUCT_DESC");
           // STOCE is truncated by intValue, so 7.9 gives 7; a null column stays null.
           Integer stoce=((BigDecimal)map.get("STOCE")==null)?null:((BigDecimal)map.get("STOCE")).intValue();
           Double marketPrice=getDoubleValue((BigDecimal)map.get("MARKET_PRICE"));
           Double mallPrice=getDoubleValue((BigDecimal)map.get("MALL_PRICE"));
           String companyName=(String)map.get("COMPANY_NAME");
           String typtName=(String)map.get("TYPE_NAME");
           String feature=(String)map.get("FEATURE");
           String brandName=(String)map.get("BRAND_NAME");
           String color=(String)map.get("COLOR");
           String specification=(String)map.get("SPECIFICATION");
           
           // The id is taken from the argument rather than from the row, and the description is
           // stored in the desc property.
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
           dto.setStoce(stoce);
           dto.setCompanyId(companyId);
           dto.setMallPrice(mallPrice);
           dto.setCompanyName(companyName);
           dto.setTypeName(typtName);
           dto.setFeature(feature);
           dto.setColor(color);
           dto.setBrandName(brandName);
           dto.setSpecification(specification);
           String synState=(String)map.get("SYN_STATE");
           dto.setSynState(synState);
           
           return dto;
           
       } catch (Exception e)
	       {
	           log.error("dao exception:",e);
	       } finally
	       {
	           releaseSession(session);
	       }
	       return null;
      

    }
    
    /**
     * Null-preserving conversion: null stays null, and otherwise 19.90 gives the Double 19.9.
     */
    public  Double getDoubleValue( BigDecimal b)
    {
    	if(b==null)
    		return null;
    	return b.doubleValue(); 
    }
    
    /**
     * 函数功能：根据商品标识单号和图片类型，查询相应商品图片
     * @param productIDs
     * @param img_type
     * @return
     */
    public List<YxProductImg> getYxProductImgByTuiJan(String productIDs,String img_type){
    	List<YxProductImg> list = new ArrayList<YxProductImg>();
    	Session session = getSession();
       try{
           // productIDs is pasted into the IN list as given, so the caller must pass a ready SQL
           // list of quoted ids such as 'a1','b2'. img_type is wrapped in one pair of quotes, so
           // "2" gives in ('2').
           String sql = "select id,product_id,save_path,sort,img_type,file_name from yx_product_img "+
           			"where product_id in ("+productIDs+") and img_type in ('"+img_type+"')";
           Query q = session.createSQLQuery(sql);
           q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
           List ls = q.list();
           // SORT is selected but not copied into the image objects.
           for(int i = 0 ; i< ls.size(); i++){
        	   HashMap map = (HashMap)ls.get(i);
        	   YxProductImg img = new YxProductImg();
        	   img.setId((String)map.get("ID"));
        	   img.setProductId((String)map.get("PRODUCT_ID"));
        	   img.setSavePath((String)map.get("SAVE_PATH"));
        	   img.setImgType((String)map.get("IMG_TYPE"));
        	   img.setFileName((String)map.get("FILE_NAME"));
        	   list.add(img);
           }
          
           return list;
           
       } catch (Exception e)
	       {
	           // On error the exception is logged and printed, and the list is returned with
	           // whatever rows were added before the failure, possibly none.
	           log.error("dao exception:",e);
	           e.printStackTrace();
	       } finally
	       {
	           releaseSession(session);
	       }
	       return list;
    }
    
    public List<YxProductImg> getYxProductImg(String productID)
    {
    	// Returns every image of one product ordered by img_type; the order within a type is left
    	// to the database.
    	List<YxProductImg> list = new ArrayList<YxProductImg>();
       Session session = getSession();
       try
       {
           String sql = "select id,product_id,save_path,sort,img_type from yx_product_img i" +
           		" where product_id=:productID order by i.img_type";
           Query q = session.createSQLQuery(sql);
           q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
           q.setString("productID", productID);
           List ls = q.list();
           for(int i = 0; i < ls.size(); i++)
           {
               HashMap map = (HashMap)ls.get(i);
               YxProductImg img = new YxProductImg();
               img.setId((String)map.get("ID"));
               // SORT must be present because it is parsed from its text form. A null value
               // throws, and the catch then returns the rows mapped so far.
               img.setSort(Integer.parseInt(map.get("SORT").toString()));
               img.setProductId((String)map.get("PRODUCT_ID"));
               img.setSavePath((String)map.get("SAVE_PATH"));
               img.setImgType((String)map.get("IMG_TYPE"));
               list.add(img);
           }
           return list;

       } catch (Exception e)
       {
           log.error("dao exception:",e);
       } finally
       {
           releaseSession(session);
       }
       return list;
    }
    
    /**
     * 函数功能：判断是否存在相应类型的图片
     * @param productID
     * @param img_type
     * @return
     */
    public boolean existsYxProductImg(String productID,String img_type)
    {
       // Only the row count matters: the result is true when at least one image of that product
       // and type exists. Unlike the other image readers, a failure is logged and rethrown as a
       // RuntimeException instead of being swallowed.
       List<YxProductImg> list = new ArrayList<YxProductImg>();
       boolean bool = false;
       Session session = getSession();
       try
       {
           String sql = "select id,product_id,save_path,sort,img_type from yx_product_img " +
           		"where product_id=:productID and img_type=:img_type";
           Query q = session.createSQLQuery(sql);
           q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
           q.setString("productID", productID);
           q.setString("img_type", img_type);
           List ls = q.list();
           if(ls.size() > 0)
           {
        	   bool = true;           		 
           }
       }
       catch (Exception e)
       {
           log.error("dao exception:",e);
           throw new RuntimeException("dao exception", e);
       }
       finally
       {
           releaseSession(session);
       }
       return bool;
    }
	/**
	 * The entity methods from here to list() work on the mapped TYxProductDTO through
	 * HibernateTemplate, with no native SQL.
	 */
	public void save(TYxProductDTO dto)
    {
        getHibernateTemplate().save(dto);
    }
    public TYxProductDTO get(String id)
    {
        // HibernateTemplate.get returns null when no product has that id.
        return (TYxProductDTO)getHibernateTemplate().get(TYxProductDTO.class,id);
    }
    public void delete(TYxProductDTO dto)
    {
        getHibernateTemplate().delete(dto);
    }
    public void deleteAll(Collection collection)
    {
        getHibernateTemplate().deleteAll(collection);
    }
    public void update(TYxProductDTO dto)
    {
        getHibernateTemplate().update(dto);
    }
    public void saveOrUpdate(TYxProductDTO dto)
    {
        getHibernateTemplate().saveOrUpdate(dto);
    }
    /**
     * The where fragment from getWhereHQL is appended after "where 1=1", so it must be empty or
     * begin with a conjunction; its named values come in param[1]. Below one row per page,
     * everything is returned unpaged and no total is set. Otherwise one page starting at
     * getStartLineNum is read, and the total is counted over the same fragment without the
     * ordering.
     */
    public List list(LimitInfo limit)
    {
        String hql="from TYxProductDTO Z";
        Object param[]=limit.getWhereHQL("Z");
        if(limit.getRowDisplayed()<1)
        {
            return listWithNamePrams(hql+" where 1=1 "+param[0]+" "+limit.getOrder("Z"),(Map)param[1]);
        }else
        {
            List list=listWithLimit(hql+" where 1=1 "+param[0]+" "+limit.getOrder("Z"), (Map)param[1],limit.getStartLineNum(), limit.getRowDisplayed());
            String totalHQl="from TYxProductDTO Z";
            limit.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0],(Map)param[1]));
            return list;
        }
    }
    public List listByIds(String ids)
	{
	    // ids is inserted into the IN list as given, so it must already be a valid HQL list such
	    // as 'a1','b2'.
	    return getHibernateTemplate().find(new StringBuilder("from TYxProductDTO Z where Z.id in (").append(ids).append(")").toString());
	}
    public List list()
    {
    	// Returns every TYxProductDTO row without filtering or ordering.
    	return getHibernateTemplate().find("from TYxProductDTO Z");
    }
    

    
    /**
     * 根据条件获取产品列表
     * @param limit
     * @return
     */
    public List listBaseProduct(LimitInfo limit, BaseProductDTO dto) throws ParseException
    {
    	// Unlike the area-filtered listBaseProduct, this listing does not restrict updown_flag,
    	// accepts a null dto as "no filters", adds source type, edit date and sync state, and
    	// sorts with the newest edit first. The alias market_Price still comes back as the key
    	// MARKET_PRICE.
    	StringBuffer sql = new StringBuffer(
		"select  p.id as PID,p.product_name,t.id as TYPECODE,p.market_Price as market_Price,p.source_type as SOURCE_TYPE,"+
		"t.type_name as TYPENAME,'' as THINGTYPE," +
		"to_char(p.last_edit_time,'yyyy-mm-dd HH24:mi:ss') as EDITTIME"
		);
    	sql.append(",p.SYN_STATE ");    	
    	StringBuffer sql1 = new StringBuffer(
    	      " from YX_PRODUCT p,YX_PRODUCT_TYPE t where p.type_id=t.id");
    	Map params = new HashMap();
    	
    	if(dto!=null){
    		if(dto.getTypeCode()!=null&&!"".equals(dto.getTypeCode())){
        		sql1.append(" and t.id=:typeCode");
        		params.put("typeCode", dto.getTypeCode());
        	}
        	if(dto.getProductName()!=null&&!"".equals(dto.getProductName())){
        		sql1.append(" and p.product_name like :productName");
        		params.put("productName", "%"+dto.getProductName()+"%");
    		}
        	if(dto.getSource_Type()!=null&&!"".equals(dto.getSource_Type())){
        		sql1.append(" and p.source_type=:sourceType");
        		params.put("sourceType", dto.getSource_Type());
        	}
        	// editTime is a day in yyyy-mm-dd form and becomes an inclusive range over that whole
        	// day: a value D is bound as "D 00:00:00" to "D 23:59:59".
        	if(dto.getEditTime()!=null&&!"".equals(dto.getEditTime())){
        		sql1.append(" and p.last_edit_time between to_date(:editTimeStart,'yyyy-mm-dd hh24:mi:ss') "+
        				"and to_date(:editTimeEnd,'yyyy-mm-dd hh24:mi:ss')");
        		params.put("editTimeStart", dto.getEditTime()+" 00:00:00");
        		params.put("editTimeEnd", dto.getEditTime()+" 23:59:59");
        	}
    	}
    	// The order clause is kept out of sql1, so the count query, which is built from sql1
    	// alone, carries no ORDER BY.
    	String order = "  order by p.last_edit_time desc";
    	List list=null;
    	// Same paging split as the other listings: unpaged with no total below one row per page,
    	// otherwise one page plus a count.
    	if (limit.getRowDisplayed() < 1) {
    	list=executeSQL(sql.append(sql1).append(order).toString(), limit, params);
		}else{
	    list=executeSQL(sql.append(sql1).append(order).toString(), limit, params);
	    limit.setTotalNum(countSql("select count(*) " + sql1.toString(), params));
		}
    	List result=new ArrayList();
    	for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            Map map = (HashMap)iterator.next();
            BaseProductDTO temp = new BaseProductDTO();
            temp.setId((String)map.get("PID"));
            temp.setComId((String)map.get("CID"));
            temp.setProductName((String)map.get("PRODUCT_NAME"));
            temp.setTypeCode((String)map.get("TYPECODE"));
            temp.setTypeName((String)map.get("TYPENAME"));
            temp.setThingType((String)map.get("THINGTYPE"));
            temp.setComName((String)map.get("COMPANY_NAME"));
            temp.setEditTime((String)map.get("EDITTIME"));
            temp.setMarket_Price(map.get("MARKET_PRICE").toString());
            temp.setSource_Type((String)map.get("SOURCE_TYPE"));
            temp.setSynState((String)map.get("SYN_STATE"));
            result.add(temp);
        }    	
    	return result ;
    }
    
    /**
     * 添加一条记录
     * @param dto
     */
    public void add(final YxProduct dto)
    
    {
    	   // Inserts a new product with updown_flag 'U', last_edit_time from the database clock
    	   // via sysdate, edit_state "added" and syn_state "notsynchronized". The id and all other
    	   // columns come from the DTO; nothing is generated here.
    	   StringBuffer sb=new StringBuffer();
           sb.append(" insert into yx_product (id,rpoduct_type,source_type,type_id,product_name,market_price,updown_flag,last_edit_time,product_desc,mall_price,brand_id,feature,color,specification,edit_state,SYN_STATE ) "); 
           sb.append(" values (:id ,:rproduct_type,:source_type,:type_id,:product_name,:market_price,'U' ,sysdate,:product_desc,:mall_price,:brand_id,:feature,:color,:specification,:edit_state,:syn_state ) "); 
           final String sql=sb.toString();
           Integer ret = (Integer)getHibernateTemplate().execute(new HibernateCallback()
           {
               public Object doInHibernate(Session session) throws HibernateException, SQLException
               {
                   SQLQuery query = session.createSQLQuery(sql);
                   query.setString("id",dto.getId());
                   query.setString("type_id", dto.getTypeId());
                   query.setString("product_name", dto.getProductName());
                   query.setString("rproduct_type", dto.getRpoductType());
                   query.setString("source_type", dto.getSourceType());
                   // setDouble takes a primitive double, so the market and mall prices must be
                   // non-null; a null unboxes into a NullPointerException inside the callback.
                   query.setDouble("market_price", dto.getMarketPrice());
                   query.setString("product_desc", dto.getDesc());
                   query.setDouble("mall_price",dto.getMallPrice());
                   query.setString("brand_id", dto.getBrandType());
                   query.setString("feature", dto.getFeature());
                   query.setString("color", dto.getColor());
                   query.setString("specification", dto.getSpecification()); 
                   query.setString("edit_state", "added");
                   query.setString("syn_state", "notsynchronized");
                   return query.executeUpdate();
               }
           });
           
    	
    }
    
    /**
     * 添加产品图片
     * @param pictures  图片列表
     */
    public void addProductImg(final  List<YxProductImg> pictures)
    
    {
    	   // Inserts each picture in its own callback call with a fresh UUID as id, so any id
    	   // already set on the YxProductImg objects is not used; an empty list inserts nothing.
    	   // sort and file length go through setInteger as int values, so both must be non-null.
    	   StringBuffer sb=new StringBuffer();
           sb.append(" insert into YX_PRODUCT_IMG (id,product_id,img_type,file_name,file_type,save_path,sort,file_length ) "); 
           sb.append(" values ( :id,:product_id,:img_type,:file_name,:file_type,:save_path,:sort,:file_length )"); 
           final String sql=sb.toString();
           for(int i=0;i<pictures.size();i++){
        	   final YxProductImg p=pictures.get(i);
        	   Integer  integer = (Integer)getHibernateTemplate().execute(new HibernateCallback()
               {
                   public Object doInHibernate(Session session) throws HibernateException, SQLException
                   {
                       SQLQuery q = session.createSQLQuery(sql);
                       q.setString("id",UUID.getUUID());
                       q.setString("product_id",p.getProductId());
                       q.setString("img_type", p.getImgType());
                       q.setInteger("sort", p.getSort());
                       q.setInteger("file_length", p.getFileLength());
                       q.setString("file_name", p.getFileName());
                       q.setString("file_type", p.getFileType());
                       q.setString("save_path", p.getSavePath());
                       return q.executeUpdate();
                   }
               });
           }
    	
    }
   /** 
    * 添加一条产品图片记录
    * @param p
    */
    public void updateProductImg(final YxProductImg p)
   
   {
   	   // Adds a new image row rather than changing an existing one: it runs the same insert as
   	   // addProductImg for a single picture, with a fresh UUID as id.
   	   StringBuffer sb=new StringBuffer();
          sb.append(" insert into YX_PRODUCT_IMG (id,product_id,img_type,file_name,file_type,save_path,sort,file_length ) "); 
          sb.append(" values ( :id,:product_id,:img_type,:file_name,:file_type,:save_path,:sort,:file_length )");
          final String sql=sb.toString();
          Integer  ret = (Integer)getHibernateTemplate().execute(new HibernateCallback()
          {
              public Object doInHibernate(Session session) throws HibernateException, SQLException
              {
                  SQLQuery q = session.createSQLQuery(sql);
                  q.setString("id",UUID.getUUID());
                  q.setString("product_id",p.getProductId());
                  q.setString("img_type", p.getImgType());
                  q.setInteger("sort", p.getSort());
                  q.setInteger("file_length", p.getFileLength());
                  q.setString("file_name", p.getFileName());
                  q.setString("file_type", p.getFileType());
                  q.setString("save_path", p.getSavePath());
                  return q.executeUpdate();
              }
          });
   	
   }
   
   /**修改产品基本信息
    * @param dto
    */
    public void updateInfo(final YxProduct dto) 
    {			
    
    	// A product already marked "synchronized" is written back as "overdue"; any other state is
    	// kept. String.valueOf turns a null state into the text "null", which is then stored.
    	String synState=dto.getSynState();
    	if("synchronized".equals(synState)){
    		synState="overdue";
    	}
    	final String synStateValue=String.valueOf(synState);
        StringBuffer sb=new StringBuffer();  
        // Every listed column is overwritten, so a string field left null in the DTO becomes null
        // in the row. edit_state is always set to "edited" and last_edit_time to sysdate. The
        // prices must be non-null for setDouble.
        sb.append("update yx_product set rpoduct_type=:rproduct,source_type=:source_type,type_id=:type_id,product_name=:product_name,market_price=:market_price,mall_price=:mall_price,brand_id=:brand_id,feature=:feature,color=:color,specification=:specification,edit_state=:edit_state,last_edit_time=sysdate,product_desc=:product_desc,SYN_STATE=:syn_state"); 
        sb.append(" where id=:id "); 
        final String sql=sb.toString();
        Integer ret = (Integer)getHibernateTemplate().execute(new HibernateCallback()
        {
            public Object doInHibernate(Session session) throws HibernateException, SQLException
            {
                SQLQuery query = session.createSQLQuery(sql);
                query.setString("type_id", dto.getTypeId());
                query.setString("product_name", dto.getProductName());
                query.setString("rproduct", dto.getRpoductType());
                query.setString("source_type", dto.getSourceType());
                query.setDouble("market_price", dto.getMarketPrice());
                query.setDouble("mall_price",dto.getMallPrice());
                query.setString("brand_id", dto.getBrandType());
                query.setString("feature", dto.getFeature());
                query.setString("color", dto.getColor());
                query.setString("specification", dto.getSpecification()); 
                query.setString("edit_state", "edited");
                query.setString("product_desc", dto.getDesc());
                query.setString("syn_state", synStateValue);
                query.setString("id",dto.getId());                
                return query.executeUpdate();
            }
        });
    	
    }
    
    /**
     * Removes every image row of the given type for the product; when none match, nothing changes.
     */
    public void deleteProductImg(final String productId,final String img_type)
    
    {
    	
    	String sql="delete from yx_product_img where product_id =:productId and img_type=:img_type";
    	Integer ret = (Integer)getHibernateTemplate().execute(new HibernateCallback()
        {
            public Object doInHibernate(Session session) throws HibernateException, SQLException
            {
                SQLQuery query = session.createSQLQuery("delete from yx_product_img where product_id =:productId and img_type=:img_type");
                query.setString("productId", productId);
				query.setString("img_type", img_type);
				return query.executeUpdate();
            }
        });
    	
    }
    
    /**
     * 函数功能：根据商品标识，图片类型以及显示的顺序获取图片信息
     * @param productId
     * @param Sort
     * @param ImgType
     * @return
     */
    public YxProductImg getOldImg(String productId,Integer Sort,String ImgType)
    {
    	// Always returns an object, never null. When no row matches or the query fails, it is a
    	// fresh YxProductImg with no fields set, so callers must check a field such as the product
    	// id. Only the first match is used, and the row id is not copied.
    	YxProductImg img = new YxProductImg();
        Session session = getSession();
        try
        {
            String sql = "select id,product_id,save_path,file_name,file_length from yx_product_img " +
            		"where product_id=:productID and img_type=:img_type and sort=:sort";
            Query q = session.createSQLQuery(sql);
            q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            q.setString("productID", productId);
            q.setString("img_type", ImgType);
            q.setInteger("sort", Sort);
            List ls = q.list();
            if(ls.size()>0)
            {
                HashMap map = (HashMap)ls.get(0);
                img.setProductId((String)map.get("PRODUCT_ID"));
                img.setSavePath((String)map.get("SAVE_PATH"));
                img.setSort(Sort);
                img.setImgType(ImgType);
                // FILE_LENGTH is read as a String and parsed, so "2048" gives 2048. A cast or
                // parse failure is logged and leaves only the fields set before this line.
                img.setFileLength(Integer.parseInt((String)map.get("FILE_LENGTH")));
                img.setFileName((String)map.get("FILE_NAME"));
            }
        }
        catch (Exception e)
        {
            log.error("dao exception:",e);
        }
        finally
        {
            releaseSession(session);
        } 
        return img;
    }
    
  //实现sql的执行
    public List executeSQL(final String sql,final LimitInfo limit) 
    {
    	// Runs raw SQL without parameters. Paging applies only when more than one row per page is
    	// requested, so rowDisplayed 1 returns every row; the private overload pages from 1
    	// upward.
    	List list= (List)getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session s) throws HibernateException, SQLException {
                        SQLQuery query = s.createSQLQuery(sql);
                        if(limit.getRowDisplayed()>1){
                        query.setFirstResult(limit.getStartLineNum());
                        query.setMaxResults(limit.getRowDisplayed());
                        }
                        query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                        List list = query.list();
                        return list;
                    }
                });
    	
    	 return list;
    }
    
    /**
     * The query must return a single BigDecimal value, such as a count(*) here; it is read as a
     * long and narrowed to int.
     */
    public int countSql(final String sql){
    	Long l= (Long)getHibernateTemplate().execute(
                 new HibernateCallback() {
                     public Object doInHibernate(Session session) throws HibernateException, SQLException {
                         Query query = session.createSQLQuery(sql);                      
               	         Long count = ((BigDecimal)query.uniqueResult()).longValue();                 
                         return count ;
                     }
                 });
    	 return l.intValue();
    	
    }
    
    /**
     * Binds every named parameter first, then pages when rowDisplayed is above zero. With a first
     * result of 20 and 10 rows per page, Hibernate skips 20 rows and returns the next 10.
     */
    private List executeSQL(final String sql, final LimitInfo limit, final Map params)
    {
    	return (List)getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session s) throws HibernateException, SQLException {
                        SQLQuery query = s.createSQLQuery(sql);
                        bindParams(query, params);
                        if(limit.getRowDisplayed()>0){
                        query.setFirstResult(limit.getStartLineNum());
                        query.setMaxResults(limit.getRowDisplayed());
                        }
                        query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                        return query.list();
                    }
                });
    }
    
    /**
     * Parameterised twin of countSql. It binds the same map as the page query so the total matches
     * the filtered rows, and it expects a BigDecimal count.
     */
    private int countSql(final String sql, final Map params)
    {
    	Long l= (Long)getHibernateTemplate().execute(
                 new HibernateCallback() {
                     public Object doInHibernate(Session session) throws HibernateException, SQLException {
                         Query query = session.createSQLQuery(sql);
                         bindParams(query, params);
                         return ((BigDecimal)query.uniqueResult()).longValue();
                     }
                 });
    	return l.intValue();
    }
    
    /**
     * Every value is bound as a string, so the map must hold only String keys and values, or the
     * cast throws.
     */
    private void bindParams(Query query, Map params)
    {
    	for(Iterator it = params.entrySet().iterator(); it.hasNext();)
    	{
    		Map.Entry e = (Map.Entry)it.next();
    		query.setString((String)e.getKey(), (String)e.getValue());
    	}
    }
    
    /**
     * 根据供应商编号查询对应供应商
     * @param companyNum 供应商编号
     * @return
     */
	public YxProductCompany getByCompanyNum(String companyNum) {
		// Uses a positional HQL parameter and returns the first match when several companies share
		// the number, or null when none does.
		YxProductCompany yxProductCompany = null;
		String hql = "from YxProductCompany pc where pc.companyNum=?";
			List tmpList = getHibernateTemplate().find(hql,new String[]{companyNum});
			if(tmpList.size() > 0){
				yxProductCompany = (YxProductCompany)tmpList.get(0);
			}
		return yxProductCompany;
	}
}
