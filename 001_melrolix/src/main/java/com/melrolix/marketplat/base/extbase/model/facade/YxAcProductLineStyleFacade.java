/*
 * Fronts the product-line style BPO: each method forwards to one BPO call, and writes use the
 * TX-suffixed methods. buildProductFormData is the exception and makes two calls in order: it
 * loads the line style by id, then builds form data from that object. The BPO must be injected
 * through the setter first, because every method reads the field.
 */
package com.melrolix.marketplat.base.extbase.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.YxProductCompany;
import com.melrolix.marketplat.base.extbase.model.bpo.YxAcProductLineStyleBPO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcProductLineStyleDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.vo.ProductListVO;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;

import java.util.List;
import java.util.Map;

public class YxAcProductLineStyleFacade {
    private YxAcProductLineStyleBPO myYxAcProductLineStyleBPO;

    public void save(TYxAcProductLineStyleDTO dto) throws AppException {
        myYxAcProductLineStyleBPO.saveTX(dto);
    }

    public void update(TYxAcProductLineStyleDTO dto) throws AppException {
        myYxAcProductLineStyleBPO.updateTX(dto);
    }

    public void saveOrUpdate(TYxAcProductLineStyleDTO dto) throws AppException {
        myYxAcProductLineStyleBPO.saveOrUpdateTX(dto);
    }

    public TYxAcProductLineStyleDTO get(String id) throws AppException {
        return myYxAcProductLineStyleBPO.get(id);
    }

	/**
	 * @return the myYxAcProductLineStyleBPO
	 */
	public YxAcProductLineStyleBPO getMyYxAcProductLineStyleBPO() {
		return myYxAcProductLineStyleBPO;
	}

	/**
	 * @param myYxAcProductLineStyleBPO the myYxAcProductLineStyleBPO to set
	 */
	public void setMyYxAcProductLineStyleBPO(
			YxAcProductLineStyleBPO myYxAcProductLineStyleBPO) {
		this.myYxAcProductLineStyleBPO = myYxAcProductLineStyleBPO;
	}

	/**
	 * 根据活动ID 获取产品列表
	 * @param acId
	 * @return
	 */
	public ProductListVO getProductList(String acId,String state ,String flag, String userRole, String userGrade,String productCompanyId){
		// The BPO's fifth argument is always fixed to the empty string, so callers of this method
		// cannot set it.
		return myYxAcProductLineStyleBPO.getProductList(acId,state,flag,userRole,"",userGrade,productCompanyId);
	}
	
	public List<TYxAcCustomDisplayDTO> findCustomDisplayDTOListByAcId(String acId){
		return myYxAcProductLineStyleBPO.findCustomDisplayDTOListByAcId(acId);
	}
	
	public String getAcProductsContentHtml(String acId,String state,String flag,String userRole){
		return myYxAcProductLineStyleBPO.getAcProductsContentHtml(acId,state,flag,userRole);
	}
	
	public List<TYxAcSubTemplatesDTO> getSubTemplateDTOList(String tempId){
		return myYxAcProductLineStyleBPO.getSubTemplateDTOList(tempId);
	}
	
	private List<TYxAcProductLineStyleDTO> findProductLineStyleDTOListByAcId(String acId){
		return myYxAcProductLineStyleBPO.findProductLineStyleDTOListByAcId(acId);
	}

	/**
	 * The loaded style is passed on even if get finds no record, so a missing id reaches
	 * buildProductFormData as null.
	 */
	public List<TYxAcProductDTO> buildProductFormData(String lineStyleId,String flag){
		TYxAcProductLineStyleDTO productLineStyleDTO = myYxAcProductLineStyleBPO.get(lineStyleId);
		return myYxAcProductLineStyleBPO.buildProductFormData(productLineStyleDTO,flag);
	}
	
	public List<TYxAcProductLineStyleDTO> getListByAcId(String acId){
		return myYxAcProductLineStyleBPO.getListByAcId(acId);
	}

	/**
	 * The file names, titles and result map go to saveAcProductTX as the same objects, not copies.
	 */
	public void saveAcProduct(List<String> fileNameList,
			List<String> superTitleList, Map<String, List<String>> rsmap,
			TYxAcProductLineStyleDTO productLineStyleDTO){
		myYxAcProductLineStyleBPO.saveAcProductTX(fileNameList,
				superTitleList,rsmap,productLineStyleDTO);
	}
	
	public void deleteProductLine(String lineStyleId){
		myYxAcProductLineStyleBPO.deleteProductLineTX(lineStyleId);
	}
	
	/**
	 * Returns the BPO's result, with czflag passed through unchanged to pick the move.
	 */
	public boolean updownProductLine(String lineStyleId,String czflag){
		return myYxAcProductLineStyleBPO.updownProductLineTX(lineStyleId,czflag);
	}	
	
	/**
	 * Runs through a BPO method without the TX suffix, unlike the other writes in this class.
	 */
	public void publishActivity(ActivityUser user,String platFormId,String pageSize){
		myYxAcProductLineStyleBPO.publishActivity(user,platFormId,pageSize);
	}
	
	public void testSaveAcProduct(){
		myYxAcProductLineStyleBPO.testSaveAcProductTX();
	}
	
	/**
	 * 获取产品所属公司列表
	 * @return
	 */
	public List<YxProductCompany> getAllCompany(){
		// Returns the BPO's company list as given, with no filtering here.
		return myYxAcProductLineStyleBPO.getAllCompany();
	}	
}
