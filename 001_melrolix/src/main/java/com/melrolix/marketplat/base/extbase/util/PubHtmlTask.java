/*
 * Runnable that fetches one rendered page of the activity list from a remote service over HTTP
 * POST and writes the response to a static HTML file. The constructor fixes every parameter, run
 * builds the request, and buildFile saves the result; errors are logged, not thrown, so the task
 * always completes normally.
 */
package com.melrolix.marketplat.base.extbase.util;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.WebPathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * 根据模版id、地区、活动状态等参数访问API，生成html
 */
public class PubHtmlTask implements Runnable {

	
	private String page;
	private String templateId;
	private String cityCode;
	private String acState;
	private String bg;
	private int curPage;
	private int pageCount;
	private int totalNum;

	private HttpClientCall httpClient;
	private String url;
	private static final SinoLogger log = SinoLogger.getLogger();

	@Override
	public void run() { 
		StringBuffer buf = new StringBuffer();
		//调用后台接口获取活动列表页面内容
		Map<String,String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("service", "page");
		params.put("serviceObjectName", "myYxAcProductLineStyleBPO");
		params.put("callMethod", "getActivityList");
		params.put("methodParaType", "String,String,String,String,int,int,int");
		// Values are comma-joined in methodParaType order, e.g. "A,1,T,B,1,6,20"; a value
		// containing a comma would shift positions.
		params.put("methodParaValue", cityCode+","+acState+","+templateId+","+bg+","+curPage+","+pageCount+","+totalNum);
		buf.append(httpClient.callHttpPost(url, params));
		// Same city_state_page pattern as ConvertUtilCache's page keys, e.g. "C_1_2.html"; error
		// text from the HTTP call gets written here too.
		String deployPageName = WebPathUtil.getDeployHtmlPath()+cityCode+"_"+acState+"_"+curPage+".html";
		buildFile(deployPageName,buf.toString());

	}
	
	public void buildFile(String fileName,String content){
		
		//页面输出流
		File file=new File(fileName);
		Writer writer=null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file),"utf-8");
			writer.write(content);
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			log.error("html文件生成异常", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					log.error("html文件生成异常", e);
				}
			}
		}
	}
	
	public PubHtmlTask(String page, String templateId, String cityCode,String acState,
			String bg, int curPage,int pageCount, int totalNum,
		HttpClientCall httpClient,  String url) {
		super();
		this.page = page;
		this.templateId = templateId;
		this.cityCode = cityCode;
		this.acState = acState;
		this.bg = bg;
		this.curPage = curPage;
		this.pageCount = pageCount;
		this.totalNum = totalNum;
		this.httpClient = httpClient;
		this.url = url;
	}
	
	
	
	 
}
