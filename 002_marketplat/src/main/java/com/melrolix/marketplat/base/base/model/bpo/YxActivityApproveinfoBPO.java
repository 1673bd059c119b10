/*
 * Stores and reads the approval record kept for each activity, and handles uploading the files
 * that back it. In uploadYxActivityApproveinfoTX, FileUpOrDownUtil checks and stores the upload.
 * The method then finds or creates the activity's record, puts the stored file name into the field
 * that the type picks, saves the record and reports the outcome as JSON. The other methods pass
 * straight to YxActivityApproveinfoDAO.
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
	private YxActivityApproveinfoDAO myYxActivityApproveinfoDAO;
	
	public void saveTX(TYxActivityApproveinfoDTO dto)throws AppException{
		myYxActivityApproveinfoDAO.save(dto);
	}
	public void updateTX(TYxActivityApproveinfoDTO dto)throws AppException{
		myYxActivityApproveinfoDAO.update(dto);
	}
	public void saveOrUpdateTX(TYxActivityApproveinfoDTO dto)throws AppException{
		myYxActivityApproveinfoDAO.saveOrUpdate(dto);
	}
	/**
	 * Each comma-separated id becomes a DTO holding only that id; an input made only of commas
	 * splits to nothing, so deleteAll is skipped.
	 */
	public void deleteTX(String ids)throws AppException{
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i=0;i<id.length;i++){
			list.add(new TYxActivityApproveinfoDTO(id[i]));
		}
		if(list.size()>0){
			myYxActivityApproveinfoDAO.deleteAll(list);
		}
	}
	public TYxActivityApproveinfoDTO get(String id)throws AppException{
		return myYxActivityApproveinfoDAO.get(id);
	}
	public List list(LimitInfo limit)throws AppException{
		return myYxActivityApproveinfoDAO.list(limit);
	}
	
	/**
	 * Example: a,b becomes 'a','b' and x'y becomes 'x''y' before the DAO receives it.
	 */
	public List listByIds(String ids)throws AppException{
		// 转义单引号，防止拼接到查询语句中被注入
		ids = new StringBuilder("'").append(ids.replaceAll("'","''").replaceAll(",","','")).append("'").toString();
        return myYxActivityApproveinfoDAO.listByIds(ids);
    }

	public YxActivityApproveinfoDAO getMyYxActivityApproveinfoDAO() {
		return myYxActivityApproveinfoDAO;
	}
	public void setMyYxActivityApproveinfoDAO(YxActivityApproveinfoDAO myYxActivityApproveinfoDAO) {
		this.myYxActivityApproveinfoDAO = myYxActivityApproveinfoDAO;
	}
	
	/**
	 * 	根据活动id获得审批单信息
	 * @param acId 活动id
	 * @return
	 */
	public TYxActivityApproveinfoDTO getApproveinfoDTO(String acId){
		return myYxActivityApproveinfoDAO.getApproveinfoDTO(acId);
	}
	/**
	 * 审批单上传
	 * @param acdto
	 * @param type
	 * @return
	 * @throws NumberFormatException
	 * @throws Exception
	 */
	public JSONObject uploadYxActivityApproveinfoTX(TYxActivityDTO acdto, String type) throws NumberFormatException, Exception {
		FormFile file = acdto.getFormFile();
		// The size limit comes from the approveinfo_upFileMax key of the base.extend config. If
		// that value is not an integer, parseInt throws NumberFormatException before any file is
		// handled.
		String maxSizeStr = GlobalConfig.getProperty("base.extend", "approveinfo_upFileMax");
		// The name argument is the activity id followed by the type; for example, id A1 and type
		// editBasis give A1editBasis. A returned value of "error" is treated as a failed upload.
		String fileName = FileUpOrDownUtil.fileUpApprove(file, Integer.parseInt(maxSizeStr), acdto.getId() + type);
		Map map = new HashMap();
		// On failure the JSON carries only maxSize and no record is saved.
		if ("error".equals(fileName)) {
			map.put("maxSize", maxSizeStr);
		} else {
			TYxActivityApproveinfoDTO verify = myYxActivityApproveinfoDAO.getApproveinfoDTO(acdto.getId());
			// When DatePaltUtil.StringVerify holds for the loaded record's acId, a new record for
			// this activity replaces it; otherwise the loaded record is edited.
			if(DatePaltUtil.StringVerify(verify.getAcId())){
				verify = new TYxActivityApproveinfoDTO();
				verify.setAcId(acdto.getId());
			}
			// The approver name and user id are copied only when StringVerify does not hold for
			// the activity's approval DTO.
			if(!DatePaltUtil.StringVerify(acdto.getTbTYxActivityApproveinfoDTO())){
				verify.setApproverName(acdto.getTbTYxActivityApproveinfoDTO().getApproverName());
				verify.setApproveUserid(acdto.getTbTYxActivityApproveinfoDTO().getApproveUserid());
			}
			// type picks which of the three file fields gets the name. Any other type still saves
			// the record, with no file field changed.
			if("editBasis".equals(type)){
				verify.setEditBasis(fileName);
			}
			if("downBasis".equals(type)){
				verify.setDownBasis(fileName);
			}
			if("approveBasis".equals(type)){
				verify.setApproveBasis(fileName);
			}
			// saveOrUpdate covers both a found record and a newly built one.
			myYxActivityApproveinfoDAO.saveOrUpdate(verify);
			map.put("formFile_jpg", fileName);
		}
		// On success the JSON is {"formFile_jpg": name}.
		JSONObject json = JSONObject.fromObject(map);
		return json;
	}
	
}
