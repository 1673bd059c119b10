/*
 * Read-side helper for product synchronisation. Nearly every method passes a product id straight
 * to SynProductDAO and returns its list of rows. The rest export clob or extension content to a
 * text file by name and record a sync state for a product. Only getProductByIds does its own work,
 * gathering one row per id.
 */
package com.melrolix.marketplat.base.product.model.bpo;

import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.marketplat.base.product.model.dao.SynProductDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SynProductBPO extends BpoSupport {
	private SynProductDAO mySynProductDAO;
	
	public SynProductBPO(){
		
	}

	public SynProductDAO getMySynProductDAO() {
		return mySynProductDAO;
	}

	public void setMySynProductDAO(SynProductDAO mySynProductDAO) {
		this.mySynProductDAO = mySynProductDAO;
	}
	
	/**
	 * Result order follows ids, one map per id. The first row of each getProduct result is cast to
	 * HashMap. An id with no rows throws IndexOutOfBoundsException, which leaves this method
	 * before any later id is read.
	 */
	public List getProductByIds(String[] ids) throws Exception{
		List total = new ArrayList();
		for(int i=0;i<ids.length;i++){
			String id = ids[i];
			List tmpList = mySynProductDAO.getProduct(id);
			HashMap map = (HashMap)tmpList.get(0);
			total.add(map);
		}
		return total;
	}
	
	public List getProductCompany(String pId){
		return mySynProductDAO.getProductCompany(pId);
	}
	
	public List getProductType(String pId){
		return mySynProductDAO.getProductType(pId);
	}
	
	public List getProductBrand(String pId){
		return mySynProductDAO.getProductBrand(pId);
	}
	
	public List getProductImg(String pId){
		return mySynProductDAO.getProductImg(pId);
	}
	
	public List getProductStock(String pId){
		return mySynProductDAO.getProductStock(pId);
	}
	
	public List getProduct(String pId){
		return mySynProductDAO.getProduct(pId);
	}
	
	public List getProSale(String pId){
		return mySynProductDAO.getProSale(pId);
	}
	
	public List getProPicture(String pId){
		return mySynProductDAO.getProPicture(pId);
	}
	
	/**
	 * Table, column, file name and type go unchanged to the DAO, which returns a String result.
	 */
	public String writeClobToTxt(String table, String colName,
			String fileName,String type){
		return mySynProductDAO.writeClobToTxt(table,colName,fileName,type);
	}
	
	public List listExtendPro(String proType,String dataId,
            String acType){
		return mySynProductDAO.listExtendPro(proType,dataId,acType);
	}


	public List listExtendProFile(String fileId){
		return mySynProductDAO.listExtendProFile(fileId);
	}
	
	public String writeExtProToTxt(String cid, String colName,
			String fileName){
		return mySynProductDAO.writeExtProToTxt(cid,colName,fileName);
	}
	
	/**
	 * Passes the id and new state to the DAO. Any exception propagates unchanged.
	 */
	public void updateProductSynstateTX(String id,String state) throws Exception{
		mySynProductDAO.updateProductSynstate(id,state);
	}
}
