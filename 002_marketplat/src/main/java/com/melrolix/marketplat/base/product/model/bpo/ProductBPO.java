/*
 * Business logic for saving and reading a product together with its extension properties, images,
 * attached files and clob text, through two DAOs that are set by setters and must be set before
 * any call. addTX and updateTX share one order: the product row, then the three property lists,
 * then each file and clob stored under a fresh UUID with a link row built by postYxAcExtprop, then
 * one batch add of those link rows. updateTX also swaps images at the end. getYxProductExtProps
 * reads the extension rows back as a map, and the area methods quote code lists for lookup and
 * build combo-tree data.
 */
package com.melrolix.marketplat.base.product.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.util.UUID;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxAcExtpropFile;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.base.extprop.model.dao.YxExtpropDAO;
import com.melrolix.marketplat.base.product.model.dao.ProductDAO;
import com.melrolix.marketplat.common.util.BeanUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductBPO extends BpoSupport {
	private ProductDAO myProductDAO;
	
	private YxExtpropDAO myYxExtpropDAO;
	
	private static SinoLogger log = SinoLogger.getLogger();
	
	public ProductBPO() {
    }
	
	/**
	 * Builds an unsaved extension row of type "product". For a file, propValue is the file name
	 * and fileId is the UUID. For a clob, propValue and clobId are both the UUID. Callers pass ""
	 * for whichever link id does not apply.
	 */
	public YxAcExtprop postYxAcExtprop(String dataId, String condCode, String propValue,
			String fileId, String clobId) {
		YxAcExtprop item = new YxAcExtprop();
		item.setPropType("product");
		item.setCondCode(condCode);
		item.setPropValue(propValue);
		item.setDataId(dataId);
		item.setFileId(fileId);
		item.setClobId(clobId);
		return item;
	}
	
	/**
	 * Keys are condCode and values are propValue. When two rows share a condCode, the later one in
	 * the DAO list overwrites the earlier. No rows gives an empty map.
	 */
	public HashMap getYxProductExtProps(String productId) {
		HashMap map = new HashMap();
		List list = myYxExtpropDAO.getYxAcExtprops(productId);
		for(int i=0;i<list.size();i++) {
			YxAcExtprop item = (YxAcExtprop)list.get(i);
			map.put(item.getCondCode(),item.getPropValue());
		}
		return map;
	}
	
	/**
	 * 更新产品
	 */
	public void updateTX(YxProduct dto,
			List<YxAcExtprop> productProps, List<YxAcExtprop> saleProps,
			List<YxAcExtprop> scoreProps, List<YxProductImg> pictures,
			List<YxAcExtpropFile> files, List<YxAcExtpropClob> clobs, String companyId, String productId) throws AppException {
		// Update replaces the product's extension rows: all of them are deleted first and the
		// three lists are re-added, along with the old file or clob link rows when no new files
		// or clobs arrive. The file and clob rows are added at the end, after this
		// delete. files, clobs and pictures must be non-null.
		try {
			myProductDAO.update(dto);
			List keptLinks = new ArrayList();
			List oldProps = myYxExtpropDAO.getYxAcExtprops(productId);
			for(int k=0;k<oldProps.size();k++) {
				YxAcExtprop old = (YxAcExtprop)oldProps.get(k);
				boolean isFileLink = old.getFileId()!=null && old.getFileId().length()>0;
				boolean isClobLink = old.getClobId()!=null && old.getClobId().length()>0;
				if((isFileLink && files.size()==0) || (isClobLink && clobs.size()==0)) {
					keptLinks.add(old);
				}
			}
			myYxExtpropDAO.deleteYxAcExtprops(productId);
			myYxExtpropDAO.addYxAcExtprops(productProps);
			myYxExtpropDAO.addYxAcExtprops(saleProps);
			myYxExtpropDAO.addYxAcExtprops(scoreProps);
			
			// The kept link rows head the list, so they are re-added in the same batch as the new
			// ones.
			List fileAndClobList = new ArrayList(keptLinks);
			
			// The clob table is cleared only when new clobs replace it. This matches the keep rule
			// above, so a kept link row still points at an existing clob.
			if(clobs.size()>0){
				myYxExtpropDAO.deleteAcExtpropClob(productId);
			}
			if(files.size()>0){
				myYxExtpropDAO.deleteAcExtpropFile(productId);
			}
			//文件处理
			for(int i=0;i<files.size();i++) {
				YxAcExtpropFile file = (YxAcExtpropFile)files.get(i);
				// One UUID ties the stored file row to its link row; the link row gets condCode
				// "contract".
				String uuid = UUID.getUUID();
				myYxExtpropDAO.addAcExtpropFile(file,uuid);
				YxAcExtprop ext = postYxAcExtprop(productId,"contract",file.getFileName(),uuid,"");
				fileAndClobList.add(ext);
			}
			
			//clob类型信息处理
			for(int m=0;m<clobs.size();m++) {
				YxAcExtpropClob clob = (YxAcExtpropClob)clobs.get(m);
				String uuid = UUID.getUUID();
				myYxExtpropDAO.addAcExtpropClob(clob,uuid);
				YxAcExtprop ext = postYxAcExtprop(productId,clob.getCondCode(),uuid,"",uuid);
				fileAndClobList.add(ext);
			}
			// Adds all file and clob rows in one call, including the kept link rows.
			myYxExtpropDAO.addYxAcExtprops(fileAndClobList);
			// An empty pictures list leaves the stored images untouched. A non-empty one replaces
			// all of them.
			if(pictures.size()>0) {
				myProductDAO.deleteProductImg(productId);
				myProductDAO.addProductImg(pictures);
			}
		} catch(Exception e) {
			log.error("更新商品异常:",e);
			throw new AppException("更新商品异常",e);
		}
	}
	
	/**
	 * 添加产品
	 */
	public void addTX(YxProduct dto,
			List<YxAcExtprop> productProps, List<YxAcExtprop> saleProps,
			List<YxAcExtprop> scoreProps, List<YxProductImg> pictures,
			List<YxAcExtpropFile> files, List<YxAcExtpropClob> clobs, String companyId, String productId) throws AppException {
		try {
			myProductDAO.add(dto);
			// Empty property and picture lists are skipped rather than passed to the DAO.
			if(productProps.size()>0) { 
				myYxExtpropDAO.addYxAcExtprops(productProps);
			}
			if(saleProps.size()>0) { 
				myYxExtpropDAO.addYxAcExtprops(saleProps);
			}
			if(scoreProps.size()>0) { 
				myYxExtpropDAO.addYxAcExtprops(scoreProps);
			}
			if(pictures.size()>0) { 
				myProductDAO.addProductImg(pictures);
			}
			
			// Starts empty, because a new product has no earlier link rows to carry over.
			List fileAndClobList = new ArrayList();

			//文件处理
			for(int i=0;i<files.size();i++) {
				YxAcExtpropFile file = (YxAcExtpropFile)files.get(i);
				String uuid = UUID.getUUID();
				myYxExtpropDAO.addAcExtpropFile(file,uuid);
				YxAcExtprop ext = postYxAcExtprop(productId,"contract",file.getFileName(),uuid,"");
				fileAndClobList.add(ext);
			}
			
			//clob类型信息处理
			for(int m=0;m<clobs.size();m++) {
				YxAcExtpropClob clob = (YxAcExtpropClob)clobs.get(m);
				String uuid = UUID.getUUID();
				myYxExtpropDAO.addAcExtpropClob(clob,uuid);
				YxAcExtprop ext = postYxAcExtprop(productId,clob.getCondCode(),uuid,"",uuid);
				fileAndClobList.add(ext);
			}
			myYxExtpropDAO.addYxAcExtprops(fileAndClobList);
		} catch(Exception e) {
			log.error("新增商品:",e);
			throw new AppException("新增商品异常",e);
		}
	}
	
	public YxProduct getYxProduct(String id) throws AppException {
		return myProductDAO.getYxProduct(id);
	}
	
	public List<YxProductImg> getYxProductImg(String productID) throws AppException {
		return myProductDAO.getYxProductImg(productID);
	}
	
	public List<YxAcExtpropFile> getYxAcExtpropFiles(String dataId) throws AppException {
		return myYxExtpropDAO.getYxAcExtpropFiles(dataId);
	}
	
	public List<YxAcExtpropClob> getYxAcExtpropClobs(String dataId) throws AppException {
		return myYxExtpropDAO.getYxAcExtpropClobs(dataId);
	}
	
	public String getActivityState(String acId) throws AppException {
		return myProductDAO.getActivityState(acId);
	}
	
	/**
	 * Copies only the area code of each source row into a new activity-area DTO. An empty source
	 * gives an empty set.
	 */
	public Set<TYxActivityAreaDTO> tranAreaList(List<TYxAreaCodeWbDTO> srcList){
		Set<TYxActivityAreaDTO> targetList = new HashSet();
		for(int i=0; i<srcList.size(); i++){
			TYxAreaCodeWbDTO srcDto = (TYxAreaCodeWbDTO)srcList.get(i);
			TYxActivityAreaDTO dto = new TYxActivityAreaDTO();
			dto.setAreaCode(srcDto.getAreaCode());
			targetList.add(dto);
		}
		return targetList;
	}
	
	/**
	 * 获得地市信息
	 */
	public List<TYxAreaCodeWbDTO> getAreaList(String condstring){
		// Builds a quoted, comma-separated list for a SQL IN clause, with each single quote
		// doubled. For example, "a,b" becomes "'a','b'" and "a" becomes "'a'". An empty string
		// splits to one empty element and becomes "''".
		String cond="";
		String[] arr=condstring.split(",");
		if(arr.length!=1){//多个编码
			for(int i=0;i<arr.length;i++){
				if(i>=1){
					cond+=",";
				}
				cond+="'"+arr[i].replace("'", "''")+"'";
			}
		}else{//单个编码
			cond="'"+condstring.replace("'", "''")+"'";
		}
        return myProductDAO.getAreaList(cond);
	}
	
	/**
	 * 生成地市下拉树数据
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String,Object>> fillCombotree(String areaCode,Set<TYxActivityAreaDTO> actAreas){
        // Returns null when the area lookup gives nothing usable per StringUtil.formatNULL, or
        // when actAreas is null.
        Map _map = myProductDAO.listAreaCode(areaCode);
        if(StringUtil.formatNULL(_map)==null || actAreas==null){
            return null;
        }

        // The activity's area codes are passed as a set, together with the lookup map's values as
        // a list, to AreaCodeUtil.fmtCombotree.
        Set<String> _set = new HashSet<String>();
        for(TYxActivityAreaDTO _actArea : actAreas){
            _set.add(_actArea.getAreaCode());
        }

        return AreaCodeUtil.fmtCombotree(_set, BeanUtil.toList(_map.values()));
    }
	
	/**
	 * 获得地域信息
	 */
	public TYxAreaCodeWbDTO getArea(String id) {
		return myProductDAO.getArea(id);
	}
	
	public ProductDAO getMyProductDAO() {
		return myProductDAO;
	}

	public void setMyProductDAO(ProductDAO myProductDAO) {
		this.myProductDAO = myProductDAO;
	}

	public YxExtpropDAO getMyYxExtpropDAO() {
		return myYxExtpropDAO;
	}

	public void setMyYxExtpropDAO(YxExtpropDAO myYxExtpropDAO) {
		this.myYxExtpropDAO = myYxExtpropDAO;
	}
}
