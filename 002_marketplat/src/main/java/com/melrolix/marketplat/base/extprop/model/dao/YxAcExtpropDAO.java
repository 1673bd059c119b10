/*
 * Reads and writes extended property rows, mixing entity operations through the Hibernate template
 * with native SQL against YX_AC_EXTPROP and its clob and file tables. listValue builds a
 * left-joined query filtered by data id and passes it, with named parameters, to the private
 * executeSQL. That method declares twelve string scalar aliases and returns each row as a map
 * keyed by alias. updateExpById rewrites four columns of one row by native SQL.
 * getYxAcExtpropFilePath reads one file's save path through a session it opens and releases
 * itself.
 */
package com.melrolix.marketplat.base.extprop.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxAcExtpropDAO extends DaoSupport {
	
	public void save(TYxAcExtpropDTO tYxAcExtprop) {
		getHibernateTemplate().save(tYxAcExtprop);
	}
	public TYxAcExtpropDTO get(String id){
		return (TYxAcExtpropDTO)getHibernateTemplate().get(TYxAcExtpropDTO.class,id);
	}
	public void delete(TYxAcExtpropDTO tYxAcExtprop) {
		getHibernateTemplate().delete(tYxAcExtprop);
	}
	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}
	public void update(TYxAcExtpropDTO tYxAcExtprop) {
		getHibernateTemplate().update(tYxAcExtprop);
	}
	public void saveOrUpdate(TYxAcExtpropDTO tYxAcExtprop){
		getHibernateTemplate().saveOrUpdate(tYxAcExtprop);
	}

	/* 分页列表查询 */
	public List list(LimitInfo limit)
	{
		String hql = "from TYxAcExtpropDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// Without a positive page size, all matching rows are returned and the total count query
		// is skipped.
		if(limit.getRowDisplayed()<1){
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		}
		List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1],
				limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxAcExtpropDTO Z";
		limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],(Map)param[1]));
		return list;
	}
	
	public List listByIds(String ids) {
		return getHibernateTemplate().findByNamedParam("from TYxAcExtpropDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}

	/**
	 * Whitespace around each id is trimmed before the surrounding single quotes are removed, so "
	 * 'id' " becomes id.
	 */
	private static List splitIds(String ids) {
		List result = new ArrayList();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			String id = parts[i].trim();
			if (id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1);
			}
			result.add(id);
		}
		return result;
	}

	/**
	 * Keeps null as null instead of the text "null", so a missing value is bound as null and not
	 * as a literal string.
	 */
	private static String toText(Object value) {
		return value == null ? null : value.toString();
	}
	
	 public List listValue(TYxAcExtpropDTO extProp) 
    {
		 // The aliases chosen here must match the scalars declared in executeSQL. The left joins
		 // keep a property row even when it has no clob or file, and those columns then come back
		 // as null.
		 StringBuffer hql= new StringBuffer(" select z.id as id,z.prop_Type as propType,z.cond_Code as condCode," +
		 		"z.father_Code as fatherCode,z.prop_Value as propValue,ec.clob_Value as clobValue,ef.file_type as fileType," +
		 		"ef.file_name as fileName, ef.save_Path as savePath, ef.img_Height as imgHeight, ef.img_Width as imgWidth ,ef.file_Length as fileLength");
			hql.append(" from YX_AC_EXTPROP z ");
			hql.append(" left join  YX_AC_EXTPROP_CLOB ec on z.CLOB_ID=ec.id");
			hql.append(" left join  YX_AC_EXTPROP_FILE ef on z.FILE_ID=ef.id");
            hql.append(" where 1=1 ");          
            Map params = new HashMap();
            // A null argument, or a blank data id, adds no condition, so every property row is
            // returned.
            if (extProp != null)
            {                                
                if(extProp.getDataId()!=null&&!extProp.getDataId().trim().equals(""))
                {
                    hql.append(" and z.DATA_ID=:dataId");
                    params.put("dataId", extProp.getDataId().trim());
                }
            }            
            List list = executeSQL(hql.toString(),null,params);
            
            return list;
            
    }  
    
    /**
     * Any SQL passed here must select columns aliased as all twelve scalars named in the private
     * overload, because each one is declared for every query.
     */
    public List executeSQL(final String sql, final LimitInfo limit) {
        return executeSQL(sql, limit, null);
    }

    private List executeSQL(final String sql, final LimitInfo limit, final Map params) {
        List list = (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // Every declared scalar is read as a string, including the image sizes and file
                // length, so callers get text values in the row maps.
                SQLQuery query = session.createSQLQuery(sql).addScalar("id",Hibernate.STRING).addScalar("propType",Hibernate.STRING)
                                        .addScalar("condCode",Hibernate.STRING).addScalar("fatherCode",Hibernate.STRING)
                                        .addScalar("propValue",Hibernate.STRING).addScalar("clobValue",Hibernate.STRING)
                                        .addScalar("fileName",Hibernate.STRING).addScalar("savePath",Hibernate.STRING)
                                        .addScalar("imgHeight",Hibernate.STRING).addScalar("imgWidth",Hibernate.STRING)
                                        .addScalar("fileLength",Hibernate.STRING).addScalar("fileType",Hibernate.STRING); 
                if (params != null) {
                    for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                        Map.Entry entry = (Map.Entry) it.next();
                        query.setParameter((String) entry.getKey(), entry.getValue());
                    }
                }
                // Paging applies only when more than one row per page is requested; with limit
                // null or a page size of 0 or 1, every row is returned.
                if (limit!=null&&limit.getRowDisplayed() > 1) {
                    query.setFirstResult(limit.getStartLineNum());
                    query.setMaxResults(limit.getRowDisplayed());
                }
                // Each row becomes a map from alias to value, for example {id=..., propType=...,
                // clobValue=null} for a row with no clob.
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                return query.list();
            }
        });
        return list;
    }    
    
    public void updateExpById(TYxAcExtpropDTO extProp){
        // Only the type, condition code, data id and file link are rewritten; the property value,
        // father code and clob link keep their stored values.
        final String sql ="update YX_AC_EXTPROP set prop_type=:propType,COND_CODE=:condCode,DATA_ID=:dataId,FILE_ID=:fileId where ID=:id";
        final String propType = toText(extProp.getPropType());
        final String condCode = toText(extProp.getCondCode());
        final String dataId = toText(extProp.getDataId());
        final String fileId = toText(extProp.getFileId());
        final String id = extProp.getId();
        // The values are copied into final locals beforehand because the anonymous callback can
        // only read final variables.
        getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException,SQLException {
                SQLQuery query =session.createSQLQuery(sql);
                query.setString("propType", propType);
                query.setString("condCode", condCode);
                query.setString("dataId", dataId);
                query.setString("fileId", fileId);
                query.setString("id", id);
                return query.executeUpdate();
            }
        });       
    }   
    
    /**
     * Returns null when no file row has this id, and also when the query throws, because the
     * exception is only printed.
     */
    public String getYxAcExtpropFilePath( String fileID) 
    {
            String rst = null;
            Session session = this.getSession();
            try
            {
                   String sql = "select save_path from yx_ac_extprop_file "+
                                                    "where id=:fileID";
                   Query q = session.createSQLQuery(sql);
                   q.setString("fileID", fileID);
                   // uniqueResult throws if more than one row matches, and the catch block then
                   // turns that case into a null result as well.
                   rst = (String)q.uniqueResult();
            }
            catch(Exception e)
            {e.printStackTrace();
            }
            finally
            {
            	 // The session is released in finally, so it is returned on both the success path
            	 // and the failure path.
            	 this.releaseSession(session);
            }
            return rst;
    }
}
