/*
 * Business layer for channel templates and their sub-templates, delegating storage to
 * YxAcTemplatesDAO and, for a few queries, to that DAO's HibernateTemplate. Deleting templates
 * first removes each template's sub-templates and their folders under the templates path, then the
 * templates themselves. Name checks build HQL with optional positional parameters. Switching the
 * default template demotes the old one, promotes the new one and points activities at it, marking
 * the current transaction rollback-only on any failure. The DAO must be injected through its
 * setter before any method is called.
 */
package com.melrolix.marketplat.base.extbase.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.util.StringUtils;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.FileViewer;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcTemplatesDAO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 频道模板 业务处理类
 */
public class YxAcTemplatesBPO extends BpoSupport {

    /**
     * Injected through the setter; every method dereferences it, so calls made before injection
     * throw NullPointerException.
     */
    private YxAcTemplatesDAO myYxAcTemplatesDAO;
    
    /*
     * 添加模板
     */
    public void saveTX(TYxAcTemplatesDTO dto) throws AppException {
        myYxAcTemplatesDAO.save(dto);
    }
    
    /*
     * 添加子模板
     */
    public void subSaveTX(TYxAcSubTemplatesDTO dto) throws AppException {
        myYxAcTemplatesDAO.subSave(dto);
    }

    /*
     * 更新模板
     */
    public void updateTX(TYxAcTemplatesDTO dto) throws AppException {
        myYxAcTemplatesDAO.update(dto);
    }

    /*
     * 更新子模板
     */
    public void subUpdateTX(TYxAcSubTemplatesDTO dto) throws AppException {
        myYxAcTemplatesDAO.subUpdate(dto);
    }

    /*
     * 添加或修改模板
     */
    public void saveOrUpdateTX(TYxAcTemplatesDTO dto) throws AppException {
        myYxAcTemplatesDAO.saveOrUpdate(dto);
    }

    /*
     * 删除模板
     */
    public void deleteTX(String ids) throws AppException {
        // split drops trailing empty strings, so "," yields no ids and "a,b," yields two.
        String[] id = ids.split(",");
        List list = new ArrayList();
        for (int i = 0; i < id.length; i++) {
            // A DTO holding only the id is enough for deleteAll to remove the row.
            list.add(new TYxAcTemplatesDTO(id[i]));
            //判断是否有子模板，如果有先删除子模板
            LimitInfo limit = new LimitInfo();
            // Sub-templates are linked to this template through parentId.
            limit.addFilterProperty(HqlProperty.getEq("parentId", id[i]));
            List<TYxAcSubTemplatesDTO> supList = myYxAcTemplatesDAO.sublist(limit);
            if(supList.size() > 0){
              //删除子模板
            	myYxAcTemplatesDAO.deleteAll(supList);
            	//删除子模板的文件 ＝＝ 基地路径 + /SUB_父ID_ID
          	  for(TYxAcSubTemplatesDTO supdto : supList){
          		  // Folder name joins parent and child ids, e.g. parent 7 and sub-template 12 give
          		  // templatesPath + "/SUB_7_12".
          		  FileViewer.delFolder(WebPathUtil.getTemplatesPath()+"/SUB_"+id[i]+"_"+supdto.getId());
          	   }
            }          
        }
        // Templates are deleted only after all their sub-templates were deleted in the loop; the
        // guard skips the call when ids held only commas.
        if (list.size() > 0)
            myYxAcTemplatesDAO.deleteAll(list);
    }

    /*
     * 删除子模板
     */
    public void deleteSubTX(String ids) throws AppException {
        // Deletes sub-template rows only; unlike deleteTX, it removes no folders.
        String[] id = ids.split(",");
        List list = new ArrayList();
        for (int i = 0; i < id.length; i++) {
            list.add(new TYxAcSubTemplatesDTO(id[i]));
        }
        if (list.size() > 0)
            myYxAcTemplatesDAO.deleteSubAll(list);
    }

    /*
     * 获取模板
     */
    public TYxAcTemplatesDTO get(String id) throws AppException {
        return myYxAcTemplatesDAO.get(id);
    }

    /*
     * 获取子模板
     */
    public TYxAcSubTemplatesDTO getSub(String id) throws AppException {
        return myYxAcTemplatesDAO.getSub(id);
    }

    /**
     * 根据查询条件查询模板
     * 
     * @param limit
     * @return
     */
    public List list(LimitInfo limit) throws AppException {
        return myYxAcTemplatesDAO.list(limit);
    }
    
    /**
     * 子模板的查询
     * @param limit
     * @return
     * @throws AppException
     */
    public List sublist(LimitInfo limit) throws AppException {
        return myYxAcTemplatesDAO.sublist(limit);
    }
    /**
     * 根据逗号分隔的id查询模板
     * 
     * @param ids
     * @return
     */
    public List listByIds(String ids) throws AppException {
        // The limit -1 keeps trailing empty strings, so "a,b," binds three values, the last one
        // empty.
        String[] id = ids.split(",", -1);
        StringBuffer buf = new StringBuffer("from TYxAcTemplatesDTO Z where Z.id in (");
        // Emits one "?" per id, comma-separated, e.g. three ids give "in (?,?,?)".
        for (int i = 0; i < id.length; i++) {
            if (i > 0) {
                buf.append(",");
            }
            buf.append("?");
        }
        buf.append(")");
        // The ids array is passed as positional parameters matching the placeholders.
        return myYxAcTemplatesDAO.getHibernateTemplate().find(buf.toString(), (Object[]) id);
    }


