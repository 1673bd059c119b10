/*
 * Builds an XML payload for a CMS, posts it over HTTP and turns the CMS's flat XML reply into a
 * map. It also reads field and column definitions from two classpath XML files. A typical path
 * runs getXmlForm (field list for a type code), then synCmsXmlData (joins a data map with that
 * list), then synCmsSendRequest (the POST), then parseResponse. getXmlColumnForm and
 * findColumnByForm pick column entries through the shared findColumns matching rule. Every method
 * catches its own checked exceptions and logs them, returning null or an empty or partly filled
 * result instead of throwing.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.vo;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.common.util.DateUtil;
import com.melrolix.framework.common.util.MD5;
import com.melrolix.framework.log.SinoLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.xml.sax.InputSource;

/**
 * Has no instance fields, so a new instance can be created for each call without carrying state
 * between calls.
 */
public  class SynCmsUtil {
	
	private static final SinoLogger log = SinoLogger.getLogger();
	/**
	 * 向cms发送请求
	 * @param xml 请求串
	 * @return cms返回值
	 */
	public String synCmsSendRequest(String xml){
		log.info("向cms发送请求:start ");
		//先将xml中的\0字符替换为空格
		xml = clearZeroChar(xml);
		// Stays null if any step below throws, so the caller sees null when the request fails.
		String returns = null;
		try{
			
			// Host, port and path all come from the "groupon.groupextend" config group. A
			// non-numeric port makes Integer.parseInt throw, which the outer catch turns into a
			// null return.
			String cmsip = GlobalConfig.getProperty("groupon.groupextend","http.cms.ip");
			String cmsPort = GlobalConfig.getProperty("groupon.groupextend","http.cms.port");
			String methodUrl = GlobalConfig.getProperty("groupon.groupextend","http.cms.url");
			//创建HttpClient
			HttpClient client = new HttpClient();
			// Putting the host on the client's host configuration lets the PostMethod be built
			// from the configured path alone.
			client.getHostConfiguration().setHost(cmsip, Integer.parseInt(cmsPort), "http");
			//创建PostMethod
			PostMethod method = new PostMethod(methodUrl);
			//Http协议内容
			method.getParams().setParameter(
					HttpMethodParams.HTTP_CONTENT_CHARSET, "utf-8");
			//增加需要传递的参数
			NameValuePair simcard = new NameValuePair("datexml",xml);
			// The whole payload goes as the single form field "datexml", encoded with the utf-8
			// content charset set just above.
			method.setRequestBody(new NameValuePair[] { simcard });
			try{
				// The status code that executeMethod returns is not inspected, so whatever body
				// comes back becomes the result.
				client.executeMethod(method);
				//接受返回值
				returns = new String(method.getResponseBodyAsString().getBytes("gbk"), "gbk");
			}finally{
				// Runs in finally, so the connection is released even when executing or reading
				// the body throws.
				method.releaseConnection();
			}
		}catch(Exception e){
			// Covers config, port parsing and I/O failures alike: the failure is logged and null
			// is returned.
			e.printStackTrace();
			log.info("向cms发送请求:异常 "+e.getMessage());
			log.error("向cms发送请求:异常 "+e.getMessage());
		}
		log.info("向cms发送请求:start ");
		return returns;
	} 
	
