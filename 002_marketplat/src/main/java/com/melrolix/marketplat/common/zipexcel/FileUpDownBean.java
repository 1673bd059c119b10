/*
 * Streams a file from disk to an HTTP response as an attachment and supports one Range header for
 * resumed downloads. downloadFile checks the file and resets the response, then sets download
 * headers. When Range is present, it switches to status 206 with Content-Range and skips to the
 * start offset. It then copies the file in 8 KB chunks. toUtf8String percent-encodes the display
 * name for the Content-Disposition header.
 */
package com.melrolix.marketplat.common.zipexcel;

import com.melrolix.framework.log.SinoLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * 文件下载类
 */
public class FileUpDownBean {
	/**
	 * 日志引用
	 */
	private static SinoLogger log = SinoLogger.getLogger();

	/**
	 * 下载文件，支持Range断点续传
	 */
	public void downloadFile(HttpServletRequest req,
			HttpServletResponse response, String fullPathName, String viewName)
			throws IOException {
		File f = new File(fullPathName);
		// A missing path or a path that is not a regular file throws before the response is
		// touched.
		if (!f.isFile() || !f.exists()) {
			throw new IOException();
		}
		OutputStream out = null;
		FileInputStream reader = null;
		String range = req.getHeader("Range");
		int readnum = 0;
		try {
			// Clears any headers and buffered body set earlier, so only the headers below are
			// sent.
			response.reset();
			log.info("download file start !\u4e0b\u8f7d\u6587\u4ef6\u5f00\u59cb file=" + fullPathName);
			response.setHeader("Content-type", "application/octet-stream;");
			response.setHeader("Accept-Ranges", "bytes");
			response.setHeader("Expires", "0");
			response
					.setHeader("Cache-Control",
							"must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "public");
			response.setHeader("Content-Disposition", "attachment;filename="
					+ toUtf8String(viewName));
			// 断点续传时长度为   【文件总长度 - Range】
			response.addHeader("Content-Length", f.length() + "");

			out = response.getOutputStream();
			byte[] buffer = new byte[8 * 1024];
			reader = new FileInputStream(fullPathName);
			if (range != null) {
				// The start is parsed: "bytes=100-" and "bytes=100-200" give start 100.
				String suffix = range.substring(range.indexOf("-") + 1);
				// After this, range holds only the text between "bytes=" and the first "-".
				range = range.substring("bytes=".length(), range.indexOf("-"));
				// An empty start means the suffix form: "bytes=-500" on a 2000-byte file gives
				// start 1500, and Math.max gives 0 when the suffix exceeds the length.
				long start = range.length() > 0 ? Long.parseLong(range)
						: Math.max(0, f.length() - Long.parseLong(suffix.trim()));
				// Replaces the full length set above; a 2000-byte file with start 100 sends 1900
				// bytes as "bytes 100-1999/2000", and any requested end position is ignored.
				response.setHeader("Content-Length", f.length() - start + "");
				reader.skip(start);
				long l = f.length();
				String contentRange = new StringBuffer("bytes ").append(start)
						.append("-").append(l - 1).append("/").append(l)
						.toString();
				response.setHeader("Content-Range", contentRange);
				response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
				log.info("download file start Range =" + start + " file="
						+ fullPathName);
				log.info("download file start contentRange =" + contentRange
						+ " file=" + fullPathName);
			}
			while ((readnum = reader.read(buffer)) != -1) {
				out.write(buffer, 0, readnum);
			}
			out.flush();
			log.info("download file finish !\u4e0b\u8f7d\u6587\u4ef6\u5b8c\u6210 file=" + fullPathName);
		} catch (IOException e) {
			e.printStackTrace();
			log.info("download file stop !\u4e0b\u8f7d\u6587\u4ef6\u4e2d\u65ad file=" + fullPathName);
			// Any I/O failure is logged and rethrown as a new IOException without its cause; the
			// finally block closes both streams quietly.
			throw new IOException();
		} finally {
			IOUtils.closeQuietly(reader);
			IOUtils.closeQuietly(out);
		}
	}

	/**
	 * 将0-255以外的字符转换为UTF-8的%XX编码
	 */
	public String toUtf8String(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Characters 0 to 255 are appended unchanged; each other character is encoded as
			// UTF-8, and each byte is written as %XX in uppercase, so '€' becomes %E2%82%AC.
			if (c >= 0 && c <= 255) {
				sb.append(c);
			} else {
				byte[] b;
				try {
					b = Character.toString(c).getBytes("UTF-8");
				} catch (Exception ex) {
					ex.printStackTrace();
					// If encoding fails, the character is dropped from the output.
					b = new byte[0];
				}
				for (int j = 0; j < b.length; j++) {
					int k = b[j];
					// Java bytes are signed, so adding 256 maps, for example, -30 to 226, which is
					// 0xE2.
					if (k < 0)
						k += 256;
					sb.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}
		return sb.toString();
	}
}
