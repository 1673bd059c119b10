/*
 * Pushes activity, prize and other records to a CMS as XML requests and reports failures as
 * strings. Each public sync, publish or delete method returns "" at once when the column form has
 * no column id. Otherwise it enriches each record map with column, site and URL data, builds XML
 * and sends it. Sync and delete build the XML through SynCmsUtil; publish builds it through
 * pubCmsXmlData. Each method then parses the reply and treats res equal to "0" as success. The
 * activity variants also extend the field list via getAcCmsForm and write a sync record through
 * myCmsSyncHelperFacade, which must be injected before those two are called.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.framework.common.util.MD5;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxSynchrRecordDTO;
import com.melrolix.marketplat.groupon.intfself.imp.model.vo.CmsColumnForm;
import com.melrolix.marketplat.groupon.intfself.imp.model.vo.CmsForm;
import com.melrolix.marketplat.groupon.intfself.imp.model.vo.SynCmsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CMS同步信息辅助类
 * 
 */
public class CmsSyncHelper {

	private static SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * Used only by synAcCmsData and pubAcCmsData, to look up the platform row by dataId and to
	 * save the sync record.
	 */
	public CmsSyncHelperFacade myCmsSyncHelperFacade;
	
	/**
	 * 同步删除cms数据
	 * @param colForm
	 * @param synOper
	 * @param acId
	 * @param otherData
	 * @return 错误信息,成功时为空串
	 */
	public String synCmsDelData(CmsColumnForm colForm,String synOper,String acId ,Map otherData){
		
		// Without a column id no request is sent, and the method returns "", the same value as a
		// success.
		if(colForm==null||colForm.getColumnId() == null||colForm.getColumnId().equals("")){
			return "";
		}
		SynCmsUtil synCmsUtil = new SynCmsUtil();
		
		String columId = colForm.getColumnId();
		String siteDir = colForm.getSiteDir();		
		// otherData must be non-null here; a missing entry just leaves outsite null.
		String outsite = (String)otherData.get("http.cms.marketplat");//外部网站来源-保存cms网站地址
		
		// The delete request carries only column, site directory, outside site and the activity id
		// as ID. No field list is sent, since cmsList stays empty.
		Map dmap = new HashMap();
		dmap.put("columId","".equals(columId)?"":columId);
		dmap.put("sitestoredir", "".equals(siteDir)?"":siteDir);
		dmap.put("outsidesite", "".equals(outsite)?"":outsite);//保存cms网站地址
		dmap.put("ID", acId);
		
		List<CmsForm> cmsList = new ArrayList();
		String error = "";
		try{
			//拼装xml
			String xml = synCmsUtil.synCmsXmlData(dmap,synOper,cmsList);

			//发送请求
			String resStr = synCmsUtil.synCmsSendRequest(xml);
			//解析请求
			Map reMap = synCmsUtil.parseResponse(resStr);
			
			 // A missing res, or any res other than "0", counts as a failure; reszn supplies the
			 // reason when present.
			 if(reMap.get("res")==null||!reMap.get("res").toString().equals("0")){
					error="同步删除失败:原因"+(reMap!=null&&reMap.get("reszn")!=null?reMap.get("reszn").toString():"cms返回对象为null");
			 }
		}catch (Exception e) {
			// Exceptions raised while building, sending or parsing are logged and returned as the
			// message instead of propagating.
			error="同步删除失败异常:原因"+e.getMessage();
			log.error("活动acId="+acId+","+error);
		}
		
		return error;
	}

	
	/**
	 * 同步cms数据
	 * @param list  同步的信息的List<Map>
	 * @param colForm
	 * @param type 0:场区,1:奖品,2:信息,3:活动
	 * @param synOper
	 * @param acOtherM
	 * @param acproList
	 * @param acproValMap
	 * @param otherData
	 * @return
	 * @throws AppException
	 */
	public String synAcCmsData(List list,CmsColumnForm colForm,String type,String synOper,Map acOtherM,List acproList,Map acproValMap,Map otherData) throws AppException{
		
		log.info("活动同步数据到cms开始................");
		if(colForm==null||colForm.getColumnId() == null||colForm.getColumnId().equals("")){
			return "";
		}
		SynCmsUtil synCmsUtil = new SynCmsUtil();
		
		String columId = colForm.getColumnId();
		String siteDir = colForm.getSiteDir();		
		// otherData must be non-null; localUrl is stored as url in every record map.
		String localUrl = (String)otherData.get("http.local.url");
		String outsite = (String)otherData.get("http.cms.marketplat");//外部网站来源-保存cms网站地址
		
		//取得配置的xml
		List<CmsForm> cmsList = synCmsUtil.getXmlForm(type);
		//拼装XmlForm
		getAcCmsForm(cmsList,acproList,acproValMap);
		
		// By this point cmsList holds the fields configured for type plus one appended entry per
		// row of acproList.
		log.info("同步cms活动数据拼装 start type="+type+",columId(栏目id)="+columId+",siteDir(站点目录)="+siteDir);
		
		String error = "";
		String xml =null;
		// Each record map is changed in place, so the caller's maps keep the added keys
		// afterwards.
		for(int i=0;list != null &&i<list.size();i++){
			Map dmap = (Map)list.get(i);
			//同步过去要拼带图片的url
			dmap.put("url", localUrl);
			dmap.put("columId",columId);
			dmap.put("sitestoredir", siteDir);
			// title, keywords and summary are derived from acName, acCode and acInfo; missing
			// values become "" and summary is trimmed.
			dmap.put("title", dmap.get("acName")==null?"":dmap.get("acName").toString());
			dmap.put("keywords", dmap.get("acCode")==null?"":dmap.get("acCode").toString());
			dmap.put("summary", dmap.get("acInfo")==null?"":dmap.get("acInfo").toString().trim());
			// The putAll calls that follow run after these base keys, so acOtherM may overwrite
			// them, and acproValMap in turn overwrites both.
			dmap.put("outsidesite", outsite);//保存cms网站地址
			//其他字段
			dmap.putAll(acOtherM);
			//自定义属性
			dmap.putAll(acproValMap);
			//拼装xml
			xml = synCmsUtil.synCmsXmlData(dmap,synOper,cmsList);
			
			log.info(xml);
			//发送请求
			String resStr = synCmsUtil.synCmsSendRequest(xml);
			log.info(resStr);
			//解析请求
			Map reMap = synCmsUtil.parseResponse(resStr);
			
			String status = "0";
			// Success only when res is exactly "0"; status "1" marks success and "0" failure.
			if(reMap.get("res")!=null&&reMap.get("res").toString().equals("0")){
				status = "1";
			}
			//更新同步信息
			TYxAcPlatformDTO acplat = myCmsSyncHelperFacade.getAcPlat(dmap.get("dataId").toString());
			TYxSynchrRecordDTO record = new TYxSynchrRecordDTO();
			record.setAcId(acplat.getId());
			// synOper "0" is recorded as add_huodong; any other value is recorded as del.
			record.setSynOper(synOper.equals("0")?"add_huodong":"del");
			// On failure the CMS reason is stored; a missing reszn is stored as the text null
			// through String.valueOf.
			record.setSynRetResult(status.equals("1")?"成功":String.valueOf(reMap.get("reszn")));
			record.setSynTime(new java.util.Date());
			if(status.equals("0")){
				// error is replaced, not appended, so with several failures only the reason of the
				// last one is returned.
				error="同步活动失败,原因"+record.getSynRetResult()+".";
			}
			// A record is saved for every item, whether it succeeded or failed.
			myCmsSyncHelperFacade.saveOrUpdateSysRed(acplat, record);
		}
		
		log.info("同步cms活动数据拼装 end type(0场区,1奖品,2信息,3活动)="+type +",columId(栏目id)="+columId+",siteDir(站点目录)="+siteDir);
		
		return error;
	}
	