	/**
	 *  解析cms返回xml
	 * @param xml   格式 <?xml version='1.0' encoding='gb2312'?><result><optype>add</optype><outsideid></outsideid><res>4</res><reszn>标题为空或小于</reszn></result>
	 * @return  结果信息
	 */
	public Map parseResponse(String xml){
		log.info("解析cms返回xml:start xml="+xml);
		// Keyed by child element name, so if a child name repeats, the later value replaces the
		// earlier one. The map stays empty if parsing fails.
		Map map = new HashMap();
		SAXBuilder sax = new SAXBuilder();
		// 外部返回的xml不允许DOCTYPE,防止外部实体注入
		sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		// Because DOCTYPE declarations are disallowed, a reply that contains one fails in build
		// with a JDOMException, which is logged and leaves the map empty.
		try {
			StringReader read = new StringReader(xml);
			InputSource source = new InputSource(read);
			Document doc = sax.build(source);
			Element rootEle = doc.getRootElement();
			// Reads only the root's direct children. With the sample in the Javadoc this yields
			// optype=add, outsideid="", res="4" and reszn set to the message text.
			List childList = rootEle.getChildren();
			Iterator it = childList.iterator();
			while (it.hasNext()) {
				Element proEle = (Element) it.next();
				map.put(proEle.getName(), proEle.getText());
			}
		} catch (JDOMException e) {
			log.info("解析cms返回xml:异常:"+e.getMessage());
			log.error("解析cms返回xml:异常:"+e.getMessage());
		} catch (IOException e) {
			log.info("解析cms返回xml:异常:"+e.getMessage());
			log.error("解析cms返回xml:异常:"+e.getMessage());
		}
		log.info("解析cms返回xml:end ");
		return map;
	}
	
	
	/**
	 * 组装同步cms xml
	 * @param dmap form的bean属性值
	 * @param synOper 操作标志   0新增/其他删除
	 * @param cmslist 组装元素属性
	 * @return
	 */
	public  String synCmsXmlData(Map dmap,String synOper,List<CmsForm> cmslist){
		log.info("同步cms串值<map>="+dmap.toString());
		// Scalar values below follow one pattern: a missing map entry becomes "", then it is
		// escaped for XML.
		StringBuffer xml = new StringBuffer("<?xml version='1.0' encoding='gb2312'?>");
		xml.append("<infodate>");
		xml.append("<sitestoredir>"+escapeXml(dmap.get("sitestoredir")==null?"":dmap.get("sitestoredir").toString())+"</sitestoredir>");           
		// synOper must not be null because equals is called on it. "0" gives add_huodong, and any
		// other value gives del.
		xml.append("<optype>"+(synOper.equals("0")?"add_huodong":"del")+"</optype>");  
		xml.append("<state>"+("APPROVED")+"</state> ");  
		xml.append("<columid>"+escapeXml(dmap.get("columId")==null?"":dmap.get("columId").toString())+"</columid>");                         
		xml.append("<title>"+escapeXml(dmap.get("title")==null?"":dmap.get("title").toString())+"</title>");                                
		xml.append("<keywords>"+escapeXml(dmap.get("keywords")==null?"":dmap.get("keywords").toString())+"</keywords>");                          
		// The summary is placed in CDATA rather than escaped. Each "]]>" is split across two CDATA
		// sections, so "a]]>b" is written as "<![CDATA[a]]]]><![CDATA[>b]]>", which parses back to
		// "a]]>b".
		xml.append("<summary><![CDATA["+(dmap.get("summary")==null?"":dmap.get("summary").toString().replace("]]>", "]]]]><![CDATA[>"))+"]]></summary>"); 
		xml.append("<outsidesite>"+escapeXml(dmap.get("outsidesite")==null?"":dmap.get("outsidesite").toString())+"</outsidesite>");     
		xml.append("<outsideid>"+escapeXml(dmap.get("ID")==null?"":dmap.get("ID").toString())+"</outsideid>");  
		// The pwd is derived from outsidesite and the current date through makePwd.
		xml.append("<pwd>"+escapeXml(makePwd((dmap.get("outsidesite")==null?"":dmap.get("outsidesite").toString())))+"</pwd>"); 
		
		//-------<fileds>
			xml.append("<fileds>");
			// The filed elements appear in cmslist order, and null entries are skipped.
			Iterator it = cmslist.iterator();
			while(it.hasNext()){
				CmsForm form = (CmsForm)it.next();
				if(form==null){
					continue;
				}
				// The value is looked up under the form's synCode. A missing entry becomes "", so
				// datat is never null.
				String datat = (dmap.get(form.getSynCode())==null?"":dmap.get(form.getSynCode()).toString());
				// A FILE field whose value is blank is left out entirely. The log line is written
				// for every FILE field before that check.
				if(form.getType().equals("FILE")){
					log.info(form.getCname()+"-("+form.getSynCode()+")="+datat+"文件值为空,跳过");
					if(datat==null||datat.trim().equals("")){continue;}
				}
				// Attribute values are wrapped in single quotes, which is why escapeXml also
				// escapes apostrophes.
				xml.append("<filed cname='"+escapeXml(form.getCname())+"' type='"+ escapeXml(form.getType())+"'");
				// The conagreement attribute is written only when its value is not the empty
				// string.
				if(!form.getConagreement().equals("")){
					xml.append(" conagreement='"+escapeXml(form.getConagreement())+"'");
				}
				xml.append(">");
				if(form.getType().equals("FILE") && datat!=null){
					xml.append(escapeXml(dmap.get("url")==null?"":(dmap.get("url").toString()+datat)));
					log.info(form.getCname()+"-("+form.getSynCode()+")文件地址:"+(dmap.get("url")==null?"":(dmap.get("url").toString()+datat)));
				}else{
					xml.append(escapeXml(datat));
				}
				xml.append("</filed>");
			}
			xml.append("</fileds>");
			
		xml.append("</infodate>");
		log.info("拼装cms xml数据是="+xml.toString());
		return xml.toString();
	}
	/**
	 * 根据 加密串 cmssitedir 生成pwd密码
	 * @param outsidesite	加密串 加密串 cmssitedir
	 * @return md5字串
	 */
	public String  makePwd(String outsidesite){
		// The date string is part of the hashed input, so the same outsidesite produces a
		// different pwd on each calendar day.
		String datastr =  DateUtil.format(new Date(), DateUtil.yyyyMMddSpt);
		MD5 m5 = new MD5();
		// String concatenation turns a null outsidesite into the text "null" before hashing.
		// synCmsXmlData always passes "" instead of null.
		String str = m5.getMD5ofStr(outsidesite+datastr); 
		return str;
	}
	
