/*
 * Derives web-application folders from the classpath root, treating everything before "WEB-INF" in
 * that path as the application root. Each disk getter appends a fixed subfolder for uploads,
 * downloads, copied component files or deployment, logs the intermediate paths, and creates the
 * final folder if it is absent. getBrowsePath instead builds the URL prefix for common/upload/
 * from the request's base path.
 */
package com.melrolix.marketplat.base.common;

import com.melrolix.framework.common.helper.RequestHelper;
import com.melrolix.framework.log.SinoLogger;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/**
 * 工程路径工具类
 * 
 * 
 */
public class WebPathUtil {
    private static SinoLogger log = SinoLogger.getLogger();
    private static final String SEPARATOR = System.getProperty("file.separator");

    /**
     * 返回上传根路径
     * 
     * @return
     */
    public static String getWebUploadPath() {
        String webUploadDir = "";
        // Removes "%20" rather than turning it into a space; for example,
        // "/srv/my%20app/WEB-INF/classes/" becomes "/srv/myapp/WEB-INF/classes/".
        String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
        log.info("clzPath=" + clzPath);
        // The classes must sit inside a WEB-INF folder; otherwise indexOf gives -1 and substring
        // throws StringIndexOutOfBoundsException. For example, "/srv/app/WEB-INF/classes/" gives
        // the root "/srv/app/".
        int idx = clzPath.indexOf("WEB-INF");
        String rootPath = clzPath.substring(0, idx);
        log.info("rootPath=" + rootPath);
        // The trailing slash lets callers append a file name directly.
        webUploadDir = rootPath + "common/upload/";
        log.info("webUploadDir=" + webUploadDir);
        File _parent = new File(webUploadDir);
        if ((!_parent.exists()) && ((!_parent.isDirectory()))) {
            // mkdir creates only the last folder, so it has no effect if common/ is missing. Its
            // result is not checked, and the path is returned either way.
            _parent.mkdir();
        }
        return webUploadDir;
    }

    /**
     * 下载路径
     * 
     * @return
     */
    public static String getDownloadPath() {
        String downDir = "";
        String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
        log.info("clzPath=" + clzPath);
        int idx = clzPath.indexOf("WEB-INF");
        String rootPath = clzPath.substring(0, idx);
        log.info("rootPath=" + rootPath);
        // Uses the same derivation as the upload path; only the subfolder differs.
        downDir = rootPath + "common/download/";
        log.info("webUploadDir=" + downDir);
        File _parent = new File(downDir);
        if ((!_parent.exists()) && ((!_parent.isDirectory()))) {
            _parent.mkdir();
        }
        return downDir;
    }

    /**
     * 返回浏览路径
     * 
     * @param request
     * @return
     */
    public static String getBrowsePath(HttpServletRequest request) {
        String path = "";
        // Appends "/common/upload/" to the base path that RequestHelper returns. This gives the
        // URL counterpart of the upload folder, not a file-system path.
        String root = RequestHelper.getBasePath(request);
        log.info("root=" + root);
        path = root + "/common/upload/";
        return path;
    }

    /**
     * 用于存放copy组件库文件的目录
     * 
     * @return
     */
    public static String getCopyDir() {
        String copyDir = "";
        String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
        log.info("clzPath=" + clzPath);
        int idx = clzPath.indexOf("WEB-INF");
        String rootPath = clzPath.substring(0, idx);
        log.info("rootPath=" + rootPath);
        // The folder sits beside upload/ and download/ under common/.
        copyDir = rootPath + "common/copyDir/";
        log.info("webUploadDir=" + copyDir);
        File _parent = new File(copyDir);
        if ((!_parent.exists()) && ((!_parent.isDirectory()))) {
            _parent.mkdir();
        }
        return copyDir;
    }

    /**
     * 部署路径
     * 
     * @return
     */
    public static String getDeployPath() {
        String deployDir = "";
        String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
        log.info("clzPath=" + clzPath);
        int idx = clzPath.indexOf("WEB-INF");
        String rootPath = clzPath.substring(0, idx);
        log.info("rootPath=" + rootPath);
        // Unlike the other folders, deploy/ sits directly under the application root, not under
        // common/.
        deployDir = rootPath + "deploy/";
        log.info("deploy=" + deployDir);
        File _parent = new File(deployDir);
        if ((!_parent.exists()) && ((!_parent.isDirectory()))) {
            _parent.mkdir();
        }
        return deployDir;
    }

    /**
     * Calls getCopyDir, so it only succeeds when the classpath root path contains WEB-INF.
     */
    public static void main(String[] args) {
        getCopyDir();
    }
}