	/**
	 * 发布cms数据
	 * @param list  同步的信息的List<Map>
	 * @param colForm
	 * @param type 0:场区,1:奖品,2:信息,3:活动
	 * @param acproList
	 * @param acproValMap
	 * @param otherData
	 * @return
	 * @throws AppException
	 */
	public String pubAcCmsData(List list,CmsColumnForm colForm,String type,List acproList,Map acproValMap,Map otherData) throws AppException{
		if(colForm==null||colForm.getColumnId() == null||colForm.getColumnId().equals("")){
			return "";
		}
		SynCmsUtil synCmsUtil = new SynCmsUtil();
		
		String columId = colForm.getColumnId();
		String siteDir = colForm.getSiteDir();		
		String localUrl = (String)otherData.get("http.local.url");
		String outsite = (String)otherData.get("http.cms.marketplat");//外部网站来源-保存cms网站地址
		
		//取得配置的xml
		List<CmsForm> cmsList = synCmsUtil.getXmlForm(type);
		//拼装XmlForm
		getAcCmsForm(cmsList,acproList,acproValMap);
		
		log.info("同步cms活动数据拼装 start type="+type+",columId(栏目id)="+columId+",siteDir(站点目录)="+siteDir);
		
		String error = "";
		String xml =null;
		// Unlike synAcCmsData, acOtherM-style and acproValMap values are not merged into the
		// record, and the XML is built locally by pubCmsXmlData with optype pub.
		for(int i=0;list != null &&i<list.size();i++){
			Map dmap = (Map)list.get(i);
			//同步过去要拼带图片的url
			dmap.put("url", localUrl);
			dmap.put("columId",columId);
			dmap.put("sitestoredir", siteDir);
			dmap.put("title", dmap.get("acName")==null?"":dmap.get("acName").toString());
			dmap.put("keywords", dmap.get("acCode")==null?"":dmap.get("acCode").toString());
			dmap.put("summary", dmap.get("acInfo")==null?"":dmap.get("acInfo").toString().trim());
			dmap.put("outsidesite", outsite);//保存cms网站地址
			
			//拼装xml
			xml = pubCmsXmlData(dmap,cmsList);
			
			log.info(xml);
			//发送请求
			String resStr = synCmsUtil.synCmsSendRequest(xml);
			log.info(resStr);
			//解析请求
			Map reMap = synCmsUtil.parseResponse(resStr);
			
			String status = "0";
			if(reMap.get("res")!=null&&reMap.get("res").toString().equals("0")){
				status = "1";
			}
			//更新同步信息
			TYxAcPlatformDTO acplat = myCmsSyncHelperFacade.getAcPlat(dmap.get("dataId").toString());
			TYxSynchrRecordDTO record = new TYxSynchrRecordDTO();
			record.setAcId(acplat.getId());
			// Publish results are recorded with the operation pub regardless of the outcome.
			record.setSynOper("pub");
			record.setSynRetResult(status.equals("1")?"成功":String.valueOf(reMap.get("reszn")));
			record.setSynTime(new java.util.Date());
			if(status.equals("0")){
				error="同步活动失败,原因"+record.getSynRetResult()+".";
			}
			myCmsSyncHelperFacade.saveOrUpdateSysRed(acplat, record);
		}
		
		log.info("发布cms活动数据拼装 end type="+type+",columId(栏目id)="+columId+",siteDir(站点目录)="+siteDir);
		
		return error;
	}
	/**
	 * 同步cms数据
	 * @param list  同步的信息的List<Map>
	 * @param colForm
	 * @param type 0:场区,1:奖品,2:信息,3:活动
	 * @param synOper
	 * @param otherData
	 * @return
	 * @throws AppException
	 */
	public String synCmsData(List list,CmsColumnForm colForm,String type,String synOper,Map otherData) throws AppException{
		if(colForm==null||colForm.getColumnId() == null||colForm.getColumnId().equals("")){
			return "";
		}
		SynCmsUtil synCmsUtil = new SynCmsUtil();
		
		String columId = colForm.getColumnId();
		String siteDir = colForm.getSiteDir();		
		String localUrl = (String)otherData.get("http.local.url");
		String outsite = (String)otherData.get("http.cms.marketplat");//外部网站来源-保存cms网站地址
		
		//取得配置的xml
		List<CmsForm> cmsList = synCmsUtil.getXmlForm(type);
		
		
		// Here the field list is only the one configured for type; no extended-property fields are
		// appended and no sync record is written.
		log.info("同步cms活动 数据拼装 start type="+type+",columId(栏目id)="+columId+",siteDir(站点目录)="+siteDir);
		
		String error = "";
		String xml =null;
		String isWin = "";
		for(int i=0;list != null &&i<list.size();i++){
			Map<String,String> dmap = (Map<String,String>)list.get(i);
			//同步过去要拼带图片的url
			dmap.put("url", localUrl);
			dmap.put("columId", columId);
			dmap.put("sitestoredir", siteDir);
			// title and keywords both come from NAME, and summary from the trimmed DESCRIP.
			dmap.put("title", dmap.get("NAME")==null?"":dmap.get("NAME").toString());
			dmap.put("keywords", dmap.get("NAME")==null?"":dmap.get("NAME").toString());
			dmap.put("summary", dmap.get("DESCRIP")==null?"":dmap.get("DESCRIP").toString().trim());
			dmap.put("outsidesite", outsite);//保存cms网站地址
			//其他字段
			isWin = String.valueOf(dmap.get("ISWIN"));
			if("1".equals(isWin)){
				isWin = "中奖奖品";
			}else{
				isWin = "无奖品";
			}
			dmap.put("ISWIN",isWin);
			//拼装xml
			xml = synCmsUtil.synCmsXmlData(dmap,synOper,cmsList);
			
			//发送请求
			String resStr = synCmsUtil.synCmsSendRequest(xml);
			log.info("resStr="+resStr);
			//解析请求
			Map reMap = synCmsUtil.parseResponse(resStr);
			
			String status = "0";
			if(reMap.get("res")!=null&&reMap.get("res").toString().equals("0")){
				status = "1";
			}
			if(status.equals("0")){
				// Only the reason of the last failing record survives in error.
				error="同步类型"+type+"的栏目失败,原因"+String.valueOf(reMap.get("reszn"))+".";
			}
		}
		
		log.info("同步cms活动 数据拼装 end type="+type+",columId(栏目id)="+columId+",siteDir(站点目录)="+siteDir);
		
		return error;
	}
	
