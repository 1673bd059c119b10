/*
 * Fronts YxExtpropDAO for reading and writing extended properties, covering config lookups by
 * condition type and theme, property values per acid, and the file and clob rows kept by recno or
 * acid. Every method hands its arguments to the DAO method of the same name and returns that DAO's
 * result unchanged, so all behaviour on null or missing data comes from the DAO. The DAO must be
 * injected through setMyYxExtpropDAO before any call.
 */
package com.melrolix.marketplat.base.extprop.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxAcExtpropFile;
import com.melrolix.marketplat.base.dto.YxExtpropConfig;
import com.melrolix.marketplat.base.extprop.model.dao.YxExtpropDAO;

import java.util.List;

public class YxExtpropBPO extends BpoSupport {
	private static final SinoLogger log = SinoLogger.getLogger();

	private YxExtpropDAO myYxExtpropDAO;

	public List<YxExtpropConfig> getYxExtpropConfigs(String condType,
			String creatTheme) throws AppException {
		return myYxExtpropDAO.getYxExtpropConfigs(condType, creatTheme);
	}

	/**
	 * This overload also narrows the configs by acId, and unlike the two-argument form it declares
	 * no AppException.
	 */
	public List<YxExtpropConfig> getYxExtpropConfigs(String condType,
			String themeType, String acId) {
		return myYxExtpropDAO.getYxExtpropConfigs(condType, themeType, acId);
	}

	public List<YxAcExtprop> getYxAcExtprops(String acid) throws AppException {
		return myYxExtpropDAO.getYxAcExtprops(acid);
	}

	/**
	 * Returns a raw List, unlike the typed getYxAcExtprops for the same acid.
	 */
	public List getYxAcExtpropConcodes(String acid) throws AppException {
		return myYxExtpropDAO.getYxAcExtpropConcodes(acid);
	}

	public List<YxAcExtpropFile> getYxAcExtpropFiles(String recno)
			throws AppException {
		return myYxExtpropDAO.getYxAcExtpropFiles(recno);

	}

	public List<YxAcExtpropClob> getYxAcExtpropClobs(String recno)
			throws AppException {
		return myYxExtpropDAO.getYxAcExtpropClobs(recno);
	}

	/**
	 * Looks up a single clob by recno together with concode, whereas getYxAcExtpropClobs returns
	 * every clob for the recno.
	 */
	public YxAcExtpropClob getYxAcExtpropSingleClobs(String recno, String concode)
			throws AppException {
		return myYxExtpropDAO.getYxAcExtpropSingleClobs(recno, concode);
	}

	public void addYxAcExtprops(List<YxAcExtprop> extprops)
			throws AppException {
		myYxExtpropDAO.addYxAcExtprops(extprops);
	}

	/**
	 * Returns one value as a String for the pair of acid and concode, not a YxAcExtprop object.
	 */
	public String getYxAcExtprop(String acid, String concode)
			throws AppException {
		return myYxExtpropDAO.getYxAcExtprop(acid, concode);

	}

	/**
	 * The file row and the acid it belongs to are passed separately; addAcExtpropClob takes the
	 * same pair of arguments.
	 */
	public void addAcExtpropFile(YxAcExtpropFile p, String acid)
			throws AppException {
		myYxExtpropDAO.addAcExtpropFile(p, acid);
	}

	/**
	 * Both delete methods work per acid and, unlike the add methods, declare no AppException.
	 */
	public void deleteAcExtpropFile(String acid) {
		myYxExtpropDAO.deleteAcExtpropFile(acid);

	}

	public void deleteAcExtpropClob(String acid) {
		myYxExtpropDAO.deleteAcExtpropClob(acid);

	}

	public void addAcExtpropClob(YxAcExtpropClob p, String acid)
			throws AppException {
		myYxExtpropDAO.addAcExtpropClob(p, acid);

	}

	public YxExtpropDAO getMyYxExtpropDAO() {
		return myYxExtpropDAO;
	}

	public void setMyYxExtpropDAO(YxExtpropDAO myYxExtpropDAO) {
		this.myYxExtpropDAO = myYxExtpropDAO;
	}

}
