/*
 * Renders one activity precondition as HTML by filling a FreeMarker data model and processing a
 * template into the page output. The model is built from the tag attributes config, condition (the
 * saved value), fatherCond (the parent condition's saved value) and fatherCodes. Option lists come
 * from JSON in the config, and the comparison operator labels come from PreconditionCommonTool.
 * config and fatherCodes must be set before the tag runs, because both are dereferenced without a
 * null check. The template is chosen by the config's condition type.
 */
package com.melrolix.marketplat.base.precondition.showtag;

import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.precondition.PreconditionCommonTool;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 用于显示单个条件的自定义标签。标签主体为空。
 */
public class AcPrecondShowTag  extends TagSupport {

	private TYxPreconditionConfigDTO config;
	/**
	 * May be null when nothing is saved yet; the model then gets empty compare strings and
	 * optionSelType "none".
	 */
	private TYxAcPreconditionDTO condition;
	private TYxAcPreconditionDTO fatherCond;
	private String fatherCodes;			//父条件已选列表
	
	private Configuration cfg;
	
	@Override
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			// A fresh Configuration is built on each render. Templates are read from a filesystem
			// directory under the classpath root, so this only works when classes are unpacked on
			// disk.
			cfg = new Configuration();
			cfg.setDefaultEncoding("utf-8");
			cfg.setDirectoryForTemplateLoading(new File(getClass().getResource("/").getPath() + "com/melrolix/marketplat/base/precondition/showtag/templates"));
			
			Map<String, Object> root = new HashMap<String, Object>();
			root.put("tag", "0_0");
			root.put("condition", condition);
			root.put("config", config);
			// contains is a substring test, so config id "1" counts as a father when fatherCodes
			// is "12".
			root.put("isFather", fatherCodes.contains(config.getId()));
			root.put("sIsFather", fatherCodes.contains(config.getId()) ? "true" : "false");
			// Commas on both sides make the option test below match whole items: for "1,3",
			// ",1,3," contains ",3," but not ",13,".
			String condValue = condition == null ? "" : "," + condition.getCompareValue() + ",";
			String condCompareValue = condition != null && condition.getCompareValue() != null ? condition.getCompareValue().trim() : "";
			String condCompareType = condition != null && condition.getCompareType() != null ? condition.getCompareType().trim() : "";
			root.put("condCompareValue", condCompareValue);
			root.put("condCompareType", condCompareType);
			
			List optionList = new ArrayList();
			if(config.getCondOptions() != null && !config.getCondOptions().trim().equals("")){
				// condOptions must be a JSON object whose "content" array holds maps with "value"
				// and, for child configs, "father" keys.
				JSONObject jsonObject = JSONObject.fromObject(config.getCondOptions());
				JSONArray jsonArray = (JSONArray) jsonObject.getJSONArray("content");
				for(int j = 0; j < jsonArray.size(); j++){
					Map map = (Map) jsonArray.get(j);
					map.put("selected", condValue.contains("," + map.get("value") + ","));
					// For a child config, an option is disabled unless its father value is among
					// the parent's selected values. With parent value "A,B", an option whose
					// father is "C" is disabled.
					if(config.getFather() != null && (fatherCond == null || fatherCond.getCompareValue() == null || !("," + fatherCond.getCompareValue() + ",").contains("," + map.get("father").toString() + ","))){
						map.put("disabled", (boolean)true);
					}else{
						map.put("disabled", (boolean)false);
					}
					optionList.add(map);
				}
			}
			root.put("optionList", optionList);

			Properties compareProp = PreconditionCommonTool.getCompareProp();
			List commonOptions = new ArrayList();
			boolean commonOptionSelected = false;
			if(config.getCommonOptions() != null && !config.getCommonOptions().trim().equals("")){
				JSONObject jsonObject = JSONObject.fromObject(config.getCommonOptions());
				JSONArray jsonArray = (JSONArray) jsonObject.getJSONArray("content");
				for(int j = 0; j < jsonArray.size(); j++){
					Map map = (Map) jsonArray.get(j);
					// A common option is preselected only when both its ctype and cvalue equal the
					// trimmed saved type and value.
					boolean selected = condCompareType.equals(map.get("ctype").toString()) && condCompareValue.equals(map.get("cvalue").toString());
					map.put("selected", selected);
					map.put("cshow", compareProp.getProperty(map.get("ctype").toString()));
					
					if(selected){
						commonOptionSelected = true;
					}
					commonOptions.add(map);
				}
			}
			root.put("commonOptions", commonOptions);
			if(condition == null){
				root.put("optionSelType", "none");
			}else{
				// "sel" means the saved value matches a predefined common option; otherwise the
				// template shows free input.
				root.put("optionSelType", commonOptionSelected ? "sel" : "input");
			}
		
			List compareTypeList = new ArrayList();			//比较符下拉选择列表
			
			if(config.getAllowCompare() != null && !"".equals(config.getAllowCompare().trim())){
				// allowCompare is a comma list of operator codes; each is mapped to its display
				// text and marked selected if it equals the saved type.
				String[] arrCompareType = config.getAllowCompare().split(",");
				for(String compareType : arrCompareType){
					Map map = new HashMap();
					map.put("ctype", compareType);
					map.put("cshow", compareProp.get(compareType));
					map.put("selected", condCompareType.equals(compareType));
					compareTypeList.add(map);
				}
			}
			root.put("compareTypeList", compareTypeList);
		
			Template t;
			String templateFile = "";
			// Plain conditions pick a template by show style; every other condition type uses a
			// template named after the type itself.
			if(config.getConditionType().trim().equals(
					TYxPreconditionConfigDTO.CONDITION_TYPE_CONDITION)){
				templateFile = config.getShowStyle() + ".ftl";
			}else{
				templateFile = config.getConditionType() + ".ftl";
			}
			
			t = cfg.getTemplate(templateFile);
			t.process(root, out);
			
		} catch (Exception e) {
			// Template lookup, JSON parsing and null errors all surface as JspException.
			throw new JspException(e);
		}
		
		// The tag has no body, so it is skipped.
		return SKIP_BODY;
	}

	public TYxAcPreconditionDTO getCondition() {
		return condition;
	}

	public void setCondition(TYxAcPreconditionDTO condition) {
		this.condition = condition;
	}

	public String getFatherCodes() {
		return fatherCodes;
	}

	public void setFatherCodes(String fatherCodes) {
		this.fatherCodes = fatherCodes;
	}

	public TYxPreconditionConfigDTO getConfig() {
		return config;
	}

	public void setConfig(TYxPreconditionConfigDTO config) {
		this.config = config;
	}

	public TYxAcPreconditionDTO getFatherCond() {
		return fatherCond;
	}

	public void setFatherCond(TYxAcPreconditionDTO fatherCond) {
		this.fatherCond = fatherCond;
	}


}