	/**
	 * 发布cms数据
	 * @param list  同步的信息的List<Map>
	 * @param colForm
	 * @param type 0:场区,1:奖品,2:信息,3:活动
	 * @param otherData
	 * @return
	 * @throws AppException
	 */
	public String pubCmsData(List list,CmsColumnForm colForm,String type,Map otherData) throws AppException{
		if(colForm==null||colForm.getColumnId() == null||colForm.getColumnId().equals("")){
			return "";
		}
		SynCmsUtil synCmsUtil = new SynCmsUtil();
		
		String columId = colForm.getColumnId();
		String siteDir = colForm.getSiteDir();		
		String localUrl = (String)otherData.get("http.local.url");
		String outsite = (String)otherData.get("http.cms.marketplat");//外部网站来源-保存cms网站地址
		
		//取得配置的xml
		List<CmsForm> cmsList = synCmsUtil.getXmlForm(type);
		
		log.info("同步cms活动 数据拼装 start type="+type+",columId(栏目id)="+columId+",siteDir(站点目录)="+siteDir);
		
		String error = "";
		String xml =null;
		String isWin = "";
		for(int i=0;list != null &&i<list.size();i++){
			// Same record enrichment as synCmsData, but the XML comes from pubCmsXmlData, so the
			// operation sent is always pub.
			Map<String,String> dmap = (Map<String,String>)list.get(i);
			//同步过去要拼带图片的url
			dmap.put("url", localUrl);
			dmap.put("columId", columId);
			dmap.put("sitestoredir", siteDir);
			dmap.put("title", dmap.get("NAME")==null?"":dmap.get("NAME").toString());
			dmap.put("keywords", dmap.get("NAME")==null?"":dmap.get("NAME").toString());
			dmap.put("summary", dmap.get("DESCRIP")==null?"":dmap.get("DESCRIP").toString().trim());
			dmap.put("outsidesite", outsite);//保存cms网站地址
			//其他字段
			isWin = String.valueOf(dmap.get("ISWIN"));
			if("1".equals(isWin)){
				isWin = "中奖奖品";
			}else{
				isWin = "无奖品";
			}
			dmap.put("ISWIN",isWin);
			
			String synOper= "pub";
			//拼装xml
			xml = pubCmsXmlData(dmap,cmsList);
			
			//发送请求
			String resStr = synCmsUtil.synCmsSendRequest(xml);
			log.info("resStr="+resStr);
			//解析请求
			Map reMap = synCmsUtil.parseResponse(resStr);
			
			String status = "0";
			if(reMap.get("res")!=null&&reMap.get("res").toString().equals("0")){
				status = "1";
			}
			if(status.equals("0")){
				error="同步类型"+type+"的栏目失败,原因"+String.valueOf(reMap.get("reszn"))+".";
			}
		}
		
		log.info("同步cms活动 数据拼装 end type="+type+",columId(栏目id)="+columId+",siteDir(站点目录)="+siteDir);
		
		return error;
	}
	
	
	/**
	 * 构造cms同步表单
	 * @param cmsList
	 * @param acproList
	 * @param acproValMap
	 */
	public void getAcCmsForm(List<CmsForm> cmsList,List acproList,Map acproValMap){
		// Appends to cmsList in place; a null acproList adds nothing.
		for(int i=0;acproList!=null&&i<acproList.size();i++){
			Map proMap = (Map)acproList.get(i);
			CmsForm cmsform = new CmsForm();
			// cname falls back to id when cmsSynConfig is missing, so such rows need a non-null
			// id.
			cmsform.setCname(proMap.get("cmsSynConfig")==null?proMap.get("id").toString():proMap.get("cmsSynConfig").toString());
			// conagreement is FILE only when condType equals file ignoring case, otherwise "".
			// Example: condType "file" gives type FILE and conagreement FILE, while "date" gives
			// type DATE and conagreement "".
			cmsform.setConagreement(proMap.get("condType")==null||!proMap.get("condType").toString().equalsIgnoreCase("file")?"":proMap.get("condType").toString().toUpperCase());
			// synCode is the key later read from the record map: xmlCode, or else id.
			cmsform.setSynCode(proMap.get("xmlCode")==null?proMap.get("id").toString():proMap.get("xmlCode").toString());
			// A missing condType becomes type STRING.
			cmsform.setType(proMap.get("condType")==null?"STRING":proMap.get("condType").toString().toUpperCase());
			cmsList.add(cmsform);
		}
	}
	
