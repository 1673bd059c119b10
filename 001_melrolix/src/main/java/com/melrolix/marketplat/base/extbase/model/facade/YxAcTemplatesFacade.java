package com.melrolix.marketplat.base.extbase.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.bpo.YxAcTemplatesBPO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;

import java.util.List;

/**
 * 活动模板及二级模板的门面类，调用委托给 YxAcTemplatesBPO
 */
public class YxAcTemplatesFacade { 

	/**
	 * Must be set through setMyYxAcTemplatesBPO before any other call. Every method dereferences
	 * it without a null check, so an unset field gives a NullPointerException.
	 */
	private YxAcTemplatesBPO myYxAcTemplatesBPO;

	/**
	 * 
	 * @param dto
	 *            TYxAcTemplatesDTO
	 * @throws AppException
	 */
	public void save(TYxAcTemplatesDTO dto) throws AppException {
		// This is a pure pass-through with no validation or exception handling, so any
		// AppException from the BPO reaches the caller unchanged.
		this.myYxAcTemplatesBPO.saveTX(dto);
	}

	/**
	 * 
	 * @param dto
	 *            TYxAcSubTemplatesDTO
	 * @throws AppException
	 */
	public void subSave(TYxAcSubTemplatesDTO dto) throws AppException {
		this.myYxAcTemplatesBPO.subSaveTX(dto);
	}

	/**
	 * 
	 * @param dto
	 *            TYxAcTemplatesDTO
	 * @throws AppException
	 */
	public void update(TYxAcTemplatesDTO dto) throws AppException {
		this.myYxAcTemplatesBPO.updateTX(dto);
	}    
	
	

	/**
	 * 
	 * @param dto
	 *            TYxAcSubTemplatesDTO
	 * @throws AppException
	 */
	public void subUpdate(TYxAcSubTemplatesDTO dto) throws AppException {
		this.myYxAcTemplatesBPO.subUpdateTX(dto);
	}
	 
	/**
	 * 
	 * @param dto
	 *            TYxAcTemplatesDTO
	 * @throws AppException
	 */
	public void saveOrUpdate(TYxAcTemplatesDTO dto) throws AppException {
		this.myYxAcTemplatesBPO.saveOrUpdateTX(dto);
	}

	/**
	 * 
	 * @param ids
	 *            String
	 * @throws AppException
	 */
	public void delete(String ids) throws AppException {
		// ids is forwarded as a single string and is not split here; its accepted format is
		// decided by deleteTX.
		this.myYxAcTemplatesBPO.deleteTX(ids);
	}

	/**
	 * 
	 * @param ids
	 *            String
	 * @throws AppException
	 */
	public void deleteSub(String ids) throws AppException {
		this.myYxAcTemplatesBPO.deleteSubTX(ids);
	}

	/**
	 * 
	 * @param id
	 *            String
	 * @return TYxAcTemplatesDTO
	 * @throws AppException
	 */
	public TYxAcTemplatesDTO get(String id) throws AppException {
		return this.myYxAcTemplatesBPO.get(id);
	}
	
	/**
	 * 
	 * @param id
	 *            String
	 * @return TYxAcSubTemplatesDTO
	 * @throws AppException
	 */
	public TYxAcSubTemplatesDTO getSub(String id) throws AppException {
		return this.myYxAcTemplatesBPO.getSub(id);
	}

	/**
	 * 查询全部数据
	 * 
	 * @return List
	 * @throws AppException
	 */
	public List list(LimitInfo limit) throws AppException {
		return this.myYxAcTemplatesBPO.list(limit);
	}

	/**
	 * 查询全部数据
	 * 
	 * @return List
	 * @throws AppException
	 */
	public List sublist(LimitInfo limit) throws AppException {
		return this.myYxAcTemplatesBPO.sublist(limit);
	}

	/**
	 * 
	 * @param ids
	 *            String
	 * @return List
	 * @throws AppException
	 */
	public List listByIds(String ids) throws AppException {
		return this.myYxAcTemplatesBPO.listByIds(ids);
	}
	
	/**
	 *  判断模板Id是否存在
	 *  @param id
	 * @return boolean
	 */
	public boolean isExistTemplates(String id) {
		// Unlike the save, update and delete methods, the existence and name checks declare no
		// AppException. A failure from the BPO can therefore only reach the caller here as an
		// unchecked exception.
		return myYxAcTemplatesBPO.isExistTemplates(id);
	}
	
	/**
	 *  判断模板Id是否存在APPLY 正在使用的模板
	 *  @param id
	 * @return boolean
	 */
	public boolean isExistTemplatesApply(String id,String templateType) {
		return myYxAcTemplatesBPO.isExistTemplatesApply(id,templateType);
	}
	
	/**
	 *  判断二级模板Id是否存在APPLY 正在使用的模板
	 *  @param id
	 * @return boolean
	 */
	public boolean isExistSubTemplatesApply(String id) {
		return myYxAcTemplatesBPO.isExistSubTemplatesApply(id);
	}
	
	
	/**
	 * 选择模板
	 * @param tempId
	 */
	public String saveChoseAcListTemplate(String tempId,String oldtempId) {
		// Both ids are forwarded in the order received, new template first and old one second, and
		// the BPO's result is returned unchanged.
		return myYxAcTemplatesBPO.saveChoseAcListTemplateTX(tempId,oldtempId);
	}

	public YxAcTemplatesBPO getMyYxAcTemplatesBPO() {
		return myYxAcTemplatesBPO;
	}

	/**
	 * This is the only place the BPO is assigned. Replacing it later redirects every subsequent
	 * call.
	 */
	public void setMyYxAcTemplatesBPO(YxAcTemplatesBPO myYxAcTemplatesBPO) {
		this.myYxAcTemplatesBPO = myYxAcTemplatesBPO;
	}

	public List<TYxAcTemplatesDTO> getTemplateListByType(String templateType) {
		return myYxAcTemplatesBPO.getTemplateListByType(templateType);
	}

	/**
	 * 二级模板名称唯一性检查
	 * @return
	 */
	public boolean checkSubTemplateNameOnly(String subId, String templateName) {
		return myYxAcTemplatesBPO.checkSubTemplateNameOnly(subId,templateName);
	}

	/**
	 * 一级模板名称唯一性校验
	 * @param id
	 * @param templateName
	 * @return
	 */
	public boolean checkTemplateNameOnly(String id, String templateName) {
		return myYxAcTemplatesBPO.checkTemplateNameOnly(id,templateName);
	}
 
}