	/**
	 * 获得xml中对应的表单属性 
	 * @param 
	 * type=0 彩种   1 奖品  2 提示信息 3活动 、备注信息
	 * @return 返回 表单属性数据串
	 */
	public List<CmsForm> getXmlForm(String type){
		log.info("获得同步cms表单属性列表 start type="+type);
		InputStream is =null;
		// Returned empty if the resource cannot be parsed.
		List<CmsForm> cmsList = new ArrayList<CmsForm>();
		SAXBuilder sax = new SAXBuilder();
		try {
			is = this.getClass().getResourceAsStream("/proper/groupon/synchrCms.xml");	
			Document doc = sax.build(is);
			Element rootEle = doc.getRootElement();
			List proList = null;
			// Maps the numeric type code to one XPath under the activity root. Codes "41" and "45"
			// select the same seckill_product path and so return the same fields.
			if(type!=null&&type.equals("0")){
				proList = XPath.selectNodes(rootEle,"//activity/lottery/lottery_type/properties");
			}else if(type!=null&&type.equals("1")){
				proList = XPath.selectNodes(rootEle,"//activity/lottery/lottery_prize/properties");
			}else if(type!=null&&type.equals("2")){
				proList = XPath.selectNodes(rootEle,"//activity/infos/bit_infos/properties");
			}else if(type!=null&&type.equals("3")){
				proList = XPath.selectNodes(rootEle,"//activity/acInfo/ac_info/properties");
			}else  if(type!=null&&type.equals("10")){
			  //团抢活动
				proList = XPath.selectNodes(rootEle,"//activity/grouponAcInfo/ac_info/properties");
			}else  if(type!=null&&type.equals("11")){
				//团抢商品
				proList = XPath.selectNodes(rootEle,"//activity/groupon/product/properties");
			}else  if(type!=null&&type.equals("12")){
				//团抢商品图片
				proList = XPath.selectNodes(rootEle,"//activity/groupon/product_img/properties");
			}else  if(type!=null&&type.equals("13")){
				//团抢 活动商品关联
				proList = XPath.selectNodes(rootEle,"//activity/groupon/ac_product/properties");
			}else  if(type!=null&&type.equals("14")){
				//团抢商品激活奖品
				proList = XPath.selectNodes(rootEle,"//activity/groupon/ac_product_prize/properties");
			}else  if(type!=null&&type.equals("20")){
			  //专场活动
				proList = XPath.selectNodes(rootEle,"//activity/subjectAcInfo/ac_info/properties");
			}else  if(type!=null&&type.equals("21")){
				//专场商品
				proList = XPath.selectNodes(rootEle,"//activity/subject/subjet_product/properties");
			}else  if(type!=null&&type.equals("22")){
				//专场商品扩展描述
				proList = XPath.selectNodes(rootEle,"//activity/subject/subjet_product_desc_item/properties");
			}else if(type!=null&&type.equals("30")){
			  //预售活动
				proList = XPath.selectNodes(rootEle,"//activity/presellAcInfo/ac_info/properties");
			}else  if(type!=null&&type.equals("31")){
				//预售商品
				proList = XPath.selectNodes(rootEle,"//activity/presell/presell_product/properties");
			}else  if(type!=null&&type.equals("32")){
				//预售商品规则
				proList = XPath.selectNodes(rootEle,"//activity/presell/ps_act_policy/properties");
			}else  if(type!=null&&type.equals("33")){
				//预售商品图片
				proList = XPath.selectNodes(rootEle,"//activity/presell/product_img/properties");
			}else  if(type!=null&&type.equals("34")){
				//预售商品库存
				proList = XPath.selectNodes(rootEle,"//activity/presell/product_stock/properties");
			}else if(type!=null&&type.equals("40")){
			  //秒杀活动
				proList = XPath.selectNodes(rootEle,"//activity/secKillAcInfo/ac_info/properties");
			}else  if(type!=null&&type.equals("41")){
				//秒杀商品
				proList = XPath.selectNodes(rootEle,"//activity/secKill/seckill_product/properties");
			}else  if(type!=null&&type.equals("42")){
				//秒杀商品图片
				proList = XPath.selectNodes(rootEle,"//activity/secKill/product_img/properties");
			}else  if(type!=null&&type.equals("43")){
				//秒杀轮次信息
				proList = XPath.selectNodes(rootEle,"//activity/secKill/product_peroid/properties");
			}else  if(type!=null&&type.equals("45")){
				//秒杀库存
				proList = XPath.selectNodes(rootEle,"//activity/secKill/seckill_product/properties");
			}else  if(type!=null&&type.equals("46")){
				//秒杀活动手机用户库
				proList = XPath.selectNodes(rootEle,"//activity/secKill/seckill_history/properties");
			}
					
			// Each matched properties element becomes one CmsForm built from its cname, type,
			// conagreement and synCode attributes. An absent attribute gives null.
			Iterator it = proList.iterator();
			while(it.hasNext()){
				Element proEle = (Element)it.next();
				String cname = proEle.getAttributeValue("cname");
				String ftype = proEle.getAttributeValue("type");
				String conagreement = proEle.getAttributeValue("conagreement");
				String synCode = proEle.getAttributeValue("synCode");
				CmsForm form = new CmsForm(cname,ftype,conagreement,synCode);
				cmsList.add(form);
			}
		} catch (JDOMException e ) {
			log.info("获得同步cms表单属性列表 异常 type="+type+":原因:"+e.getMessage());
			log.error("获得同步cms表单属性列表 异常 type="+type+":原因:"+e.getMessage());
		} catch (IOException e) {
			log.info("获得同步cms表单属性列表 异常 type="+type+":原因:"+e.getMessage());
			log.error("获得同步cms表单属性列表 异常 type="+type+":原因:"+e.getMessage());
		}finally {
			// Closing happens in finally, so the stream is released after both success and
			// failure.
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			log.info("获得同步cms表单属性列表 end type="+type);
		}	
		return cmsList;
	}
	
