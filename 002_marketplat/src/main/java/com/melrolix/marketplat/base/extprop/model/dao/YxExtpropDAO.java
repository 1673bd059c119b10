/*
 * Reads and writes extended-property rows through native SQL over four tables: yx_extprop_config,
 * yx_ac_extprop, and the side tables yx_ac_extprop_file and yx_ac_extprop_clob that yx_ac_extprop
 * links to through file_id and clob_id. Reads take a session from getSession, turn each row into a
 * map with Hibernate's alias-to-map transformer, copy it onto a DTO, and release the session in
 * finally. Any failure in a read is logged and rethrown as a RuntimeException. Writes run one
 * statement each inside a HibernateTemplate callback. The file and clob deletes find their targets
 * through yx_ac_extprop rows, so callers must run them before deleteYxAcExtprops for the same data
 * id.
 */
package com.melrolix.marketplat.base.extprop.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.util.UUID;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxAcExtpropFile;
import com.melrolix.marketplat.base.dto.YxExtpropConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxExtpropDAO extends DaoSupport {
	/**
	 * One static logger is shared by every method; it records each read failure before that
	 * failure is rethrown.
	 */
	private static SinoLogger log = SinoLogger.getLogger();

	/**
	 * Returns the config rows whose prop_type and ac_type both equal the arguments exactly, or an
	 * empty list when no row matches.
	 */
	public List<YxExtpropConfig> getYxExtpropConfigs(String propType,
			String acType) {
		List<YxExtpropConfig> list = new ArrayList<YxExtpropConfig>();
		Session session = this.getSession();
		try {
			String sql = "select id,prop_type,area_id,cond_name,ac_type from yx_extprop_config  where prop_type=:prop_type and ac_type=:ac_type ";

			Query q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("prop_type", propType);
			q.setString("ac_type", acType);
			List ls = q.list();
			for (int i = 0; i < ls.size(); i++) {
				HashMap map = (HashMap) ls.get(i);
				YxExtpropConfig item = new YxExtpropConfig();
				// The map lookups use upper-case keys, so they rely on the driver reporting column
				// labels in upper case; with other labels every field would stay null.
				item.setId((String) map.get("ID"));
				item.setPropType((String) map.get("PROP_TYPE"));
				item.setAreaId((String) map.get("AREA_ID"));
				item.setCondName((String) map.get("COND_NAME"));
				item.setAcType((String) map.get("AC_TYPE"));
				list.add(item);
			}
		} catch (Exception e) {
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		} finally {
			releaseSession(session);
		}
		return list;
	}

	/**
	 * Unlike the two-argument overload, this one also filters on cond_type, fills unit, and
	 * matches ac_type loosely rather than exactly.
	 */
	public List<YxExtpropConfig> getYxExtpropConfigs(String propType,
			String acType, String condType) {
		List<YxExtpropConfig> list = new ArrayList<YxExtpropConfig>();
		Session session = this.getSession();
		try {
			// The OR makes rows whose ac_type is the literal 'allactive' match any requested
			// acType, in addition to rows that contain acType.
			String sql = "select id,prop_type,area_id,cond_name,ac_type,unit from yx_extprop_config  where prop_type=:prop_type and cond_type=:cond_type"
					+ " and ( ac_type like :ac_type or ac_type='allactive' ) ";

			Query q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("prop_type", propType);
			q.setString("cond_type", condType);
			// Wrapping the value in % makes this a contains match: "A1" matches a stored "A1,B2"
			// and also "A10". A null acType becomes the text "%null%".
			q.setString("ac_type", "%" + acType + "%");
			List ls = q.list();
			for (int i = 0; i < ls.size(); i++) {
				HashMap map = (HashMap) ls.get(i);
				YxExtpropConfig item = new YxExtpropConfig();
				item.setId((String) map.get("ID"));
				item.setPropType((String) map.get("PROP_TYPE"));
				item.setAreaId((String) map.get("AREA_ID"));
				item.setCondName((String) map.get("COND_NAME"));
				item.setAcType((String) map.get("AC_TYPE"));
				item.setUnit((String) map.get("UNIT"));
				list.add(item);
			}
		} catch (Exception e) {
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		} finally {
			releaseSession(session);
		}
		return list;
	}

	/**
	 * Loads every property row stored for one data id with all seven columns, or an empty list
	 * when there are none.
	 */
	public List<YxAcExtprop> getYxAcExtprops(String dataId) {
		List<YxAcExtprop> list = new ArrayList<YxAcExtprop>();
		Session session = this.getSession();
		try {
			String sql = "select  id,prop_type,cond_code,data_id,prop_value,file_id,clob_id from yx_ac_extprop where data_id=:data_id";
			Query q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("data_id", dataId);
			List ls = q.list();
			for (int i = 0; i < ls.size(); i++) {
				HashMap map = (HashMap) ls.get(i);
				YxAcExtprop item = new YxAcExtprop();
				item.setId((String) map.get("ID"));
				item.setPropType((String) map.get("PROP_TYPE"));
				item.setCondCode((String) map.get("COND_CODE"));
				item.setDataId((String) map.get("DATA_ID"));
				item.setPropValue((String) map.get("PROP_VALUE"));
				item.setFileId((String) map.get("FILE_ID"));
				item.setClobId((String) map.get("CLOB_ID"));
				list.add(item);
			}
		} catch (Exception e) {
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		} finally {
			releaseSession(session);
		}
		return list;
	}

	/**
	 * Groups property values from many data ids into a two-level map of data id to a map of
	 * cond_code to prop_value, with one entry for each data id that has rows.
	 */
	public HashMap<String, HashMap> getBatchExtprops(String subsql) {
		List<YxAcExtprop> list = new ArrayList<YxAcExtprop>();
		Session session = this.getSession();
		HashMap rstMap = new HashMap<String, HashMap>();
		try {
			// subsql is a sub-select yielding the data ids to load
			String sql = new StringBuilder()
					.append("select t.id,prop_type,cond_code,data_id,prop_value,file_id,clob_id  from yx_ac_extprop t where t.data_id in (")
					.append(subsql).append(")").toString();
			Query q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List ls = q.list();

			for (int i = 0; i < ls.size(); i++) {
				HashMap map = (HashMap) ls.get(i);

				String dataId = (String) map.get("DATA_ID");
				String condCode = (String) map.get("COND_CODE");
				String propValue = (String) map.get("PROP_VALUE");

				YxAcExtprop item = new YxAcExtprop();
				item.setCondCode(condCode);
				item.setDataId(dataId);
				item.setPropValue(propValue);

				// Rows (D1,c1,v1), (D1,c2,v2) and (D2,c1,v3) give {D1={c1=v1, c2=v2}, D2={c1=v3}}.
				// If a data id has two rows with the same cond_code, the row that comes later in
				// query order wins.
				if (rstMap.containsKey(dataId)) {
					HashMap subMap = (HashMap) rstMap.get(dataId);
					subMap.put(condCode, propValue);

				} else {
					HashMap subMap = new HashMap<String, String>();
					subMap.put(condCode, propValue);
					rstMap.put(dataId, subMap);
				}

			}

		} catch (Exception e) {
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		} finally {
			releaseSession(session);
		}
		return rstMap;
	}

	/**
	 * Returns a single prop_value for the pair, or null when no row exists. uniqueResult throws
	 * when more than one row matches, and that is rethrown like any other failure.
	 */
	public String getYxAcExtprop(String dataId, String key) {

		Session session = this.getSession();
		try {
			String sql = "select prop_value from yx_ac_extprop where data_id=:dataId and cond_code=:key";
			Query q = session.createSQLQuery(sql);
			q.setString("dataId", dataId);
			q.setString("key", key);
			// With no addScalar, the cast to String assumes the database column maps to a Java
			// String.
			String rst = (String) q.uniqueResult();
			return rst;
		} catch (Exception e) {
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		} finally {
			releaseSession(session);
		}

	}

	/**
	 * Inserts each item with its own template call, so a list of n items runs n separate INSERT
	 * statements. An empty list runs nothing.
	 */
	public void addYxAcExtprops(List<YxAcExtprop> items) {

		StringBuffer sb = new StringBuffer();
		sb.append(" insert into yx_ac_extprop (id,prop_type,cond_code,data_id,prop_value,file_id,clob_id ) ");
		sb.append(" values ( :id,:prop_type,:cond_code,:data_id,:prop_value,:file_id,:clob_id )");

		final String sql = sb.toString();
		
		for (int i = 0; i < items.size(); i++) {
			final YxAcExtprop item = items.get(i);
			Integer integer = (Integer) this.getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session hibernateSession)
								throws HibernateException, SQLException {

							SQLQuery q = hibernateSession.createSQLQuery(sql);
							// The item's own id is never read. Each row gets a fresh id that is
							// not written back to the item, so callers cannot learn the new ids
							// from this method.
							String uuid  = UUID.getUUID();
							q.setString("id", uuid);
							q.setString("prop_type", item.getPropType());
							q.setString("cond_code", item.getCondCode());
							q.setString("data_id", item.getDataId());
							q.setString("prop_value", item.getPropValue());
							q.setString("file_id", item.getFileId());
							q.setString("clob_id", item.getClobId());
							return q.executeUpdate();

						}
					});
		}
	}

	/**
	 * Removes every property row for dataId, and the count of deleted rows is dropped. Any file or
	 * clob rows those rows point to are left behind unless they were deleted first.
	 */
	public void deleteYxAcExtprops(final String dataId) {
		String sql = "delete from  yx_ac_extprop  where data_id=:dataId";
		Integer ret = (Integer) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session hibernateSession)
							throws HibernateException, SQLException {
						SQLQuery query = hibernateSession
								.createSQLQuery("delete from  yx_ac_extprop  where data_id=:dataId");
						query.setString("dataId", dataId);
						return query.executeUpdate();
					}
				});
	}

	/**
	 * Must run before deleteYxAcExtprops for the same dataId, because its subquery reads file_id
	 * from the property rows that call removes.
	 */
	public void deleteAcExtpropFile(final String dataId) {
		String sql = "delete from yx_ac_extprop_file where  id in (select file_id from yx_ac_extprop where data_id = :dataId)";
		Integer ret = (Integer) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session hibernateSession)
							throws HibernateException, SQLException {
						SQLQuery query = hibernateSession
								.createSQLQuery("delete from yx_ac_extprop_file where  id in (select file_id from yx_ac_extprop where data_id = :dataId)");
						query.setString("dataId", dataId);
						return query.executeUpdate();
					}
				});
	}

	/**
	 * The caller supplies the id so that the same value can be stored as file_id on a property
	 * row, which is what the file join and delete use.
	 */
	public void addAcExtpropFile(final YxAcExtpropFile item,
			final String uuid) {

		StringBuffer sb = new StringBuffer();
		sb
				.append("insert into yx_ac_extprop_file (id,prop_type,file_name,file_type,file_length,save_path) values ");
		sb
				.append("(:id,:prop_type,:file_name,:file_type,:file_length,:save_path)");
		final String sql = sb.toString();
		Integer ret = (Integer) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session hibernateSession)
							throws HibernateException, SQLException {

						SQLQuery q = hibernateSession.createSQLQuery(sql);					
						q.setString("id", uuid);
						q.setString("prop_type", item.getPropType());
						q.setString("file_name", item.getFileName());
						q.setString("file_type", item.getFileType());
						// file_length is bound as an integer, so the item's length has to fit in
						// the database integer column.
						q.setInteger("file_length", item.getFileLength());
						q.setString("save_path", item.getSavePath());
						return q.executeUpdate();

					}
				});
	}

	/**
	 * Follows the same order rule as deleteAcExtpropFile: it needs the property rows that still
	 * hold clob_id.
	 */
	public void deleteAcExtpropClob(final String dataId) {
		String sql = "delete from yx_ac_extprop_clob where  id in (select clob_id from yx_ac_extprop where data_id = :dataId)";
		Integer ret = (Integer) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session hibernateSession)
							throws HibernateException, SQLException {
						SQLQuery query = hibernateSession
								.createSQLQuery("delete from yx_ac_extprop_clob where  id in (select clob_id from yx_ac_extprop where data_id = :dataId)");
						query.setString("dataId", dataId);
						return query.executeUpdate();
					}
				});
	}

	/**
	 * Like addAcExtpropFile, it takes the id from the caller so that the id can be stored as
	 * clob_id on a property row.
	 */
	public void addAcExtpropClob(final YxAcExtpropClob item, final String uuid) {
		final String sql = "insert into yx_ac_extprop_clob (id,prop_type,clob_value) values  (:id,:prop_type,:clob_value) ";
		Integer ret = (Integer) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session hibernateSession)
							throws HibernateException, SQLException {

						SQLQuery q = hibernateSession.createSQLQuery(sql);					
						q.setString("id", uuid);
						q.setString("prop_type", item.getPropType());
						q.setString("clob_value", item.getClobValue());
						return q.executeUpdate();

					}
				});
	}

	/**
	 * The join returns only file rows that some property row of dataId references. Only id, file
	 * name and save path are filled in each result.
	 */
	public List<YxAcExtpropFile> getYxAcExtpropFiles(String dataId) {
		List<YxAcExtpropFile> list = new ArrayList<YxAcExtpropFile>();
		Session session = this.getSession();
		try {
			String sql = "select t1.id,t1.save_path,t1.file_name from yx_ac_extprop_file t1,yx_ac_extprop t2 where   t2.file_id=t1.id  and t2.data_id=:dataId";
			Query q = session.createSQLQuery(sql);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("dataId", dataId);
			List ls = q.list();
			for (int i = 0; i < ls.size(); i++) {
				HashMap map = (HashMap) ls.get(i);
				YxAcExtpropFile item = new YxAcExtpropFile();
				item.setId((String) map.get("ID"));
				item.setFileName((String) map.get("FILE_NAME"));
				item.setSavePath((String) map.get("SAVE_PATH"));
				list.add(item);
			}
		} catch (Exception e) {
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		} finally {
			releaseSession(session);
		}
		return list;
	}

	public List<YxAcExtpropClob> getYxAcExtpropClobs(String dataId) {
		List<YxAcExtpropClob> list = new ArrayList<YxAcExtpropClob>();
		Session session = this.getSession();
		try {
			String sql = "select t1.ID as ID ,t1.CLOB_VALUE as CLOB_VALUE,t2.COND_CODE from YX_AC_EXTPROP_CLOB t1,YX_AC_EXTPROP t2 where   t2.clob_id=t1.id  and t2.data_id=:dataId";
			// Declaring the scalars as STRING makes CLOB_VALUE come back as a String instead of a
			// Clob, so the casts below work. It also fixes the map keys to these aliases.
			Query q = session.createSQLQuery(sql).addScalar("ID",
					Hibernate.STRING).addScalar("CLOB_VALUE", Hibernate.STRING)
					.addScalar("COND_CODE", Hibernate.STRING);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("dataId", dataId);
			List ls = q.list();
			for (int i = 0; i < ls.size(); i++) {
				HashMap map = (HashMap) ls.get(i);
				YxAcExtpropClob item = new YxAcExtpropClob();
				item.setId((String) map.get("ID"));
				item.setCondCode((String) map.get("COND_CODE"));

				item.setClobValue((String) map.get("CLOB_VALUE"));
				list.add(item);
			}
		} catch (Exception e) {
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		} finally {
			releaseSession(session);
		}
		return list;
	}
	
	/**
	 * Always returns an object and never null. If no row matches, the object's fields stay unset.
	 * If several rows match the pair, uniqueResult throws.
	 */
	public YxAcExtpropClob getYxAcExtpropSingleClobs(String dataId,String condCode) {
		YxAcExtpropClob item = new YxAcExtpropClob();
		Session session = this.getSession();
		try {
			String sql = "select t1.ID as ID ,t1.CLOB_VALUE as CLOB_VALUE,t2.COND_CODE from YX_AC_EXTPROP_CLOB t1,YX_AC_EXTPROP t2 where   t2.clob_id=t1.id  and t2.data_id=:dataId and t2.COND_CODE=:condCode";
			Query q = session.createSQLQuery(sql).addScalar("ID",
					Hibernate.STRING).addScalar("CLOB_VALUE", Hibernate.STRING)
					.addScalar("COND_CODE", Hibernate.STRING);
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			q.setString("dataId", dataId);
			q.setString("condCode", condCode);
			HashMap map = (HashMap)q.uniqueResult();
			if(map != null) {
				// condCode comes from the argument rather than the row; the WHERE clause makes the
				// two equal.
				item.setCondCode(condCode);
				item.setClobValue((String) map.get("CLOB_VALUE"));
				item.setId((String) map.get("ID"));
			}
			
			
		} catch (Exception e) {
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		} finally {
			releaseSession(session);
		}
		return item;
	}
	
	/**
	 * Sets no result transformer, so each element of the returned list is an Object[] holding the
	 * seven selected columns in SELECT order, not a DTO.
	 */
	public List getYxAcExtpropConcodes(String concode) {
        List list = new ArrayList();
        Session session = getSession();
        try {
            String sql = "select  id,prop_type,cond_code,data_id,prop_value,file_id,clob_id from yx_ac_extprop where COND_CODE=:condCode";
            Query query = session.createSQLQuery(sql);
            query.setString("condCode", concode);
            list = query.list();            
        } catch (Exception ex) {
            log.error("dao exception:", ex);
            throw new RuntimeException(ex);
        } finally {
            releaseSession(session);
        }
        return list;
    }

}
