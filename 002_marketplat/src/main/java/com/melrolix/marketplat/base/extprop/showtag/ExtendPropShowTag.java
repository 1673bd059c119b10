/*
 * Renders one extended property as HTML inside a JSP page by filling a FreeMarker template with
 * the tag's attributes. The container sets config, extendProp, seqnum and viewType through the
 * setters, then calls doStartTag. doStartTag picks a template directory from viewType, loads
 * settings from freemarker.properties, builds the data model and writes the processed template to
 * the page output. Option lists come from a JSON string in the config, and the template file name
 * comes from the config's show style or show type.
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
    private static final long serialVersionUID = 1L;

    private TYxExtpropConfigDTO config;
    private TYxAcExtpropDTO extendProp;
    /**
     * Zero means no suffix; any other value n becomes "_n" in the model's postfix entry, so 3
     * gives "_3".
     */
    private int seqnum;
    /**
     * Only "edit", after trimming, selects the editing templates; any other value selects the view
     * templates. It must be set, since doStartTag calls trim on it.
     */
    private String viewType;

    /**
     * A new instance is built on each doStartTag call, so no settings carry over between
     * renderings.
     */
    private Configuration cfg;

    public ExtendPropShowTag() {
    }

    @Override
    public int doStartTag() throws JspException {
        JspWriter out = this.pageContext.getOut();
        try {
            cfg = new Configuration();
            if(this.viewType.trim().equals("edit")){
                // The template directory sits under the root of the class path: ftl/extendprop for
                // editing and ftl/extendpropview otherwise.
                cfg.setDirectoryForTemplateLoading(new File(this.getClass().getResource("/").getPath()+"ftl/extendprop") );
            }else{
                cfg.setDirectoryForTemplateLoading(new File(this.getClass().getResource("/").getPath()+"ftl/extendpropview") );
            }
            //Set freemarker properties
            Properties p = new Properties();               
     		// If freemarker.properties is absent, the stream is null and load throws. The catch
     		// below turns that into a JspException.
     		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("freemarker.properties");
     		try {
     			p.load(in);
     		} finally {
     			if (in != null) in.close();
     		}
     		cfg.setSettings(p);
            Map<String, Object> root = new HashMap<String, Object>();

            root.put("config", this.config);
            root.put("extendProp", this.extendProp);
            root.put("postfix", this.seqnum == 0 ? "" : "_" + this.seqnum);
            String browsePath = WebPathUtil.getBrowsePath((HttpServletRequest)this.pageContext.getRequest());
            root.put("browsePath", browsePath);
            root.put("contextPath",this.pageContext.getServletContext().getContextPath());
            
            // Wrapping the stored value in commas makes each option match a whole item. For a
            // stored value "a,b" the string is ",a,b,", so option "b" matches ",b," but "ab" does
            // not. With no extendProp the string stays empty, so no option is selected.
            String propValue = this.extendProp == null ? "" : "," + this.extendProp.getPropValue() + ",";
            
            List optionList = new ArrayList();
            // condOptions is read as a JSON object whose content array holds option objects with a
            // value key. A null or blank condOptions gives an empty optionList.
            if(this.config.getCondOptions() != null && !this.config.getCondOptions().trim().equals("")){
            	JSONObject jsonObject = JSONObject.fromObject(this.config.getCondOptions());
            	JSONArray jsonArray = jsonObject.getJSONArray("content"); 
            	for (int j=0;j<jsonArray.size();j++){ 
             	   // Each element is used as a Map, because JSONObject implements Map, and it
             	   // gains a boolean selected entry in place.
             	   Map map = (Map) jsonArray.get(j);
             	   //mark the options contained in the current comma separated value
             	   map.put("selected", propValue.contains("," + map.get("value") + ","));
             	   optionList.add(map);
        		}
                
            }     
            root.put("optionList", optionList);
            // propValue goes into the model only when extendProp exists. For the clob type it
            // takes the clob text, or null when no clob is attached; otherwise it takes the raw
            // stored value.
            if(this.extendProp != null){
            	if(!this.config.getCondType().trim().equals("clob")){
            		propValue =  this.extendProp.getPropValue();
                	
                }else{
                	if(this.extendProp.getClob() != null){
                		propValue = this.extendProp.getClob().getClobValue();
                		
                	}else{
                		propValue = null;
                	}
                }
            	root.put("propValue", propValue);
            }          
            
            // Without a show style, the file name is the show type plus style1.ftl, so show type
            // "text" gives "textstyle1.ftl". With style "radio" the name is "radio.ftl".
            String filename = this.config.getShowStyle() == null ? this.config.getShowType() + "style1.ftl" : this.config.getShowStyle() + ".ftl";
            Template t = cfg.getTemplate(filename);
            t.process(root, out);
        }catch (Exception e){
            // Failures from configuration, JSON parsing or template processing are all wrapped so
            // that the JSP container reports them.
            throw new JspException(e);
        }
        // The body is skipped because the tag's whole output is the rendered template.
        return  TagSupport.SKIP_BODY;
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
