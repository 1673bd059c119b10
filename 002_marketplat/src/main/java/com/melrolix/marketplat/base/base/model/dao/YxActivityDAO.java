/*
 * Stores and loads activity records through the inherited Hibernate template and builds HQL and
 * native SQL queries over activities, their areas and their platforms. Most list methods take a
 * LimitInfo, append element 0 of its getWhereHQL result as an HQL condition fragment, and bind
 * element 1 as the named-parameter map. When getRowDisplayed is below 1 they return every match;
 * otherwise they fetch one page and write a total count back onto the LimitInfo. Methods that add
 * their own named parameters first copy that map through copyParams. Native SQL results come back
 * as maps keyed by column alias and are copied into DTOs.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.ActivityAndPlatDTO;
import com.melrolix.marketplat.base.dto.BaseAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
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

public class YxActivityDAO extends DaoSupport
{
	private static SinoLogger log = SinoLogger.getLogger();
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public void save(TYxActivityDTO dto)
	{
		getHibernateTemplate().save(dto);
	}

	public TYxActivityDTO get(String id)
	{
		return (TYxActivityDTO) getHibernateTemplate().get(TYxActivityDTO.class,id);
	}

	public void delete(TYxActivityDTO dto)
	{
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxActivityDTO dto)
	{
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxActivityDTO dto)
	{
		getHibernateTemplate().saveOrUpdate(dto);
	}

	/**
	 * The paged branch counts with the same where fragment and parameters but without the ordering
	 * clause, so the total covers all pages.
	 */
	public List list(LimitInfo limit)
	{
		String hql = " from TYxActivityDTO Z where 1=1 ";
		Object[] param = limit.getWhereHQL("Z");

		// A row count below 1 means no paging: all matches are returned and the total on limit is
		// left unchanged.
		if (limit.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql + param[0] + " " + limit.getOrder("Z"),(Map) param[1]);
		}
		else
		{
			List list = listWithLimit(hql + param[0] + " " + limit.getOrder("Z"),(Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = " from TYxActivityDTO Z where 1=1 ";
			limit.setTotalNum(countHql(totalHQl + param[0], (Map) param[1]));
			return list;
		}
	}

	/**
	 * Joins area rows to their activity and narrows by the activity's id, code, state or name,
	 * each only when that value is non-blank after trimming. The LimitInfo fragment and ordering
	 * apply to the area alias Z. This method never pages and never sets a total.
	 */
	public List listActivityArea(LimitInfo limit, TYxActivityDTO acdto)
	{
		StringBuffer hql = new StringBuffer(" from TYxActivityAreaDTO Z ,TYxActivityDTO A where Z.acId=A.id ");
		// Selecting only Z makes each result an area entity rather than an array of area and
		// activity.
		String hql1 = " select Z " ;
		Object[] param = limit.getWhereHQL("Z");
		// The extra names prefixed with areaAc are added to a copy, so the map held by limit gains
		// no entries.
		Map params = copyParams(param[1]);
		if(acdto != null){
			if (acdto.getId() != null && !acdto.getId().trim().equals("")) {
				hql.append(" and A.id=:areaAcId");
				params.put("areaAcId", acdto.getId());
			}
			if (acdto.getAcCode() != null && !acdto.getAcCode().trim().equals("")) {
				hql.append(" and A.acCode=:areaAcCode");
				params.put("areaAcCode", acdto.getAcCode());
			}
			if (acdto.getState() != null && !acdto.getState().trim().equals("")) {
				hql.append(" and A.state=:areaAcState");
				params.put("areaAcState", acdto.getState());
			}
			if (acdto.getAcName() != null && !acdto.getAcName().trim().equals("")) {
				hql.append(" and A.acName like :areaAcName");
				// Wrapping in % matches the text anywhere in the name, e.g. "sale" matches "Spring
				// sale".
				params.put("areaAcName", "%" + acdto.getAcName() + "%");
			}
		}
			return listWithNamePrams(hql1 + hql.toString() + param[0] + " " + limit.getOrder("Z"),params);

	}

	/**
	 * ids is placed inside the in-list as written, so it must already be a comma-separated HQL
	 * list such as 'a','b'.
	 */
	public List listByIds(String ids)
	{
		return getHibernateTemplate().find("from TYxActivityDTO Z where Z.id in (" + ids + ")");
	}

	/**
	 * Returns one map per activity-platform link, keyed by the select aliases (ID, acType, dataId,
	 * platformName and so on); a null dto adds no filters. From limit only the parameter map is
	 * carried over, and ordering is fixed to newest createDate first. The dto id is compared with
	 * the link row id ap.id, not with the activity id.
	 */
	public List listByMap(LimitInfo limit, TYxActivityDTO dto)
	{
		StringBuffer hql = new StringBuffer(" select new Map(z.id as ID,z.tbTYxActivityTypeDTO.acTypeCode as acType,z.acCode as acCode," +
				"z.acName as acName,z.state as state,z.createDate as createDate,z.beginTime as beginTime," +
				"z.endTime as endTime ,z.descreption as descreption,z.lastEditUserid as lastEditUserid," +
				"ap.id as dataId,p.id as platformId,p.name as platformName,p.code as platformCode," +
				"p.state as platformState) ");
		// Kept apart from the select so the count query can reuse the same from and where clauses.
		StringBuffer hqlf = new StringBuffer(" from TYxActivityDTO z,TYxAcPlatformDTO ap,TYxPlatformDTO p " +
				"where z.id=ap.acId and ap.platformId=p.id ");
		Object[] param = limit.getWhereHQL("Z");
		Map params = copyParams(param[1]);
		if (dto != null)
		{
			// Apart from lastEditUserid, these checks do not trim, so a value made only of spaces
			// still adds a filter.
			if(dto.getAcCode() != null && !dto.getAcCode().equals(""))
			{
				hqlf.append(" and z.acCode=:mapAcCode");
				params.put("mapAcCode", dto.getAcCode());
			}
			if(dto.getAcName() != null && !dto.getAcName().equals("")){
				hqlf.append(" and z.acName like :mapAcName");
				params.put("mapAcName", "%" + dto.getAcName() + "%");
			}
			if(dto.getState() != null && !dto.getState().equals(""))
			{
				hqlf.append(" and z.state =:mapAcState");
				params.put("mapAcState", dto.getState());
			}
			if(dto.getLastEditUserid() != null && !dto.getLastEditUserid().trim().equals("")){
				hqlf.append(" and z.lastEditUserid =:mapLastEditUserid");
				params.put("mapLastEditUserid", dto.getLastEditUserid().trim());
			}
			if(dto.getPlatformId()!=null && !dto.getPlatformId().equals(""))
			{
				hqlf.append(" and p.id =:mapPlatformId");
				params.put("mapPlatformId", dto.getPlatformId());
			}
			if(dto.getId() != null && !dto.getId().equals(""))
			{
				hqlf.append(" and ap.id=:mapAcPlatformId");
				params.put("mapAcPlatformId", dto.getId());
			}
		}
		String orderS = " order by z.createDate desc";

		if (limit.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql.toString()+hqlf.toString() + orderS ,params);
		}
		else
		{
			List list = listWithLimit(hql.toString()+hqlf.toString() + orderS,params, limit.getStartLineNum(), limit.getRowDisplayed());
			// The count runs on the from/where part alone, with the same parameters and without
			// the ordering.
			limit.setTotalNum(countHql(hqlf.toString(), params));
			return list;
		}
	}

	/**
	 * Returns a new HashMap with the entries of params, or an empty one for null, so callers can
	 * add names without touching the map they were given.
	 */
	private Map copyParams(Object params)
	{
		Map copy = new HashMap();
		if (params != null)
		{
			copy.putAll((Map) params);
		}
		return copy;
	}

	/**
	 * city is a comma-separated list of codes; an activity matches when its cityCode text contains
	 * a code (instr greater than 0). Each code is bound as acCityCode0, acCityCode1 and so on, in
	 * list order.
	 */
	public List listCityActivity(LimitInfo limit,String city)
	{
		String hql = "from TYxActivityDTO Z";
		StringBuffer paramsql=new StringBuffer();
		Object[] param = limit.getWhereHQL("Z");
		Map params = copyParams(param[1]);
		if(!DatePaltUtil.StringVerify(city)){
			String[] citys=city.split(",");
			boolean flag=false;
			for(int i=0;i<citys.length;i++){
				// The first code opens the where clause with the LimitInfo fragment F; each later
				// code is joined with or and followed by another copy of F. For city "A,B" this
				// yields: where 1=1 F and instr(Z.cityCode,:acCityCode0)>0 or
				// instr(Z.cityCode,:acCityCode1)>0 F.
				if(!flag){
					flag=true;
					paramsql.append("  where 1=1 "+param[0]+" and  instr(Z.cityCode,:acCityCode"+i+")>0 ");
				}else{
					paramsql.append(" or  instr(Z.cityCode,:acCityCode"+i+")>0 "+param[0]+" ");
				}
				params.put("acCityCode"+i, citys[i]);
				
			}

		}else{
			// Without codes, only the LimitInfo fragment filters the query.
			paramsql.append(" where 1=1 "+param[0]+" ");
		}
		if (limit.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql +paramsql+ " " + limit.getOrder("Z"),params);
		}
		else
		{
			List list = listWithLimit(hql +paramsql+ " " + limit.getOrder("Z"),params, limit.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = "from TYxActivityDTO Z";
			// The count reuses the where clause built above, including every city condition and
			// its bound names.
			limit.setTotalNum(countHql(totalHQl +paramsql+" ", params));
			return list;
		}
	}
	/**
	 * Runs an HQL count and narrows it to int. The result type is checked because the query may
	 * return BigDecimal, Long or Integer, and each is converted to long first.
	 */
	private int count(final String sql, final Map params)
	{
		final Long l = (Long) getHibernateTemplate().execute( new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				Query query = session.createQuery(sql);
				if (params != null && params.size() > 0)
					query.setProperties(params);
				Object n = query.uniqueResult();
				if(n.getClass() == BigDecimal.class){
					return (long) ((BigDecimal)query.uniqueResult()).longValue();
				}else if(n.getClass() == java.lang.Long.class){
					return  (long) ((Long) query.uniqueResult()).longValue();
				}else{
					return ((long) ((Integer) query.uniqueResult()).longValue());
				}
			}
		});
		// A count above Integer.MAX_VALUE does not fit and wraps when narrowed to int.
		return l.intValue();
	}


	/**
	 * 地市权限过滤
	 * @param limit 用户输入查询条件
	 * @param cityCode 用户地市
	 * @return list
	 */
	public List maintain(LimitInfo limit,String cityCode) {
        // First expands cityCode into every area code in yx_area_code_wb that starts with it, then
        // lists the distinct activities linked to any of those areas.
        List<String> _list = null;
        Session session = getSession();
        String sql = "select area_code area from yx_area_code_wb t where t.area_code like ?";

        try{
            // The bound value is cityCode followed by %, so the like acts as a prefix match.
            _list = session.createSQLQuery(sql).setString(0, cityCode
                    + "%").list();
            if(_list != null && !_list.isEmpty()){
                // Builds ,'a','b' and then drops the leading comma, leaving 'a','b' for the
                // in-list.
                StringBuffer sb = new StringBuffer();
                for(String tmp : _list){
                    sb.append(",'" + tmp + "'");
                }
                cityCode = sb.substring(1, sb.length());
            }else{
                // With no matching area, the code itself is used, with its single quotes doubled
                // so it stays one SQL string literal.
                cityCode = "'" + cityCode.replace("'", "''") + "'";
            }
        }finally{
            // The session comes from getSession rather than a template callback, so it is released
            // in finally even when the query throws.
            releaseSession(session);
        }
		// The join to areas gives one row per matching area, so distinct keeps each activity only
		// once.
		String hql = "select distinct Z from TYxActivityDTO Z inner join Z.areas A ";
		Object[] param = limit.getWhereHQL("Z");
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql + " where 1=1 " + param[0]
					+ " and A.areaCode in (" + cityCode
					+ ") " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			hql += " where 1=1 " +param[0]
					+ " and A.areaCode in (" + cityCode + ") "
					+ limit.getOrder("Z");
			List list = listWithLimit(hql,
					(Map) param[1], limit.getStartLineNum(), limit
							.getRowDisplayed());
			// count(distinct Z) mirrors the distinct select so the total agrees with what the
			// pages contain.
			String totalHQl = " select count(distinct Z) from TYxActivityDTO Z inner join Z.areas A ";
			limit
					.setTotalNum(count(totalHQl + " where 1=1 " + param[0]
					        + " and A.areaCode in (" + cityCode
							+ ") ", (Map) param[1]));
			return list;
		}
	}
	
	/**
	 * 根据活动ID获取活动起止时间
	 * @param id
	 * @return
	 */
	public TYxActivityDTO getActivityTime(String id){
		// Returns a new DTO with only id, beginTime and endTime set. When no row matches or
		// parsing throws (the error is logged), the fields stay unset; null is never returned.
		TYxActivityDTO dto=new TYxActivityDTO();
		// Times are turned into text in SQL and parsed back in Java, so yyyy-mm-dd hh24:mi:ss here
		// and yyyy-MM-dd HH:mm:ss below must describe the same layout.
		String sql="select a.id as id,to_char(a.begin_time, 'yyyy-mm-dd hh24:mi:ss') as begin_time,to_char(a.end_time, 'yyyy-mm-dd hh24:mi:ss') as end_time from yx_activity a where a.id=?";
		List list = queryById(sql, id);
		try {
			if (list.size() > 0 && list!=null) {
				// The map keys are read in upper case (ID, BEGIN_TIME, END_TIME) rather than as
				// the lower-case aliases written in the SQL.
				Map m=(Map)list.get(0);
				dto.setId((String)m.get("ID"));
				String _BeginTime=(String)m.get("BEGIN_TIME");
				String _EndTime=(String)m.get("END_TIME");
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				dto.setBeginTime(sdf.parse(_BeginTime));
				dto.setEndTime(sdf.parse(_EndTime));
			}
		} catch (Exception e) {
			log.error("查询活动信息异常", e);
		}
		return dto;
	}
	  /**
	   * Runs the SQL with no bound parameters and returns one map per row, keyed by column alias.
	   */
	  public List executeQuerySQL(final String sql) {
	  List list =(List) getHibernateTemplate().execute(new HibernateCallback()
	  {
	  public Object doInHibernate(Session s) throws HibernateException,SQLException
	  {
	  SQLQuery query = s.createSQLQuery(sql);

	  query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

	  return query.list();
	  }
	  });

	  return list;
	  }

	  /**
	   * Binds id to the first positional placeholder, so callers pass SQL with one ? and receive
	   * one alias-keyed map per row.
	   */
	  private List queryById(final String sql, final String id) {
	  return (List) getHibernateTemplate().execute(new HibernateCallback()
	  {
	  public Object doInHibernate(Session s) throws HibernateException,SQLException
	  {
	  SQLQuery query = s.createSQLQuery(sql);
	  query.setString(0, id);
	  query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	  return query.list();
	  }
	  });
	  }
	  
	  /**
	   * Stores the count of rows matching the LimitInfo filters on limit and returns the total
	   * read back from it.
	   */
	  public int getCount(LimitInfo limit){
			
			String hql=" from TYxActivityDTO Z ";
			Object[] param=limit.getWhereHQL("Z");			
			limit.setTotalNum(countHql(hql + " where 1=1 "+param[0],(Map)param[1]));		
			
			return limit.getTotalNum();
		}
	 /**
	  * Loads every area code and name as BaseAreaDTOs; the SQL has no order by, so the list order
	  * is not fixed.
	  */
	 public List<BaseAreaDTO> listArea(){
		  final String sql="select w.area_code,w.area_name from YX_AREA_CODE_WB w";
		  List result=new ArrayList();
		  List list =(List) getHibernateTemplate().execute(new HibernateCallback()
		  {
		  public Object doInHibernate(Session arg0) throws HibernateException,SQLException
		  {
		  SQLQuery query = arg0.createSQLQuery(sql);

		  query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		  return query.list();
		  }
		  });
		  for(Iterator iterator=list.iterator();iterator.hasNext();){
			  Map map=(Map)iterator.next(); 
			  BaseAreaDTO temp=new BaseAreaDTO();
			  temp.setAreaCode((String)map.get("AREA_CODE"));
			  temp.setAreaName((String)map.get("AREA_NAME"));
			  result.add(temp);
		  }
		  return result; 
	  }
	  /**
	   * Lists activity-platform pairs whose platform state is '1', whose activity state is '4',
	   * and whose time window contains sysdate.
	   */
	  public List<ActivityAndPlatDTO> getActivityAndPlat(){
		  List result=new ArrayList();
		  // The where clause tests p.state, so rows without a platform are dropped even though the
		  // joins are left joins.
		  final String sql="select p.id as pid,p.code,a.id as aid,a.ac_code,t.ac_type_code as typeCode " +
		  		" from YX_ACTIVITY a left join YX_ACTIVITY_TYPE t on a.ac_type=t.ac_type_code " +
		  		"left join YX_AC_PLATFORM ap  on ap.ac_id=a.id left join YX_PLATFORM p on ap.platform_id=p.id  " +
		  		"where p.state='1' and a.state='4' and a.begin_time  < =sysdate and a.end_time >=sysdate";
		  List list =(List) getHibernateTemplate().execute(new HibernateCallback()
		  {
		  public Object doInHibernate(Session arg0) throws HibernateException,SQLException
		  {
		  SQLQuery query = arg0.createSQLQuery(sql);
		  query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		  return query.list();
		  }
		  });
		  for(Iterator iterator=list.iterator();iterator.hasNext();){
			  
			  Map map=(Map)iterator.next(); 
			  ActivityAndPlatDTO temp=new ActivityAndPlatDTO();
			  // Keys are the upper-case forms of the aliases pid, aid and typeCode and of the
			  // plain columns code and ac_code.
			  temp.setPlatId((String)map.get("PID"));
			  temp.setPlatCode((String)map.get("CODE"));
			  temp.setAcId((String)map.get("AID"));
			  temp.setAcCode((String)map.get("AC_CODE"));
			  temp.setAcType((String)map.get("TYPECODE"));
			  result.add(temp);
			  
		  }
		  return result;
		  
	  }
	  /**
	   * Returns "1" when the activity has at least one publish entry in YX_ACTIVITY_ACT_LOG, and
	   * "0" otherwise.
	   */
	  public String getActivityState(String id){
		  String state="0";
		  final String sql=" select * from YX_ACTIVITY_ACT_LOG l where l.act_type='publish' and l.ac_id=?";
		  List list = queryById(sql, id);
		  if(list.size()>0)
			  state="1";
		  return state;
	  }
}
