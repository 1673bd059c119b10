/*
 * Sends form-encoded POST requests with commons-httpclient and returns the response body as one
 * string. getInstance hands out one eagerly created shared instance, whose public call delegates
 * to a private method that builds a fresh client per request, so no connection state carries
 * between calls. Failures are logged and turned into text in the returned string rather than
 * thrown.
 */
package com.melrolix.marketplat.base.extbase.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 调用后台接口处理类
 */
public class HttpClientCall {

	private static final Log log = LogFactory.getLog(HttpClientCall.class);
	private static HttpClientCall httpClientCall = new HttpClientCall();
	
	public static HttpClientCall getInstance(){
		return httpClientCall;
	}
	
	/**
	 * 根据传入的URL和请求参数，获得指定接口返回的内容,统一采用POST请求
	 * @param reqUrl
	 * @param reqParams
	 * @return String
	 */
	public String callHttpPost(String reqUrl,Map<String, String> reqParams){
		String respContent = sendHttpPostRequest(reqUrl,reqParams);
		return respContent;
	}

	/** 
	 * 以post方式发送请求的处理 
	 * @param url 请求地址
	 * @param params 请求参数
	 * @return 返回的结果集
	 */  
	private String sendHttpPostRequest(String url, Map<String, String> params) {    
		HttpClient client = new HttpClient();    
		// Connect and read timeouts are both 50000 ms; the method-level socket timeout set below
		// repeats the same value.
		client.getHttpConnectionManager().getParams().setConnectionTimeout(50000);
		client.getHttpConnectionManager().getParams().setSoTimeout(50000);    
		//使用POST方式提交数据        
		PostMethod postMethod = new PostMethod(url);
		postMethod.setRequestHeader("Connection","close");
		// An empty array lets a null params map still send a POST with no fields; otherwise each
		// entry becomes one pair in the map's iteration order.
		NameValuePair[] data = new NameValuePair[0];
		//设置HTTP请求参数        
		if(params!=null){
			data = new NameValuePair[params.size()];
			int i = 0;
			for (Iterator<String> iter = params.keySet().iterator(); iter.hasNext();) {  
				String name = (String) iter.next();
				String value = params.get(name);
				data[i]= new NameValuePair(name,value);
				i++;
			}
		}
		postMethod.getParams().setParameter(HttpMethodParams.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);    
		postMethod.getParams().setParameter("http.protocol.content-charset", "utf-8");  
		postMethod.setRequestBody(data);  
		postMethod.getParams().setParameter("http.socket.timeout", Integer.valueOf(50000));
		StringBuffer respContent = new StringBuffer("");
		InputStream in = null;
		InputStreamReader isr = null;
		BufferedReader  reader =  null;
		try {
			int statusCode = client.executeMethod(postMethod);
			// A non-200 status is only logged; the body is still read and returned.
			if (statusCode != HttpStatus.SC_OK)
				log.error("Method failed: " + postMethod.getStatusLine());
			in = postMethod.getResponseBodyAsStream();
			isr = new InputStreamReader(in,"UTF-8");
			reader = new BufferedReader(isr);
			String str = "";
			// readLine drops line terminators, so a multi-line body comes back joined with no
			// separators.
			while ((str = reader.readLine()) != null) {
				respContent.append(str);
			}
			log.info("-------------调用后台接口响应状态码："+statusCode);
		}catch (Exception e) {
			// Error text is appended after any body already read, so callers get an ordinary
			// string and must inspect its content to detect failure.
			respContent.append("系统异常："+e.getMessage());
			log.error("---------------调用后台接口异常：",e);
		}finally {
			//释放连接
			if(reader!=null){
				try {
					reader.close();
				} catch (IOException e) {
					log.error("关闭reader异常：", e);
				}
			}
			if(isr!=null){
				try {
					isr.close();
				} catch (IOException e) {
					log.error("关闭isr异常：", e);
				}
			}
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
					log.error("关闭in异常：", e);
				}
			}
			// Runs after the streams close so the connection is returned even when the request
			// failed.
			postMethod.releaseConnection();    
		}    
		return respContent.toString();
	}
}
