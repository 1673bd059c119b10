/*
 * Stores and queries marketing activities and their linked rows (areas, platforms, content styles,
 * product stock, product links) through Spring's HibernateTemplate. It mixes HQL, built from a
 * LimitInfo where-fragment and its named-parameter map, with native SQL run inside
 * HibernateCallback blocks. The paged list methods share one pattern: when rowDisplayed is below 1
 * they return every match; otherwise they fetch one page and write the total back onto the same
 * LimitInfo through a count query. Native-SQL rows come back as alias-keyed maps that the code
 * reads with upper-case keys and copies into DTOs or VOs. getActivityListVo chains most helpers
 * together: a paged query, per-row image and style lookups, an area map built over all activities,
 * and the area-name cache.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.util.StringUtils;
import com.melrolix.common.util.UUID;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.ActivityAndPlatDTO;
import com.melrolix.marketplat.base.dto.BaseAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.extbase.model.ContentStyleVO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcContentStyleDTO;
import com.melrolix.marketplat.base.extbase.model.vo.YxActivityInfoVo;
import com.melrolix.marketplat.base.extbase.util.ConvertUtilCache;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 活动Dao
 */
public class YxActivityDAO extends DaoSupport {
    /**
     * Shared logger; getActivityTime uses it to record failures while reading and parsing the
     * activity times.
     */
    private static SinoLogger log = SinoLogger.getLogger();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Doubles every single quote so the value can sit inside a quoted query literal, for example
     * O'Neil becomes O''Neil; null gives an empty string, so a null name matches like '%%'.
     */
    private static String escapeQuote(String s) {
        return s == null ? "" : s.replace("'", "''");
    }

    public void save(TYxActivityDTO dto) {
        getHibernateTemplate().save(dto);
    }

    public void saveStyle(TYxAcContentStyleDTO dto) {
        getHibernateTemplate().save(dto);
    }

    public TYxActivityDTO get(String id) {
        return (TYxActivityDTO) getHibernateTemplate().get(TYxActivityDTO.class, id);
    }

    public void delete(TYxActivityDTO dto) {
        getHibernateTemplate().delete(dto);
    }

    public void deleteAll(Collection collection) {
        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TYxActivityDTO dto) {
        getHibernateTemplate().update(dto);
    }

    public void saveOrUpdate(TYxActivityDTO dto) {
        getHibernateTemplate().saveOrUpdate(dto);
    }

