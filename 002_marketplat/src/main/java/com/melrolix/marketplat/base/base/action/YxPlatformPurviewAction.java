/*
 * Struts dispatch handlers that control which activity types a platform may use, keeping one
 * purview record per platform and activity-type code through the purview facade. The edit handler
 * gets all activity types whose status is "on", plus the codes already granted to the platform.
 * The update handler sends the checked codes and the platform id to the facade in a single
 * saveOrUpdate call. Update and delete reply with a JavaScript snippet that shows a message and
 * reloads the query list for the same platform, passing the platform id through encodeParam. init
 * must fill both facade fields before any handler runs.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.facade.YxActivityTypeFacade;
import com.melrolix.marketplat.base.base.model.facade.YxPlatformPurviewFacade;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxPlatformPurviewAction extends BaseAdmAction {

    /**
     * Facade for purview records, looked up by bean name in init.
     */
    private YxPlatformPurviewFacade myYxPlatformPurviewFacade;
    
    /**
     * Facade for activity types, used only to load the types offered on the edit page.
     */
    private YxActivityTypeFacade myYxActivityTypeFacade;

    /**
     * to query YxPlatformPurview,返回空
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeQueryYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Returning null tells Struts that no forward follows; this handler writes nothing.
        return null;
    }

    /**
     * 查询YxPlatformPurview
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward queryYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String tableId = "YxPlatformPurviewExList";
        // Optional filter: a null or whitespace-only platformId adds no filter, so every purview
        // record is listed.
        String platformId = request.getParameter("platformId");
        
        // 分页
        ILimitUtil limitUtil = new ExLimitUtil();
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        if(platformId != null && !platformId.trim().equals(""))
        	limit.addFilterProperty(HqlProperty.getEq("platformId", platformId));
        // The filter must be added to the LimitInfo before listMap runs, since the query reads it
        // from there.
        List list = myYxPlatformPurviewFacade.listMap(limit);
        
        limitUtil.setLimitInfo(request, limit);
        request.setAttribute("list",list);
        
        // Echoed back, possibly null, so the list page knows which platform it shows.
        request.setAttribute("platformId", platformId);
        return mapping.findForward("list");
    }

    /**
     * 跳转到新增页面
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward beforeAddYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Only selects the add view; no data is loaded for it.
        return mapping.findForward("add");
    }

    /**
     * 新增YxPlatformPurview
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward addYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The bound form bean is passed to save as it is, with no checks in this handler.
        myYxPlatformPurviewFacade.save((TYxPlatformPurviewDTO) form);
        CommonMapping mping = new CommonMapping("保存成功!",
                this.getRealUri(mapping, "yxplatformpurview/queryYxPlatformPurview"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * 跳转到修改页面
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward beforeEditYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String platformId = request.getParameter("platformId");
        
        LimitInfo limit = new LimitInfo();
        // Only activity types whose status is "on" are offered.
        limit.addFilterProperty(HqlProperty.getEq("status", "on"));
        List list = myYxActivityTypeFacade.list(limit);
        
        // A new LimitInfo keeps the status filter off the purview query.
        limit = new LimitInfo();
        limit.addFilterProperty(HqlProperty.getEq("platformId",platformId));
        List plist = myYxPlatformPurviewFacade.list(limit);
        // Builds a comma-terminated string of granted codes: records with codes A and B give
        // "A,B,", and no records leave it empty.
        String purTypeCodes="";
        // The null check in the loop condition makes a null list behave as an empty one.
        for(int i=0;plist!=null && i<plist.size();i++)
        {
        	TYxPlatformPurviewDTO pur=(TYxPlatformPurviewDTO)plist.get(i);
        	purTypeCodes+=pur.getAcTypeCode()+",";
        }
        request.setAttribute("platformId",platformId);
        request.setAttribute("aclist", list);
        request.setAttribute("purTypeCodes", purTypeCodes);
        return mapping.findForward("edit");
    }

    /**
     * 更新YxPlatformPurview
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward editYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
    	// getParameterValues returns one entry per submitted value, or null when there is none.
    	String[] acTypeCodes = request.getParameterValues("acTypeCodes");
    	String platformId = request.getParameter("platformId");
    	
    	String error = "保存成功";
    	// Saving needs at least one code and a non-blank platform; otherwise nothing is saved and
    	// the failure message is shown.
    	if( acTypeCodes != null && acTypeCodes.length != 0&& platformId != null && !platformId.trim().equals("")){
    		// delPur carries only the platform id and goes to saveOrUpdate as the second argument,
    		// next to the new records.
    		TYxPlatformPurviewDTO delPur = new TYxPlatformPurviewDTO();
    		delPur.setPlatformId(platformId);
    		List<TYxPlatformPurviewDTO> list = new ArrayList<TYxPlatformPurviewDTO>();
    		for(String code : acTypeCodes){
    			// Null or empty codes are skipped, so the list can be shorter than the array; if
    			// every entry is empty, saveOrUpdate still runs with an empty list.
    			if(code != null && !code.equals("")){
    				TYxPlatformPurviewDTO pur = new TYxPlatformPurviewDTO();
		    		pur.setAcTypeCode(code);
		    		pur.setPlatformId(platformId);
		    		list.add(pur);
    			}
    		}
    		myYxPlatformPurviewFacade.saveOrUpdate(list,delPur);
    	}else{
    		error = "保存失败，请至少选择一项活动类型!";
    	}
    	
    	// The reply is a script that shows the message and then loads the query action under the
    	// context path for the same platform; for example, platformId "p 1" becomes
    	// "?platformId=p+1".
    	String js = "alert('"+error+"');location.href='" + request.getContextPath()
				+ this.getRealUri(mapping, "yxplatformpurview/queryYxPlatformPurview")+"?platformId="+encodeParam(platformId)+"';";
		CommonMapping mping = new CommonMapping(js);

		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
    }

    /**
     * 查看YxPlatformPurview
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward detailYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        request.setAttribute("m", myYxPlatformPurviewFacade.get(id));
        return mapping.findForward("view");
    }

    /**
     * 删除YxPlatformPurview的确认
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward beforeDeleteYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String ids = request.getParameter("ids");
        Validate.notBlank(ids, "common", "errorparameter");
        List list = myYxPlatformPurviewFacade.listByIds(ids);
        // Stores the ids for the confirmation page under this handler's own key.
        super.setActionAttribute(request, "beforeDeleteYxPlatformPurview.ids", ids);
        request.setAttribute("list", list);
        return mapping.findForward("deleteConfirm");
    }

    /**
     * 删除YxPlatformPurview
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward deleteYxPlatformPurview(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
    	String _msg = "删除成功！";
    	// The ids are read from the request here, not from the attribute saved by the confirmation
    	// step.
    	String _ids = request.getParameter("ids");
    	String platformId = request.getParameter("platformId");
        Validate.notBlank(_ids, "common", "errorparameter");
        try {
        	// When isDelete returns false, nothing is deleted and only the message changes.
        	boolean _flag = myYxPlatformPurviewFacade.isDelete(_ids);
            if (_flag) {
                myYxPlatformPurviewFacade.delete(_ids);
            } else {
            	_msg = "有关联的数据，无法删除！";
            }
        } catch (Exception ex) {
        	// An exception from the check or from the delete is replaced by this message, so the
        	// reply script is still sent.
        	_msg = "删除失败，有相关数据关联不能删除！";
        }
        String alert = "alert('"+_msg+"');location.href='" + request.getContextPath()
				+ this.getRealUri(mapping, "yxplatformpurview/queryYxPlatformPurview")+"?platformId="+encodeParam(platformId)+"';";
        request.setAttribute("mping", new CommonMapping(alert));
        return mapping.findForward("commonMapping");
    }

    /**
     * URL编码请求参数，避免其拼入脚本时被注入；null按原样输出为"null"
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return String.valueOf(value);
        }
        // Percent-encodes the value in UTF-8, writing spaces as '+' and a single quote as %27; for
        // example, "a'b c" becomes "a%27b+c".
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * 从bean容器中获取所需的facade
     */
    public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Every handler relies on these fields, so init must run first; the bean names must match
        // those in the container configuration.
        myYxPlatformPurviewFacade = (YxPlatformPurviewFacade) this.getBeanContext().getBean(
                "myYxPlatformPurviewFacade");
        myYxActivityTypeFacade = (YxActivityTypeFacade) this.getBeanContext().getBean(
	        "myYxActivityTypeFacade");
    }
}
