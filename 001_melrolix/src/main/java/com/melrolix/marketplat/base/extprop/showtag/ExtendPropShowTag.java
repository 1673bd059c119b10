/*
 * Renders one extended property as HTML by filling a FreeMarker template and writing it straight
 * into the JSP output. doStartTag builds a fresh Configuration on each call and picks the edit or
 * view template directory from viewType. It then applies settings from freemarker.properties and
 * assembles a data model from the config and extendProp attributes. Options in the config's JSON
 * are marked with whether the stored value selects them. The template file name comes from the
 * config's show style, or from its show type when no style is set.
 */
package com.melrolix.marketplat.base.extprop.showtag;

import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ExtendPropShowTag extends TagSupport{

	/**
	 * Tag attributes set by the JSP through the setters; config is dereferenced unconditionally,
	 * while extendProp may be null when no value is stored yet.
	 */
	private TYxExtpropConfigDTO config;
	private TYxAcExtpropDTO extendProp;
	private int seqnum;
	private String viewType;
	
	/**
	 * Rebuilt in every doStartTag, so settings do not carry over between uses of the tag.
	 */
	private Configuration cfg;
	
	@Override
	public int doStartTag() throws JspException {
		JspWriter out=pageContext.getOut();
		try {
			cfg=new Configuration();
			cfg.setDefaultEncoding("utf-8");
			//编辑与查看使用不同的模板目录
			if(viewType.trim().equals("edit")){
				cfg.setDirectoryForTemplateLoading(new File(this.getClass().getResource("/").getPath()+"ftl/extendprop"));				
			}else{
				cfg.setDirectoryForTemplateLoading(new File(this.getClass().getResource("/").getPath()+"ftl/extendpropview"));
			}
			
			// These settings are applied after the directory and encoding, so matching keys in
			// freemarker.properties replace the values set above.
			Properties p=new Properties();
			InputStream in=Thread.currentThread().getContextClassLoader().getResourceAsStream("freemarker.properties");
			try{
				p.load(in);
			}finally{
				if(in!=null){
					in.close();
				}
			}
			cfg.setSettings(p);
			Map<String, Object> root=new HashMap<String, Object>();
			root.put("config", config);
			root.put("extendProp", extendProp);
			// A seqnum of 0 gives an empty postfix and 3 gives "_3", so the template can use
			// distinct suffixes for each instance.
			root.put("postfix", seqnum==0?"":("_"+seqnum));
			String browsePath=WebPathUtil.getBrowsePath((HttpServletRequest)pageContext.getRequest());
			root.put("browsePath", browsePath);
			root.put("contextPath", pageContext.getServletContext().getContextPath());
			
			
			// Wrapping in commas gives whole-value matching: a stored "a,b" becomes ",a,b,", so
			// option "b" matches ",b," but option "ab" does not. With no extendProp the string is
			// empty and no option is selected.
			String propValue=extendProp==null?"":","+extendProp.getPropValue()+",";

			List optionList=new ArrayList();
			if(config.getCondOptions()!=null&&!config.getCondOptions().trim().equals("")){
				JSONObject jsonObject=JSONObject.fromObject(config.getCondOptions());
				JSONArray jsonArray=jsonObject.getJSONArray("content");
				for(int j=0;j<jsonArray.size();j++){
					Map map=(Map)jsonArray.get(j);
					map.put("selected",propValue.contains(","+map.get("value")+","));
					optionList.add(map);
				}
			}

			root.put("optionList", optionList);
			
			// The template gets the raw value here, not the comma-wrapped one. For clob-type
			// configs it gets the clob text, or null when there is no clob. propValue is absent
			// from the model when extendProp is null.
			if(extendProp!=null){
				if(!config.getCondType().trim().equals("clob")){
					propValue=extendProp.getPropValue();
				}else{
					if(extendProp.getClob()!=null){
						propValue=extendProp.getClob().getClobValue();
					}else{
						propValue=null;
					}
				}
				root.put("propValue", propValue);
			}
			
			// With no showStyle, a showType of "radio" loads "radiostyle1.ftl"; with showStyle
			// "s2" it loads "s2.ftl".
			String filename=(config.getShowStyle()==null?(config.getShowType()+"style1.ftl"):(config.getShowStyle()+".ftl"));
			
			Template t=cfg.getTemplate(filename);
			t.process(root, out);
			
		} catch (Exception e) {
			throw new JspException( e );
		}
		// 0 is SKIP_BODY, so the tag body is not evaluated.
		return 0;
	}

	public TYxExtpropConfigDTO getConfig() {
		return config;
	}

	public void setConfig(TYxExtpropConfigDTO config) {
		this.config = config;
	}

	public TYxAcExtpropDTO getExtendProp() {
		return extendProp;
	}

	public void setExtendProp(TYxAcExtpropDTO extendProp) {
		this.extendProp = extendProp;
	}

	public int getSeqnum() {
		return seqnum;
	}

	public void setSeqnum(int seqnum) {
		this.seqnum = seqnum;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}




}
