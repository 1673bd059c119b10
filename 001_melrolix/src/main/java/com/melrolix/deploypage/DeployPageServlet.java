/*
 * Builds static HTML files and returns a preview: the request is forwarded to /app while a
 * buffering ResponseWrapper captures the rendered output. If a page parameter is present, the
 * captured output is written to a file under the web root. If the render also set a totalPage
 * request attribute, the remaining pages are rendered by rewriting methodParaValue and forwarding
 * again, writing one file per page. The request attributes totalPage and pageSuffix, set during
 * each forward, carry page data back here. The last captured output is sent to the client with a
 * link to the Referer inserted after its body tag.
 */
package com.melrolix.deploypage;

import com.melrolix.framework.log.SinoLogger;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class DeployPageServlet  implements Servlet {
	private static final SinoLogger log = SinoLogger.getLogger();
	
	public void destroy() {

	}

	public ServletConfig getServletConfig() {
		return null;
	}

	public String getServletInfo() {
		return null;
	}

	public void init(ServletConfig arg0) throws ServletException {

	}

	public void service(ServletRequest servletRequest, ServletResponse servletResponse) throws ServletException, IOException {
		HttpServletRequest request = (HttpServletRequest)servletRequest;
		HttpServletResponse response = (HttpServletResponse)servletResponse;
		// getParameterMap must not be changed, so the first value of each parameter is copied into
		// a mutable map whose methodParaValue is replaced for each extra page; further values of a
		// repeated parameter are dropped.
		Map queryParaMapClone = new HashMap();//复制查询参数，为了在多页情况下循环处理
		Map queryParaMap = request.getParameterMap();
		Set set = queryParaMap.entrySet();
		Iterator it = set.iterator();
		while(it.hasNext()){
			Map.Entry entry = (Map.Entry)it.next();
			queryParaMapClone.put((String)entry.getKey(), ((String[])entry.getValue())[0]);
		}
		String queryString = request.getQueryString();
		ResponseWrapper wrapper = new ResponseWrapper(response);
		try{
			request.getRequestDispatcher("/app?"+queryString).forward(request, wrapper);
			String returnPageString = wrapper.getResult();
			log.info("return String: "+returnPageString);
			//生成页面
			Object pageValues;
			// pageValues is assigned in this test and reused as the condition for the multi-page
			// loop; its first value becomes the file name prefix.
			if((pageValues = queryParaMap.get("page"))!=null){
				String pageSuffix = (String)request.getAttribute("pageSuffix");
				generatePage(returnPageString,request,((String[])pageValues)[0],pageSuffix);			
			}
			//取总页数，批量生成静态页面
			Object totalPage = request.getAttribute("totalPage");
			if(totalPage!=null){
				if(pageValues!=null){
					// Runs totalPage - 1 times because the first page was already rendered;
					// totalPage 3 gives i = 0 and 1, which renders pages 2 and 3.
					for(int i = 0;i<((Integer)totalPage).intValue()-1;i++){
						// A new wrapper for each page keeps earlier pages' output out of each
						// file; after the loop, wrapper holds the last page.
						wrapper = new ResponseWrapper(response);
						String methodParaValue = request.getParameter("methodParaValue");
						// Each pass starts from the request's own methodParaValue and puts the
						// page number in the third-from-last element, so "k,1,a,b" becomes
						// "k,2,a,b" and then "k,3,a,b". With two or fewer elements nothing
						// changes.
						String[] temp = methodParaValue.split(",");
						if(temp.length>2)
							temp[temp.length-3] = String.valueOf(i+2);
						StringBuffer buffer = new StringBuffer();
						for(String ts:temp){
							buffer.append(ts);
							buffer.append(",");
						}
						log.info("********************after update methodParaValue:"+buffer.toString());
						// Removes the trailing comma that the loop above adds.
						queryParaMapClone.put("methodParaValue", buffer.toString().substring(0,buffer.toString().length()-1));
						//修改查询条件
						Set setx = queryParaMapClone.entrySet();
						// Pairs are joined without URL encoding, in HashMap order, with a trailing
						// '&'.
						StringBuffer queryStringBuffer = new StringBuffer();
						Iterator it1 = setx.iterator();
						while(it1.hasNext()){
							Map.Entry entry = (Map.Entry)it1.next();
							queryStringBuffer.append((String)entry.getKey());
							queryStringBuffer.append("=");
							queryStringBuffer.append((String)entry.getValue());
							queryStringBuffer.append("&");
						}
						queryString = queryStringBuffer.toString();
						log.info("********************after update queryString:"+queryString);
						request.getRequestDispatcher("/app?"+queryString).forward(request, wrapper);
						returnPageString = wrapper.getResult();
						// pageSuffix is read again after each forward so that each page can name
						// its own file.
						generatePage(returnPageString,request,((String[])pageValues)[0],(String)request.getAttribute("pageSuffix"));
					}
				}
			}
			//输出结果
			String wrapperResult = wrapper.getResult();
			String beforeHalf = "";	//前半部分文本
			String afterHalf = "";	//后半部分文本
			String apppendString = "";	//增加的返回链接文本
			// A bare <body> is searched for first; otherwise a <body tag with attributes is found
			// and the link goes after its closing '>'. For example, "<html><body><p>" gives
			// "<html>" + "<body><hr/>link<hr/>" + "<p>", because the bare tag is cut out and added
			// back.
			int idx = wrapperResult.indexOf("<body>");
			// Escaped because it goes inside a single-quoted href; if the Referer header is
			// absent, the concatenation writes the text null.
			String referedUrl = escapeHtml(request.getHeader("Referer"));
			int idx2 = 0;
			boolean existBody = true;
			if(idx==-1){
				 idx = wrapperResult.indexOf("<body ");
				 if(idx==-1){
					 existBody = false;
				 }
				 idx2 = wrapperResult.indexOf(">", idx)+1;
				 beforeHalf = wrapperResult.substring(0, idx2);//处理后的前部分内容
				 afterHalf = wrapperResult.substring(idx2, wrapperResult.length());//处理后的后部分内容
				 apppendString = "<hr/><a href='"+referedUrl+"'>返回</a><hr/>";
			}else{
				beforeHalf = wrapperResult.substring(0, idx);//处理后的前部分内容
				afterHalf = wrapperResult.substring(idx+6, wrapperResult.length());//处理后的后部分内容
				apppendString = "<body><hr/><a href='"+referedUrl+"'>返回</a><hr/>";
			}
			// With no body tag, the captured output is sent unchanged.
			if(!existBody){
				response.getWriter().println(wrapper.getResult());
				response.getWriter().flush();
				response.getWriter().close();
			}else{
				String flushString = beforeHalf+apppendString+afterHalf;
				response.getWriter().println(flushString);
				response.getWriter().flush();
				response.getWriter().close();
			}
		}catch (Exception e) {
			// On any failure, including a rejected file name, the current wrapper's captured
			// output is sent without the link.
			e.printStackTrace();
			response.getWriter().println(wrapper.getResult());
			response.getWriter().flush();
			response.getWriter().close();
		}		
	}
	//转义HTML属性中的特殊字符
	private String escapeHtml(String text){
		if(text == null){
			return null;
		}
		// & is replaced first so that the ampersands in entities added by the later replacements
		// are not escaped again; for example, a'b< becomes a&#39;b&lt;.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	/**
	 * Works like the wrapper in DeployContentServlet: the writer and the output stream both fill
	 * one CharArrayWriter.
	 */
	public class ResponseWrapper extends HttpServletResponseWrapper{
		private PrintWriter cacheWriter;
		private CharArrayWriter bufferedWriter = new CharArrayWriter();
		
		private ServletOutputStream out;
		public ResponseWrapper(HttpServletResponse response) throws IOException {
			super(response);
			out = new WapperedOutputStream(bufferedWriter);
			cacheWriter = new PrintWriter(bufferedWriter);
		}
		public PrintWriter getWriter() throws UnsupportedEncodingException {
	        return cacheWriter;
	    }
		public ServletOutputStream getOutputStream() throws IOException {
	        return out;
	    }
		   public void flushBuffer() throws IOException {
			   if(out!=null){
		        	out.flush();
		        }
		        if(cacheWriter!=null){
		        	cacheWriter.flush();
		        }
		    }
		    public void reset() {
		        bufferedWriter.reset();
		    }
		    /**
		     * Reading does not clear the buffer, so each call on the same wrapper returns the
		     * whole capture so far.
		     */
		    public String getResult() throws IOException{
		    	flushBuffer();
		    	return bufferedWriter.toString();
		    }

	}
	public class WapperedOutputStream extends ServletOutputStream {
		private CharArrayWriter bos = null;
		public WapperedOutputStream(CharArrayWriter stream)
				throws IOException {
			bos = stream;
		}
		/**
		 * Each byte becomes one char with the same value, without charset decoding.
		 */
		public void write(int b) throws IOException {
			bos.write(b);
		}
	}
	/**
	 * Joins the file's ISO-8859-1 lines with the line breaks removed; a path that is not a regular
	 * file returns a fixed message.
	 */
	public String readFile(String path) throws Exception{
		File file = new File(path);
		StringBuffer buffer = new StringBuffer();
		if(file.isFile()){
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(path),"iso8859-1"));
			try{
				String lineString = "";
				while((lineString = reader.readLine())!= null){
					buffer.append(lineString);
				}
			}finally{
				reader.close();
			}
		}else {
			buffer.append("parse file no exisit");
		}
		return buffer.toString();
	}
	/**
	 * Writes resultString as UTF-8 to <web root><serviceName>_<pageSuffix>.html and replaces any
	 * existing file; serviceName news with suffix 2 gives news_2.html. A null pageSuffix throws at
	 * toString.
	 */
	public void generatePage(String resultString, HttpServletRequest request,String serviceName,Object pageSuffix) throws Exception{
		String deployPageName = "";
		deployPageName = request.getRealPath("/")+serviceName+"_"+pageSuffix.toString()+".html";
		File file = new File(deployPageName);
		// Canonicalizing resolves .. segments, so a name that leads outside the web root, such as
		// ../x, is rejected before any file is opened.
		if(!file.getCanonicalPath().startsWith(new File(request.getRealPath("/")).getCanonicalPath()+File.separator)){
			throw new Exception("invalid page name: "+serviceName);
		}
		Writer writer = new OutputStreamWriter(new FileOutputStream(file),"utf-8");
		try{
			writer.write(resultString);
			writer.flush();
			log.info("***********************deploy fileName:"+deployPageName);
		}finally{
			// Closed in finally so the file handle is released even when the write fails.
			writer.close();
		}
	}
}