	/**
	 * 获得同步cms xml中对应的栏目列表  如果表单为CmsColumnForm类的属性,则从map中获取相应的表单
	 * @return map<code, list<data>> code对应cms中映射栏目号
	 */
	public Map<String,List<CmsColumnForm>> getXmlColumnForm(CmsColumnForm colForm){
		log.info("获得同步cms对应的栏目列表 start ");
		InputStream is =null;
		// One entry per cols element, keyed by its code attribute. A repeated code replaces the
		// earlier list.
		Map<String,List<CmsColumnForm>> dataM= new HashMap<String, List<CmsColumnForm>>();
		SAXBuilder sax = new SAXBuilder();
		try {
			is = this.getClass().getResourceAsStream("/proper/groupon/synchrCmsColumn.xml");	
			Document doc = sax.build(is);
			Element rootEle = doc.getRootElement();
			// Only cols elements under columnIds are read. Their children hold the type, columnId
			// and siteDir attributes.
			List proList = XPath.selectNodes(rootEle, "//root/columnIds/cols");
			Iterator it = proList.iterator();
			while(it.hasNext()){
				Element proEle = (Element)it.next();
				String code = proEle.getAttributeValue("code");
				// A new list is made for each cols element, so a code whose children all fail the
				// filter still maps to an empty list.
				List<CmsColumnForm> cmsList = new ArrayList<CmsColumnForm>();
				List childlist = proEle.getChildren();
				Iterator itc = childlist.iterator();
				while(itc.hasNext()){
					Element formEle = (Element)itc.next();
					String type = formEle.getAttributeValue("type");
					String columnId = formEle.getAttributeValue("columnId");
					String siteDir = formEle.getAttributeValue("siteDir");
					CmsColumnForm form = new CmsColumnForm(code,type,columnId,siteDir);
					// Filters each child through findColumns against colForm. A null colForm keeps
					// every child.
					findColumns(colForm,form,cmsList);
				}
				dataM.put(code, cmsList);
			}
		} catch (JDOMException e ) {
			log.info("获得同步cms对应的栏目列表 异常 :原因:"+e.getMessage());
			log.error("获得同步cms对应的栏目列表 异常 :原因:"+e.getMessage());
		} catch (IOException e) {
			log.info("获得同步cms对应的栏目列表 异常 :原因:"+e.getMessage());
			log.error("获得同步cms对应的栏目列表 异常 :原因:"+e.getMessage());
		}finally {
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			log.info("获得同步cms对应的栏目列表 end ");
		}
		return dataM;
	}
	/**
	 * 通过whform中code和其他参数信息,找到对应的dataM栏目列表
	 * @param dataM 列表map  key和whform 一致,值为传入的CmsColumnForm 列表
	 * @param whform 传入的表单对象
	 * @return 返回匹配属性的表单,如果为null 的属性不会过滤;null或查不到对应的栏目,会返回一个错误的对象
	 */
	public CmsColumnForm findColumnByForm(Map<String,List<CmsColumnForm>> dataM,CmsColumnForm whform){
		List<CmsColumnForm> cmsList = new  ArrayList<CmsColumnForm>();
		CmsColumnForm form = null;
		try {
			// Returns null only when dataM is null. Past this point a non-null form is returned,
			// possibly with no fields set.
			if(dataM == null){
				return form;
			}
			form = new CmsColumnForm();
			List<CmsColumnForm> dataList = null;
			// Without a code, the first key from the HashMap's key set is used. HashMap order is
			// unspecified, so which list is chosen is not fixed.
			if(whform == null || whform.getCode() == null || "".equals(whform.getCode().trim())){
				Set<String> key = dataM.keySet();
				Iterator it = key.iterator();
				if(it.hasNext()){
					String skey = (String)it.next();
					dataList = dataM.get(skey);
				}
			}else{
				dataList = dataM.get(whform.getCode());
			}
			if(dataList == null || dataList.size()==0){
				return form;
			}
			for(CmsColumnForm  dataForm : dataList){
				// Applies the same match rule again, this time against whform.
				findColumns(whform, dataForm, cmsList);
			}
			if(cmsList.size()==0){return form;}
			// Code, siteDir and type are taken from the first match only. The column ids of all
			// matches are then joined, so ids 101 and 205 give "101,205".
			CmsColumnForm colformi = cmsList.get(0);
			form.setCode(colformi.getCode());
			form.setSiteDir(colformi.getSiteDir());
			form.setType(colformi.getType());
			String cols="";
			for(int i=0;i<cmsList.size();i++){
				CmsColumnForm cf = cmsList.get(i) ;
				cols +=cf.getColumnId()+",";
			}
			// Drops the trailing comma left by the loop.
			cols = (cols.length()==0?"":cols.substring(0,cols.length()-1));
			form.setColumnId(cols);
		} catch (Exception e ) {
			log.info("过滤栏目id列表 异常 :原因:"+e.getMessage());
			log.error("过滤栏目id列表 异常 :原因:"+e.getMessage());
		}
		return form;
	}
	