	/**
	 * 发布时拼装xml数据
	 * @param dmap
	 * @param cmslist
	 * @return
	 */
	public String pubCmsXmlData(Map dmap,List<CmsForm> cmslist){
		
		log.info("同步cms串值<map>="+dmap.toString());
		
		// One infodate document is built per record, with optype fixed to pub and state fixed to
		// APPROVED.
		StringBuffer xml = new StringBuffer("<?xml version='1.0' encoding='gb2312'?>");
		xml.append("<infodate>");
				
		// Element text goes through escXml so markup characters in values cannot break the
		// document.
		xml.append("<sitestoredir>"+escXml(dmap.get("sitestoredir")==null?"":dmap.get("sitestoredir").toString())+"</sitestoredir>");
		xml.append("<optype>pub</optype>");
		xml.append("<state>APPROVED</state> ");
		xml.append("<columid>"+escXml(dmap.get("columId")==null?"":dmap.get("columId").toString())+"</columid>");
		xml.append("<title>"+escXml(dmap.get("title")==null?"":dmap.get("title").toString())+"</title>");
		xml.append("<keywords>"+escXml(dmap.get("keywords")==null?"":dmap.get("keywords").toString())+"</keywords>");
		// summary is wrapped in CDATA instead; any ]]> inside it is split across two CDATA
		// sections so the section is not closed early.
		xml.append("<summary><![CDATA["+(dmap.get("summary")==null?"":dmap.get("summary").toString().replace("]]>", "]]]]><![CDATA[>"))+"]]></summary>");
		xml.append("<outsidesite>"+escXml(dmap.get("outsidesite")==null?"":dmap.get("outsidesite").toString())+"</outsidesite>");//保存cms网站地址
		xml.append("<outsideid>"+escXml(dmap.get("ID")==null?"":dmap.get("ID").toString())+"</outsideid>");//外部ID
		// pwd is derived from the outsidesite value and the current date; see makePwd.
		xml.append("<pwd>"+makePwd(dmap.get("outsidesite")==null?"":dmap.get("outsidesite").toString())+"</pwd>");
		xml.append("<fileds>");
		for(CmsForm form : cmslist){
			if(form!=null){
				// Each configured field reads its value from the record under its synCode; missing
				// values become "".
				String datat = dmap.get(form.getSynCode())==null?"":dmap.get(form.getSynCode()).toString();
				//如果获取的是文件但是值却为空
				if(form.getType().equals("FILE")){
					log.info(form.getCname()+"-("+form.getSynCode()+")="+datat+"文件值为空,跳过");
					if(datat==null||datat.trim().equals("")){
						continue;
					}
				}
				xml.append("<filed cname='"+form.getCname()+"' type='"+form.getType()+"'");
				// The conagreement attribute is written only when it is non-empty.
				if(!form.getConagreement().equals("")){
					xml.append(" conagreement='"+form.getConagreement()+"'");
				}
				xml.append(">");
				// A FILE value is sent as the record's url followed by the stored value; for
				// example, url base/ and value a.jpg give base/a.jpg.
				if(form.getType().equals("FILE")&&datat!=null){
					
					xml.append(escXml(dmap.get("url")==null?"":dmap.get("url").toString()+datat));
					log.info(form.getCname()+"-("+form.getSynCode()+")文件地址:"+(dmap.get("url")==null?"":dmap.get("url").toString()+datat));
				}else{
					xml.append(escXml(datat));
				}
				xml.append("</filed>");
				
			}
		}
		xml.append("</fileds>");
		xml.append("</infodate>");
		log.info("拼装cms xml数据是="+xml.toString());
		return xml.toString();
	}
	
	/**
	 * & is replaced first so the entities added by later replacements are not escaped again; for
	 * example, a<b&c becomes a&lt;b&amp;c. null gives "".
	 */
	private static String escXml(String s){
		if(s==null){
			return "";
		}
		return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&apos;");
	}

	/**
	 * 生成CMS密码
	 * @param outsidesite
	 * @return
	 */
	public String makePwd(String outsidesite){
		// The date part changes each day, so the same outsidesite gives a different pwd on
		// different days; it is appended after outsidesite before the MD5 call.
		String datastr = com.melrolix.framework.common.util.DateUtil.format(new java.util.Date(),com.melrolix.framework.common.util.DateUtil.yyyyMMddSpt);
		MD5 md5 = new MD5();
		String pwd = md5.getMD5ofStr(outsidesite+datastr);
		return pwd;
	}

	public CmsSyncHelperFacade getMyCmsSyncHelperFacade() {
		return myCmsSyncHelperFacade;
	}

	public void setMyCmsSyncHelperFacade(CmsSyncHelperFacade myCmsSyncHelperFacade) {
		this.myCmsSyncHelperFacade = myCmsSyncHelperFacade;
	}

	
}
