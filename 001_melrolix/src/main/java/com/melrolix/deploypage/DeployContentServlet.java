/*
 * Serves a page by forwarding the request and its query string to /app while a ResponseWrapper
 * captures everything the target writes, then sends the captured text to the client as UTF-8.
 * ResponseWrapper sends both getWriter and getOutputStream output into one in-memory
 * CharArrayWriter, and getResult flushes it and reads it back. The time from entry to output is
 * logged together with the callMethod parameter.
 */
package com.melrolix.deploypage;

import com.melrolix.framework.log.SinoLogger;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class DeployContentServlet implements Servlet{
	private static final SinoLogger log = SinoLogger.getLogger();
	public void destroy() {

	}

	/**
	 * Returns null because init ignores the config it is given.
	 */
	public ServletConfig getServletConfig() {
		return null;
	}

	public String getServletInfo() {
		return null;
	}

	public void init(ServletConfig arg0) throws ServletException {

	}
	/**
	 * The encoding is set before getWriter because the servlet API only applies a character
	 * encoding that is set before the writer is obtained. An IOException is printed, not rethrown,
	 * and the writer is closed in every case, so nothing more can follow on this response.
	 */
	private void printReturnData(String respStr,HttpServletResponse response){
		PrintWriter out = null;
		try{
			response.setCharacterEncoding("utf-8");
			out = response.getWriter();
			out.print(respStr);
			out.flush();
		}catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(out != null){
				out.close();
			}
		}
	}
	public void service(ServletRequest servletRequest, ServletResponse servletResponse) throws ServletException, IOException {
		long startTime = System.currentTimeMillis();//获取开始时间
		HttpServletRequest request = (HttpServletRequest)servletRequest;
		HttpServletResponse response = (HttpServletResponse)servletResponse;
		String queryString = request.getQueryString();
		// Created before the forward so that all output from /app goes into its buffer and not to
		// the client response.
		ResponseWrapper wrapper = new ResponseWrapper(response);
		try{
			log.info("进入servlet查询条件："+queryString);
			request.getRequestDispatcher("/app?"+queryString).forward(request, wrapper);
			// Only the buffered text reaches the client, through printReturnData, after the target
			// has finished.
			String returnPageString = wrapper.getResult();
			//返回结果
			printReturnData(returnPageString,response);
			long endTime = System.currentTimeMillis();//获得结束时间
			String call = request.getParameter("callMethod");
			log.info("================="+"方法："+call+"生成页面结束：耗时："+(endTime-startTime)+"毫秒");
		}catch (Exception e) {
			e.printStackTrace();
			log.info("页面内容输出异常："+e.getMessage());
			// If the forward or the output fails, whatever the target wrote into the buffer before
			// the failure is sent as-is.
			response.getWriter().println(wrapper.getResult());
			response.getWriter().flush();
			response.getWriter().close();
		}		
	}
	/**
	 * Keeps the response body in memory: character and byte output share bufferedWriter, while
	 * headers and status still go to the wrapped response.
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
		    /**
		     * Clears only the captured text; the wrapped response is not reset.
		     */
		    public void reset() {
		        bufferedWriter.reset();
		    }
		    /**
		     * The flush is needed because cacheWriter buffers, and without it text still held in
		     * the PrintWriter would be missing from the result.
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
		 * Stores each byte as one char with the same numeric value, without charset decoding, so
		 * multi-byte output is kept byte by byte.
		 */
		public void write(int b) throws IOException {
			bos.write(b);
		}
	}
	/**
	 * Reads the file as ISO-8859-1 and joins its lines with the line breaks dropped, so "a\nb"
	 * gives "ab". A path that is not a regular file returns a fixed message instead of throwing.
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
}