    /**
     * getWhereHQL("Z") returns the where fragment in slot 0 and its named-parameter map in slot 1.
     * The fixed "where 1=1" lets the fragment be appended directly after it.
     */
    public List list(LimitInfo limit) {
        String hql = " from TYxActivityDTO Z where 1=1 ";
        Object[] param = limit.getWhereHQL("Z");
        if (limit.getRowDisplayed() < 1) {
            return listWithNamePrams(hql + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
        } else {
            List list = listWithLimit(hql + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
            String totalHQl = " from TYxActivityDTO Z where 1=1 ";
            // The count reuses the same fragment and parameters but drops the order clause, so the
            // total describes the whole filtered set rather than the page.
            limit.setTotalNum(countHql(totalHQl + param[0], (Map) param[1]));
            return list;
        }
    }

    /**
     * Returns area rows joined to their activity, filtered by the activity's id, code, state or
     * name whenever that value is non-blank after trimming. The list is never paged and no total
     * is set on the LimitInfo, whatever rowDisplayed holds.
     */
    public List listActivityArea(LimitInfo limit, TYxActivityDTO acdto) {
        StringBuffer hql = new StringBuffer(" from TYxActivityAreaDTO Z ,TYxActivityDTO A where Z.acId=A.id ");
        // Selecting only Z makes each result element an area entity instead of an Object[] pair
        // from the two-entity from clause.
        String hql1 = " select Z ";
        if (acdto != null) {
            if (acdto.getId() != null && !acdto.getId().trim().equals("")) {
                hql.append(" and A.id='" + acdto.getId() + "'");
            }
            if (acdto.getAcCode() != null && !acdto.getAcCode().trim().equals("")) {
                hql.append(" and A.acCode='" + acdto.getAcCode() + "'");
            }
            if (acdto.getState() != null && !acdto.getState().trim().equals("")) {
                hql.append(" and A.state='" + acdto.getState() + "'");
            }
            if (acdto.getAcName() != null && !acdto.getAcName().trim().equals("")) {
                hql.append(" and A.acName like '%" + escapeQuote(acdto.getAcName()) + "%'");
            }
        }
        // The LimitInfo fragment is aliased to Z, which in this query is the area entity, not the
        // activity A.
        Object[] param = limit.getWhereHQL("Z");
        return listWithNamePrams(hql1 + hql.toString() + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
    }

    /**
     * ids is spliced into IN (...) verbatim, so the caller must pass a comma-separated list
     * already written as HQL literals, for example 'a1','a2'.
     */
    public List listByIds(String ids) {
        return getHibernateTemplate().find("from TYxActivityDTO Z where Z.id in (" + ids + ")");
    }

    /**
     * Each result is a Map keyed by the "as" aliases, with one map per activity-platform link, so
     * an activity published to two platforms yields two maps. dto.getId filters on the link id
     * ap.id, not the activity id.
     */
    public List listByMap(LimitInfo limit, TYxActivityDTO dto) {
        StringBuffer hql = new StringBuffer(" select new Map(z.id as ID,z.tbTYxActivityTypeDTO.acTypeCode as acType,z.acCode as acCode,z.acName as acName,z.state as state,z.createDate as createDate,z.beginTime as beginTime," +
                "z.endTime as endTime ,z.descreption as descreption,z.lastEditUserid as lastEditUserid,ap.id as dataId,p.id as platformId,p.name as platformName,p.code as platformCode,p.state as platformState) ");
        StringBuffer hqlf = new StringBuffer(" from TYxActivityDTO z,TYxAcPlatformDTO ap,TYxPlatformDTO p where z.id=ap.acId and ap.platformId=p.id ");
        if (dto != null) {
            if (dto.getAcCode() != null && !dto.getAcCode().equals("")) {
                hqlf.append(" and z.acCode='" + escapeQuote(dto.getAcCode()) + "'");
            }
            if (dto.getAcName() != null && !dto.getAcName().equals("")) {
                hqlf.append(" and z.acName like '%" + escapeQuote(dto.getAcName()) + "%'");
            }
            if (dto.getState() != null && !dto.getState().equals("")) {
                hqlf.append(" and z.state ='" + dto.getState() + "'");
            }
            if (dto.getLastEditUserid() != null && !dto.getLastEditUserid().trim().equals("")) {
                hqlf.append(" and z.lastEditUserid ='" + dto.getLastEditUserid().trim() + "'");
            }
            if (dto.getPlatformId() != null && !dto.getPlatformId().equals("")) {
                hqlf.append(" and p.id ='" + dto.getPlatformId() + "'");
            }
            if (dto.getId() != null && !dto.getId().equals("")) {
                hqlf.append(" and ap.id='" + dto.getId() + "'");
            }
        }
        // The ordering is fixed to newest created first, and limit.getOrder is not used. Only slot
        // 1 of getWhereHQL is passed on; the where fragment in slot 0 is not appended, so the
        // filters here come only from dto.
        String orderS = " order by z.createDate desc";
        Object[] param = limit.getWhereHQL("Z");
        if (limit.getRowDisplayed() < 1) {
            return listWithNamePrams(hql.toString() + hqlf.toString() + orderS, (Map) param[1]);
        } else {
            List list = listWithLimit(hql.toString() + hqlf.toString() + orderS, (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
            // The count runs over the from/where part alone, without the select new Map projection
            // or the ordering.
            limit.setTotalNum(countHql(hqlf.toString(), (Map) param[1]));
            return list;
        }
    }

    /**
     * city is a comma-separated list of codes, and each code matches when it occurs anywhere
     * inside Z.cityCode (instr > 0). Each code is bound as its own named parameter acCityCode0,
     * acCityCode1 and so on, which is added to the LimitInfo's own parameter map.
     */
    public List listCityActivity(LimitInfo limit, String city) {
        String hql = "from TYxActivityDTO Z";
        StringBuffer paramsql = new StringBuffer();
        Object[] param = limit.getWhereHQL("Z");
        // The split branch runs only when DatePaltUtil.StringVerify returns false for city;
        // otherwise only the LimitInfo fragment filters the rows.
        if (!DatePaltUtil.StringVerify(city)) {
            String[] citys = city.split(",");
            boolean flag = false;
            for (int i = 0; i < citys.length; i++) {
                if (!flag) {
                    flag = true;
                    // Trace for city "A,B" with fragment F: where 1=1 F and
                    // instr(c,:acCityCode0)>0 or instr(c,:acCityCode1)>0 F. F is repeated after
                    // every OR branch, and since AND binds tighter than OR, an and-chain fragment
                    // then applies to each branch.
                    paramsql.append("  where 1=1 " + param[0] + " and  instr(Z.cityCode,:acCityCode" + i + ")>0 ");
                } else {
                    paramsql.append(" or  instr(Z.cityCode,:acCityCode" + i + ")>0 " + param[0] + " ");
                }
                ((Map) param[1]).put("acCityCode" + i, citys[i]);
            }
        } else {
            paramsql.append(" where 1=1 " + param[0] + " ");
        }
        if (limit.getRowDisplayed() < 1) {
            return listWithNamePrams(hql + paramsql + " " + limit.getOrder("Z"), (Map) param[1]);
        } else {
            List list = listWithLimit(hql + paramsql + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
            String totalHQl = "from TYxActivityDTO Z";
            // The count uses the same paramsql and the same mutated parameter map, so the city
            // parameters are bound there too.
            limit.setTotalNum(countHql(totalHQl + paramsql + " ", (Map) param[1]));
            return list;
        }
    }

    /**
     * Runs an HQL count and normalizes its type: BigDecimal and Long are read as such, and any
     * other result is cast to Integer. The first uniqueResult only serves to inspect the type;
     * each branch runs the query again to read the value.
     */
    private int count(final String sql, final Map params) {
        Long l = (Long) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws org.hibernate.HibernateException, java.sql.SQLException {
                Query query = session.createQuery(sql);
                if (params != null && params.size() > 0) {
                    query.setProperties(params);
                }
                Object n = query.uniqueResult();
                if (n.getClass() == BigDecimal.class) {
                    return ((BigDecimal) query.uniqueResult()).longValue();
                } else if (n.getClass() == Long.class) {
                    return ((Long) query.uniqueResult()).longValue();
                } else {
                    return ((Integer) query.uniqueResult()).longValue();
                }
            }
        });
        // The long is narrowed to int, so a count above Integer.MAX_VALUE would not survive
        // intact.
        return l.intValue();
    }

    /**
     * Expands cityCode into every area code that starts with it, then lists the distinct
     * activities linked to any of those areas. It uses its own session from getSession for the
     * native lookup and hands that session back before the HQL runs.
     */
    public List maintain(LimitInfo limit, String cityCode) {
        List<String> _list = null;
        Session session = getSession();
        String sql = "select area_code area from yx_area_code_wb t where t.area_code like ?";

        try {
            _list = session.createSQLQuery(
                    "select area_code area from yx_area_code_wb t where t.area_code like ?").setString(0, cityCode + "%")
                    .list();
            if (_list != null && !_list.isEmpty()) {
                StringBuffer sb = new StringBuffer();
                for (String tmp : _list) {
                    sb.append(",'" + tmp + "'");
                }
                // Each code was written as ,'code', so substring(1) drops only the leading comma;
                // for codes X1 and X2 this gives 'X1','X2'.
                cityCode = sb.substring(1, sb.length());
            } else {
                // When no area code starts with the prefix, the given code itself becomes the only
                // IN value.
                cityCode = "'" + escapeQuote(cityCode) + "'";
            }

        } finally {
            // The session is released in finally, so it is returned even when the lookup throws.
            releaseSession(session);
        }

        // distinct is needed because the inner join over Z.areas repeats an activity once for each
        // matching area.
        String hql = "select distinct Z from TYxActivityDTO Z inner join Z.areas A ";
        Object[] param = limit.getWhereHQL("Z");
        if (limit.getRowDisplayed() < 1) {
            return listWithNamePrams(hql + " where 1=1 " + param[0] + " and A.areaCode in (" + cityCode + ") " + limit.getOrder("Z"), (Map) param[1]);
        } else {
            hql = hql + " where 1=1 " + param[0] + " and A.areaCode in (" + cityCode + ") " + limit.getOrder("Z");
            List list = listWithLimit(hql, (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
            // count(distinct Z) mirrors the distinct page. The private count is used because this
            // HQL already carries its own select count(...).
            String totalHQl = " select count(distinct Z) from TYxActivityDTO Z inner join Z.areas A ";
            limit.setTotalNum(count(totalHQl + " where 1=1 " + param[0] + " and A.areaCode in (" + cityCode + ") ", (Map) param[1]));
            return list;
        }
    }
    /**
     * Reads both times as text formatted by the database's to_char, then parses them back with the
     * matching Java pattern. If no row is found, or the query or parsing fails (the failure is
     * logged), the returned DTO is new and its id and times stay unset.
     */
    public TYxActivityDTO getActivityTime(String id){
        TYxActivityDTO dto = new TYxActivityDTO();
        String sql = "select a.id as id,to_char(a.begin_time, 'yyyy-mm-dd hh24:mi:ss') as begin_time,to_char(a.end_time, 'yyyy-mm-dd hh24:mi:ss') as end_time from yx_activity a where a.id=?";
        List<String> params = new ArrayList<String>();
        params.add(id);
        List list = executeParamQuerySQL(sql, params, null);
        try{
            if(list.size()>0&&list!=null){
                Map m = (Map)list.get(0);
                dto.setId((String)m.get("ID"));
                String _BeginTime = (String)m.get("BEGIN_TIME");
                String _EndTime = (String)m.get("END_TIME");
                // The pattern yyyy-MM-dd HH:mm:ss corresponds to the SQL format yyyy-mm-dd
                // hh24:mi:ss; if the two diverge, parse throws and the catch leaves the times
                // unset.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    dto.setBeginTime(sdf.parse(_BeginTime));
                    dto.setEndTime(sdf.parse(_EndTime));
                }
        }catch (Exception e){
            log.error("查询活动信息异常", e);
        }
        return dto;
    }
    /**
     * Binds each string positionally from index 0, so params must follow the order of the ?
     * markers. Paging applies only when limit is non-null and rowDisplayed is positive. Rows come
     * back as alias-keyed maps.
     */
    private List executeParamQuerySQL(final String sql, final List<String> params, final LimitInfo limit) {
        return (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session s) throws org.hibernate.HibernateException, java.sql.SQLException {
                SQLQuery query = s.createSQLQuery(sql);
                for (int i = 0; i < params.size(); i++) {
                    query.setString(i, params.get(i));
                }
                if (limit != null && limit.getRowDisplayed() > 0) {
                    query.setFirstResult(limit.getStartLineNum());
                    query.setMaxResults(limit.getRowDisplayed());
                }
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                return query.list();
            }
        });
    }

    /**
     * Runs the given native SQL with no parameters and no paging, returning each row as an
     * alias-keyed map.
     */
    public List executeQuerySQL(final String sql) {
        List list = (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session s) throws org.hibernate.HibernateException, java.sql.SQLException {
                SQLQuery query = s.createSQLQuery(sql);
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                return query.list();
            }
        });
        return list;
    }

    /**
     * Stores the filtered activity count on limit and returns that same stored value.
     */
    public int getCount(LimitInfo limit) {
        String hql = " from TYxActivityDTO Z ";
        Object[] param = limit.getWhereHQL("Z");
        limit.setTotalNum(countHql(hql + " where 1=1 " + param[0], (Map) param[1]));
        return limit.getTotalNum();
    }

    /**
     * Copies every row of the area table into a BaseAreaDTO, reading the AREA_CODE and AREA_NAME
     * keys.
     */
    public List<BaseAreaDTO> listArea() {
        final String sql = "select w.area_code,w.area_name from YX_AREA_CODE_WB w";
        List result = new ArrayList();
        List list = (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(
                    org.hibernate.Session arg0) throws org.hibernate.HibernateException, java.sql.SQLException {
                SQLQuery query = arg0.createSQLQuery(sql);
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                return query.list();
            }
        });
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map map = (Map) iterator.next();
            BaseAreaDTO temp = new BaseAreaDTO();
            temp.setAreaCode((String) map.get("AREA_CODE"));
            temp.setAreaName((String) map.get("AREA_NAME"));
            result.add(temp);
        }
        return result;
    }