	/**
	 * Adds data to list when it matches whe. A null whe matches everything. With code and type
	 * set, "code_type" strings are compared, so whe A/1 matches data A/1 ("A_1") but not A/2
	 * ("A_2").
	 */
	private void  findColumns(CmsColumnForm whe ,CmsColumnForm data,List<CmsColumnForm> list){
		if(whe==null){
			list.add(data);
			return;
		}
		String whestr = "";
		String newstr = "";
		
		// With code null and type null, both strings stay "", so every data entry matches.
		if(whe.getCode()==null){
			if(whe.getType()!=null){
				whestr = whe.getType() ;
				newstr = data.getType();
			}
		}else{
			whestr = whe.getCode() ;
			newstr = data.getCode();
			if(whe.getType()!=null){
				whestr +="_"+whe.getType() ;
				newstr      +="_"+data.getType();
			}
		}
		
		if(newstr.equals(whestr)){
			list.add(data);
		}
	}
	//按xml规则转义文本及属性值中的特殊字符
	private static String escapeXml(String s){
		// String.valueOf turns a null argument into the text "null". The callers in this class
		// replace null with "" before calling.
		String v = String.valueOf(s);
		// Sized to the input length. Replacements only make the buffer grow, never shrink.
		StringBuffer sb = new StringBuffer(v.length());
		for(int i=0;i<v.length();i++){
			char c = v.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				// Both quote characters are escaped because the attributes built in synCmsXmlData
				// are delimited by single quotes. For example, "a<b & 'c'" becomes "a&lt;b &amp;
				// &apos;c&apos;".
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	//将\0字符替换为空格,null返回空串
	private String clearZeroChar(String s){
		// A null payload becomes "", so synCmsSendRequest then posts an empty datexml field.
		if(s==null)return "";
		for(int i=0;i<s.length();i++){
			if(s.charAt(i)==0x0){
				// String.replace swaps every NUL at once, so later iterations find none. The
				// length is unchanged, which keeps the index valid.
				s=s.replace(s.charAt(i),' ');
			}
		}
		return s;
	}
	/**
	 * Parses a sample reply the same way parseResponse does, but without the DOCTYPE restriction
	 * and printing stack traces instead of logging. The filled map is neither printed nor
	 * returned.
	 */
	public static void main(String args[]){
		Map map = new HashMap();
		SAXBuilder sax = new SAXBuilder();
		try {
			String xml ="<result><optype>update_1</optype><outsideid>402881cc3d397c3b013d398ec8890000</outsideid><res>0</res><reszn>[修改删除后重新添加:]100000000065栏目下[11]文章添加成功;</reszn></result>";
			StringReader read = new StringReader(xml);
			InputSource source = new InputSource(read);
			Document doc = sax.build(source);
			Element rootEle = doc.getRootElement();
			List childList = rootEle.getChildren();
			Iterator it = childList.iterator();
			while (it.hasNext()) {
				Element proEle = (Element) it.next();
				map.put(proEle.getName(), proEle.getText());
			}
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
