/*
 * Exposes read queries over activities, activity products and their base product data, plus a few
 * writes, for syncing activities and products, all delegated to the injected SynAcAndProDAO.
 * Almost every method passes the DAO result back unchanged. getProductByIds combines calls: it
 * queries each product id separately and collects the first row of each result. writeClobToTxt and
 * writeExtProToTxt hand the DAO a column and a file name and return its string result.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.bpo;

import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.CompanyDTO;
import com.melrolix.marketplat.base.dto.TYxActivityGrouponDTO;
import com.melrolix.marketplat.groupon.intfself.imp.model.dao.SynAcAndProDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SynAcAndProBPO extends BpoSupport{
	private static final SinoLogger log = SinoLogger.getLogger();
	/**
	 * Set through setmySynAcAndProDAO; every query and write in this class goes through it.
	 */
	private SynAcAndProDAO mySynAcAndProDAO;
	/**
	 * 获取活动状态
	 * @param id
	 * @return
	 */
	public String getActivityState(String id){
		return mySynAcAndProDAO.getActivityState(id);
	}
	public List listAcProduct(LimitInfo limit,String acId){
		return mySynAcAndProDAO.listAcProduct(limit, acId);
	}
	/**
	 * 获取产品类别列表
	 * @return
	 */
	public List listProductType(){
		return mySynAcAndProDAO.listProductType();
	}
	
	/**
	 * Two listBaseProduct overloads exist: this one filters by an area string and the other by a
	 * Map of parameters, and both pass limit through for paging.
	 */
	public List listBaseProduct(LimitInfo limit,BaseProductDTO dto,String area){
		return mySynAcAndProDAO.listBaseProduct(limit, dto, area);
	}
	
	public List listCompany(LimitInfo limit,CompanyDTO dto){
		return mySynAcAndProDAO.listCompany(limit, dto);
	}
	public List getActivity(String acId){
		return mySynAcAndProDAO.getActivity(acId);
	}
	public List getAcProduct(String acId){
		return mySynAcAndProDAO.getAcProduct(acId);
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
	public String writeClobToTxt(String table,String colName,String fileName,String type){
		return mySynAcAndProDAO.writeClobToTxt(table, colName, fileName, type);
	}
	
	public List listExtendPro(String proType,String dataId,String acType){
		return mySynAcAndProDAO.listExtendPro(proType, dataId, acType);
	}
	
	public List listExtendProFile(String fileId){
		return mySynAcAndProDAO.listExtendProFile(fileId);
	}
	
	public String writeExtProToTxt(String cid,String colName,String fileName){
		return mySynAcAndProDAO.writeExtProToTxt(cid, colName, fileName);
	}
	
	public SynAcAndProDAO getmySynAcAndProDAO() {
		return mySynAcAndProDAO;
	}
	public void setmySynAcAndProDAO(SynAcAndProDAO mySynAcAndProDAO) {
		this.mySynAcAndProDAO = mySynAcAndProDAO;
	}
	
	public List getProductByGrouponActivity(String acId) {
		return mySynAcAndProDAO.getProductByGrouponActivity(acId);
	}
	/**
	 * 根据产品编号逐个查询产品
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public List getProductByIds(String[] ids) throws Exception{
		List totalRs = new ArrayList();
		// Runs one DAO query per id in array order; an empty array returns an empty list.
		for(int i=0;i<ids.length;i++){
			String id = ids[i];//产品编号
			List rs = mySynAcAndProDAO.getProduct(id);
			// Only the first row of each result is kept, and an id with no rows makes get(0)
			// throw, which ends the whole call.
			HashMap m = (HashMap)rs.get(0);
			totalRs.add(m);
		}
		
		return totalRs;//totalRs是一个list，每个元素都是一个hashmap；这个hashmap对应权数据库中的一条记录
	}
	/**
	 * 修改商品的同步状态
	 * @throws Exception
	 */
	public void updateProductSynstateTX(String id,String state)throws Exception{
		// Writes the sync state of one product, looked up by id.
		mySynAcAndProDAO.updateProductSynstate(id, state);
	}
	
	public List listBaseProduct(LimitInfo limit,BaseProductDTO dto,Map pmap){
		return mySynAcAndProDAO.listBaseProduct(limit, dto, pmap);
	}
	public List<HashMap> getAcProductInfos(String acId,String acType){
		return mySynAcAndProDAO.getAcProductInfos(acId, acType);
	}
	/**
	 * Saves an activity's groupon record; getAcGroup reads one back by id.
	 */
	public void saveAcGroupTX(TYxActivityGrouponDTO dto){
		mySynAcAndProDAO.saveAcGroup(dto);
	}
	
	public TYxActivityGrouponDTO getAcGroup(String id){
		return  mySynAcAndProDAO.getAcGroup(id);
	}
	
}
