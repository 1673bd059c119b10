/*
 * Reads marketing-activity, product, company and extended-property data with native Oracle SQL
 * through the Hibernate template, and returns row maps or DTOs built from them. The list methods
 * keep the select clause and the from/where clause in separate buffers. The same from/where text
 * can then feed both the paged query (querySQL) and the matching count (countSql), which writes
 * the total into the caller's LimitInfo. Single-record lookups go through selfSqlQuery, which
 * binds one named parameter and does no paging. Two writer methods take a raw JDBC connection from
 * the session, stream column 1 of each row into a file under the configured image save path, and
 * then close the connection and release the session.
 */
package com.melrolix.marketplat.subject.intfself.imp.model.dao;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.CompanyDTO;
import com.melrolix.marketplat.base.dto.CompanyProDTO;
import com.melrolix.marketplat.base.dto.TYxActivitySubjectDTO;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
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

public class SynAcAndProDAO extends DaoSupport {

	private static final SinoLogger log = SinoLogger.getLogger();

	/**
	 * Looks for 'publish' entries in the activity action log; only whether any row exists matters,
	 * and the row contents are ignored.
	 */
	public String getActivityState(String ac_id) {
		String state = "0";// 0表示没上架，1表示已上架
		String sql = " select * from YX_ACTIVITY_ACT_LOG l where l.act_type='publish' and l.ac_id=:acId";
		List list = (List) getHibernateTemplate().execute(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						SQLQuery query = session.createSQLQuery(sql);
						query.setString("acId", ac_id);
						query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
						return query.list();
					}
				});
		// Any number of publish entries, one or many, gives "1"; no entries leaves the default
		// "0".
		if (list.size() > 0) {
			state = "1";
		}
		return state;
	}

	/**
	 * Lists the products attached to one activity through YX_GO_ACTIVITY_PRODUCT, keeping only
	 * open, undeleted types and products flagged 'U', with prices joined from YX_AC_PRODUCT_PRIZE.
	 * Each row map becomes a CompanyProDTO.
	 */
	public List listAcProduct(LimitInfo limit, String acId) {

		List<CompanyProDTO> result = new ArrayList<CompanyProDTO>();

		StringBuffer sql = new StringBuffer(
				"select ap.id as acproductid,p.id as pid,p.product_name as pname,"
						+ "to_char(ap.product_num) as PRONUM,"
						+ "to_char(ap.ac_begin_time, 'yyyy-mm-dd hh24:mi:ss') as BTIME,"
						+ "to_char(ap.ac_end_time, 'yyyy-mm-dd hh24:mi:ss') as ETIME,"
						+ "to_char(pr.prize) as ACPRICE, t.type_name as TYPE,ap.need_remit as NEED_REMIT,ap.remit_state as REMIT_STATE,ap.serialnum as serialnum");
		StringBuffer sql1 = new StringBuffer(
				" from YX_GO_ACTIVITY_PRODUCT g,YX_AC_PRODUCT ap,YX_PRODUCT p,"
						+ "YX_PRODUCT_TYPE t,YX_AC_PRODUCT_PRIZE pr where ap.id=g.id and p.id=ap.product_id and "
						+ "t.id=p.type_id and g.id=pr.groupon_product_id and t.is_delete='n' and t.is_open='y' and p.updown_flag='U' and g.ac_id=:acId"
						+ " order by ap.serialnum,ap.id ");
		Map<String, String> params = new HashMap<String, String>();
		params.put("acId", acId);

		List list = null;

		// Both branches run the same query with minRows 2, so paging applies only when
		// rowDisplayed is 2 or more; a rowDisplayed of 1 returns all rows but still sets the
		// total. Only the else branch computes the total count.
		if (limit.getRowDisplayed() < 1) {
			list = this.querySQL(sql.append(sql1).toString(), params, limit, 2);
		} else {
			list = this.querySQL(sql.append(sql1).toString(), params, limit, 2);
			// The count must not carry the ordering, so the literal order-by text is stripped; the
			// replacement string has to match the text in sql1 exactly, spaces included. sql1
			// itself is unchanged by the earlier sql.append(sql1).
			limit.setTotalNum(this.countSql("select count(*) " + sql1.toString().replace(" order by ap.serialnum,ap.id ", ""), params));
		}
		// list change dto

		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			CompanyProDTO dto = new CompanyProDTO();
			dto.setId((String) map.get("ACPRODUCTID"));
			dto.setProId((String) map.get("PID"));
			dto.setProName((String) map.get("PNAME"));
			dto.setProNumber((String) map.get("PRONUM"));
			dto
					.setStartTime(((String) map.get("BTIME")));
			dto.setEndTime(((String) map.get("ETIME")));
			dto.setProPrice((String) map.get("ACPRICE"));
			dto.setProType((String) map.get("TYPE"));
			// ------------划拨状态
			if ("n".equals((String) map.get("NEED_REMIT"))) {
				dto.setRemit_State("不需划拨");
			} else if ("y".equals((String) map.get("NEED_REMIT"))
					&& "notremited".equals((String) map.get("REMIT_STATE"))) {
				dto.setRemit_State("未划拨");
			} else if ("y".equals((String) map.get("NEED_REMIT"))
					&& "success".equals((String) map.get("REMIT_STATE"))) {
				dto.setRemit_State("划拨成功");
			} else if ("y".equals((String) map.get("NEED_REMIT"))
					&& "failed".equals((String) map.get("REMIT_STATE"))) {
				dto.setRemit_State("划拨失败");
			}
			// ------------排序号
			if (map.get("SERIALNUM") != null && !"".equals(map.get("SERIALNUM"))) {
				dto.setSerialnum(map.get("SERIALNUM").toString());
			}else{
				dto.setSerialnum("");
			}

			result.add(dto);
		}
		return result;
	}

	/**
	 * Returns raw row maps of activity products for recommendation screens, read from pmap keys
	 * timeType, orderType, areaCode, optType, acType and productName. The area filter is added
	 * only for optType "select" or "pub"; any other optType lists every area.
	 */
	public List listAcProductForTuijian(LimitInfo limit, Map pmap) {

		String timeType = null;
		String orderType = null;
		String areaCode = null;
		String optType = null;
		String acType = null;
		String productName = null;

		timeType = (String) pmap.get("timeType");
		orderType = (String) pmap.get("orderType");
		areaCode = (String) pmap.get("areaCode");
		// order starts as blank padding, so the trim check below can tell whether a sort column
		// was accepted.
		String order = "  ";
		optType = (String) pmap.get("optType");
		acType = (String) pmap.get("acType");
		productName = (String) pmap.get("productName");
		String sqlwhere1 = "";

		Map<String, String> params = new HashMap<String, String>();
		// 管理平台查询
		if ("select".equals(optType)) {
			sqlwhere1 = " and  AREA_CODE in('1',:areaCode) ";
			params.put("areaCode", areaCode);
		}
		// 管理平台发布
		else if ("pub".equals(optType)) {
			sqlwhere1 = " and  AREA_CODE in('1',:areaCode) ";
			params.put("areaCode", areaCode);
		}
		// The sort column is concatenated into the SQL, so it is accepted only when it matches
		// isColumnName. For example, timeType "begin_time" with orderType "DESC" yields " order by
		// begin_time  DESC"; a value containing a space or a quote fails the pattern and leaves
		// the list unordered.
		if (timeType != null && isColumnName(timeType)) {
			order = " order by   " + timeType + " ";
		}
		// The direction is appended only after a column was accepted, and only if it is asc or
		// desc in any case.
		if (order.trim().length() > 0 && orderType != null && isSortDirection(orderType)) {
			order = order + " " + orderType;
		}

		// Only null skips the name filter. An empty string becomes the pattern "%%", which matches
		// every non-null product name.
		if (productName != null) {
			sqlwhere1 = sqlwhere1 + " and product_name like :productName";
			params.put("productName", "%" + productName + "%");
		}
		// acType is bound as a single string, so in(:acType) compares against one value. A
		// comma-separated string is not split into a list.
		params.put("acType", acType);

		StringBuffer sql = new StringBuffer(
				"\tselect ac_code,ac_name,ac_type,ac_type_name,t2.ID as ACPID,product_id,product_name ,area_code,begin_time,end_time ");
		// from 及条件部分单独保存，供计数查询复用
		StringBuffer sql1 = new StringBuffer(
				"  from (select a.* ,  \t case when a.ac_type='groupon' then ga.id"
						+ "\t\t\t\t\t\t\t\t\t       \t  when a.ac_type='flash' then ska.id"
						+ "\t\t\t\t\t\t\t\t\t\t       \t  when a.ac_type='subject' then sea.id"
						+ "\t\t\t\t\t\t\t\t\t\t       \t  when a.ac_type='presell' then pa.id"
						+ "\t\t\t\t\t\t\t\t\t\t       \t  when a.ac_type='auction' then aa.id"
						+ "\t\t\t\t\t\t\t\t\t\t       \t else null end as  acproduct_id"
						+ "\t\t\t\t\t\t\t\t\t\t\t       \t  from yx_activity a"
						+ "\t\t\t\t\t\t\t\t\t\t\t\t       \t    left join yx_go_activity_product ga on a.id=ga.ac_id"
						+ "\t\t\t\t\t\t\t       \t    left join yx_sk_activity_product ska on a.id=ska.ac_id"
						+ "\t\t\t\t\t\t\t       \t    left join yx_se_activity_product sea on a.id=sea.ac_id"
						+ "\t\t\t\t\t\t\t       \t    left join yx_auc_activity_product aa on a.id=aa.ac_id"
						+ "\t\t\t\t\t\t\t       \t    left join yx_ps_activity_product pa on a.id=pa.ac_id"
						+ "\t\t\t\t\t\t\t       \t \t\t\t\t\t\t\t\t\t\t\t\t\t\t       \t )t1,yx_ac_product t2,yx_product t3,yx_activity_type t4"
						+ "\t\t\t\t\t\t\t\t       \t    where t1.acproduct_id=t2.id and t2.product_id=t3.id and t1.ac_type=t4.ac_type_code         "
						+ sqlwhere1 + " and  ac_type in(:acType) ");

		List list = null;

		// minRows 1 here, so any rowDisplayed of 1 or more pages the query. sql1 never contains
		// the order clause, so the count runs on it unchanged.
		if (limit.getRowDisplayed() < 1) {
			list = this.querySQL(sql.append(sql1).append(order).toString(), params, limit, 1);

		} else {
			list = this.querySQL(sql.append(sql1).append(order).toString(), params, limit, 1);
			limit.setTotalNum(this.countSql("select count(*) " + sql1.toString(), params));
		}

		return list;
	}

	/**
	 * 查询商品类型
	 */
	public List listProductType() {
		// HQL over the mapped YxProductTypeDTO entity; it returns every type row with no filter or
		// paging.
		return getHibernateTemplate().find("from YxProductTypeDTO t");
	}

	/**
	 * 商城产品查询
	 */
	public List listBaseProduct(LimitInfo limit, BaseProductDTO dto, String area) {
		StringBuffer sql = new StringBuffer(
				"select  p.id as PID,p.product_name,"
						+ "t.id as TYPECODE,p.market_price as MARKET_PRICE,t.type_name as TYPENAME,'' as THINGTYPE,to_char(p.last_edit_time,'yyyy-mm-dd HH24:mi:ss') as EDITTIME");
		StringBuffer sql1 = new StringBuffer(
				" from YX_PRODUCT p,YX_PRODUCT_TYPE t where p.type_id=t.id and p.updown_flag='U'");
		Map<String, String> params = new HashMap<String, String>();
		if (dto.getTypeCode() != null && !"".equals(dto.getTypeCode())) {
			sql1.append(" and t.id=:typeCode");
			params.put("typeCode", dto.getTypeCode());
		}
		if (dto.getProductName() != null && !"".equals(dto.getProductName())) {
			sql1.append(" and p.product_name like :productName");
			params.put("productName", "%" + dto.getProductName() + "%");
		}
		if (!"".equals(area)) {
			sql1
					.append(" and p.area_code in ('1',:area)");
			params.put("area", area);
		}
		List list = null;

		// minRows 2, as in listAcProduct, so paging starts at a rowDisplayed of 2.
		if (limit.getRowDisplayed() < 1) {
			list = this.querySQL(sql.append(sql1).toString(), params, limit, 2);

		} else {
			list = this.querySQL(sql.append(sql1).toString(), params, limit, 2);
			limit
					.setTotalNum(this.countSql("select count(*) "
							+ sql1.toString(), params));
		}
		// list change dto

		List result = new ArrayList();
		// Rows are cast to HashMap, which relies on ALIAS_TO_ENTITY_MAP producing HashMap
		// instances.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Map map = (HashMap) iterator.next();
			BaseProductDTO temp = new BaseProductDTO();
			temp.setId((String) map.get("PID"));
			temp.setComId((String) map.get("CID"));
			temp.setProductName((String) map.get("PRODUCT_NAME"));
			temp.setTypeCode((String) map.get("TYPECODE"));
			temp.setTypeName((String) map.get("TYPENAME"));
			temp.setThingType((String) map.get("THINGTYPE"));
			temp.setEditTime(((String) map.get("EDITTIME")));
			// MARKET_PRICE is not converted with to_char, so toString renders the numeric object;
			// a row with a null market price makes this line throw NullPointerException.
			temp.setMarket_Price(map.get("MARKET_PRICE").toString());
			result.add(temp);
		}
		return result;
	}

	/**
	 * Same product listing, driven by pmap. Here the type code is a prefix match: typeCode "01"
	 * becomes like '01%' and also matches "0102". Sorting is guarded by the same column and
	 * direction checks, and the area filter is added only for optType "select" or "pub".
	 */
	public List listBaseProduct(LimitInfo limit, BaseProductDTO dto, Map pmap) {

		String timeType = null;
		String orderType = null;
		String areaCode = null;
		String optType = null;
		timeType = (String) pmap.get("timeType");
		orderType = (String) pmap.get("orderType");
		areaCode = (String) pmap.get("areaCode");
		String order = "";
		optType = (String) pmap.get("optType");
		String sqlwhere1 = "";
		Map<String, String> params = new HashMap<String, String>();
		// 管理平台查询
		if ("select".equals(optType)) {
			sqlwhere1 = " and p.AREA_CODE in('1',:areaCode) ";
			params.put("areaCode", areaCode);
		}
		// 管理平台发布
		else if ("pub".equals(optType)) {
			sqlwhere1 = " and p.AREA_CODE in('1',:areaCode) ";
			params.put("areaCode", areaCode);
		}
		if (timeType != null && isColumnName(timeType)) {
			// The column is prefixed with the product alias, so timeType "last_edit_time" sorts on
			// p.last_edit_time.
			order = " order by  p." + timeType + " ";
		}
		if (order.trim().length() > 0 && orderType != null && isSortDirection(orderType)) {
			order = order + " " + orderType;
		}

		StringBuffer sql = new StringBuffer(
				"select  p.id as PID,p.product_name,"
						+ "t.id as TYPECODE,p.market_price as MARKET_PRICE,t.type_name as TYPENAME,'' as THINGTYPE,to_char(p.last_edit_time,'yyyy-mm-dd HH24:mi:ss') as EDITTIME");
		StringBuffer sql1 = new StringBuffer(
				" from YX_PRODUCT p,YX_PRODUCT_TYPE t where p.type_id=t.id and p.updown_flag='U' ");
		if (dto.getTypeCode() != null && !"".equals(dto.getTypeCode())) {
			sql1.append(" and t.id like :typeCode");
			params.put("typeCode", dto.getTypeCode() + "%");
		}
		if (dto.getProductName() != null && !"".equals(dto.getProductName())) {
			sql1.append(" and p.product_name like :productName");
			params.put("productName", "%" + dto.getProductName() + "%");
		}
		// Unlike the other methods, the order clause goes into sql1 itself, which is why the count
		// below has to strip it again.
		sql1.append(sqlwhere1 + order);

		List list = null;

		if (limit.getRowDisplayed() < 1) {
			list = this.querySQL(sql.append(sql1).toString(), params, limit, 1);

		} else {
			list = this.querySQL(sql.append(sql1).toString(), params, limit, 1);
			// With no sorting, order is "", and replace("", "") returns the text unchanged, so the
			// count still works. minRows 1 here means a rowDisplayed of 1 already pages.
			limit
					.setTotalNum(this.countSql("select count(*) "
							+ sql1.toString().replace(order, ""), params));
		}
		// list change dto

		List result = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Map map = (HashMap) iterator.next();
			BaseProductDTO temp = new BaseProductDTO();
			temp.setId((String) map.get("PID"));
			temp.setComId((String) map.get("CID"));
			temp.setProductName((String) map.get("PRODUCT_NAME"));
			temp.setTypeCode((String) map.get("TYPECODE"));
			temp.setTypeName((String) map.get("TYPENAME"));
			temp.setThingType((String) map.get("THINGTYPE"));
			temp.setEditTime(((String) map.get("EDITTIME")));
			temp.setMarket_Price(map.get("MARKET_PRICE").toString());
			result.add(temp);
		}
		return result;
	}

	/**
	 * 商家查询
	 */
	public List listCompany(LimitInfo limit, CompanyDTO dto) {
		StringBuffer sql = new StringBuffer(
				"select c.id as id, c.company_name as comName,c.contact_phone as comPhone,c.principal as principal," +
				"c.mobile as principalPhone, c.email as email,to_char(c.reg_date, 'yyyy-mm-dd hh24:mi:ss') as createTime,w.area_name as areaCode");
	
		StringBuffer sql1 = new StringBuffer(
				"  from YX_PRODUCT_COMPANY c,YX_AREA_CODE_WB w where c.area_id=w.area_code "
						);
		Map<String, String> params = new HashMap<String, String>();
		if (dto.getAreaCode() != null && !"".equals(dto.getAreaCode())) {
			sql1.append(" and w.area_code=:areaCode");
			params.put("areaCode", dto.getAreaCode());
		}
		if (dto.getComName() != null && !"".equals(dto.getComName())) {
			sql1.append(" and c.company_name like :comName");
			params.put("comName", "%" + dto.getComName() + "%");
		}
		if (dto.getPrincipal() != null && !"".equals(dto.getPrincipal())) {
			sql1.append(" and c.principal like :principal");
			params.put("principal", "%" + dto.getPrincipal() + "%");
		}

		List list = null;

		if (limit.getRowDisplayed() < 1) {
			list = this.querySQL(sql.append(sql1).toString(), params, limit, 2);

		} else {
			list = this.querySQL(sql.append(sql1).toString(), params, limit, 2);
			limit
					.setTotalNum(this.countSql("select count(*) "
							+ sql1.toString(), params));
		}
		// list change dto

		List result = new ArrayList();
		// CREATETIME and AREACODE are read back under the upper-cased aliases; areaCode actually
		// holds the area name from the area table.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Map map = (HashMap) iterator.next();
			CompanyDTO temp = new CompanyDTO();
			temp.setId((String) map.get("ID"));
			temp.setComName((String) map.get("COMNAME"));
			temp.setComPhone((String) map.get("COMPHONE"));
			temp.setPrincipal((String) map.get("PRINCIPAL"));
			temp.setPrincipalPhone((String) map.get("PRINCIPALPHONE"));
			temp.setEmail((String) map.get("EMAIL"));
			temp.setCreateTime((String) (map.get("CREATETIME")));
			temp.setAreaName((String) map.get("AREACODE"));
			result.add(temp);
		}
		return result;
	}

	/**
	 * Runs caller-supplied SQL as-is, with no parameters, and returns row maps. Paging applies
	 * when rowDisplayed is 1 or more, whereas executeSQL starts paging only above 1.
	 */
	public List executeSQLbyTuijian(final String sql, final LimitInfo limit) {
		List list = (List) getHibernateTemplate()
				.execute(new HibernateCallback() {

					public Object doInHibernate(Session s)
							throws HibernateException, SQLException {
						SQLQuery query = s.createSQLQuery(sql);
						if (limit.getRowDisplayed() >= 1) {
							query.setFirstResult(limit.getStartLineNum());
							query.setMaxResults(limit.getRowDisplayed());
						}
						query
								.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

						return query.list();
					}

				});
		return list;
	}

	/**
	 * Methods Name executeSQL Method Description 执行SQL语句，有分页
	 * @param sql 查询sql语句
	 * @param limit 分页信息
	 * @return 查询结果
	 */
	public List executeSQL(final String sql, final LimitInfo limit) {
		List list = (List) getHibernateTemplate()
				.execute(new HibernateCallback() {

					public Object doInHibernate(Session s)
							throws HibernateException, SQLException {
						SQLQuery query = s.createSQLQuery(sql);
						// The threshold is strictly greater than 1, so a rowDisplayed of 1 returns
						// every row unpaged.
						if (limit.getRowDisplayed() > 1) {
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
	 * Methods Name countSql Method Description 获得记录总数
	 * @param sql
	 * @return 记录总数
	 */
	public int countSql(final String sql) {
		Long l = (Long) getHibernateTemplate()
				.execute(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.createSQLQuery(sql);
						Long count = ((BigDecimal)query.uniqueResult()).longValue();
						return count;
					}

				});
		return l.intValue();
	}

	/**
	 * 查询活动信息
	 */
	public List getActivity(String ac_id) {

		String sql = " select a.id as ACID,AC_CODE,AC_TYPE,a.AC_NAME,a.DESCREPTION,to_char(BEGIN_TIME,'yyyy-mm-dd HH24:mi:ss') as BEGIN_TIME,to_char(END_TIME,'yyyy-MM-dd HH24:mi:ss') as END_TIME," +
				"CITY_CODE from YX_ACTIVITY a where a.id=:id";
		return this.selfSqlQuery(sql, "id", ac_id);
	}

	/**
	 * Joins through YX_ACTIVITY_GROUPON, so only groupon activities produce rows.
	 * ROUND_BEGIN_TIME, ROUND_END_TIME and similar columns are not converted and keep their JDBC
	 * types.
	 */
	public List getAcProduct(String ac_id) {

		String sql = " select p.ID as AC_PRODUCT_ID,p.product_id as PRODUCT_ID,p.SERIALNUM as SERIALNUM,to_char(p.AC_PRIZE) as AC_PRIZE,to_char(p.AC_CREDITS) as AC_CREDITS,to_char(p.AC_VC_PRIZE) as AC_VC_PRIZE,"
				+ "to_char(p.AC_BEGIN_TIME,'yyyy-mm-dd hh24:mi:ss') as AC_BEGIN_TIME,to_char(p.AC_END_TIME,'yyyy-mm-dd hh24:mi:ss') as AC_END_TIME, p.ROUND_TYPE,p.ROUND_CONTNET,p.ROUND_BEGIN_TIME,p.ROUND_END_TIME,to_char(p.PRODUCT_NUM) as PRODUCT_NUM,p.IS_ROUND_LIMIT,"
				+ "to_char(p.ROUND_NUM) as ROUND_NUM,to_char(p.APIECE_MAX) as APIECE_MAX,to_char(p.APIECE_MIN) as APIECE_MIN,to_char(p.MAXCOUNT_PERTURN) as MAXCOUNT_PERTURN, to_char(p.MINCOUNT_PERTURN) as MINCOUNT_PERTURN,to_char(p.MAXCOUNT_PERSON) as MAXCOUNT_PERSON,to_char(p.MINCOUNT_PERSON) as MINCOUNT_PERSON,"
				+ "p.MINCYCLE,p.APIECE_BY,to_char(p.PAY_ACCOUNT) as PAY_ACCOUNT,to_char(p.PAY_TIME_LIMIT) as PAY_TIME_LIMIT, p.PAY_LIMIT_UNIT,p.FAIL_DEALING,to_char(gp.LOWER_LIMIT_NUM) as LOWER_LIMIT_NUM,gp.PRIZE_SEL_TYPE,"
				+ "gp.PAY_TYPE_ALLOWED,gp.DEPOSIT,gp.DEP_REFUNDABLE,gp.SUCCESS_MESSAGE "
				+ " from YX_ACTIVITY a,YX_ACTIVITY_GROUPON ag,YX_GO_ACTIVITY_PRODUCT gp,YX_AC_PRODUCT p where a.id=ag.id and gp.ac_id=ag.id and gp.id=p.id  and a.id=:id";
		return this.selfSqlQuery(sql, "id", ac_id);
	}

	/**
	 * Keyed by the activity-product id, not by the activity id.
	 */
	public List getProductPeriod(String ac_pid) {

		String sql = " select to_char(p.BEGIN_TIME,'yyyy-mm-dd hh24:mi:ss') as BEGIN_TIME,to_char(p.END_TIME,'yyyy-mm-dd hh24:mi:ss') as END_TIME,to_char(TOTAL_COUNT) as TOTAL_COUNT  from YX_PRODUCT_PERIOD p where p.ac_product_id=:id";
		return this.selfSqlQuery(sql, "id", ac_pid);
	}

	/**
	 * Returns the price tiers for one groupon product, each tier with its count range, price,
	 * discount, credits and VC price.
	 */
	public List getProductPrice(String gp_id) {

		String sql = "select to_char(p.MAX_COUNT) as MAX_COUNT,to_char(MIN_COUNT) as MIN_COUNT,to_char(PRIZE) as PRIZE,to_char(DISCOUNT) as DISCOUNT,to_char(CREDITS) as CREDITS,to_char(VC_PRIZE) as VC_PRIZE"
				+ " from YX_AC_PRODUCT_PRIZE p where p.groupon_product_id=:id";
		return this.selfSqlQuery(sql, "id", gp_id);
	}

	/**
	 * Selects the columns as they are named in YX_PRODUCT, including RPODUCT_TYPE and STOCE, so
	 * callers must read those exact keys.
	 */
	public List getProduct(String p_id) {

		String sql = "select p.ID as PRODUCT_ID,p.RPODUCT_TYPE,p.SOURCE_TYPE,p.PLATFORM_ID,p.PRODUCTNUM,p.COMPANY_ID,p.TYPE_ID,"
				+ "p.BRAND_ID,p.PRODUCT_NAME,p.PRODUCT_DESC,p.COLOR,p.SPECIFICATION,p.FEATURE,to_char(p.STOCE) as STOCE,to_char(p.MARKET_PRICE) as MARKET_PRICE,to_char(p.MALL_PRICE) as MALL_PRICE,p.UPDOWN_FLAG,"
				+ "to_char(p.UP_TIME,'yyyy-mm-dd HH24:mi:ss') as UP_TIME,to_char(p.DOWN_TIME,'yyyy-mm-dd HH24:mi:ss') as DOWN_TIME,p.IS_DELETE,to_char(p.LAST_EDIT_TIME,'yyyy-mm-dd HH24:mi:ss') as LAST_EDIT_TIME"
				+ " from YX_PRODUCT p where p.id=:id";
		return this.selfSqlQuery(sql, "id", p_id);
	}

	public List getProductCompany(String p_id) {

		String sql = "select c.id as COMPANY_ID,c.COMPANY_NAME,c.COMPANY_DESC,c.STATE,c.IS_DELETE,c.CONTACT_PHONE,c.PRINCIPAL,c.MOBILE,"
				+ "c.EMAIL,to_char(c.REG_DATE,'yyyy-mm-dd HH24:mi:ss') as REG_DATE,c.AREA_ID from YX_PRODUCT_COMPANY c  where c.id=:id";
		return this.selfSqlQuery(sql, "id", p_id);
	}

	public List getProductType(String t_id) {

		String sql = "select t.id as PRODUCT_TYPE_ID,t.TYPE_NAME,to_char(t.PLEVEL) as PLEVEL,to_char(t.IS_DELETE) as T_IS_DELETE,t.FATHER_ID,t.IS_OPEN"
				+ " from YX_PRODUCT_TYPE t where t.id=:id";
		return this.selfSqlQuery(sql, "id", t_id);
	}

	public List getProductBrand(String b_id) {

		String sql = "select b.id as PRODUCT_BRAND_ID,b.BRAND_NAME,b.BRAND_CODE,b.IS_DELETE as B_IS_DELETE from  YX_PRODUCT_BRAND b where b.id=:id";
		return this.selfSqlQuery(sql, "id", b_id);
	}

	public List getProductImg(String p_id) {

		String sql = "select i.IMG_TYPE,i.FILE_NAME,i.FILE_TYPE,to_char(FILE_LENGTH) as FILE_LENGTH,to_char(i.IMG_WIDTH) as IMG_WIDTH,"
				+ "to_char(i.IMG_HEIGHT) as IMG_HEIGHT,i.SAVE_PATH,to_char(i.SORT) as SORT from YX_PRODUCT_IMG i  where i.product_id=:id";
		return this.selfSqlQuery(sql, "id", p_id);
	}

	/**
	 * These columns have no aliases and no to_char, so the keys are the upper-cased column names
	 * and the counts keep their numeric JDBC types.
	 */
	public List getProductStock(String p_id) {

		String sql = "select key_words,stock,selled_count,occupied_count from yx_ac_product_stock where product_id =:id";
		return this.selfSqlQuery(sql, "id", p_id);
	}

	public List getProSale(String p_id) {

		String sql = "select id as SALEID,PAY,to_char(PRICE) as PRICE,to_char(SALE) as SALE from YX_PRODUCT_SALE where PRODUCT_ID=:id";
		return this.selfSqlQuery(sql, "id", p_id);
	}

	public List getProPicture(String p_id) {

		String sql = "select i.IMG_TYPE,i.FILE_NAME,i.FILE_TYPE,to_char(FILE_LENGTH) as FILE_LENGTH,to_char(i.IMG_WIDTH) as IMG_WIDTH,to_char(i.IMG_HEIGHT) as IMG_HEIGHT,i.SAVE_PATH,to_char(i.SORT) as SORT"
				+ " from YX_PRODUCT_IMG i  where i.product_id=:id";
		return this.selfSqlQuery(sql, "id", p_id);
	}

	public List getProTwoCode(String p_id) {

		String sql = " select id as CODEID,ACCOUNT,SERVTYPE,LONG_MSG,ORG_ID,USR_ID,BATCH_NO,PHONE_REQ,PHONE_RECE,PHONE_TYPE,SEND_TYPE,INFO_TITLE,"
				+ " NOTES,MMS_NOTES,to_char(BEGIN_TIME,'yyyy-mm-dd HH24:mi:ss') as BEGIN_TIME,to_char(VALID_TIME,'yyyy-mm-dd HH24:mi:ss') as VALID_TIME,TOTAL_AMT,TOTAL_TIMES,"
				+ "PIN_MD5,PIN_TRY_TIMES,SERV_CODE,PRINT_TEXT,ORG_AMT,"
				+ " ORG_TIMES,CODE_STATE,to_char(CREATE_TIME,'yyyy-mm-dd HH24:mi:ss') as CREATE_TIME,RESULT_DETAIL,REQ_SEQ,SEND_STATE,DATE_TYPE,DATE_NUM "
				+ " from YX_TWO_DIMENSION_CODE where PRODUCT_ID=:id";
		return this.selfSqlQuery(sql, "id", p_id);
	}

	public List getProScore(String p_id) {

		String sql = " select id as SCOREID,to_char(GOODS_SCORE_VALUE) as GOODS_SCORE_VALUE,to_char(DELIVER_SCORE_VALUE) as DELIVER_SCORE_VALUE,to_char(GOODS_M_VALUE) as GOODS_M_VALUE,to_char(DELIVER_M_VALUE) as DELIVER_M_VALUE,"
				+ " to_char(GOODS_SM_VALUE) as GOODS_SM_VALUE,to_char(DELIVER_SM_VALUE) as DELIVER_SM_VALUE, ITEM_TYPE,ITEM_CLASS,ITEM_SUB_CLASS,"
				+ "ITEM_SUB_CLASS_NAME,ITEM_ID,ITEM_NAME,OPERATOR_NAME,EXCHANGE_CHANNEL,INURE_TYPE "
				+ " from YX_PRODUCT_SCORE where PRODUCT_ID=:id";
		return this.selfSqlQuery(sql, "id", p_id);
	}

	public List getGrouponSMS(String ac_pid) {

		String sql = " select id as SMSID,SUCCESS_SMS_CON,FAIL_SMS_CON,to_char(CREATTIME,'yyyy-mm-dd HH24:mi:ss') as CREATTIME from YX_GROUPON_SMS where AC_PRODUCT_ID=:id";
		return this.selfSqlQuery(sql, "id", ac_pid);
	}

	public List getGrouponSubCon(String ac_pid) {

		String sql = " select id as SUBCONTENTID,TOPIC,'' as CONTENT,TYPE,to_char(STARTTIME,'yyyy-mm-dd HH24:mi:ss') as STARTTIME,to_char(ENDTIME,'yyyy-mm-dd HH24:mi:ss') as ENDTIME,to_char(STATE) as STATE from YX_GROUPON_SUB_CONTENT "
				+ " where AC_PRODUCT_ID=:id";
		return this.selfSqlQuery(sql, "id", ac_pid);
	}

	/**
	 * Public variant without parameters or paging; the SQL must contain no named parameters,
	 * because none are bound.
	 */
	public List selfSqlQuery(final String sql) {
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						SQLQuery query = session.createSQLQuery(sql);
						query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
						return query.list();
					}
				});
	}

	/**
	 * Methods Name writeClobToTxt Method Description 将clob大字段的值写入到txt文件
	 * @param sql 查询sql
	 * @param colName clob列
	 * @param fileName 写入的文件名称
	 * @param type clob 按字符写入，其他按字节写入
	 */
	public String writeClobToTxt(String sql, String colName, String fileName,
			String type) {

		Session session = this.getSession();
		// Plain JDBC is used here, bypassing the template, so the method itself must close the
		// statement and connection and release the session.
		Connection con = session.connection();
		Statement st = null;
		ResultSet rs = null;
		// The configured directory and fileName are joined with no separator, so one of them has
		// to supply it.
		String filePath = GlobalConfig.getProperty("tgActivity",
				"product.image.save.path")
				+ fileName;

		try {
			st = con.createStatement(); // 建立执行对象
			rs = st.executeQuery(sql); // 执行SQL查询

			// 将结果写入到txt文件
			while (rs.next()) {
				// For "clob" the character stream is written through an OutputStreamWriter with
				// the platform default charset. Every other type copies the binary stream byte for
				// byte through a buffered stream.
				if ("clob".equals(type)) {
					char[] buf = new char[1024];
					try (OutputStreamWriter writer = new OutputStreamWriter(
							new FileOutputStream(new File(filePath)));
							Reader reader = rs.getCharacterStream(1)) {
						int i = 0;
						// read returns -1 at the end of the stream, which ends the copy; each
						// chunk writes only the i characters actually read.
						while ((i = reader.read(buf)) > 0) {
							writer.write(buf, 0, i);
						}

						writer.flush();
					}
				} else {
					try (InputStream in = rs.getBinaryStream(1);
							OutputStream out = new BufferedOutputStream(
									new FileOutputStream(new File(filePath)))) {

						int i = 0;
						byte[] buf = new byte[1024];
						while ((i = in.read(buf)) > 0) {
							out.write(buf, 0, i);
						}
						out.flush();
					}
				}

			}

		} catch (SQLException e) {
			log.error("查询报错", e);
			throw new RuntimeException(e);
		} catch (FileNotFoundException ffe) {
			log.error("文件不存在", ffe);
			throw new RuntimeException(ffe);
		} catch (IOException ioe) {
			log.info("写文件报错", ioe);
			ioe.printStackTrace();
			throw new RuntimeException(ioe);
		} finally {
			// Resources close in reverse order of opening: result set, statement, connection, and
			// then the session is handed back to DaoSupport.
			try {
				if (rs != null) {
					rs.close();
				}
				if (st != null) {
					st.close();
				}
				con.close();
				this.releaseSession(session);
			} catch (SQLException e1) {
				log.error("关闭连接出错", e1);
			}
		}
		return filePath;
	}

	/**
	 * Methods Name listExtendPro Method Description 活动商品拓展属性列表查询
	 * @param proType 数据类型
	 * @param dataId 产品活动批状id
	 * @param acType 活动类型
	 * @return 拓展属性列表
	 */
	public List listExtendPro(final String proType, final String dataId,
			final String acType) {

		String sql = "select c.xml_code,p.id,p.prop_type,p.cond_code,p.data_id,p.prop_value,"
				+ "p.file_id,p.clob_id from YX_EXTPROP_CONFIG c left join (select * from yx_ac_extprop p where data_id=:data_id) "
				+ "p on c.id=p.cond_code where c.prop_type=:prop_type and (c.ac_type=:ac_type or c.ac_type='allactive')";

		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				query.setString("data_id", dataId);
				query.setString("prop_type", proType);
				query.setString("ac_type", acType);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				return query.list();

			}
		});

	}

	/**
	 * Methods Name listExtendProFile Method Description 拓展属性文件属性查询
	 * @param fileId 文件id
	 * @return 文件属性列表
	 */
	public List listExtendProFile(final String fileId) {
		String sql = "select * from YX_AC_EXTPROP_FILE f  where id=:id";

		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				query.setString("id", fileId);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();

			}
		});

	}

	/**
	 * Methods Name writeExtProToTxt Method Description 需要单独读取clog字段存的值并写入文件
	 * @param cid clob字段id
	 * @param colName 字段名称
	 * @param fileName 保存文件路径
	 * @return 写入的文件路径
	 */
	public String writeExtProToTxt(String cid, String colName, String fileName) {

		Session session = this.getSession();

		Connection con = session.connection();
		Statement st = null;
		ResultSet rs = null;
		String sql = "select " + colName
				+ " from YX_AC_EXTPROP_CLOB c where c.id=?";
		String filePath = GlobalConfig
				.getProperty("tgActivity", "product.image.save.path")
				+ fileName;
		try {

			PreparedStatement ps = con.prepareStatement(sql); // 建立执行对象
			ps.setString(1, cid);
			// The PreparedStatement is kept in st so the finally block closes it.
			st = ps;
			rs = ps.executeQuery(); // 执行SQL查询

			// 将结果写入到txt文件
			while (rs.next()) {

				char[] buf = new char[1024];
				try (OutputStreamWriter writer = new OutputStreamWriter(
						new FileOutputStream(new File(filePath)));
						Reader reader = rs.getCharacterStream(1)) {
					int i = 0;
					while ((i = reader.read(buf)) > 0) {
						writer.write(buf, 0, i);
					}

					writer.flush();
				}
			}
		} catch (SQLException e) {
			log.error("查询报错", e);
			throw new RuntimeException(e);
		} catch (FileNotFoundException ffe) {
			log.error("文件不存在", ffe);
			throw new RuntimeException(ffe);
		} catch (IOException ioe) {
			log.info("写文件报错", ioe);
			ioe.printStackTrace();
			throw new RuntimeException(ioe);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (st != null) {
					st.close();
				}
				con.close();
				this.releaseSession(session);
			} catch (SQLException e1) {

				log.error("关闭连接出错", e1);
			}
		}
		return filePath;
	}

	/**
	 * Returns full product rows for every product linked to the activity through
	 * YX_GO_ACTIVITY_PRODUCT. A product linked twice comes back twice.
	 */
	public List getProductByGrouponActivity(String ac_id) {
		String sql = "select p.ID as PRODUCT_ID,p.RPODUCT_TYPE,p.SOURCE_TYPE,p.PLATFORM_ID,p.PRODUCTNUM,p.COMPANY_ID,p.TYPE_ID," +
				"p.BRAND_ID,p.PRODUCT_NAME,p.PRODUCT_DESC,p.COLOR,p.SPECIFICATION,p.FEATURE,to_char(p.STOCE) as STOCE,to_char(p.MARKET_PRICE) as MARKET_PRICE,to_char(p.MALL_PRICE) as MALL_PRICE,p.UPDOWN_FLAG,"
				+ " to_char(p.UP_TIME,'yyyy-mm-dd HH24:mi:ss') as UP_TIME,to_char(p.DOWN_TIME,'yyyy-mm-dd HH24:mi:ss') as DOWN_TIME,p.IS_DELETE,to_char(p.LAST_EDIT_TIME,'yyyy-mm-dd HH24:mi:ss') as LAST_EDIT_TIME"
				+ " from YX_PRODUCT p , YX_ACTIVITY a , YX_GO_ACTIVITY_PRODUCT ga , YX_AC_PRODUCT ap  where a.id = ga.ac_id "
				+ "and ga.id = ap.id and ap.product_id = p.id and a.id=:id";
		return this.selfSqlQuery(sql, "id", ac_id);
	}

	/**
	 * Sets the product's sync state and stamps LAST_SYN_TIME with the database's sysdate. An id
	 * that matches no row updates nothing and raises no error.
	 */
	public void updateProductSynstate(String id, String state) {
		final String sql = "update yx_product set SYN_STATE=:state,LAST_SYN_TIME=sysdate  where id = :id";
		log.info("update yx_product set SYN_STATE=:state,LAST_SYN_TIME=sysdate  where id = :id id=" + id + ",state=" + state);
		final String fid = id;
		final String fstate = state;
		Integer ret = (Integer) getHibernateTemplate().execute(new HibernateCallback() {
										public Object doInHibernate(Session session)
												throws HibernateException, SQLException {
											SQLQuery query = session.createSQLQuery(sql);
											query.setString("id", fid); 
											query.setString("state", fstate);
											return query.executeUpdate(); //增删改都行
										}
									});
	}

	/**
	 * 根据acId 返回商品信息
	 * @param ac_id
	 * @return
	 */
	public List<HashMap> getAcProductInfos(String ac_id, String ac_type) {
		List<HashMap> result = new ArrayList<HashMap>();
		Session session = this.getSession();
		try {
			StringBuffer sb = new StringBuffer();
			if("groupon".equals(ac_type)) {
				sb.append(" select t1.id,t1.product_id,t2.ac_id,t1.ac_prize,to_char(t1.ac_begin_time,'yyyy-mm-dd hh24:mi:ss') as ac_begin_time,to_char(t1.ac_end_time,'yyyy-mm-dd hh24:mi:ss') as ac_end_time,  ");
				sb.append(" t1.product_num,t1.pay_time_limit,t1.pay_limit_unit,t1.state,t1.ac_credits,t1.ac_vc_prize,t1.round_type,t1.round_contnet,t1.is_round_limit,t1.round_num,t1.apiece_max,t1.apiece_min, ");
				sb.append(" t1.maxcount_perturn,t1.mincount_perturn,t1.maxcount_person,t1.mincount_person,t1.mincycle,t1.apiece_by,t1.fail_dealing, ");
				sb.append(" t1.user_count,t1.selled_count,t1.occupied_count,t1.round_begin_time,t1.round_end_time,t1.ac_product_name,t1.ac_product_desc,t1.original_prize, ");
				sb.append(" t2.success_message,t2.pay_limit_stage,t2.pay_limit_units,t2.prize_sel_type,t2.pay_type_allowed,t2.deposit,t2.dep_refundable,t2.lower_limit_num,  ");
				sb.append(" t4.rpoduct_type,t4.platform_id,t4.productnum,t4.product_name,t4.product_desc,t4.market_price,t4.mall_price,t4.updown_flag,t4.company_id,t4.type_id,t4.brand_id ");
				sb.append(" from yx_ac_product t1,yx_go_activity_product t2,yx_activity t3 ,yx_product t4 ");
				sb.append(" where t1.id = t2.id  and t2.ac_id=t3.id  and t1.product_id = t4.id and t3.id=:acId\t");
			} 
			String sql = sb.toString();
			log.info("SQL= " + sql + " AC_ID=" + ac_id);
			SQLQuery query = session.createSQLQuery(sql);
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			query.setString("acId", ac_id);
			result = query.list();
		} catch (Exception e) {
			log.error("dao exception:", e);

		} finally {
			this.releaseSession(session);
		}
		return result;
	}

	/**
	 * 保存活动产品专区关系
	 */
	public void saveAcSubject(TYxActivitySubjectDTO dto) {
		getHibernateTemplate().save(dto);
	}

	/**
	 * 查询活动专区
	 */
	public TYxActivitySubjectDTO getAcSubject(String id) {
		return (TYxActivitySubjectDTO) getHibernateTemplate().get(TYxActivitySubjectDTO.class, id);
	}

	/**
	 * Shared query runner. Every params entry is bound as a string, so each key must name a
	 * parameter in the SQL. Paging applies only when limit is non-null and rowDisplayed is at
	 * least minRows: for example, rowDisplayed 10 with startLineNum 20 skips 20 rows and returns
	 * at most 10.
	 */
	private List querySQL(final String sql, final Map<String, String> params,
			final LimitInfo limit, final int minRows) {
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s)
					throws HibernateException, SQLException {
				SQLQuery query = s.createSQLQuery(sql);
				for (Map.Entry<String, String> e : params.entrySet()) {
					query.setString(e.getKey(), e.getValue());
				}
				if (limit != null && limit.getRowDisplayed() >= minRows) {
					query.setFirstResult(limit.getStartLineNum());
					query.setMaxResults(limit.getRowDisplayed());
				}
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
	}

	/**
	 * Same binding as querySQL; the SQL must return one numeric value that the driver hands back
	 * as BigDecimal, and the result is narrowed to int.
	 */
	private int countSql(final String sql, final Map<String, String> params) {
		Long l = (Long) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Query query = session.createSQLQuery(sql);
				for (Map.Entry<String, String> e : params.entrySet()) {
					query.setString(e.getKey(), e.getValue());
				}
				return ((BigDecimal) query.uniqueResult()).longValue();
			}
		});
		return l.intValue();
	}

	/**
	 * Binds one named parameter and passes a null limit, so the whole result is returned unpaged.
	 */
	private List selfSqlQuery(String sql, String name, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(name, value);
		return querySQL(sql, params, null, 1);
	}

	/**
	 * Accepts a letter or underscore followed by letters, digits, underscores or dots:
	 * "begin_time" and "t.begin_time" pass, while "begin_time desc" fails because of the space.
	 * Surrounding spaces are trimmed before the check.
	 */
	private static boolean isColumnName(String name) {
		return name.trim().matches("[A-Za-z_][A-Za-z0-9_.]*");
	}

	/**
	 * Accepts only asc or desc, in any case and with surrounding spaces.
	 */
	private static boolean isSortDirection(String dir) {
		String d = dir.trim();
		return "asc".equalsIgnoreCase(d) || "desc".equalsIgnoreCase(d);
	}
}
