/*
 * Struts admin handlers for precondition configuration records: a filtered, paged list, add, edit,
 * detail and delete, plus separate add and edit flows for post-conditions and system conditions
 * and editors for two JSON option lists. Most edits run as a pair of calls. A "before" handler
 * loads the record and its lookup lists into request attributes and saves the id with
 * setActionAttribute. The matching submit handler reads that id back, builds the DTO from the
 * bound form and extra request parameters, and calls the config facade's save or update. Each
 * submit then forwards to commonMapping with an ALERT message that points back to the query page.
 * The four facade fields are set in init and shared by every handler.
 */
package com.melrolix.marketplat.base.precondition.action;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.facade.YxActivityTypeFacade;
import com.melrolix.marketplat.base.common.ActivityTypeEnum;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.common.ConditionTypeEnum;
import com.melrolix.marketplat.base.common.DataTypeEnum;
import com.melrolix.marketplat.base.common.ShowTypeEnum;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionAreaDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionPurviewDTO;
import com.melrolix.marketplat.base.precondition.PreconditionCommonTool;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionAreaFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionConfigFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionPurviewFacade;
import com.melrolix.marketplat.common.util.StringUtil;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Each public handler takes the Struts mapping, form and servlet pair and returns a named forward,
 * or returns null after writing the response itself.
 */
public class YxPreconditionConfigAction extends BaseAdmAction {
	/**
	 * Used only for debug traces of the submitted father, area and area-code parameters.
	 */
	private static SinoLogger log = SinoLogger.getLogger();
	/**
	 * These facades stay null until init looks them up by bean name, and every handler
	 * dereferences them, so init must have run before a handler is called.
	 */
	private YxPreconditionConfigFacade myYxPreconditionConfigFacade;	
	private YxPreconditionAreaFacade myYxPreconditionAreaFacade;	
	private YxPreconditionPurviewFacade myYxPreconditionPurviewFacade;
	private YxActivityTypeFacade myYxActivityTypeFacade;
	
	/**
	 * Returns null, so no forward is chosen and no request attributes are prepared.
	 */
	public ActionForward beforeQueryYxPreconditionConfig(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
		return null;
	}
	/**
	 * Builds the list page: it reads the paging state for the table id, adds a filter for each
	 * search field, lists through the facade, then hands the paging state, the rows and the
	 * selProp label table to the "list" view.
	 */
	public ActionForward queryYxPreconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String tableId = "YxPreconditionConfigExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// 10 is the page size passed in for the YxPreconditionConfigExList table.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId,10);
		// A filter is added only when its parameter is present and non-empty. Text fields become
		// contains-style like patterns (qCondName=abc gives %abc%), and the type fields use exact
		// equality.
		String _qCondName = request.getParameter("qCondName");
		if(_qCondName != null && ! "".equals(_qCondName)){
			limit.addFilterProperty(HqlProperty.getLike("condName", "%"+_qCondName+"%"));
		}
		String _qCondCode = request.getParameter("qCondCode");
		if(_qCondCode != null && ! "".equals(_qCondCode)){
			limit.addFilterProperty(HqlProperty.getLike("condCode", "%"+_qCondCode+"%"));
		}
		String _qCondType = request.getParameter("qCondType");
		if(_qCondType != null && ! "".equals(_qCondType)){
			limit.addFilterProperty(HqlProperty.getEq("condType", _qCondType));
		}
		String _qAcType = request.getParameter("qAcType");
		if(_qAcType != null && ! "".equals(_qAcType)){
			// acType is matched with like because the save path stores several activity codes as
			// one comma-joined string, so one code finds every record that lists it.
			limit.addFilterProperty(HqlProperty.getLike("acType", "%"+_qAcType+"%"));
		}
		String _qShowType = request.getParameter("qShowType");
		if(_qShowType != null && ! "".equals(_qShowType)){
			limit.addFilterProperty(HqlProperty.getEq("showType", _qShowType));
		}
		String _qConditionType = request.getParameter("qConditionType");
		if(_qConditionType != null && ! "".equals(_qConditionType)){
			limit.addFilterProperty(HqlProperty.getEq("conditionType", _qConditionType));
		}
		
		// Sorts by serialnum and then by id, ascending; the other list builders in this class use
		// the same order.
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType(" asc");
		
		List list = myYxPreconditionConfigFacade.list(limit);
		