    /*
     * ----------------Getter And Setter start---------------
     */
    public YxAcTemplatesDAO getMyYxAcTemplatesDAO() {
        return myYxAcTemplatesDAO;
    }

    public void setMyYxAcTemplatesDAO(YxAcTemplatesDAO myYxAcTemplatesDAO) {
        this.myYxAcTemplatesDAO = myYxAcTemplatesDAO;
    }

    /*
     * ----------------Getter And Setter end---------------
     */

    /**
     * 判断模板是否有重复使用
     * @param id
     * @return
     */
    public boolean isExistTemplates(String id){
    	return myYxAcTemplatesDAO.isExistTemplates( id);
    }
    
    /**
     * 判断模板名字是否重复
     * @param id
     * @param templateName
     * @return
     */
    public boolean checkTemplateNameOnly(String id,String templateName){
    	StringBuffer buf = new StringBuffer();
    	List<Object> params = new ArrayList<Object>();
		// "1=1" lets each optional condition start with " and"; with both arguments blank, the
		// query matches every template.
		buf.append(" from TYxAcTemplatesDTO t where 1=1");
		if(StringUtils.isNotBlank(id)){
			  // On edit, the record's own id is excluded so it is not counted as its own
			  // duplicate.
			  buf.append(" and t.id != ?");
			  params.add(id);
		  }
		  if(StringUtils.isNotBlank(templateName)){
			  buf.append(" and t.templateName = ?");
			  params.add(templateName);
		  }
		  
		  List<TYxAcTemplatesDTO> rslist = myYxAcTemplatesDAO.getHibernateTemplate().find(buf.toString(), params.toArray());
		  // True means another template already uses the name.
		  if(rslist.size()>0){
			  return true;
		  }
		  return false;
    }
    
    /**
     * 判断子模板名字是否重复
     * @param subId
     * @param templateName
     * @return
     */
    public boolean checkSubTemplateNameOnly(String subId,String templateName){
    	
    	StringBuffer buf = new StringBuffer();
    	List<Object> params = new ArrayList<Object>();
		// Same query pattern as checkTemplateNameOnly, applied to sub-templates.
		buf.append(" from TYxAcSubTemplatesDTO t where 1=1");
		if(StringUtils.isNotBlank(subId)){
			  buf.append(" and t.id != ?");
			  params.add(subId);
		  }
		  if(StringUtils.isNotBlank(templateName)){
			  buf.append(" and t.templateName = ?");
			  params.add(templateName);
		  }
		  
		  List<TYxAcSubTemplatesDTO> rslist = myYxAcTemplatesDAO.getHibernateTemplate().find(buf.toString(), params.toArray());
		  if(rslist.size()>0){
			  return true;
		  }
		  return false;
    }
    
    /**
     * 判断模板是否有重复使用
     * @param id
     * @param templateType
     * @return
     */
    public boolean isExistTemplatesApply(String id,String templateType){
    	return myYxAcTemplatesDAO.isExistTemplatesApply( id,templateType);
    }
    /**
     * 判断子模板是否有重复使用
     * @param id
     * @return
     */
    public boolean isExistSubTemplatesApply(String id){
    	return myYxAcTemplatesDAO.isExistSubTemplatesApply(id);
    }
    
    /**
     * Returns null on success and "-1" when either template is missing or any step throws.
     */
    public String saveChoseAcListTemplateTX(String tempId,String oldtempId){
    	try {
			TYxAcTemplatesDTO newdto = myYxAcTemplatesDAO.get(tempId);
			TYxAcTemplatesDTO olddto = myYxAcTemplatesDAO.get(oldtempId);
			// get yields null when no row has the id.
			if(newdto==null||"".equals(newdto)||olddto==null||"".equals(olddto)){
				return "-1";
			}
			//先更新原有的频道为非默认模板
			olddto.setIsDefault("n");
			// The old default is demoted before the new one is promoted.
			myYxAcTemplatesDAO.update(olddto);
			//再更新新的模板频道为默认模板
			newdto.setIsDefault("y");
			myYxAcTemplatesDAO.update(newdto);
			//更新活动的频道为新默认模板
			updateActivity(tempId);
			
			return null;
		} catch (Exception e) {
			// Marks the surrounding Spring transaction rollback-only, so the earlier updates are
			// undone while the method still returns "-1" instead of throwing; Spring throws if no
			// transaction is active.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "-1";
		}
    }
    
    public void updateActivity(final String tempId){
    	// Native SQL with no where clause, so every row of YX_ACTIVITY gets the new module id.
    	final StringBuffer sql = new StringBuffer("update YX_ACTIVITY set AC_MODULE_ID = ?");
		
    	this.myYxAcTemplatesDAO.getHibernateTemplate().execute(
    	    	new HibernateCallback(){ 
    	    	public Object doInHibernate(Session session) throws HibernateException, SQLException { 
    	    	    SQLQuery query = session.createSQLQuery(sql.toString()); 
    	    	    // Binds tempId to the single positional parameter at index 0.
    	    	    query.setString(0, tempId);
    	    	    query.executeUpdate(); 
    	    	    return null; 
    	    	    } 
    	    	});
		
    }
    
    /**
     * 根据模板类型查询模板列表
     * @param templateType 模板类型
     * @return 模板列表
     */
    public List<TYxAcTemplatesDTO> getTemplateListByType(String templateType) {
        List<TYxAcTemplatesDTO> rs = null;
     
		// Returns only templates with isAvailable 'y' of the given type.
		String hql = "from TYxAcTemplatesDTO t where t.templateType = ? and t.isAvailable='y'";
		rs = myYxAcTemplatesDAO.getHibernateTemplate().find(hql, templateType);
		
        return rs;
    }
}
