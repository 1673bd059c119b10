/*
 * Facade over SynAcAndProDAO for reading activities, activity products, base products, companies
 * and their related records, and for the DAO's text-writing and state-update calls. Other than
 * getProductByIds and the DAO accessors, each method passes its arguments unchanged to a
 * like-named DAO method and returns the result. getProductByIds gathers one product row per id.
 * The DAO must be set through setmySynAcAndProDAO before any call.
 */
package com.melrolix.marketplat.subject.intfself.imp.model.bpo;

import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.CompanyDTO;
import com.melrolix.marketplat.base.dto.TYxActivitySubjectDTO;
import com.melrolix.marketplat.subject.intfself.imp.model.dao.SynAcAndProDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SynAcAndProBPO extends BpoSupport {
	private static final SinoLogger log = SinoLogger.getLogger();
	
	private SynAcAndProDAO mySynAcAndProDAO;
	
	public String getActivityState(String id){
		return mySynAcAndProDAO.getActivityState(id);
	}
	
	/**
	 * limit and acId are forwarded as given; no checks happen at this layer.
	 */
	public List listAcProduct(LimitInfo limit, String acId){
		return mySynAcAndProDAO.listAcProduct(limit,acId);
	}
	
	public List listProductType(){
		return mySynAcAndProDAO.listProductType();
	}
	
	/**
	 * This overload takes an area string; the Map-based overload below goes to a separate DAO
	 * overload.
	 */
	public List listBaseProduct(LimitInfo limit, BaseProductDTO dto,String area){
		return mySynAcAndProDAO.listBaseProduct(limit,dto,area);
	}
	
	public List listCompany(LimitInfo limit, CompanyDTO dto){
		return mySynAcAndProDAO.listCompany(limit,dto);
	}
	
	public List getActivity(String acId){
		return mySynAcAndProDAO.getActivity(acId);
	}
	
	public List getAcProduct(String acid){
		return mySynAcAndProDAO.getAcProduct(acid);
	}
	
	public List getProductPeriod(String acPid){
		return mySynAcAndProDAO.getProductPeriod(acPid);
	}
	
	public List getProductPrice(String gpId){
		return mySynAcAndProDAO.getProductPrice(gpId);
	}
	
	public List getProductCompany(String pId){
		return mySynAcAndProDAO.getProductCompany(pId);
	}
	
	public List getProductType(String pId){
		return mySynAcAndProDAO.getProductType(pId);
	}
	
	public List getProductBrand(String pId){
		return mySynAcAndProDAO.getProductBrand(pId);
	}
	
	public List getProductImg(String pId){
		return mySynAcAndProDAO.getProductImg(pId);
	}
	
	public List getProductStock(String pId){
		return mySynAcAndProDAO.getProductStock(pId);
	}
	
	public List getProduct(String pId){
		return mySynAcAndProDAO.getProduct(pId);
	}
	
	public List getProSale(String pId){
		return mySynAcAndProDAO.getProSale(pId);
	}
	
	public List getProPicture(String pId){
		return mySynAcAndProDAO.getProPicture(pId);
	}
	
	public List getProTwoCode(String pId){
		return mySynAcAndProDAO.getProTwoCode(pId);
	}
	
	public List getProScore(String pId){
		return mySynAcAndProDAO.getProScore(pId);
	}
	
	public List getGrouponSMS(String acPid){
		return mySynAcAndProDAO.getGrouponSMS(acPid);
	}
	
	public List getGrouponSubCon(String acPid){
		return mySynAcAndProDAO.getGrouponSubCon(acPid);
	}
	
	/**
	 * Returns whatever string the DAO produces for the given table, column, file name and type.
	 */
	public String writeClobToTxt(String table, String colName,String fileName, String type){
		return mySynAcAndProDAO.writeClobToTxt(table,colName,fileName,type);
	}
	
	public List listExtendPro(String proType, String dataId, String acType){
		return mySynAcAndProDAO.listExtendPro(proType,dataId,acType);
	}
	
	public List listExtendProFile(String fileId){
		return mySynAcAndProDAO.listExtendProFile(fileId);
	}
	
	public String writeExtProToTxt(String cid, String colName, String fileName){
		return mySynAcAndProDAO.writeExtProToTxt(cid,colName,fileName);
	}
	
	public SynAcAndProDAO getmySynAcAndProDAO() {
		return mySynAcAndProDAO;
	}

	public void setmySynAcAndProDAO(SynAcAndProDAO mySynAcAndProDAO) {
		this.mySynAcAndProDAO = mySynAcAndProDAO;
	}

	public List getProductByGrouponActivity(String acId){
		return mySynAcAndProDAO.getProductByGrouponActivity(acId);
	}
	
	/**
	 * Takes row 0 of each DAO result and keeps the input order. Duplicate ids give duplicate
	 * entries, and an id with no rows makes get(0) throw, which aborts the whole call.
	 */
	public List getProductByIds(String[] ids) throws Exception{
		
		List total = new ArrayList();
		
		for(int i=0;i<ids.length;i++){
			String id = ids[i];
			List tmpList = mySynAcAndProDAO.getProduct(id);
			
			// Each row must be a HashMap, since it is cast.
			HashMap map = (HashMap) tmpList.get(0);
			
			total.add(map);
		}
		
		return total;
	}
	
	/**
	 * Forwards to updateProductSynstate; the name differs from the DAO's only by the TX suffix.
	 */
	public void updateProductSynstateTX(String id, String state) throws Exception{
		mySynAcAndProDAO.updateProductSynstate(id, state);
	}
	
	/**
	 * Takes filter values as a Map rather than the area string of the other overload.
	 */
	public List listBaseProduct(LimitInfo limit, BaseProductDTO dto, Map pmap){
		return mySynAcAndProDAO.listBaseProduct(limit,dto,pmap);
	}
	
	/**
	 * Typed as a list of HashMap, unlike most finders here, which return a raw List.
	 */
	public List<HashMap> getAcProductInfos(String acId, String acType){
		return mySynAcAndProDAO.getAcProductInfos(acId, acType);
	}
	
	
	/**
	 * Returns nothing; getAcSubject reads a subject back by id.
	 */
	public void saveAcSubjectTX(TYxActivitySubjectDTO dto){
		mySynAcAndProDAO.saveAcSubject(dto);
		
	}
	
	public TYxActivitySubjectDTO getAcSubject(String id){
		return mySynAcAndProDAO.getAcSubject(id);
	}
}