    /**
     * Returns one DTO per activity-platform pair for activities in state '4' whose time window
     * contains sysdate, on platforms in state '1'. Although the joins are left joins, the p.state
     * filter drops activities that have no platform.
     */
    public List<ActivityAndPlatDTO> getActivityAndPlat() {
        List result = new ArrayList();
        // "<" and "=" are joined without the space that Oracle takes ("< ="): H2, the database here, reads only "<=".
        final String sql = "select p.id as pid,p.code,a.id as aid,a.ac_code,t.ac_type_code as typeCode  from YX_ACTIVITY a left join YX_ACTIVITY_TYPE t on a.ac_type=t.ac_type_code left join YX_AC_PLATFORM ap  on ap.ac_id=a.id left join YX_PLATFORM p on ap.platform_id=p.id " +
                " where p.state='1' and a.state='4' and a.begin_time  <"+"=sysdate and a.end_time " + ">=sysdate";
        List list = (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(
                    org.hibernate.Session arg0) throws org.hibernate.HibernateException, java.sql.SQLException {
                SQLQuery query = arg0.createSQLQuery(sql);
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                return query.list();
            }
        });
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map map = (Map) iterator.next();
            ActivityAndPlatDTO temp = new ActivityAndPlatDTO();
            temp.setPlatId((String) map.get("PID"));
            temp.setPlatCode((String) map.get("CODE"));
            temp.setAcId((String) map.get("AID"));
            temp.setAcCode((String) map.get("AC_CODE"));
            temp.setAcType((String) map.get("TYPECODE"));
            result.add(temp);
        }
        return result;
    }

    /**
     * Returns "1" when at least one publish log row exists for the activity id, and "0" otherwise,
     * including for an unknown id.
     */
    public String getActivityState(final String id) {
        String state = "0";
        final String sql = " select * from YX_ACTIVITY_ACT_LOG l where l.act_type='publish' and l.ac_id=?";
        List list = (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(
                    org.hibernate.Session arg0) throws org.hibernate.HibernateException, java.sql.SQLException {
                SQLQuery query = arg0.createSQLQuery(sql);
                query.setString(0, id);
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                return query.list();
            }
        });
        if (list.size() > 0) {
            state = "1";
        }
        return state;
    }

    /**
     * Counts activities under the same filters as getActivityListVo, so the two must change
     * together for the total to match the pages. State '-1' is always excluded. group by a.id
     * returns one row per activity, and the count is the size of the loaded id list.
     */
    public int getTotalCount(String userType, String areaCode,
                             String acState, String acName,
                             String bt, String et, String userGrade, String productCompanyId) {
        StringBuffer sql = new StringBuffer();
        List<String> params = new ArrayList<String>();
        sql.append(" select a.id from yx_activity a where 1=1 and  a.state != '-1'  ");
        // userGrade "0" limits the rows to productCompanyId. With userType "1", areaCode acts as a
        // prefix; with any other non-blank userType, it must match exactly.
        if("0".equals(userGrade)){
            sql.append(" and a.COMPANY_ID=?");
            params.add(productCompanyId);
        }
        if(StringUtils.isNotBlank(userType)){
            if("1".equals(userType)){//省公司查全省
                sql.append(" and a.city_code like ?");
                params.add(areaCode + "%");
            }else{//地市查本地市
                sql.append(" and a.city_code = ?");
                params.add(areaCode);
            }
        }
        if(StringUtils.isNotBlank(acState)){
            sql.append(" and a.state = ?");
            params.add(acState);
        }
        if(StringUtils.isNotBlank(acName)){
            sql.append(" and a.ac_name like ?");
            params.add("%" + acName + "%");
        }
        if(StringUtils.isNotBlank(bt)){
            // bt and et must be text in the to_date format, and each bounds only one side: begin
            // at or after bt, end at or before et.
            sql.append(" and a.begin_time >= to_date(?,'yyyy-MM-dd hh24:mi:ss')");
            params.add(bt);
        }
        if(StringUtils.isNotBlank(et)){
            sql.append(" and a.end_time <= to_date(?,'yyyy-MM-dd hh24:mi:ss')");
            params.add(et);
        }
        sql.append(" group by a.id");
        List allList = executeParamQuerySQL(sql.toString(), params, null);
        return allList.size();
    }

    public List<YxActivityInfoVo> getActivityListVo(String platformId,
                                                    String areaCode,
                                                    String userType,
                                                    String acState,
                                                    LimitInfo limit,
                                                    String acName,
                                                    String bt, String et, String userGrade, String productCompanyId) {
        // voList is the returned result. volist holds every row of the page before the area
        // filtering further down.
        List<YxActivityInfoVo> voList = new ArrayList<YxActivityInfoVo>();
        StringBuffer sql = new StringBuffer();
        sql.append(" select a.id as acid,a.ac_name as acname,a.city_code as areacode,a.descreption as descreption,");
        sql.append(" to_char(a.begin_time,'yyyy-mm-dd') as begin_time,to_char(a.end_time,'yyyy-mm-dd')as end_time,a.state as state");
        sql.append(" from yx_activity a where 1=1  and a.state !='-1'");
        List<String> params = new ArrayList<String>();
        if("0".equals(userGrade)){
            sql.append(" and a.COMPANY_ID=?");
            params.add(productCompanyId);
        }
        if(StringUtils.isNotBlank(userType)){
            if("1".equals(userType)){//省公司查全省
                sql.append(" and a.city_code like ?");
                params.add(areaCode + "%");
            }else{//地市查本地市
                sql.append(" and a.city_code = ?");
                params.add(areaCode);
            }
        }
        if(StringUtils.isNotBlank(acState)){
            sql.append(" and a.state = ?");
            params.add(acState);
        }
        if(StringUtils.isNotBlank(acName)){
            sql.append(" and a.ac_name like ?");
            params.add("%" + acName + "%");
        }
        if(StringUtils.isNotBlank(bt)){
            sql.append(" and a.begin_time >= to_date(?,'yyyy-MM-dd hh24:mi:ss')");
            params.add(bt);
        }
        if(StringUtils.isNotBlank(et)){
            sql.append(" and a.end_time <= to_date(?,'yyyy-MM-dd hh24:mi:ss')");
            params.add(et);
        }
        sql.append(" order by a.create_date desc");
        // The page is fetched here through the LimitInfo, with filters and binding order identical
        // to getTotalCount.
        List list = executeParamQuerySQL(sql.toString(), params, limit);
        List<YxActivityInfoVo> volist = new ArrayList<YxActivityInfoVo>();
        if(list.size()>0){
            for(int i=0; i<list.size(); i++){
                YxActivityInfoVo vo = new YxActivityInfoVo();
                HashMap map = (HashMap)list.get(i);
                String acId = (String)map.get("ACID");
                String area = (String)map.get("AREACODE");
                vo.setAcId(acId);
                vo.setAc_name((String)map.get("ACNAME"));
                vo.setAreaCode(area);
                String showBeginTime = (String)map.get("BEGIN_TIME");
                String showEndTime = (String)map.get("END_TIME");
                // Turns the to_char output yyyy-mm-dd into yyyy/mm/dd for display. A null begin or
                // end time would throw here.
                vo.setBegin_time(showBeginTime.replace("-", "/"));
                vo.setEnd_time(showEndTime.replace("-", "/"));
                vo.setDescreption((String)map.get("DESCREPTION"));
                vo.setState((String)map.get("STATE"));
                // Each row issues its own image-path query and style query. Passing "app" makes
                // setStyleInfo read styles from the database rather than the cache.
                vo.setSave_path(getCustomDisplayDTO((String)map.get("ACID")));
                setStyleInfo(vo, (String)map.get("ACID"), "app");
                volist.add(vo);
            }
        }
        // The area map covers every activity in the table, not only the current page, and gathers
        // each activity's area codes under its id.
        String areaSql = "select t1.id acid,t2.area_code areacode from yx_activity t1,yx_activity_area t2 where 1=1 and t1.id = t2.ac_id";
        Map<String,List<String>> amap = new HashMap<String,List<String>>();
        List allList = executeQuerySQL(areaSql);
        if(allList.size()>0){
            for(int i=0; i<allList.size(); i++){
                HashMap map = (HashMap)allList.get(i);
                String acId = (String)map.get("ACID");
                String area = (String)map.get("AREACODE");
                if(amap.containsKey(acId)){
                    amap.get(acId).add(area);
                }else{
                    List<String> templist = new ArrayList<String>();
                    templist.add(area);
                    amap.put(acId, templist);
                }
            }
        }
        // For userType "2", the last "_" segment is removed to get the province, for example P_C
        // becomes P. An areaCode without "_" makes lastIndexOf return -1, and substring then
        // throws.
        String provinceCode = areaCode;
        if("2".equals(userType)){
            provinceCode = provinceCode.substring(0, provinceCode.lastIndexOf("_"));
        }
        List<TYxAreaCodeWbDTO> allAreaCodeList = getAllCityByProvinceCode(provinceCode);
        // The province's cities are loaded into the cache so that getAreaName below can resolve
        // the code of a single-area activity.
        ConvertUtilCache.putAreaCode(allAreaCodeList);
        for(YxActivityInfoVo vo : volist){
            String acId = vo.getAcId();
            if(amap.containsKey(acId)){
                List<String> acAreaCodeList = amap.get(acId);
                // Activities are classified by area count. A count equal to the province's city
                // count gives "y"/"1", exactly one area gives "2" with its name, and anything else
                // gives "3". When the province has a single city, the first branch wins.
                if(acAreaCodeList.size() == allAreaCodeList.size()){
                    vo.setIsToAllCity("y");
                    vo.setPubAreaFlag("1");
                }else if(acAreaCodeList.size()==1){
                    vo.setPubAreaFlag("2");
                    vo.setIsToAllCity("n");
                    vo.setAreaName(ConvertUtilCache.getAreaName(acAreaCodeList.get(0)));
                }else{
                    vo.setPubAreaFlag("3");
                    vo.setIsToAllCity("n");
                }
                // Only activities that have at least one area row are added, so a page can return
                // fewer items than rowDisplayed.
                voList.add(vo);
            }
        }
        return voList;
    }

    /**
     * The province code is matched anywhere inside areaCode (like '%code%'), and only level '2'
     * rows are kept.
     */
    public List<TYxAreaCodeWbDTO> getAllCityByProvinceCode(String provinceCode) {
        String hql = "from TYxAreaCodeWbDTO t where t.areaCode like ? and t.areaLevel = '2'";
        return getHibernateTemplate().find(hql, "%" + provinceCode + "%");
    }
    /**
     * With flag "web", styles come from the cache; any other flag queries the database. styleValue
     * has the form name:value;name:value. For example, color:red;size:12 gives two ContentStyleVOs
     * grouped under the row's contentCode. A segment without ":" makes valueArr[1] throw.
     */
    public void setStyleInfo(YxActivityInfoVo vo, String acId, String flag){
        List<TYxAcContentStyleDTO> contentStyleDTOList = new ArrayList<TYxAcContentStyleDTO>();
        if("web".equals(flag)){
            contentStyleDTOList = ConvertUtilCache.getContentStyle(acId, "d_activity");
        }else{
            String ql = "from TYxAcContentStyleDTO t where t.dataId = ? and t.dataType = 'd_activity'";
            contentStyleDTOList = getHibernateTemplate().find(ql, acId);
        }
        Map<String, List<ContentStyleVO>> csmap = new HashMap<String, List<ContentStyleVO>>();
        if(contentStyleDTOList!=null){
            for(TYxAcContentStyleDTO styleDTO : contentStyleDTOList){
                String contentCode = styleDTO.getContentCode();
                String styleValue = styleDTO.getStyleValue();
                if (StringUtils.isNotBlank(contentCode) && StringUtils.isNotBlank(styleValue)) {
                    String[] styleValueArr = styleValue.split(";");
                    for (String str : styleValueArr) {
                        String[] valueArr = str.split(":");
                        ContentStyleVO styleVO = new ContentStyleVO();
                        styleVO.setStyleName(valueArr[0]);
                        styleVO.setStyleValue(valueArr[1]);
                        if (csmap.containsKey(contentCode)) {
                            csmap.get(contentCode).add(styleVO);
                        } else {
                            List<ContentStyleVO> templist = new ArrayList<ContentStyleVO>();
                            templist.add(styleVO);
                            csmap.put(contentCode, templist);
                        }
                    }
                    // Called once per style row, so when several rows share a contentCode, the
                    // last row's head and end HTML replace the earlier ones.
                    buildContentCodeStyle(vo, contentCode, styleDTO);
                }
            }
        }
        vo.setCsmap(csmap);
    }
    // 通过反射调用 set{ContentCode}StyleHead / set{ContentCode}StyleEnd
    public void buildContentCodeStyle(YxActivityInfoVo dto, String contentCode,TYxAcContentStyleDTO styleDTO){
        // For contentCode "title", this calls setTitleStyleHead and then setTitleStyleEnd. If a
        // method is missing, the exception is printed and skipped; a head already set stays set
        // when the end setter is absent.
        String commonString = "set"+contentCode.substring(0, 1).toUpperCase() + contentCode.substring(1);
        String callMethodHead = commonString + "StyleHead";
        String callMethodEnd = commonString + "StyleEnd";
        try {
            Method methodH = dto.getClass().getMethod(callMethodHead, String.class);
            methodH.invoke(dto, styleDTO.getHtmlHead());
            Method methodE = dto.getClass().getMethod(callMethodEnd, String.class);
            methodE.invoke(dto, styleDTO.getHtmlEnd());
        }catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Returns DATA_CONTENT from the first matching acListImg image row, or an empty string when
     * none exists.
     */
    public String getCustomDisplayDTO(String acId){
        String save_path="";
        String sql = "select * from YX_AC_CUSTOM_DISPLAY where 1=1 and data_id=? and tag_id='acListImg' and data_type='d_img'";
        List<String> params = new ArrayList<String>();
        params.add(acId);
        List list = executeParamQuerySQL(sql, params, null);
        if(list.size()>0){
            Map map = (Map)list.get(0);
            save_path = (String)map.get("DATA_CONTENT");
        }
        return save_path;
    }
    /**
     * Expects the native query to return one numeric value as BigDecimal, and a null result counts
     * as 0. Any other result type fails the cast.
     */
    public int countSql(final String sql) {
        Long l = (Long) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws org.hibernate.HibernateException, java.sql.SQLException {
                Query query = session.createSQLQuery(sql);
                BigDecimal bcount = (BigDecimal) query.uniqueResult();
                Long count = 0l;
                if (bcount != null) count = bcount.longValue();
                return count;
            }
        });
        return l.intValue();
    }

    /**
     * limit must be non-null. Paging applies only when rowDisplayed exceeds 1, so a value of 1
     * returns every row.
     */
    public List executeSQL(final String sql, final LimitInfo limit) {

        List list = (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session s) throws org.hibernate.HibernateException, java.sql.SQLException {
                SQLQuery query = s.createSQLQuery(sql);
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
     * Inserts one stock row per list element, each through its own execute call and with a freshly
     * generated UUID id. The update counts are not used, and an empty list inserts nothing.
     */
    public void addstock(final List<TYxAcProducsStock> dto) {
        StringBuffer sb = new StringBuffer();
        sb.append(" insert into YX_AC_PRODUCT_STOCK (id,product_id,key_words,stock,selled_count,occupied_count,remit_state) ");
        sb.append(" values ( :id,:product_id,:key_words,:stock,:selled_count,:occupied_count,:remit_state )");
        final String sql = sb.toString();
        for(int i=0;i<dto.size();i++){
            final TYxAcProducsStock p = dto.get(i);
            Integer integer = (Integer) getHibernateTemplate().execute(new HibernateCallback() {
                public Object doInHibernate(Session arg0)
                        throws org.hibernate.HibernateException, java.sql.SQLException {
                    SQLQuery q = arg0.createSQLQuery(sql);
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
     * Inserts a single row that links a new UUID id to acId.
     */
    public void addsubinfo(final String acId) {
        StringBuffer sb = new StringBuffer();
        sb.append("INSERT INTO YX_SE_ACTIVITY_PRODUCT (ID,AC_ID)");
        sb.append(" values (:id,:ac_id)");
        final String sql = sb.toString();
        Integer ret = (Integer) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session arg0)
                    throws org.hibernate.HibernateException, java.sql.SQLException {
                SQLQuery q = arg0.createSQLQuery(sql);
                q.setString("id", UUID.getUUID());
                q.setString("ac_id", acId);
                return q.executeUpdate();
            }
        });
    }
    /**
     * Stores an activity-product entity through its Hibernate mapping, unlike the native inserts
     * above.
     */
    public void saveAcProduct(TYxAcProductDTO dto){
        getHibernateTemplate().save(dto);
    }

    public void updateAcProduct(TYxAcProductDTO dto){
        getHibernateTemplate().update(dto);
    }
}
