/*
 * Exposes extended property config records. CRUD and listing go to the config BPO, while isDelete
 * and getYxExtpropConfigs go to the extprop BPO. listProp builds the configs for one activity type
 * by taking the configs stored under the allactive activity type and appending those stored under
 * the given type. listAllWithOrder and list88 hand the BPO prebuilt sort or filter arguments.
 */
package com.melrolix.marketplat.base.extprop.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.ActivityTypeEnum;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxExtpropConfig;
import com.melrolix.marketplat.base.extprop.model.bpo.YxExtpropBPO;
import com.melrolix.marketplat.base.extprop.model.bpo.YxExtpropConfigBPO;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: YxExtpropConfig </p>
 * <p>Description: YxExtpropConfig FACADE</p>
 */
public class YxExtpropConfigFacade {
	private YxExtpropConfigBPO myYxExtpropConfigBPO;
	private YxExtpropBPO myYxExtpropBPO;

	public void save(TYxExtpropConfigDTO dto) throws AppException {
		myYxExtpropConfigBPO.saveTX(dto);
	}

	public void update(TYxExtpropConfigDTO dto) throws AppException {
		myYxExtpropConfigBPO.updateTX(dto);
	}
	public void updateOption(TYxExtpropConfigDTO dto) throws AppException {
		myYxExtpropConfigBPO.updateOptionTX(dto);
	}
	public void saveOrUpdate(TYxExtpropConfigDTO dto) throws AppException {
		myYxExtpropConfigBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxExtpropConfigBPO.deleteTX(ids);
	}

	public TYxExtpropConfigDTO get(String id) throws AppException {
		return myYxExtpropConfigBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxExtpropConfigBPO.list(limit);
	}
	public List list(LimitInfo limit,String acType) throws AppException {
		return myYxExtpropConfigBPO.list(limit,acType);
	}
	public List listByIds(String ids) throws AppException {
		return myYxExtpropConfigBPO.listByIds(ids);
	}
	
	/**
	 * Passes the config and area DTOs as criteria to the BPO's two-argument list; neither is read
	 * here.
	 */
	public List list88(TYxExtpropConfigDTO config,TYxAcExtpropAreaDTO area){
	   return myYxExtpropConfigBPO.list(config, area);
	}
	public List listProp(String propType,String acType){
		 // Configs stored under allactive come first in the result. A null from listCmByPropType
		 // is replaced by an empty list so type-specific rows can still be appended.
		 List _list = listCmByPropType(propType);
		 if(_list == null) _list = new ArrayList();
		 // For propType p and acType x, allactive rows [A] and type rows [B] give [A, B]. With
		 // acType allactive the second query is skipped, since it would run the same query
		 // listCmByPropType already ran.
		 if(!ActivityTypeEnum.allactive.name().equals(acType)) {
			 List _tmpList=listByType(propType,acType);
			 if(_tmpList!=null && !_tmpList.isEmpty()){
			 _list.addAll(_tmpList);
			 _tmpList=null;
			 }
		 }
		 // Callers get null, not an empty list, when neither query found anything.
		 return _list.isEmpty()?null:_list;
	 }
	 public List listCmByPropType(String propType){
		 // A null or empty propType returns null without querying.
		 if(propType==null || "".equals(propType)){
		   return null;
		}
		 TYxExtpropConfigDTO dto=new TYxExtpropConfigDTO();
		 dto.setPropType(propType);
		 // Queries with acType set to the allactive name, the same key listProp compares against.
		 dto.setAcType(ActivityTypeEnum.allactive.name());
		 return myYxExtpropConfigBPO.list(dto,null);
	}
	 /**
	  * <br>Description:根据属性编码acType和扩展属性类型propType获取相应的属性配置信息list
	  * @param propType
	  * @param acType
	  */
	 public List listByType(String propType,String acType)
	 {
		 // Both arguments are required, and either one being null or empty returns null without
		 // querying.
		 if(propType==null || "".equals(propType) || acType==null || "".equals(acType)){
			
			   return null;
			}
			 TYxExtpropConfigDTO dto=new TYxExtpropConfigDTO();
			 dto.setPropType(propType);
			 dto.setAcType(acType);
			 return myYxExtpropConfigBPO.list(dto,null);
	 }
	 
	 /**
	  * <br>Description:获取扩展属性配置信息
	  * @param propType
	  * @param acType
	  * @param condType
	  */
	 public List<YxExtpropConfig> getYxExtpropConfigs(String propType,String acType,String condType){
		return myYxExtpropBPO.getYxExtpropConfigs(propType, acType,condType);
	 }
	public YxExtpropConfigBPO getMyYxExtpropConfigBPO() {
		return myYxExtpropConfigBPO;
	}

	public void setMyYxExtpropConfigBPO(YxExtpropConfigBPO myYxExtpropConfigBPO) {
		this.myYxExtpropConfigBPO = myYxExtpropConfigBPO;
	}
    public List getExtpropList(LimitInfo limit,String acId)throws AppException{
       return myYxExtpropConfigBPO.getExtpropList(limit,acId);
    }
    public List listAllWithOrder()throws AppException{
    	 LimitInfo limit=new LimitInfo();
         // Orders by serialnum, then Z.id, both ascending; the LimitInfo is built fresh with only
         // these sort settings.
         limit.setSortProperty("serialnum,Z.id");
         limit.setSortType("asc");
         return myYxExtpropConfigBPO.list(limit);
    }
    public void saveOrUpdateAll(List list)throws AppException{
    	myYxExtpropConfigBPO.saveOrUpdateAllTX(list);
    }
	public boolean isDelete(String ids) throws AppException {
	  // ids must be non-null. An empty string splits to one empty id, which is still checked.
	  String[] _ids=ids.split(",");
	  new LimitInfo();
	  for(int i=0,len=_ids.length;i<len;i++){
		  // Stops at the first id that has any attached value records and returns false; the
		  // result is true only when every id has none.
		  List<YxAcExtprop> _list=myYxExtpropBPO.getYxAcExtpropConcodes(_ids[i]);
		  if(_list!=null && !_list.isEmpty()){
			  return false;
		  }
	  }
	  return true;  
	}
	public YxExtpropBPO getMyYxExtpropBPO() {
		return myYxExtpropBPO;
	}

	public void setMyYxExtpropBPO(YxExtpropBPO myYxExtpropBPO) {
		this.myYxExtpropBPO = myYxExtpropBPO;
	}

}
