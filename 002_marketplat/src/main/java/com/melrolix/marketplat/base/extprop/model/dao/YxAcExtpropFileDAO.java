/*
 * Stores and queries file records (TYxAcExtpropFileDTO) for extended properties through the
 * inherited Hibernate template, with no state of its own. Besides the plain entity calls, list
 * pages a filtered query from a LimitInfo, listByIds binds a comma-separated id string as an IN
 * list, and updateExFileById rewrites selected columns of one file row by native SQL.
 */
package com.melrolix.marketplat.base.extprop.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropFileDTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxAcExtpropFileDAO extends DaoSupport {
	
	public void save(TYxAcExtpropFileDTO tYxAcExtpropFile) {
		getHibernateTemplate().save(tYxAcExtpropFile);
	}
	public TYxAcExtpropFileDTO get(String id){
		return (TYxAcExtpropFileDTO)getHibernateTemplate().get(TYxAcExtpropFileDTO.class,id);
	}
	public void delete(TYxAcExtpropFileDTO tYxAcExtpropFile) {
		getHibernateTemplate().delete(tYxAcExtpropFile);
	}
	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}
	public void update(TYxAcExtpropFileDTO tYxAcExtpropFile) {
		getHibernateTemplate().update(tYxAcExtpropFile);
	}
	public void saveOrUpdate(TYxAcExtpropFileDTO tYxAcExtpropFile){
		getHibernateTemplate().saveOrUpdate(tYxAcExtpropFile);
	}

	/* 分页列表查询 */
	public List list(LimitInfo limit)
	{
		String hql = "from TYxAcExtpropFileDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// With no page size set, the whole filtered, ordered result comes back and the total on
		// limit stays as it was.
		if(limit.getRowDisplayed()<1){
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		}
		List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1],
				limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxAcExtpropFileDTO Z";
		limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],(Map)param[1]));
		return list;
	}
	
	public List listByIds(String ids) {
		return getHibernateTemplate().findByNamedParam("from TYxAcExtpropFileDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}

	/**
	 * Splitting on commas means an id that itself contains a comma cannot be passed; trailing
	 * empty segments are dropped by split, so "a,b," gives [a, b].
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
	 * Converts a value of any type to text so it can be bound with setString, passing null
	 * through.
	 */
	private static String toText(Object value) {
		return value == null ? null : value.toString();
	}
	
    public void updateExFileById(TYxAcExtpropFileDTO extProp){
        // Only type, name, length and save path change; other columns of the file row, such as the
        // file type and image width and height, keep their stored values.
        final String sql ="update YX_AC_EXTPROP_FILE set prop_type=:propType,file_name=:fileName,FILE_LENGTH=:fileLength,SAVE_PATH=:savePath where id=:id";
        final String propType = toText(extProp.getPropType());
        final String fileName = toText(extProp.getFileName());
        final String fileLength = toText(extProp.getFileLength());
        final String savePath = toText(extProp.getSavePath());
        final String id = toText(extProp.getId());
        // The bulk statement runs directly in the database, so an instance of this row already
        // loaded into the session does not see the new values.
        getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException,SQLException {
                SQLQuery query =session.createSQLQuery(sql);
                query.setString("propType", propType);
                query.setString("fileName", fileName);
                query.setString("fileLength", fileLength);
                query.setString("savePath", savePath);
                query.setString("id", id);
                return query.executeUpdate();
            }
        });       
    }  
}
