/*
 * Holds one shared FreeMarker Configuration, built when the class loads from the "ftl" folder on
 * the classpath. getTemplateContext renders a named template with a data map into a String.
 */
package com.melrolix.marketplat.base.common;

import com.melrolix.framework.log.SinoLogger;

import freemarker.cache.MruCacheStorage;
import freemarker.template.Configuration;
import freemarker.template.ObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

/**
 * <br>
 * freemarker模板引擎配置信息
 */
public class FrameMarkUtil {
	
	private static SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * Shared by all callers; calling initCgf again replaces it.
	 */
	protected static Configuration cfg;
	
	static{
		 initCgf();
	}
	
	public static void initCgf(){
	      cfg = new Configuration();
	      // The "ftl" folder must exist on the classpath; otherwise getResource returns null and
	      // class initialization fails.
	      URL templateDirUrl = FrameMarkUtil.class.getClassLoader().getResource("ftl");
	      File templateFile = new File(templateDirUrl.getPath());
	      log.info("Freemarker template path:" + templateDirUrl.getPath());
	      try {
				cfg.setDirectoryForTemplateLoading(templateFile);
			} catch (IOException e) {
				log.error("初始化模板异常.{}", e);
			}
			cfg.setNumberFormat("#");	
			// A delay of 0 makes each getTemplate call check the template file for changes.
			cfg.setTemplateUpdateDelay(0);// 模板的缓存时间(单位秒)
			// Holds up to 20 templates strongly and 250 softly, evicting the least recently used
			// first.
			cfg.setCacheStorage(new MruCacheStorage(20, 250));// 模板的缓存容量以及缓存更新的策略
			cfg.setTemplateExceptionHandler(TemplateExceptionHandler.HTML_DEBUG_HANDLER);// debug_handler(方便调试)
			cfg.setObjectWrapper(ObjectWrapper.BEANS_WRAPPER);// map 类型支持
			cfg.setDefaultEncoding("UTF-8");
			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(Locale.CHINA);
	}
	
	/**
	 * 通过参数对应的模板引擎,输出模板内容到一个字符串变量
	 * @param dataM
	 * @param templateFtl
	 * @return
	 */
	public static String getTemplateContext(Map dataM, String templateFtl) {
		String xml = "";
		// Either failure kind is logged with the template name and data, then rethrown as an
		// unchecked IllegalStateException, so callers never get a partial string.
		try {
			Writer out = new StringWriter();
			Template tmplate = cfg.getTemplate(templateFtl);
			tmplate.process(dataM, out);
			xml = out.toString();
		} catch (TemplateException e) {
			e.printStackTrace();
			log.error("得到模板内容异常:,filePath=" + templateFtl + ",dataM="
					+ (dataM == null ? "" : dataM.toString()) + ",原因="
					+ e.getMessage());
			throw new IllegalStateException("得到模板内容异常:filePath=" + templateFtl, e);
		} catch (IOException e) {
			e.printStackTrace();
			log.error("得到模板内容异常:,filePath=" + templateFtl + ",dataM="
					+ (dataM == null ? "" : dataM.toString()) + ",原因="
					+ e.getMessage());
			throw new IllegalStateException("得到模板内容异常:filePath=" + templateFtl, e);
		}
		return xml;
	}
}
