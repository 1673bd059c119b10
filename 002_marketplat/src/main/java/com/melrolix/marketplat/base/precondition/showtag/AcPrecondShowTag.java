/*
 * Renders the editor for one precondition as a JSP tag by filling a FreeMarker data model and
 * processing a template named from the config. doStartTag reads the four attributes set through
 * the setters (config, condition, fatherCond, fatherCodes) and turns them into flags, option lists
 * and compare-type lists. Options stored as JSON in the config are marked selected against the
 * condition's stored values and disabled against the parent condition's values. Any failure,
 * including in template loading or processing, is rethrown as a JspException.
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
 * 通过FreeMarker模板显示前置条件的标签
 */
public class AcPrecondShowTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	
	private TYxPreconditionConfigDTO config;
	private TYxAcPreconditionDTO condition;
	private TYxAcPreconditionDTO fatherCond;
	private String fatherCodes;
	/**
	 * Replaced with a new Configuration on every doStartTag call, so no template cache carries
	 * over between calls.
	 */
	private Configuration cfg;
	
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			cfg = new Configuration();
			cfg.setDirectoryForTemplateLoading(new File(getClass().getResource("/").getPath()+"com/melrolix/marketplat/base/precondition/showtag/templates"));
			Map<String, Object> root = new HashMap<String, Object>();
			root.put("tag", "0_0");
			root.put("condition", condition);
			root.put("config", config);
			// A substring test on the raw fatherCodes string, not a split list; the same result is
			// also put as the text "true"/"false" under sIsFather.
			root.put("isFather", fatherCodes.contains(config.getId()));
			root.put("sIsFather", fatherCodes.contains(config.getId())?"true":"false");
			
			// Wraps the stored values in commas, so "a,b" becomes ",a,b,", letting each option be
			// matched as ",b," without also matching "ab"; with no condition it stays empty and
			// nothing is selected.
			String condValue = condition==null?"":(","+condition.getCompareValue()+",");
			String condCompareValue = condition == null || condition.getCompareValue() == null ? "":condition.getCompareValue().trim();
			String condCompareType = condition == null || condition.getCompareType() == null ? "":condition.getCompareType().trim();
			root.put("condCompareValue", condCompareValue);
			root.put("condCompareType", condCompareType);
			
			List optionList = new ArrayList();
			// condOptions must be a JSON object whose "content" array holds option maps; each map
			// is marked and passed on as-is.
			if(config.getCondOptions()!=null&&!config.getCondOptions().trim().equals("")){
				JSONObject jsonObject = JSONObject.fromObject(config.getCondOptions());
				JSONArray jsonArray = jsonObject.getJSONArray("content");
				for(int j=0;j<jsonArray.size();j++){
					Map map = (Map)jsonArray.get(j);
					map.put("selected", condValue.contains(","+map.get("value")+","));
					// A child option is enabled only when the parent condition's values contain
					// its "father" value, for example parent "10,20" and father "20"; a missing
					// parent condition or parent value disables every option.
					if(config.getFather()!=null && (fatherCond==null || fatherCond.getCompareValue()==null || !("," + fatherCond.getCompareValue() + ",").contains("," + map.get("father").toString() + ","))){
						map.put("disabled", true);
					}else{
						map.put("disabled", false);
					}
					optionList.add(map);
				}
			}
			root.put("optionList", optionList);
			Properties compareProp = PreconditionCommonTool.getCompareProp();
			List<Map<String, Object>> commonOptions = new ArrayList();
			boolean commonOptionSelected = false;
			// commonOptions is JSON shaped like condOptions; an entry is selected only when both
			// its ctype and cvalue equal the trimmed compare type and value.
			if(config.getCommonOptions()!=null&&!config.getCommonOptions().trim().equals("")){
				JSONObject jsonObject = JSONObject.fromObject(config.getCommonOptions());
				JSONArray jsonArray = jsonObject.getJSONArray("content");
				for(int j=0;j<jsonArray.size();j++){
					Map<String, Object> map = (Map<String, Object>)jsonArray.get(j);
					boolean selected = condCompareType.equals(map.get("ctype").toString()) && condCompareValue.equals(map.get("cvalue").toString());
					map.put("selected", selected);
					// The label shown for each compare type is looked up in the shared compare
					// properties by the ctype key.
					map.put("cshow", compareProp.getProperty(map.get("ctype").toString()));
					if(selected){
						commonOptionSelected = true;
					}
					commonOptions.add(map);
				}
			}
			root.put("commonOptions", commonOptions);
			// Chooses the editing mode: "none" with no condition, "sel" when a common option
			// matched, else "input" for free entry.
			if(condition == null){
				root.put("optionSelType", "none");
			}else{
				root.put("optionSelType", commonOptionSelected?"sel":"input");
			}
			List<Map<String, Object>> compareTypeList = new ArrayList();
			if(config.getAllowCompare() != null && !"".equals(config.getAllowCompare().trim())){
				// Each comma-separated entry of allowCompare becomes one choice, and only the one
				// equal to the condition's compare type is selected.
				String[] arrCompareType = config.getAllowCompare().split(",");
				for(String compareType:arrCompareType){
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("ctype", compareType);
					map.put("cshow", compareProp.get(compareType));
					map.put("selected", condCompareType.equals(compareType));
					compareTypeList.add(map);
				}
			}
			root.put("compareTypeList", compareTypeList);
			
			String templateFile = "";
			// Plain conditions pick their template from showStyle, every other condition type from
			// its own type name, each with ".ftl" added.
			if(config.getConditionType().trim().equals(TYxPreconditionConfigDTO.CONDITION_TYPE_CONDITION)){
				templateFile = config.getShowStyle() + ".ftl";
			}else{
				templateFile = config.getConditionType() + ".ftl";
			}
			Template t = cfg.getTemplate(templateFile);
			t.process(root, out);
		} catch (Exception e) {
			throw new JspException(e);
		}
		// The tag body is never evaluated; all output comes from the template.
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
