/*
 * Serves the admin pages for extended property configuration records as Struts dispatch handlers
 * that delegate all storage to the config facade, with the area facade used only to fill a
 * picklist. Each paired step passes its key through an action attribute: beforeEdit stores the id
 * that edit reads, beforeDelete stores the ids that delete reads, and the option pages do the
 * same. The option editor turns parallel request arrays into a JSON string with a "content" array
 * and parses that string back for display. The verifyActivityNo handler answers asynchronous calls
 * by writing plain text instead of forwarding. Both facade fields are set only in init, so every
 * handler depends on it having run first.
 */
package com.melrolix.marketplat.base.extprop.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropAreaFacade;
import com.melrolix.marketplat.base.extprop.model.facade.YxExtpropConfigFacade;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Description:拓展属性类型表Action </p>
 */
public class YxExtpropConfigAction extends BaseAdmAction {

	/**
	 * Both facades are looked up by bean name in init and stay null until it runs.
	 */
	private YxExtpropConfigFacade myYxExtpropConfigFacade;
	private YxAcExtpropAreaFacade myYxAcExtpropAreaFacade;


	/**
	 * A null forward tells Struts the response needs no view.
	 */
	public ActionForward beforeQueryYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		return null;
		
	}

	public ActionForward beforeAddYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		String _id=request.getParameter("id");

		// The existing record is loaded into "con" only when StringVerify returns false for the
		// id; the ordered config list and the area list are always supplied.
		if(!DatePaltUtil.StringVerify(_id)){
			TYxExtpropConfigDTO con = myYxExtpropConfigFacade.get(_id);
			request.setAttribute("con",con);
		}
		request.setAttribute("list",myYxExtpropConfigFacade.listAllWithOrder());
		// This bare LimitInfo carries only a sort, serialnum then Z.id ascending, so the area list
		// comes back ordered and without filters.
		LimitInfo limit = new LimitInfo();
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		request.setAttribute("areaList",myYxAcExtpropAreaFacade.list(limit));
		return mapping.findForward("add");
		
	}
	public ActionForward queryYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		String tableId = "YxExtpropConfigExList";

		TYxExtpropConfigDTO qcon = (TYxExtpropConfigDTO)form;
		// When StringVerify accepts the form, an empty DTO takes its place, so the getter calls
		// below still run and add no filters.
		if(DatePaltUtil.StringVerify(qcon)){
			qcon = new TYxExtpropConfigDTO();
		}
		
		request.setAttribute("qcon",qcon);
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId, 10);

		// Each non-empty field adds one filter: condName, id and acType are wrapped in % for a
		// substring match, so condName "abc" becomes like "%abc%", while condType, showType and
		// propType must match exactly.
		String _qCondName = qcon.getCondName();
		if(_qCondName!=null&&!"".equals(_qCondName)){
			limit.addFilterProperty(HqlProperty.getLike("condName","%"+_qCondName+"%"));
		}		
		String _qCondCode = qcon.getId();
		if(_qCondCode!=null&&!"".equals(_qCondCode)){
			limit.addFilterProperty(HqlProperty.getLike("id","%"+_qCondCode+"%"));
		}

		String _qCondType = qcon.getCondType();
		if(_qCondType!=null&&!"".equals(_qCondType)){
			limit.addFilterProperty(HqlProperty.getEq("condType", _qCondType));
		}

		String _qAcType = qcon.getAcType();
		if(_qAcType!=null&&!"".equals(_qAcType)){
			limit.addFilterProperty(HqlProperty.getLike("acType","%"+_qAcType+"%"));
		}
		
		String _showType = qcon.getShowType();
		if(_showType!=null&&!"".equals(_showType)){
			limit.addFilterProperty(HqlProperty.getEq("showType", _showType));
		}

		String _qConditionType = qcon.getPropType();
		if(_qConditionType!=null&&!"".equals(_qConditionType)){
			limit.addFilterProperty(HqlProperty.getEq("propType", _qConditionType));
		}
		// This fixed sort replaces whatever sort ExLimitUtil read from the request.
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		List list = myYxExtpropConfigFacade.list(limit);
		// The limit is written back to the request only after the query has used it.
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list",list);
		return mapping.findForward("list");
		
	}
	public ActionForward addYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		TYxExtpropConfigDTO config = (TYxExtpropConfigDTO)form;
		// Full-width quotation marks in the options text become ASCII double quotes before saving,
		// which keeps any JSON typed into the form parseable.
		config.setCondOptions(config.getCondOptions().replaceAll("＂","\""));
		// saveOrUpdate covers both a new record and one pre-filled by beforeAddYxExtpropConfig.
		myYxExtpropConfigFacade.saveOrUpdate(config);
		CommonMapping mping = new CommonMapping("保存成功!",getRealUri(mapping,"yxextpropconfig/queryYxExtpropConfig"),"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
		
	}

	public ActionForward beforeEditYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common","errorparameter");
		TYxExtpropConfigDTO m = myYxExtpropConfigFacade.get(id);
		// The id is stored here because editYxExtpropConfig takes it from this attribute, not from
		// the submitted form.
		setActionAttribute(request, "beforeEditYxExtpropConfig.id", id);
		request.setAttribute("m",m);
		return mapping.findForward("edit");
		
	}

	public ActionForward editYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		TYxExtpropConfigDTO dto = (TYxExtpropConfigDTO)form;
		// The stored id overwrites any id in the posted form, so the update targets the record
		// opened for editing.
		dto.setId((String)getActionAttribute(request, "beforeEditYxExtpropConfig.id"));

		myYxExtpropConfigFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!",getRealUri(mapping,"yxextpropconfig/queryYxExtpropConfig"),"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
		
	}

	public ActionForward detailYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common","errorparameter");
		request.setAttribute("m",myYxExtpropConfigFacade.get(id));
		return mapping.findForward("view");
		
	}

	public ActionForward beforeDeleteYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common","errorparameter");
		List list = myYxExtpropConfigFacade.listByIds(ids);
		// The ids shown on the confirm page are kept here for deleteYxExtpropConfig.
		setActionAttribute(request, "beforeDeleteYxExtpropConfig.ids", ids);
		request.setAttribute("list",list);
		return mapping.findForward("deleteConfirm");
		
	}

	public ActionForward deleteYxExtpropConfig(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		boolean _flag;
		String _msg="删除成功!";
		// When no ids were stored by the confirm step, the "ids" request parameter is used
		// instead, so the handler can also be called directly.
		String _ids = (String)getActionAttribute(request, "beforeDeleteYxExtpropConfig.ids");
		if(StringUtil.formatNULL(_ids)==null){
			_ids = request.getParameter("ids");
		}
		Validate.notBlank(_ids, "common","errorparameter");
		// Deletion happens only when isDelete approves the ids; otherwise nothing is removed and
		// the message says related data blocks it, with the same forward in both cases.
		_flag = myYxExtpropConfigFacade.isDelete(_ids);
		if(_flag){
			myYxExtpropConfigFacade.delete(_ids);
		}else{
			_msg="有关联的数据，无法删除!";
		}
		
		CommonMapping mping = new CommonMapping(_msg,getRealUri(mapping,"yxextpropconfig/queryYxExtpropConfig"),"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
		
	}
	/**
	 * 调转到修改Option属性页面
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ActionForward beforeEditExtPropConfigOption(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common","errorparameter");
		TYxExtpropConfigDTO m = myYxExtpropConfigFacade.get(id);
		// The id is stored for editExtPropConfigOption, which reads it back from this attribute.
		setActionAttribute(request, "beforeEditExtPropConfigOption.id", id);
		request.setAttribute("m",m);
		
		// Options are parsed only when condOptions is non-blank; the text must be a JSON object
		// whose "content" array holds objects, each cast to Map, and otherwise optionList is not
		// set.
		if(m.getCondOptions()!=null&&!m.getCondOptions().trim().equals("")){
			JSONObject jsonObject = JSONObject.fromObject(m.getCondOptions());
			JSONArray json = jsonObject.getJSONArray("content");
			List<Map> options = new ArrayList<Map>();
			for (Object object : json) {
				options.add((Map) object);
			}
			request.setAttribute("optionList",options);
		}
		
		return mapping.findForward("editoption");
		
	}

	/**
	 * 更新  Option属性值
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward editExtPropConfigOption(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		// combineOptions rebuilds condOptions from the posted rows before the stored id is
		// applied.
		TYxExtpropConfigDTO dto = combineOptions((TYxExtpropConfigDTO)form, request);
		dto.setId((String)getActionAttribute(request, "beforeEditExtPropConfigOption.id"));
		myYxExtpropConfigFacade.updateOption(dto);
		CommonMapping mping = new CommonMapping("更新成功!",getRealUri(mapping,"yxextpropconfig/queryYxExtpropConfig"),"ALERT");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
	}
	
	

	/**
	 * 组合前台的CondOptions参数
	 * @param config
	 * @param request
	 * @return
	 */
	private TYxExtpropConfigDTO combineOptions(TYxExtpropConfigDTO config,HttpServletRequest request){
		boolean hasFather=false;
		// The name and code arrays are parallel, so row i pairs name[i] with code[i], and the code
		// array must be at least as long as the name array.
		String[] arrOptionsName = request.getParameterValues("condOptionsName");
		String[] arrOptionsCode = request.getParameterValues("condOptionsCode");
		String[] arrOptionsFatherCode = request.getParameterValues("condOptionsFatherCode");
		Map<String,String> optionCodes=new HashMap<String,String>();
		if(arrOptionsName!=null&&arrOptionsName.length>0){
			List<Map> lstOption = new ArrayList<Map>();
			int count = 0;
			for (int i = 0; i < arrOptionsName.length; i++) {
				String condOptionsName = arrOptionsName[i].trim();
				String condOptionsCode = arrOptionsCode[i].trim();
				String condOptionsFatherCode = hasFather ? arrOptionsFatherCode[i].trim() : "hasNoFather";
				// Rows whose name or code is blank after trimming are skipped; names ["Red"," "]
				// with codes ["R","B"] keep only key "Red" with value "R".
				boolean hasvalue = !condOptionsName.equals("")&&!condOptionsCode.equals("")&&!condOptionsFatherCode.equals("");
				if(hasvalue){
					Map option = new HashMap();
					option.put("key", condOptionsName);
					option.put("value", condOptionsCode);
					if(hasFather){
						option.put("father", condOptionsFatherCode);
					}
					lstOption.add(option);
					count++;
				}
			}
			// When no row survives, condOptions keeps the value posted in the form.
			if(count>0){
				// The kept rows go into a JSON array in their original order, giving text such as
				// {"content":[{"key":"Red","value":"R"}]}.
				Map[] jsonOptionMap = new Map[count];
				for (int i = 0; i < count; i++) {
					jsonOptionMap[i]=lstOption.get(i);
				}
				JSONObject jsonObj =new JSONObject();
				JSONArray jsonArray = JSONArray.fromObject(jsonOptionMap);
				jsonObj.put("content", jsonArray);
				config.setCondOptions(jsonObj.toString());	
				return config;
			}
			return config;
		}
		return config;
	}
	/**
	 * 验证活动号的唯一性，供异步调用
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response 直接对输出流写
	 * @return null
	 * @throws Exception
	 */
	public ActionForward verifyActivityNo(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		// The body is plain text: "ok" when no config has this exact id, "no" when one does, and
		// "error" when the parameter is missing or empty; returning null means Struts renders no
		// view.
		LimitInfo limit = new LimitInfo();
		String ActivityNo=request.getParameter("ActivityNo");
		//不为空
		if (!"".equals(ActivityNo)&&ActivityNo!=null) {
			limit.addFilterProperty(HqlProperty.getEq("id", ActivityNo));
			List list = myYxExtpropConfigFacade.list(limit);
			if (list.size()<=0) {
				response.getWriter().print("ok");//返回是否唯一的状态值  ok表示该编号是唯一的
			}else {
				response.getWriter().print("no");//返回状态值表示 该活动号不是唯一的
			}
		//为空
		}else {
			response.getWriter().print("error");
		}
		
		return null;
	}
	
	
	/**
	 * Both facades are fetched here by bean name; the other handlers need them set before they
	 * run.
	 */
	public void init(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		myYxExtpropConfigFacade = (YxExtpropConfigFacade)getBeanContext().getBean("myYxExtpropConfigFacade");
		myYxAcExtpropAreaFacade = (YxAcExtpropAreaFacade)getBeanContext().getBean("myYxAcExtpropAreaFacade");
	}

	

}