		// Writes the limit back to the request so the table view can render its paging state.
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
        // Adds selProp so the view can turn stored codes into display labels.
        initSelections(request);
        return mapping.findForward("list");
	}
	/**
	 * Writes, as the plain response body, how many configs have exactly the given condCode (for
	 * example "0" or "2"). It returns null so that Struts does not forward, which lets a page
	 * check whether a code is already taken.
	 */
	public ActionForward queryYxPreconditionConfigByCode(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LimitInfo limit = new LimitInfo();
		
		limit.addFilterProperty(HqlProperty.getEq("condCode", request.getParameter("condCode")));
		
		// The limit returned by limitStateStore replaces the local one, and the condCode filter
		// built above is passed into that call.
		limit = limitStateStore(request, limit, mapping);//保存状态用
		
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType(" asc");
		List list = myYxPreconditionConfigFacade.list(limit);
		PrintWriter out=response.getWriter();
		out.print(list.size());
		return null;
	}	
	/**
	 * Prepares the precondition add form with every config in the facade's order, the sorted area
	 * list and the area-code permit flag.
	 */
	public ActionForward beforeAddYxPreconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		request.setAttribute("list", this.myYxPreconditionConfigFacade.listAllWithOrder());
		LimitInfo limit = new LimitInfo();
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType(" asc");
		request.setAttribute("areaList", this.myYxPreconditionAreaFacade.list(limit));
		// adminAreaCode is exposed only when the permit switch is on; isOpenCodePt is set either
		// way so the page can branch on it.
		boolean isOpen = AreaCodeUtil.isOpenCodePermit();
		if(isOpen){
			request.setAttribute("adminAreaCode", AreaCodeUtil.getAdminAreaCode());
		}
		request.setAttribute("isOpenCodePt", isOpen);
		return mapping.findForward("add");
	}	
	/**
	 * dealWithMultSelecton merges checkbox values, the father and area stubs and the area codes
	 * into the bound form, and it forces the plain condition type before the save.
	 */
	public ActionForward addYxPreconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		this.myYxPreconditionConfigFacade.save(dealWithMultSelecton((TYxPreconditionConfigDTO)form, request));
		CommonMapping mping = new CommonMapping("保存成功!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}	
	/**
	 * Loads the record for the precondition edit form, stores its id for editYxPreconditionConfig,
	 * and exposes all configs, their father ids and the area data.
	 */
	public ActionForward beforeEditYxPreconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		// A blank id fails here with the "common"/"errorparameter" message keys, before any
		// lookup.
		Validate.notBlank(id, "common", "errorparameter");
		TYxPreconditionConfigDTO m = this.myYxPreconditionConfigFacade.get(id);
		setActionAttribute(request, "beforeEditYxPreconditionConfig.id", id);
        request.setAttribute("m", m);  
        List<TYxPreconditionConfigDTO> list = myYxPreconditionConfigFacade.listAllWithOrder();
        
        // Each father id is wrapped in commas on both sides; for example, fathers 5 and 12 give
        // ",5,12,". Configs without a father add nothing, which leaves "," when none has one.
        StringBuffer sbFatherCode = new StringBuffer(",");
        for(TYxPreconditionConfigDTO config : list){
        	if(config.getFather()!=null)
        		sbFatherCode.append(config.getFather().getId()).append(",");
        }
        
        request.setAttribute("fatherCodes", sbFatherCode.toString());
        request.setAttribute("list", list); 
        LimitInfo limit = new LimitInfo();
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType(" asc");
		request.setAttribute("areaList", this.myYxPreconditionAreaFacade.list(limit));
		boolean isOpen = AreaCodeUtil.isOpenCodePermit();
		if(isOpen){
			// With the permit switch on, the selected area codes are derived from the record's
			// purviews, and the areas for those codes are looked up from them.
			String _selectedAreaCode = myYxPreconditionPurviewFacade.getSelectedAreaCode(m.getPreconditionPurviews());
			request.setAttribute("selectedAreaCode", _selectedAreaCode);
			request.setAttribute("selectedArea", myYxPreconditionPurviewFacade.getSelectedArea(_selectedAreaCode));
		}
		request.setAttribute("isOpenCodePt", isOpen);
        return mapping.findForward("edit");
	}
	/**
	 * Prepares the option editor. It parses the father's condOptions and the record's own
	 * condOptions into lists of maps for two drop-downs.
	 */
	public ActionForward beforeEditYxPreconditionOption(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxPreconditionConfigDTO m = this.myYxPreconditionConfigFacade.get(id);
		// Uses the same attribute key as beforeEditYxPreconditionConfig, because
		// editYxPreconditionOption reads the id back from that key.
		setActionAttribute(request, "beforeEditYxPreconditionConfig.id", id);
        request.setAttribute("m", m);  
        //如果父用户选项存在，则输出下拉项
        if(m.getFather()!=null && m.getFather().getCondOptions()!=null && !m.getFather().getCondOptions().trim().equals("")){
        	// Expects the shape written by combineOptions: an object whose "content" array holds
        	// maps with key, value and, when a father exists, father.
        	JSONObject jsonObject = JSONObject.fromObject(m.getFather().getCondOptions());
        	JSONArray jsonArray = jsonObject.getJSONArray("content");
        	List<Map> options = new ArrayList<Map>();
        	for(int i = 0 ; i < jsonArray.size() ; i++){
				options.add((Map) jsonArray.get(i)); 
			} 
        	request.setAttribute("fatherOptionList", options);
        }
        //如果本condition选项存在，则输出下拉项
        if(m.getCondOptions()!=null && !m.getCondOptions().trim().equals("")){
        	JSONObject jsonObject = JSONObject.fromObject(m.getCondOptions());
        	JSONArray jsonArray = jsonObject.getJSONArray("content");
        	List<Map> options = new ArrayList<Map>();
        	for(int i = 0 ; i < jsonArray.size() ; i++){
				options.add((Map) jsonArray.get(i)); 
			} 
        	request.setAttribute("optionList", options);
        }
        initSelections(request);
		return mapping.findForward("editoption");
	}	
	/**
	 * Submits the precondition edit form. It applies the same merging as the add path, then
	 * updates the record under the remembered id.
	 */
	public ActionForward editYxPreconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxPreconditionConfigDTO dto = dealWithMultSelecton((TYxPreconditionConfigDTO)form, request);
		// Prefers the id saved by the before handler and falls back to the id request parameter
		// when that attribute is null or empty.
		String _id = (String)getActionAttribute(request, "beforeEditYxPreconditionConfig.id");
		if(_id==null || "".equals(_id))
			_id = request.getParameter("id");
		dto.setId(_id);
		this.myYxPreconditionConfigFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}
	/**
	 * Submits the option editor. Only condOptions is rebuilt from the request; the condition type
	 * is forced to the plain type and the area comes from areaId.
	 */
	public ActionForward editYxPreconditionOption(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxPreconditionConfigDTO dto = combineOptions((TYxPreconditionConfigDTO)form, request);
		// Unlike the other edit submits, this one has no fallback to the id request parameter.
		dto.setId((String)getActionAttribute(request, "beforeEditYxPreconditionConfig.id"));
		dto.setConditionType(TYxPreconditionConfigDTO.CONDITION_TYPE_CONDITION);
		TYxPreconditionAreaDTO areaDTO = new TYxPreconditionAreaDTO();
		areaDTO.setId(request.getParameter("areaId"));
		dto.setArea(areaDTO);
		LimitInfo limit = new LimitInfo();
		// Reloads the stored purview rows for this config id. That way the update carries the
		// existing area codes instead of reading areaCode from the option form.
		limit.addFilterProperty(HqlProperty.getEq("configId", dto.getId()));
		setAreaCodeDTO(dto,myYxPreconditionPurviewFacade.list(limit));
		this.myYxPreconditionConfigFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}
	
	/**
	 * Joins the selected activity codes with commas. For example, [a, b] gives "a,b", and null or
	 * an empty array gives "".
	 */
	public String getMultActiTypes(String[] actiTypes){
		String actiType ="";
		if(actiTypes!=null&&actiTypes.length>0){
			int len = actiTypes.length;
			for(int i = 0; i < len; i++){
				if(i == len-1){
					actiType += actiTypes[i];
				}else{
					actiType += actiTypes[i]+",";
				}
			}
			// If any joined value contains "allactive", the whole result becomes just "allactive";
			// for example, [a, allactive] gives "allactive".
			if(actiType.indexOf("allactive")>=0){
				actiType ="allactive";
			}
			return actiType;
		}
		
		return actiType;
	}
	
	/**
	 * 处理多个复选框
	 * @param config
	 * @param request
	 * @return
	 */
	private TYxPreconditionConfigDTO dealWithMultSelecton(TYxPreconditionConfigDTO config, HttpServletRequest request){
		// Each value is appended with a trailing comma and the last character is cut; for example,
		// [x, y] gives "x,y," and then "x,y". When no acType values are sent, the form's bound
		// acType is left as is.
		String[] arrAcType =  request.getParameterValues("acType");
		String acType = "";
		if(arrAcType!=null&&arrAcType.length>0){
			for(int i = 0; i < arrAcType.length; i++){
				acType +=arrAcType[i]+",";
			}
			// If any value contains allactive, that single code replaces the whole list.
			if(acType.indexOf("allactive")>=0){
				config.setAcType("allactive");
			}else{
				config.setAcType(acType.substring(0 , acType.length()-1));
			}
		}
		
		// The father and area are set as stubs that carry only an id. A blank parameter keeps
		// whatever the form already bound.
		String _fId = request.getParameter("fatherId");
		if(_fId!=null && !"".equals(_fId)){
			TYxPreconditionConfigDTO father = new TYxPreconditionConfigDTO();
			father.setId(_fId);
			config.setFather(father);
		}
		String _aId = request.getParameter("areaId");
		if(_aId!=null && !"".equals(_aId)){
			TYxPreconditionAreaDTO areaDTO = new TYxPreconditionAreaDTO();
			areaDTO.setId(_aId);
			config.setArea(areaDTO);
		}
		
		// Replaces the purview set only when an areaCode parameter was sent.
		setAreaCodeDTO(config, request);
		if(log.isDebugEnabled()){
			log.debug("fatherId=:"+_fId+",areaId=:"+_aId);
		}
		
		//将选项中的全角符号　＂　改成半角双引号
		if(config.getCondOptions()!=null)
			config.setCondOptions(config.getCondOptions().replaceAll("＂", "\""));
		// commonOptions gets the same full-width to half-width quote replacement as condOptions.
		if(config.getCommonOptions()!=null)
			config.setCommonOptions(config.getCommonOptions().replaceAll("＂", "\""));
		
		// allowCompare is joined in the same way, for example [＝, in] gives "＝,in".
		// beforeEditYxPrecondCommonOption splits it back on commas.
		String[] arrAllowCompare =  request.getParameterValues("allowCompare");
		String allowCompare = "";
		if(arrAllowCompare!=null&&arrAllowCompare.length>0){
			for(int i = 0; i < arrAllowCompare.length; i++){
				allowCompare +=arrAllowCompare[i]+",";
			}
			config.setAllowCompare(allowCompare.substring(0 , allowCompare.length()-1));
		}
    	//老前置条件类型
    	config.setConditionType(TYxPreconditionConfigDTO.CONDITION_TYPE_CONDITION);
		return config;
	}
	/**
	 * Copies the given purview list into a new HashSet and replaces the config's set with it. A
	 * null config or null list leaves the config unchanged, and duplicates collapse according to
	 * the DTO's equality.
	 */
	private void setAreaCodeDTO(TYxPreconditionConfigDTO config, List<TYxPreconditionPurviewDTO> list){
		if(config!=null && list!=null){
			Set<TYxPreconditionPurviewDTO> _set = new HashSet<TYxPreconditionPurviewDTO>();
			for(TYxPreconditionPurviewDTO _dto : list)
				_set.add(_dto);
			config.setPreconditionPurviews(_set);
		}
	}
	/**
	 * 根据前台传入的AreaCode字段设置配置DTO的PreconditionPurviews字段
	 * 用于页面提交参数后，用DTO保存数据
	 * @param config
	 * @param request
	 */
	private void setAreaCodeDTO(TYxPreconditionConfigDTO config, HttpServletRequest request){
		// A null config is skipped, and an absent or empty areaCode leaves the bound purviews
		// untouched.
		if(config!=null){
			String _areaCode = request.getParameter("areaCode");
			if(log.isDebugEnabled()){
				log.debug("AreaCode String[\n "+_areaCode+" \n]");
			}
			if(_areaCode!=null && !"".equals(_areaCode)){
				TYxPreconditionPurviewDTO _dto = null;
				Set<TYxPreconditionPurviewDTO> _set = new HashSet<TYxPreconditionPurviewDTO>();
				// Splits the comma-separated codes and passes them through
				// AreaCodeUtil.fmtAreaCode. Each resulting code becomes one purview tied to the
				// config's current id, and the new set replaces the old one completely.
				for(String _code : AreaCodeUtil.fmtAreaCode(_areaCode.split(","))){
					_dto = new TYxPreconditionPurviewDTO();
					_dto.setAreaCode(_code);
					_dto.setConfigId(config.getId());
					_set.add(_dto);
				}
				config.setPreconditionPurviews(_set);
			}
		}
	}
	
	/**
	 * Builds condOptions JSON from three parallel arrays that share one row index i. A row is kept
	 * only when its name and code are non-empty, and also its father code when the config has a
	 * father.
	 */
	private TYxPreconditionConfigDTO combineOptions(TYxPreconditionConfigDTO config, HttpServletRequest request){
		if(request.getParameter("fatherId")!=null && !request.getParameter("fatherId").trim().equals("")){
			TYxPreconditionConfigDTO father = new TYxPreconditionConfigDTO();
			father.setId(request.getParameter("fatherId"));
			config.setFather(father);
		}
		
		// hasFather counts either a father bound from the form or the stub set just above.
		boolean hasFather = config.getFather()!=null;

		String[] arrOptionsName = request.getParameterValues("condOptionsName");
		String[] arrOptionsCode = request.getParameterValues("condOptionsCode");
		String[] arrOptionsFatherCode = request.getParameterValues("condOptionsFatherCode");
		Map option = null;
		if(arrOptionsName!=null && arrOptionsName.length>0){
			List<Map> lstOption = new ArrayList<Map>();
			int count = 0;
			for(int i=0; i<arrOptionsName.length; i++){
				String condOptionsName = arrOptionsName[i].trim();
				String condOptionsCode = arrOptionsCode[i].trim();
				// Without a father, the placeholder "hasNoFather" passes the non-empty test
				// without reading the father-code array, and no father key is written.
				String condOptionsFatherCode = hasFather?arrOptionsFatherCode[i].trim():"hasNoFather";
				boolean hasvalue = !condOptionsName.equals("")&& !condOptionsCode.equals("") && !condOptionsFatherCode.equals("");
				// For example, names [Red, " "] with codes [r, g] and no father keep only {key:
				// Red, value: r}.
				if(hasvalue){
			        	option = new HashMap();
			        	option.put("key", condOptionsName);
			        	option.put("value", condOptionsCode);
			        	if(hasFather)
			        		option.put("father", condOptionsFatherCode);
			        	lstOption.add(option);
			        	count++;
			    }
			}
			// When every row is dropped, count stays 0 and the form's condOptions is left
			// unchanged.
			if(count>0){
	        	Map[] jsonOptionMap = new Map[count];
	        	for(int i=0; i<count; i++){
	        		jsonOptionMap[i] = lstOption.get(i);
	        	}	    
	        	
		        JSONObject jsonObj = new JSONObject();
		        // The kept rows are serialized as {"content":[{"key":…,"value":…}, …]}, the form
		        // that the edit and detail handlers parse back.
		        JSONArray jsonArray = JSONArray.fromObject(jsonOptionMap);
		        jsonObj.put("content", jsonArray);
		        
		        config.setCondOptions(jsonObj.toString());
			}
		}
    	return config;
	}
	
	/**
	 * Fills selProp, a code-to-label Properties table. It starts from the compare properties and
	 * adds active activity types, allactive, data types, show types and condition types; a later
	 * setProperty overwrites an earlier one with the same key.
	 */
	private void initSelections(HttpServletRequest request){
    	Properties _prop = PreconditionCommonTool.getCompareProp();
    	LimitInfo limit = new LimitInfo();
    	// Only activity types whose status is "on" are added.
    	limit.addFilterProperty(HqlProperty.getEq("status", "on"));
    	List list = new ArrayList();
		// If listing fails, the stack trace is printed and the list stays empty, so only the
		// built-in labels are added.
		try {
			 list = myYxActivityTypeFacade.list(limit);
		} catch (AppException e) {
			e.printStackTrace();
		}
    	if(list!=null&&list.size()>0){
    		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
    			TYxActivityTypeDTO typedto = (TYxActivityTypeDTO) iterator.next();
    			_prop.setProperty(typedto.getAcTypeCode(), typedto.getAcTypeName());
    		}
    	}
    	_prop.setProperty(ActivityTypeEnum.allactive.name(), ActivityTypeEnum.allactive.toString());
    	
    	String _tmpKey = null;
    	for(DataTypeEnum _type : DataTypeEnum.values()){
    		_tmpKey = _type.name();
    		// The key is cut at the first underscore; for example, a name X_Y is stored under X.
    		// Names that share a prefix map to the same key, and the last one wins.
    		if(_tmpKey.contains("_"))
    			_tmpKey = _tmpKey.substring(0, _tmpKey.indexOf("_"));
    		_prop.setProperty(_tmpKey, DataTypeEnum.valueOf(_type.name()).toString());
    	}
    	for(ShowTypeEnum _type : ShowTypeEnum.values()){
    		_prop.setProperty(_type.name(), ShowTypeEnum.getValue(_type.name()));
    	}
    	for(ConditionTypeEnum _type : ConditionTypeEnum.values()){
    		_prop.setProperty(_type.name(), ConditionTypeEnum.getValue(_type.name()));
    	}
    	request.setAttribute("selProp", _prop);
	}
	
	
	/**
	 * Read-only view: the record's own options become a list, and the father's options become a
	 * value-to-key map, so a stored father code can be shown by its father option name.
	 */
	public ActionForward detailYxPreconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxPreconditionConfigDTO m = this.myYxPreconditionConfigFacade.get(id);
        request.setAttribute("m", m);
        //输出本用户下拉项
        if(m.getCondOptions()!=null && !m.getCondOptions().trim().equals("")){
        	JSONObject jsonObject = JSONObject.fromObject(m.getCondOptions());
        	JSONArray jsonArray = jsonObject.getJSONArray("content");
        	List<Map> options = new ArrayList<Map>();
        	for(int i = 0 ; i < jsonArray.size() ; i++){
				options.add((Map) jsonArray.get(i)); 
			} 
        	request.setAttribute("optionList", options);
        }
        //添加父选项名称注释
        if(m.getFather()!=null && m.getFather().getCondOptions()!=null && !m.getFather().getCondOptions().trim().equals("")){
        	JSONObject jsonObject = JSONObject.fromObject(m.getFather().getCondOptions());
        	JSONArray jsonArray = jsonObject.getJSONArray("content");
        	Map fatherOptionMap = new HashMap();
        	for(int i = 0 ; i < jsonArray.size() ; i++){
        		Map map = (Map) jsonArray.get(i);
        		fatherOptionMap.put(map.get("value"), map.get("key"));
			} 
        	request.setAttribute("fatherOptionMap", fatherOptionMap);
        }
        
        initSelections(request);
        return mapping.findForward("view");
	}
	/**
	 * Loads the chosen records for the delete confirmation and stores the ids string for
	 * deleteYxPreconditionConfig.
	 */
	public ActionForward beforeDeleteYxPreconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = this.myYxPreconditionConfigFacade.listByIds(ids);
		setActionAttribute(request, "beforeDeleteYxPreconditionConfig.ids", ids);
		request.setAttribute("list", list);
		initSelections(request);
		return mapping.findForward("deleteConfirm");
	}
	/**
	 * Deletes only when isDelete allows it for the ids; otherwise nothing is removed and the
	 * message reports linked data instead of success.
	 */
	public ActionForward deleteYxPreconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String _msg = "删除成功!";
		String _ids = (String)getActionAttribute(request, "beforeDeleteYxPreconditionConfig.ids");
		// Falls back to the ids parameter when formatNULL returns null for the stored attribute.
		if(StringUtil.formatNULL(_ids)==null)
			_ids = request.getParameter("ids");
		Validate.notBlank(_ids, "common", "errorparameter");
		boolean _flag = this.myYxPreconditionConfigFacade.isDelete(_ids);
		if(_flag)
			this.myYxPreconditionConfigFacade.delete(_ids);
		else
			_msg = "有关联的数据，无法删除!";
		CommonMapping mping = new CommonMapping(_msg, this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}	
	

	/**
	 * Prepares the post-condition add form with the same area data as the precondition form, but
	 * without the list of configs.
	 */
	public ActionForward beforeAddYxPostconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LimitInfo limit = new LimitInfo();
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType(" asc");
		request.setAttribute("areaList", this.myYxPreconditionAreaFacade.list(limit));
		boolean isOpen = AreaCodeUtil.isOpenCodePermit();
		if(isOpen){
			request.setAttribute("adminAreaCode", AreaCodeUtil.getAdminAreaCode());
		}
		request.setAttribute("isOpenCodePt", isOpen);
		return mapping.findForward("addpost");
	}

	/**
	 * Prepares the system-condition add form, offering only those special condition types that no
	 * record uses yet.
	 */
	public ActionForward beforeAddYxSysconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		request.setAttribute("conditionTypeList", initConditionTypeList());
		
		LimitInfo limit = new LimitInfo();
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		request.setAttribute("areaList", this.myYxPreconditionAreaFacade.list(limit));
		boolean isOpen = AreaCodeUtil.isOpenCodePermit();
		if(isOpen){
			request.setAttribute("adminAreaCode", AreaCodeUtil.getAdminAreaCode());
		}
		request.setAttribute("isOpenCodePt", isOpen);
		return mapping.findForward("addsys");
	}

	/**
	 * The post-condition save skips dealWithMultSelecton: no father stub, no quote replacement,
	 * and conditionType stays as bound. The area stub is set from areaId even when that parameter
	 * is absent.
	 */
	public ActionForward addYxPostconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxPreconditionConfigDTO dto = (TYxPreconditionConfigDTO)form;
		TYxPreconditionAreaDTO areaDTO = new TYxPreconditionAreaDTO();
		areaDTO.setId(request.getParameter("areaId"));
		dto.setArea(areaDTO);
		dto.setAcType(this.getMultActiTypes(request.getParameterValues("acType")));
		setAreaCodeDTO(dto, request);
		this.myYxPreconditionConfigFacade.save(dto);
		
		CommonMapping mping = new CommonMapping("保存成功!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}

	/**
	 * Refuses the save and returns the "only once" message as soon as an existing record has the
	 * same conditionType. A record's null type is compared as "", and its type is trimmed first.
	 */
	public ActionForward addYxSysconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxPreconditionConfigDTO configdto = (TYxPreconditionConfigDTO)form;
		List<TYxPreconditionConfigDTO> list = this.myYxPreconditionConfigFacade.listAllWithOrder();
		for (TYxPreconditionConfigDTO config : list) {
			String conditionType = config.getConditionType()==null?"":config.getConditionType().trim();
			if(conditionType.equals(configdto.getConditionType())){
				CommonMapping mping = new CommonMapping("保存失败。特殊前置条件只能添加一次!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
		    	request.setAttribute("mping", mping);
		    	return mapping.findForward("commonMapping");
			}
		}
		TYxPreconditionAreaDTO areaDTO = new TYxPreconditionAreaDTO();
		areaDTO.setId(request.getParameter("areaId"));
		configdto.setArea(areaDTO);
		configdto.setAcType(this.getMultActiTypes(request.getParameterValues("acType")));
		setAreaCodeDTO(configdto, request);
		this.myYxPreconditionConfigFacade.save(configdto);
		
		CommonMapping mping = new CommonMapping("保存成功!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}
	/**
	 * Prepares the post-condition edit form and stores the id under its own key for
	 * editYxPostconditionConfig.
	 */
	public ActionForward beforeEditYxPostconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxPreconditionConfigDTO m = this.myYxPreconditionConfigFacade.get(id);
		setActionAttribute(request, "beforeEditYxPostconditionConfig.id", id);
        request.setAttribute("m", m);
        LimitInfo limit = new LimitInfo();
        limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		request.setAttribute("areaList", this.myYxPreconditionAreaFacade.list(limit));
		boolean isOpen = AreaCodeUtil.isOpenCodePermit();
		if(isOpen){
			String _selectedAreaCode = myYxPreconditionPurviewFacade.getSelectedAreaCode(m.getPreconditionPurviews());
			request.setAttribute("selectedAreaCode", _selectedAreaCode);
			request.setAttribute("selectedArea", myYxPreconditionPurviewFacade.getSelectedArea(_selectedAreaCode));
		}
		request.setAttribute("isOpenCodePt", isOpen);
        return mapping.findForward("editpost");
	}
	/**
	 * Prepares the system-condition edit form, also exposing selProp, and stores the id for
	 * editYxSysconditionConfig.
	 */
	public ActionForward beforeEditYxSysconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxPreconditionConfigDTO m = this.myYxPreconditionConfigFacade.get(id);
		setActionAttribute(request, "beforeEditYxSysconditionConfig.id", id);
        request.setAttribute("m", m);
        initSelections(request);
        LimitInfo limit = new LimitInfo();
        limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		request.setAttribute("areaList", this.myYxPreconditionAreaFacade.list(limit));
		boolean isOpen = AreaCodeUtil.isOpenCodePermit();
		if(isOpen){
			String _selectedAreaCode = myYxPreconditionPurviewFacade.getSelectedAreaCode(m.getPreconditionPurviews());
			request.setAttribute("selectedAreaCode", _selectedAreaCode);
			request.setAttribute("selectedArea", myYxPreconditionPurviewFacade.getSelectedArea(_selectedAreaCode));
		}
		request.setAttribute("isOpenCodePt", isOpen);
        return mapping.findForward("editsys");
	}
	/**
	 * Submits the post-condition edit form. The id, area stub, joined activity codes and area
	 * codes are set on the bound form before the update.
	 */
	public ActionForward editYxPostconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxPreconditionConfigDTO dto = (TYxPreconditionConfigDTO)form;
		String _id = (String)getActionAttribute(request, "beforeEditYxPostconditionConfig.id");
		if(_id==null || "".equals(_id))
			_id = request.getParameter("id");
		dto.setId(_id);
		TYxPreconditionAreaDTO areaDTO = new TYxPreconditionAreaDTO();
		areaDTO.setId(request.getParameter("areaId"));
		dto.setArea(areaDTO);
		dto.setAcType(this.getMultActiTypes(request.getParameterValues("acType")));
		setAreaCodeDTO(dto, request);
		this.myYxPreconditionConfigFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}
	/**
	 * Submits the system-condition edit form, the same way as the post-condition submit but with
	 * its own id key.
	 */
	public ActionForward editYxSysconditionConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxPreconditionConfigDTO dto = (TYxPreconditionConfigDTO)form;
		String _id = (String)getActionAttribute(request, "beforeEditYxSysconditionConfig.id");
		if(_id==null || "".equals(_id))
			_id = request.getParameter("id");
		dto.setId(_id);
		TYxPreconditionAreaDTO areaDTO = new TYxPreconditionAreaDTO();
		areaDTO.setId(request.getParameter("areaId"));
		dto.setArea(areaDTO);
		dto.setAcType(this.getMultActiTypes(request.getParameterValues("acType")));
		setAreaCodeDTO(dto, request);
		this.myYxPreconditionConfigFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}
	
	/**
	 * Prepares the common-option editor. It parses commonOptions into rows and pairs each allowed
	 * compare code with its label, in stored order.
	 */
	public ActionForward beforeEditYxPrecondCommonOption(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxPreconditionConfigDTO m = this.myYxPreconditionConfigFacade.get(id);
		setActionAttribute(request, "beforeEditYxPrecondCommonOption.id", id);
        request.setAttribute("m", m);  
        //选项存在，则输出下拉项
        if(m.getCommonOptions()!=null && !m.getCommonOptions().trim().equals("")){
        	JSONObject jsonObject = JSONObject.fromObject(m.getCommonOptions());
        	JSONArray jsonArray = jsonObject.getJSONArray("content");
        	List<Map> options = new ArrayList<Map>();
        	for(int i = 0 ; i < jsonArray.size() ; i++){
				options.add((Map) jsonArray.get(i)); 
			} 
        	request.setAttribute("optionList", options);
        }
        
        List compareTypeList = new ArrayList();
    	Properties prop = new Properties();
    	// The keys include full-width comparison signs, matching codes as they are stored in
    	// allowCompare. A code missing from this table gets a null label.
    	prop.setProperty("＝", "等于");
    	prop.setProperty("include", "包含");
    	prop.setProperty("regex", "位匹配");
    	prop.setProperty("＞＝", "大于等于");
    	prop.setProperty("＞", "大于");
    	prop.setProperty("＜＝", "小于等于");
		prop.setProperty("＜", "小于");
    	prop.setProperty("in", "包含");
		prop.setProperty("existsin", "包含");
		prop.setProperty("allin", "已包含指定项");
		prop.setProperty("notin", "不包含指定项");
		if(m.getAllowCompare()!=null && !m.getAllowCompare().trim().equals("")){
			String[] strAllowType = m.getAllowCompare().split(",");
			for(String allowType: strAllowType){
				String arr1[] = {allowType, prop.getProperty(allowType)};
				compareTypeList.add(arr1);
			}
		}
        
        request.setAttribute("compareTypeList", compareTypeList);
        
        initSelections(request);
		return mapping.findForward("editcommonoption");
	}
	/**
	 * Submits the common-option editor. It rebuilds commonOptions, forces the plain condition
	 * type, and carries the stored purviews over the same way editYxPreconditionOption does.
	 */
	public ActionForward editYxPrecondCommonOption(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TYxPreconditionConfigDTO dto = combineCommonOptions((TYxPreconditionConfigDTO)form, request);
		dto.setId((String)getActionAttribute(request, "beforeEditYxPrecondCommonOption.id"));
		dto.setConditionType(TYxPreconditionConfigDTO.CONDITION_TYPE_CONDITION);
		TYxPreconditionAreaDTO areaDTO = new TYxPreconditionAreaDTO();
		areaDTO.setId(request.getParameter("areaId"));
		dto.setArea(areaDTO);
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("configId", dto.getId()));
		setAreaCodeDTO(dto,myYxPreconditionPurviewFacade.list(limit));
		this.myYxPreconditionConfigFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping, "yxpreconditionconfig/queryYxPreconditionConfig"), "ALERT");
    	request.setAttribute("mping", mping);
    	return mapping.findForward("commonMapping");
	}
	/**
	 * Pairs compareType and compareValue by index. Rows where either side is blank are dropped;
	 * for example, types [＝, in] with values [5, ""] give
	 * {"content":[{"ctype":"＝","cvalue":"5"}]}.
	 */
	private TYxPreconditionConfigDTO combineCommonOptions(TYxPreconditionConfigDTO config, HttpServletRequest request){
		if(request.getParameter("fatherId")!=null && !request.getParameter("fatherId").trim().equals("")){
			TYxPreconditionConfigDTO father = new TYxPreconditionConfigDTO();
			father.setId(request.getParameter("fatherId"));
			config.setFather(father);
		}
	
		String[] arrCompareType = request.getParameterValues("compareType");
		String[] arrCompareValue = request.getParameterValues("compareValue");
		Map option = null;
		// If either array is missing, or there are fewer values than types, commonOptions is left
		// as bound.
		if(arrCompareType!=null && arrCompareValue!=null && arrCompareValue.length>=arrCompareType.length){
			List<Map> lstOption = new ArrayList<Map>();
			int count = 0;
			for(int i=0; i<arrCompareType.length; i++){
				String compareType = arrCompareType[i].trim();
				String compareValue = arrCompareValue[i].trim();
				boolean hasvalue = !compareType.equals("") && !compareValue.equals("");
				if(hasvalue){
			        	option = new HashMap();
			        	option.put("ctype", compareType);
			        	option.put("cvalue", compareValue);
			        	lstOption.add(option);
			        	count++;
			    }
			}
			if(count>0){
	        	Map[] jsonOptionMap = new Map[count];
	        	for(int i=0; i<count; i++){
	        		jsonOptionMap[i] = lstOption.get(i);
	        	}	    
	        	
		        JSONObject jsonObj = new JSONObject();
		        JSONArray jsonArray = JSONArray.fromObject(jsonOptionMap);
		        jsonObj.put("content", jsonArray);
		        
		        config.setCommonOptions(jsonObj.toString());
			}
		}
    	return config;
	}
	
	/**
	 * Joins every existing conditionType into one comma-bounded string, with a null type appended
	 * as "null". Each of the four special types is offered as a [code, label] pair only when its
	 * code is not found in that string.
	 */
	private List<String[]> initConditionTypeList() throws AppException{
		List<String[]> ctypeList = new ArrayList<String[]>();
		List<TYxPreconditionConfigDTO> _list = myYxPreconditionConfigFacade.listAllWithOrder();
		StringBuffer sbf = new StringBuffer(",");
		if(_list==null || _list.isEmpty())
			;
		else{
			for(TYxPreconditionConfigDTO dto : _list){
				sbf.append(dto.getConditionType()).append(",");
			}
		}
		if(!sbf.toString().contains(TYxPreconditionConfigDTO.CONDITION_TYPE_FILETARGET)){
			String[] ss = {TYxPreconditionConfigDTO.CONDITION_TYPE_FILETARGET,"目标客户"};
			ctypeList.add(ss);
		}
		if(!sbf.toString().contains(TYxPreconditionConfigDTO.CONDITION_TYPE_FILEBLACKLIST)){
			String[] ss = {TYxPreconditionConfigDTO.CONDITION_TYPE_FILEBLACKLIST,"黑名单"};
			ctypeList.add(ss);
		}
		if(!sbf.toString().contains(TYxPreconditionConfigDTO.CONDITION_TYPE_LOGIN)){
			String[] ss = {TYxPreconditionConfigDTO.CONDITION_TYPE_LOGIN,"登录"};
			ctypeList.add(ss);
		}
		if(!sbf.toString().contains(TYxPreconditionConfigDTO.CONDITION_TYPE_FREQ)){
			String[] ss = {TYxPreconditionConfigDTO.CONDITION_TYPE_FREQ,"参与次数"};
			ctypeList.add(ss);
		}
		return ctypeList;
	}
	
	/**
	 * Looks up the four facades by bean name from the bean context and assigns them to the shared
	 * fields the handlers use.
	 */
	public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		myYxPreconditionConfigFacade = (YxPreconditionConfigFacade) getBeanContext().getBean("myYxPreconditionConfigFacade");
		this.myYxPreconditionAreaFacade = (YxPreconditionAreaFacade) getBeanContext().getBean("myYxPreconditionAreaFacade");
		this.myYxPreconditionPurviewFacade = (YxPreconditionPurviewFacade) getBeanContext().getBean("myYxPreconditionPurviewFacade");	
		myYxActivityTypeFacade = (YxActivityTypeFacade) getBeanContext().getBean("myYxActivityTypeFacade");
	}
	
}
