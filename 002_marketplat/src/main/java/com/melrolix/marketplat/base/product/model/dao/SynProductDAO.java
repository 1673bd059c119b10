package com.melrolix.marketplat.base.product.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.WebPathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * The rows of a product that the product sync sends, as maps keyed by the column labels (the tags of
 * the request XML); text of CLOB columns written to files in the upload folder.
 */
public class SynProductDAO extends DaoSupport {

	private static final SinoLogger log = SinoLogger.getLogger();

	public List getProduct(String pId) {
		String sql = "select p.ID as PRODUCT_ID,p.RPODUCT_TYPE,p.SOURCE_TYPE,p.PLATFORM_ID,p.PRODUCTNUM,p.COMPANY_ID,p.TYPE_ID,"
				+ "p.BRAND_ID,p.PRODUCT_NAME,p.PRODUCT_DESC,p.COLOR,p.SPECIFICATION,p.FEATURE,to_char(p.STOCE) as STOCE,"
				+ "to_char(p.MARKET_PRICE) as MARKET_PRICE,to_char(p.MALL_PRICE) as MALL_PRICE,p.UPDOWN_FLAG,"
				+ "to_char(p.UP_TIME,'yyyy-mm-dd HH24:mi:ss') as UP_TIME,to_char(p.DOWN_TIME,'yyyy-mm-dd HH24:mi:ss') as DOWN_TIME"
				+ " from YX_PRODUCT p where p.id=:id";
		return query(sql, pId);
	}

	public List getProductCompany(String companyId) {
		String sql = "select c.ID as COMPANY_ID,c.COMPANY_NAME,c.COMPANY_DESC,c.CONTACT_PHONE,c.PRINCIPAL,c.MOBILE,c.EMAIL,"
				+ "to_char(c.REG_DATE,'yyyy-mm-dd HH24:mi:ss') as REG_DATE,c.AREA_ID from YX_PRODUCT_COMPANY c where c.id=:id";
		return query(sql, companyId);
	}

	public List getProductType(String typeId) {
		String sql = "select t.ID as PRODUCT_TYPE_ID,t.TYPE_NAME,to_char(t.PLEVEL) as PLEVEL,t.FATHER_ID"
				+ " from YX_PRODUCT_TYPE t where t.id=:id";
		return query(sql, typeId);
	}

	public List getProductBrand(String brandId) {
		String sql = "select b.ID as PRODUCT_BRAND_ID,b.BRAND_NAME,b.BRAND_CODE from YX_PRODUCT_BRAND b where b.id=:id";
		return query(sql, brandId);
	}

	public List getProductImg(String pId) {
		String sql = "select i.IMG_TYPE,i.FILE_NAME,i.FILE_TYPE,to_char(i.FILE_LENGTH) as FILE_LENGTH,to_char(i.IMG_WIDTH) as IMG_WIDTH,"
				+ "to_char(i.IMG_HEIGHT) as IMG_HEIGHT,i.SAVE_PATH,to_char(i.SORT) as SORT from YX_PRODUCT_IMG i where i.product_id=:id";
		return query(sql, pId);
	}

	public List getProductStock(String pId) {
		String sql = "select KEY_WORDS,STOCK,SELLED_COUNT,OCCUPIED_COUNT from YX_AC_PRODUCT_STOCK where product_id=:id";
		return query(sql, pId);
	}

	public List getProSale(String pId) {
		String sql = "select ID as SALEID,PAY,to_char(PRICE) as PRICE,to_char(SALE) as SALE from YX_PRODUCT_SALE where PRODUCT_ID=:id";
		return query(sql, pId);
	}

	public List getProPicture(String pId) {
		return getProductImg(pId);
	}

	/**
	 * Writes column colName of the rows of the query to the file fileName in the upload folder
	 * ("clob": as text, else as bytes); returns the file's path.
	 */
	public String writeClobToTxt(final String sql, final String colName, String fileName, final String type) {
		final File file = new File(WebPathUtil.getWebUploadPath() + fileName);
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				query.addScalar(colName, "clob".equals(type) ? Hibernate.STRING : Hibernate.BINARY);
				write(file, query.list());
				return null;
			}
		});
		return file.getPath();
	}

	/**
	 * The extended properties of the data item that its configs of propType and acType (or
	 * 'allactive') define, with each config's XML_CODE; configs without a value have empty value
	 * columns.
	 */
	public List listExtendPro(final String propType, final String dataId, final String acType) {
		final String sql = "select c.XML_CODE,p.ID,p.PROP_TYPE,p.COND_CODE,p.DATA_ID,p.PROP_VALUE,p.FILE_ID,p.CLOB_ID"
				+ " from YX_EXTPROP_CONFIG c left join (select * from YX_AC_EXTPROP where data_id=:data_id) p on c.id=p.cond_code"
				+ " where c.prop_type=:prop_type and (c.ac_type=:ac_type or c.ac_type='allactive')";
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				query.setString("data_id", dataId);
				query.setString("prop_type", propType);
				query.setString("ac_type", acType);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
	}

	public List listExtendProFile(String fileId) {
		return query("select * from YX_AC_EXTPROP_FILE f where f.id=:id", fileId);
	}

	/**
	 * Writes the text of column colName of the extended property text cid to the file fileName in
	 * the upload folder (where the sync copies it from); returns the file's path.
	 */
	public String writeExtProToTxt(final String cid, final String colName, String fileName) {
		final File file = new File(WebPathUtil.getWebUploadPath() + fileName);
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery("select c." + colName + " from YX_AC_EXTPROP_CLOB c where c.id=:id");
				query.addScalar(colName, Hibernate.STRING);
				query.setString("id", cid);
				write(file, query.list());
				return null;
			}
		});
		return file.getPath();
	}

	public void updateProductSynstate(final String id, final String state) {
		final String sql = "update YX_PRODUCT set SYN_STATE=:state,LAST_SYN_TIME=sysdate where id=:id";
		log.info("updateProductSynstate id=" + id + ",state=" + state);
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				query.setString("id", id);
				query.setString("state", state);
				return query.executeUpdate();
			}
		});
	}

	private List query(final String sql, final String id) {
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				query.setString("id", id);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
	}

	/** The file gets the values of the rows: bytes as they are, text as UTF-8, null as nothing. */
	private static void write(File file, List rows) {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				for (int i = 0; i < rows.size(); i++) {
					Object value = rows.get(i);
					if (value != null) {
						out.write(value instanceof byte[] ? (byte[]) value : value.toString().getBytes("UTF-8"));
					}
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			log.error("写文件报错" + file, e);
			throw new RuntimeException("写文件报错" + file, e);
		}
	}
}
