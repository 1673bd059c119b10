/*
 * Business layer for activity approval records that forwards saving, loading and listing to an
 * injected YxActivityApproveinfoDAO, which must be set through its setter before any call. Id
 * lists arrive as comma-separated strings: deleteTX builds id-only DTOs for one batch delete, and
 * listByIds quotes each id before the DAO query. The upload method stores a file, then loads or
 * creates the activity's approval record, copies approver details from the request, writes the
 * file name into the field chosen by type and saves it, returning a JSON result. The two HQL
 * lookups query the DAO's Hibernate template directly.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxActivityApproveinfoDAO;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.common.FileUpOrDownUtil;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.struts.upload.FormFile;

public class YxActivityApproveinfoBPO extends BpoSupport {
	private YxActivityApproveinfoDAO	myYxActivityApproveinfoDAO;

	public void saveTX(TYxActivityApproveinfoDTO dto) throws AppException {
		myYxActivityApproveinfoDAO.save(dto);
	}

	public void updateTX(TYxActivityApproveinfoDTO dto) throws AppException {
		myYxActivityApproveinfoDAO.update(dto);
	}

	public void saveOrUpdateTX(TYxActivityApproveinfoDTO dto) throws AppException {
		myYxActivityApproveinfoDAO.saveOrUpdate(dto);
	}

	
	public void deleteTX(String ids) throws AppException {
		// Splitting "1,2" gives two DTOs built with the id-only constructor, and they are passed
		// together to deleteAll.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i=0;i<id.length;i++){
			list.add(new TYxActivityApproveinfoDTO(id[i]));
		}
		if(list.size()>0){
			myYxActivityApproveinfoDAO.deleteAll(list);
		}
	}
	public TYxActivityApproveinfoDTO get(String id) throws AppException {
		return myYxActivityApproveinfoDAO.get(id);
	}

	public List list(LimitInfo limit) throws AppException  {
		return myYxActivityApproveinfoDAO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		// Wraps each id in single quotes, so "a,b" becomes "'a','b'" before it reaches the DAO.
		ids = "'"+ids.replaceAll(",", "','")+"'";
		return myYxActivityApproveinfoDAO.listByIds(ids);
	}

	public YxActivityApproveinfoDAO getMyYxActivityApproveinfoDAO() {
		return myYxActivityApproveinfoDAO;
	}

	public void setMyYxActivityApproveinfoDAO(
			YxActivityApproveinfoDAO myYxActivityApproveinfoDAO) {
		this.myYxActivityApproveinfoDAO = myYxActivityApproveinfoDAO;
	}

	public TYxActivityApproveinfoDTO getApproveinfoDTO(String acId){
		return myYxActivityApproveinfoDAO.getApproveinfoDTO(acId);
	}
	public JSONObject uploadYxActivityApproveinfoTX(TYxActivityDTO acdto, String type)
	throws NumberFormatException, Exception {
		// The size limit is read from the base.extend key approveinfo_upFileMax and must parse as
		// an integer, otherwise NumberFormatException is thrown; the activity id joined with type
		// is passed to the upload helper.
		FormFile file = acdto.getFormFile();
		String maxSize = GlobalConfig.getProperty("base.extend", "approveinfo_upFileMax");
		String fileName = FileUpOrDownUtil.fileUpApprove(file, Integer.parseInt(maxSize),acdto.getId()+type);
		Map map = new HashMap();
		// The helper reports failure with the string "error"; then only maxSize goes into the JSON
		// and no record is saved.
		if("error".equals(fileName)){
			map.put("maxSize", maxSize);
		}else{
			//持久态
			TYxActivityApproveinfoDTO verify = myYxActivityApproveinfoDAO.getApproveinfoDTO(acdto.getId());
			//判断是否持久态，如果非持久态，随瞬态实体直接附上acId-------开始
			if(DatePaltUtil.StringVerify(verify.getAcId())){
				verify = new TYxActivityApproveinfoDTO();
				verify.setAcId(acdto.getId());
			}
			//判断是否持久态，如果非持久态，随瞬态实体直接附上acId-------结束
			
			//判断前台传递的持久态是否存在，如果存在就获取其中的登录人信息-------开始
			if(DatePaltUtil.StringVerify(acdto.getTbTYxActivityApproveinfoDTO())){
			}else{
				verify.setApproverName(acdto.getTbTYxActivityApproveinfoDTO().getApproverName());
				verify.setApproveUserid(acdto.getTbTYxActivityApproveinfoDTO().getApproveUserid());
			}
			//判断前台传递的持久态是否存在，如果存在就获取其中的登录人信息-------结束
			
			//给持久态设值在不同type下，不同的值-------开始
			if("editBasis".equals(type)){
				verify.setEditBasis(fileName);
			}
			if("downBasis".equals(type)){
				verify.setDownBasis(fileName);
			}
			if("approveBasis".equals(type)){
				verify.setApproveBasis(fileName);
			}
			myYxActivityApproveinfoDAO.saveOrUpdate(verify);
			map.put("formFile_jpg", fileName);
		}
		JSONObject json = JSONObject.fromObject(map);
		return json;
	}
	
	/** 
	* <li> 根据活动ID获取活动审批信息 </li>
	 */
	public List<TYxActivityApproveinfoDTO> getApproveinfoDTOList(String acId){
		// Rows for the activity come back ordered oldest commitTime first.
		return myYxActivityApproveinfoDAO.getHibernateTemplate().find("from TYxActivityApproveinfoDTO t where t.acId = ? order by t.commitTime asc", String.valueOf(acId));
	}
	/** 
	* <li> 根据活动ID获取最新提交的审批信息 </li>
	 */
	public TYxActivityApproveinfoDTO getLastSubmitContent(String acId){
		String hql = "from TYxActivityApproveinfoDTO t where t.acId = ? and t.isPassed is null ";
		List<TYxActivityApproveinfoDTO> rslist = myYxActivityApproveinfoDAO.getHibernateTemplate().find(hql, String.valueOf(acId));
		// An empty DTO is returned unless exactly one row with a null isPassed matches, so zero or
		// several matches both give a blank record rather than null.
		if (rslist.size() == 1){
			return rslist.get(0);
		}
		return new TYxActivityApproveinfoDTO();
		
	}
}
