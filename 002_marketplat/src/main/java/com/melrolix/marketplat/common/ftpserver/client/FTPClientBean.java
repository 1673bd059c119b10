/*
 * Wraps one Apache commons-net FTPClient per instance to connect with configured or given
 * credentials, then download single files or whole directory trees, upload from local files or
 * streams, create and delete remote directories, and build a dom4j XML listing of a remote tree.
 * Most public operations first check isConnected and call connect when needed, and many take an
 * isClose flag that disconnects in a finally block once the call ends. The client's session state,
 * above all its working directory, is shared across calls: changeWorkDir sets it, and download,
 * the four-argument uploads, createAllDir and createDirXML list, store or create relative to it.
 * saveXML writes the document that getCurrentElement last created, so the XML tree must be built
 * under the root element that call returns.
 */
package com.melrolix.marketplat.common.ftpserver.client;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.common.ftpserver.FTPConfigCons;
import com.melrolix.marketplat.common.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPListParseEngine;
import org.apache.commons.net.ftp.FTPReply;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * 类名称：FTPClientBean<br>
 * 类描述：连接FTP 服务器的公共管理类
 */
public class FTPClientBean {
    /**
     * Its debug level decides, at construction, whether every FTP command and reply is echoed to
     * standard output.
     */
    private static final SinoLogger log = SinoLogger.getLogger();
    /**
     * The single client every method talks through; created in the constructors and never
     * replaced, so connection, working directory and any pending transfer are shared by all calls.
     */
    private FTPClient ftpClient = null;
    private String hostname;
    private String username;
    private String password;
    /**
     * Default control port, kept by the four-argument constructor when it is given a port of zero
     * or less.
     */
    private int port = 21;
    /**
     * Null until getCurrentElement runs; saveXML writes whatever it holds.
     */
    private Document document = null;

    /**
     * 根据系统配置初始化网络连接信息 <li>hostname 主机名 <li>port 端口号 <li>username 用户名 <li>password
     * 密码
     */
    public FTPClientBean() {
        // Because the field starts at 21 this test passes, so the port always comes from
        // FTPConfigCons here.
        if (port > 0) {
            port = FTPConfigCons.getPort();
        }
        hostname = FTPConfigCons.getHostname();
        username = FTPConfigCons.getUsername();
        password = FTPConfigCons.getPassword();
        // The client is created unconnected; the first operation, or an explicit connect, opens
        // the session.
        ftpClient = new FTPClient();
        if (log.isDebugEnabled()) {
            ftpClient.addProtocolCommandListener(new PrintCommandListener(
                    new PrintWriter(System.out)));
        }
    }

    /**
     * 连接远程服务器的基本信息
     *
     * @param hostname 网络地址
     * @param port     端口号
     * @param username 用户名
     * @param password 密码
     */
    public FTPClientBean(String hostname, int port, String username,
                         String password) {
        // A non-positive port keeps the default, so passing 0 connects to port 21.
        if (port > 0) {
            this.port = port;
        }
        this.hostname = hostname;
        this.username = username;
        this.password = password;
        ftpClient = new FTPClient();
        if (log.isDebugEnabled()) {
            ftpClient.addProtocolCommandListener(new PrintCommandListener(
                    new PrintWriter(System.out)));
        }
    }

    /**
     * 连接远程FTP服务器
     *
     * @return 判断是或否连接成功
     * @throws IOException
     */
    public boolean connect() throws IOException {
        // Exceptions from connecting or logging in are logged and turned into a false result; only
        // a failing disconnect can still throw IOException.
        try {
            // 连接
            ftpClient.connect(hostname, port);
            // 判断服务器的回复是否是成功的连接
            if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                // Login is tried only after the server greeting is a 2xx completion reply.
                if (ftpClient.login(username, password)) {
                    // 设置传输协议
                    ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                    return true;
                } else {
                    log.error("登录FTP服务器失败，用户名：" + username);
                    // The session is ended with QUIT before the socket is closed.
                    ftpClient.logout();
                    disconnect();
                }
            } else {
                log.error("连接FTP服务器失败，主机名：" + hostname + "，端口：" + port);
                disconnect();
            }
        } catch (Exception ex) {
            log.error("连接FTP服务器失败，主机名：" + hostname + "，端口：" + port + "\n "
                    + ex);
            disconnect();
        }
        return false;
    }

    /**
     * Any open session is closed first, so the new session starts at the server's login directory
     * and the previous working directory is lost.
     */
    public boolean reconnect() throws IOException {
        disconnect();
        return connect();
    }

    /**
     * 获取FTP客户端的配置
     *
     * @return FTP客户端的配置
     */
    public FTPClientConfig getFTPClientConfig() {
        // Builds a fresh Unix-style config with a zh language code and yyyy-MM-dd default date
        // format; this method does not apply it to ftpClient.
        FTPClientConfig config = new FTPClientConfig(FTPClientConfig.SYST_UNIX);
        config.setServerLanguageCode("zh");
        config.setDefaultDateFormatStr("yyyy-MM-dd");
        return config;
    }

    /**
     * 从远程FTP服务器下载目录文件和单一文件
     *
     * @param remotePath ：远程环境地址
     * @param localPath  ：下载文件存放路径
     * @return 是否下载成功
     * @throws Exception
     */
    public boolean download(boolean isClose, String localPath, String remotePath)
            throws Exception {
        // Stays false when the remote listing is empty, so downloading an empty directory returns
        // false and logs a failure.
        boolean flag = false;
        try {
            // checkFileExist creates a missing local directory, so this fails only when that
            // creation fails.
            if (!checkFileExist(localPath)) {
                log.error("本地文件路径不存在。");
                return false;
            }
            // changeWorkDir already connects when needed; the listing below then reads this remote
            // directory.
            if (!changeWorkDir(remotePath)) {
                log.error("FTP服务器文件路径不存在。");
                return false;
            }
            if (!isConnected()) {
                connect();
            }
            FTPFile[] ftpFiles = ftpClient.listFiles();
            // Stops at the first entry that fails; files downloaded before it stay on disk.
            for (FTPFile ftpFile : ftpFiles) {
                flag = loopDownload(localPath, remotePath, ftpFile);
                if (!flag) {
                    break;
                }
            }
        } catch (Exception ex) {
            // The rethrown exception still passes through finally, so the connection is closed
            // when isClose is set.
            throw ex;
        } finally {
            if (isClose) {
                disconnect();
            }
            if (!flag) {
                log.error("文件下载失败！");
            }
        }
        return flag;
    }

    /**
     * Returns false only when a file transfer fails or a nested entry fails; skipped entries, and
     * entries that are neither file nor directory, count as success.
     */
    private boolean loopDownload(String localPath, String remotePath,
                                 FTPFile ftpFile) throws Exception {
        BufferedOutputStream output = null;
        // Under commons-net's default ISO-8859-1 control encoding the listed name holds the
        // name's UTF-8 bytes as ISO-8859-1 characters; the remote path sends them back unchanged,
        // and the local file gets the decoded name.
        String fileName = ftpFile.getName();
        if (".".equals(ftpFile.getName()) || "..".equals(ftpFile.getName())) {
            return true;
        }
        File localPathFile = new File(localPath);
        if (!localPathFile.exists()) {
            localPathFile.mkdirs();
        }
        // The local name decodes the listed name, so an ASCII name such as a.txt comes out
        // unchanged.
        File targetFile = new File(localPath + File.separator
                + new String(fileName.getBytes("iso-8859-1"), "utf-8"));
        // An entry whose decoded name resolves outside localPath, such as ../x, is logged and
        // skipped with true so the rest of the download goes on.
        if (!isWithinDir(localPathFile, targetFile)) {
            log.error("FTP服务器文件名不在本地目录内：" + ftpFile.getName());
            return true;
        }
        if (ftpFile.isFile()) {
            File localFile = targetFile;
            // The FileOutputStream below truncates an existing file, so an earlier copy is
            // overwritten.
            if (!localFile.exists()) {
                localFile.createNewFile();
            }
            if (log.isInfoEnabled()) {
                log.info("FTP服务器文件：" + ftpFile.getName() + " 本地文件："
                        + localFile.getPath());
            }
            boolean retrieved = false;
            try {
                output = new BufferedOutputStream(new FileOutputStream(
                        localFile));
                // Uses the full remote path, not the working directory, so with remotePath /data
                // and entry a.txt it fetches /data/a.txt.
                retrieved = ftpClient.retrieveFile(remotePath + "/" + fileName, output);
            } finally {
                // Closing in finally releases the local file even when retrieveFile throws.
                if (output != null) {
                    output.flush();
                    output.close();
                    output = null;
                }
            }
            // A failed transfer removes the partial local file before reporting failure up the
            // recursion.
            if (!retrieved) {
                localFile.delete();
                return false;
            }

        } else if (ftpFile.isDirectory()) {
            String remoteFile = remotePath + "/" + fileName;
            String localFile = targetFile.getPath();
            // Subdirectories are listed by full path without changing the working directory; the
            // next call's mkdirs creates the decoded local subdirectory.
            FTPFile[] files = ftpClient.listFiles(remoteFile);
            if (files != null) {
                int len = files.length;
                for (int i = 0; i < len; i++) {
                    if (!loopDownload(localFile, remoteFile, files[i])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Canonical paths resolve .. and symbolic links before comparison.
     */
    private static boolean isWithinDir(File baseDir, File target)
            throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            // The trailing separator stops a sibling prefix from matching: base /tmp/a becomes
            // /tmp/a/, so /tmp/ab/f is rejected.
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    public InputStream downloadRfile(boolean isClose, String remotePath)
            throws IOException {
        try {
            if (!isConnected()) {
                connect();
            }
            FileUtil.createfiles(remotePath);
            // With isClose false, the returned stream stays bound to the open data connection. To
            // read it, close the stream and call completePendingCommand before sending further
            // commands. With isClose true, the content is read here before the connection closes.
            InputStream input = ftpClient.retrieveFileStream(remotePath);
            // A null stream, when the server refuses the transfer, is returned as is.
            if (isClose && input != null) {
                try {
                    // The whole file is buffered in memory, so the returned stream no longer
                    // depends on the connection.
                    return new ByteArrayInputStream(IOUtils.toByteArray(input));
                } finally {
                    IOUtils.closeQuietly(input);
                    // Reads the transfer's closing reply after the data stream is closed, before
                    // the outer finally disconnects.
                    ftpClient.completePendingCommand();
                }
            }
            return input;
        } finally {
            if (isClose) {
                disconnect();
            }
        }

    }

    /**
     * 从远程FTP服务器下载单一文件
     *
     * @param localFile  ：下载文件存放路径
     * @param remoteFile ：远程文件路径
     * @return 是否下载成功
     * @throws IOException
     */
    public boolean downloadFile(boolean isClose, String localFile,
                                String remoteFile) throws IOException {
        BufferedOutputStream output = null;
        try {
            if (!isConnected()) {
                connect();
            }
            // localFile is replaced by FileUtil.getCreateNewFile's result only when creating the
            // parent directories reports true.
            if (FileUtil.createfiles(new File(localFile).getParentFile())) {
                localFile = FileUtil.getCreateNewFile(localFile);
            }
            // 创建本地文件空间
            output = new BufferedOutputStream(new FileOutputStream(localFile));
            // A false result leaves whatever bytes were written in the local file.
            return ftpClient.retrieveFile(remoteFile, output);
        } catch (IOException ioEx) {
            throw ioEx;
        } finally {
            // The local stream is flushed and closed before the connection is dropped.
            if (output != null) {
                output.flush();
                output.close();
                output = null;
            }
            if (isClose) {
                disconnect();
            }
        }
    }

    /**
     * 检查本地目录文件是否存在，不存在时创建
     *
     * @param filePath 本地路径
     * @return 路径是否存在或创建成功
     */
    public boolean checkFileExist(String filePath) {
        // For a missing path isFile is false, so the mkdirs branch runs; an existing path, file or
        // directory, returns true.
        File file = new File(filePath);
        if (!file.exists()) {
            if (file.isFile()) {
                return file.mkdir();
            } else {
                return file.mkdirs();
            }
        }
        return true;
    }

    /**
     * 转入FTP服务路径
     *
     * @param remotePath FTP服务路径
     * @return 是否转入成功
     * @throws IOException
     */
    public boolean changeWorkDir(String remotePath) throws IOException {
        if (!isConnected()) {
            connect();
        }
        // Relative paths resolve against the current working directory, and the change persists
        // for later calls on this instance.
        return ftpClient.changeWorkingDirectory(remotePath);
    }

    /**
     * 获取指定目录下的文件列表
     *
     * @param remotePath 远程目录
     * @return 文件列表
     */
    public List<FTPFile> getFileList(String remotePath) throws IOException {
        if (!isConnected()) {
            connect();
        }
        // listFiles yields an empty array when there are no entries, so this list is empty rather
        // than null and cannot be resized.
        return Arrays.asList(ftpClient.listFiles(remotePath));
    }

    /**
     * 获取当前工作目录下的文件列表
     *
     * @return 文件列表
     */
    public List<FTPFile> getFileList() throws IOException {
        if (!isConnected()) {
            connect();
        }
        return Arrays.asList(ftpClient.listFiles());
    }

    public List<FTPFile> getFtpServerFileList(String remotePath)
            throws Exception {
        if (!isConnected()) {
            connect();
        }
        // Only the first page of at most 25 entries is returned; later entries are not read.
        FTPListParseEngine engine = ftpClient.initiateListParsing(remotePath);
        List<FTPFile> ftpfiles = Arrays.asList(engine.getNext(25));
        return ftpfiles;
    }

    /**
     * 在指定目录下创建单级子目录
     *
     * @param isClose       是否关闭ftp连接
     * @param remoteDirPath 远程目录
     * @return 是否创建成功
     * @throws Exception
     */
    public boolean createDir(boolean isClose, String remoteDirPath)
            throws Exception {
        boolean flag = false;
        try {
            if (!isConnected()) {
                connect();
            }
            // Creates a single level; a missing parent makes this false, which becomes an
            // exception after the connection is closed.
            flag = ftpClient.makeDirectory(remoteDirPath);
        } finally {
            if (isClose) {
                disconnect();
            }
        }
        if (!flag) {
            throw new Exception("创建目录失败！");
        }
        return flag;
    }

    /**
     * 创建指定目录下的单级或多级子目录
     *
     * @param remotePath 远程目录
     * @throws IOException
     */
    public void createAllDir(boolean isClose, String remotePath)
            throws IOException {
        // Keeps everything up to and including the last slash: a/b/c.txt gives a/b/, and a path
        // with no slash gives an empty string and returns at once.
        String directory = remotePath.substring(0,
                remotePath.lastIndexOf("/") + 1);
        int start = 0, end = 0;
        try {
            if (!isConnected()) {
                connect();
            }
            // When the whole directory already exists the change into it succeeds and the method
            // returns, leaving it as the working directory.
            if (directory.length() == 0 || directory.equalsIgnoreCase("/")
                    || ftpClient.changeWorkingDirectory(directory)) {
                return;
            }
            // Absolute paths are built from the root, and start skips the leading slash.
            if (directory.startsWith("/")) {
                ftpClient.changeWorkingDirectory("/");
                start = 1;
            } else {
                start = 0;
            }
            // Trace for /a/b/f.txt: directory /a/b/, start 1, end 2 gives a; start 3, end 4 gives
            // b; start 5, end -1 ends the loop.
            end = directory.indexOf("/", start);
            do {
                // directory is a prefix of remotePath, so the same indexes select the same text.
                String subDirectory = remotePath.substring(start, end);
                // Each level is entered, or created and then entered, so the next relative name
                // lands inside it; a failed creation is only logged and the loop continues from
                // the current directory.
                if (!ftpClient.changeWorkingDirectory(subDirectory)) {
                    if (ftpClient.makeDirectory(subDirectory)) {
                        ftpClient.changeWorkingDirectory(subDirectory);
                    } else {
                        log.error("创建FTP服务端的目录失败！");
                    }
                }
                // An empty segment ends the loop: for a//b/ the second search gives end equal to
                // start, so b is not created.
                start = end + 1;
                end = directory.indexOf("/", start);

            } while ((end > start));
        } finally {
            if (isClose) {
                disconnect();
            }
        }
    }

    /**
     * 删除FTP 服务器指定的文件
     *
     * @param remoteFile 从服务器上删除文件
     * @return 是否删除成功
     * @throws IOException
     */
    public boolean delFTPFile(String remoteFile) throws IOException {
        if (!isConnected()) {
            connect();
        }
        // A relative name resolves against the current working directory.
        return ftpClient.deleteFile(remoteFile);

    }

    /**
     * 删除FTP 服务端的空目录
     *
     * @param remoteDir 服务端的空目录地址
     * @return 是否删除成功
     * @throws IOException
     */
    public boolean delFTPNullDir(String remoteDir) throws IOException {
        if (!isConnected()) {
            connect();
        }
        // Returns false when the server refuses, for example on a directory that still has
        // entries.
        return ftpClient.removeDirectory(remoteDir);
    }

    /**
     * 递归删除FTP 上指定文件和目录(文件和目录服务端不为空)
     *
     * @param remoteDir 远程目录
     * @return 是否删除成功
     * @throws IOException
     */
    public boolean delFTPDirAndFiles(String remoteDir) throws IOException {
        // Deletes depth-first and stops at the first failure, leaving the remaining entries and
        // the directory in place.
        String name = null;
        boolean flag = false;
        List<FTPFile> list = getFileList(remoteDir);
        // An empty listing removes the directory directly; a listing holding only . and .. sets
        // flag true and also reaches the removal below.
        if (list == null || list.isEmpty()) {
            return delFTPNullDir(remoteDir);
        }
        for (FTPFile ftpFile : list) {
            name = ftpFile.getName();
            if (".".equals(name) || "..".equals(name)) {
                flag = true;
                continue;
            }
            if (ftpFile.isDirectory()) {
                flag = delFTPDirAndFiles(remoteDir + "/" + name);
                if (!flag) {
                    break;
                }
            } else {
                flag = delFTPFile(remoteDir + "/" + name);
                if (!flag) {
                    break;
                }
            }

        }
        if (!flag) {
            return false;
        }
        // The directory is removed only after all its entries were deleted.
        flag = delFTPNullDir(remoteDir);
        return flag;
    }

    /**
     * 上传一个本地文件到远程指定文件(适合上传处于根目录下的单一文件)
     *
     * @param isClose    是否关闭ftp连接
     * @param localFile  本地文件
     * @param remoteFile 远程文件
     * @return 是否成功
     * @throws Exception
     */
    public boolean uploadFile(boolean isClose, String localFile,
                              String remoteFile) throws Exception {
        BufferedInputStream input = null;
        boolean success = false;
        try {
            File file = new File(localFile);
            // A missing path or a directory throws FileNotFoundException before any connection is
            // made.
            if (!file.isFile()) {
                throw new FileNotFoundException(localFile);
            }
            if (!isConnected()) {
                connect();
            }

            input = new BufferedInputStream(new FileInputStream(file));
            success = ftpClient.storeFile(remoteFile, input);
            // A refused store becomes an exception, so a normal return from this method is always
            // true.
            if (!success) {
                throw new Exception("文件上传失败!");
            }
        } catch (Exception ex) {
            success = false;
            throw ex;
        } finally {
            // The connection closes before the local stream; both run on success and on failure.
            if (isClose) {
                disconnect();
            }
            if (input != null) {
                input.close();
                input = null;
            }
        }
        return success;
    }

    /**
     * The caller's stream is read to the end by storeFile and closed here on both success and
     * failure.
     */
    public boolean uploadFile(boolean isClose, InputStream input,
                              String remoteFile) throws Exception {

        boolean success = false;
        try {
            if (!isConnected()) {
                connect();
            }
            // remoteFile resolves against the current working directory.
            success = ftpClient.storeFile(remoteFile, input);
            if (!success) {
                throw new Exception("文件上传失败!");
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (isClose) {
                disconnect();
            }
            if (input != null) {
                input.close();
                input = null;
            }
        }
        return success;
    }

    /**
     * 上传一个本地文件到远程指定文件(适合上传处于非根目录下的单一文件)
     *
     * @param isClose       是否关闭ftp连接
     * @param localFile     本地文件
     * @param remoteFile    远程文件名称
     * @param remoteDirPath FTP服务器保存目录
     * @return 上传是否成功
     * @throws Exception
     */
    public boolean uploadFile(boolean isClose, String localFile,
                              String remoteFile, String remoteDirPath) throws Exception {
        BufferedInputStream input = null;
        boolean success = false;
        try {
            File file = new File(localFile);
            if (!file.isFile()) {
                throw new FileNotFoundException(localFile);
            }
            // The stream is opened before the directory check, and the finally closes it even on
            // the early false return.
            input = new BufferedInputStream(new FileInputStream(file));
            // changeWorkDir connects when needed, so remoteFile is then stored inside
            // remoteDirPath.
            if (!changeWorkDir(remoteDirPath)) { // 指定上传目录
                log.error("FTP服务器路径不存在！");
                return false;
            }
            if (!isConnected()) {
                connect();
            }
            success = ftpClient.storeFile(remoteFile, input);
            if (!success) {
                throw new Exception("文件上传失败！");
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (isClose) {
                disconnect();
            }
            if (input != null) {
                input.close();
                input = null;
            }
        }
        return success;
    }

    public boolean uploadFile(boolean isClose, InputStream input,
                              String remoteFile, String remoteDirPath) throws Exception {
        boolean success = false;
        try {
            // When the directory is missing the method returns false, and the caller's stream is
            // still closed in finally.
            if (!changeWorkDir(remoteDirPath)) { // 指定上传目录
                log.error("FTP服务器路径不存在！");
                return false;
            }
            if (!isConnected()) {
                connect();
            }
            success = ftpClient.storeFile(remoteFile, input);
            if (!success) {
                throw new Exception("文件上传失败！");
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (isClose) {
                disconnect();
            }
            if (input != null) {
                input.close();
                input = null;
            }
        }
        return success;
    }

    /**
     * 断开连接
     */
    public void disconnect() throws IOException {
        // Delegates to the overload with this instance's own client.
        this.disconnect(ftpClient);
    }

    /**
     * 断开连接
     *
     * @param ftpClient FTPClient 对象
     */
    public void disconnect(FTPClient ftpClient) throws IOException {
        // Only closes the socket without sending QUIT, and does nothing when there is no open
        // connection.
        if (ftpClient != null && ftpClient.isConnected()) {
            ftpClient.disconnect();
        }
    }

    /**
     * 判断ftp 是否连接
     */
    public boolean isConnected() throws IOException {
        // Reports the client's socket state; a false result is what triggers connect in the other
        // methods.
        if (ftpClient != null) {
            return ftpClient.isConnected();
        }
        return false;
    }

    /**
     * 新建Document并返回其根元素
     *
     * @return 根元素
     */
    public Element getCurrentElement() {
        // Each call replaces the previous document, so elements from earlier roots are no longer
        // written by saveXML.
        document = DocumentHelper.createDocument();
        return document.addElement("root");
    }


    /**
     * Lists the current working directory, not remotePath, so the caller must first change into
     * remotePath; remotePath only builds the children's paths.
     */
    public void createDirXML(String remotePath, Element fathElement)
            throws Exception {
        List<FTPFile> list = getFileList();
        for (FTPFile ftpfile : list) {
            if (".".equals(ftpfile.getName()) || "..".equals(ftpfile.getName())) {
                continue;
            }
            Element currentElement = fathElement;
            // Collapses double slashes, so remotePath / and name a give /a rather than //a.
            String newRemotePath = (remotePath + "/" + ftpfile.getName())
                    .replaceAll("//", "/");
            if (ftpfile.isDirectory()) {   //如果是目录，递归获取文件下的文件
                Element dirElement = fathElement.addElement("dir");
                dirElement.addAttribute("name", ftpfile.getName());
                currentElement = dirElement;
                // The recursive call lists whatever directory is current, so this change must
                // succeed for dirElement to hold that directory's entries; the working directory
                // stays at the last directory visited.
                changeWorkDir(newRemotePath);
                String currWorkPath = newRemotePath;
                createDirXML(currWorkPath, dirElement);
            } else {
                Element fileElement = fathElement.addElement("file");
                fileElement.setText(ftpfile.getName());
            }
        }
    }


    /**
     * 保存xml文档
     */
    public void saveXML(String fileName) throws IOException {
        XMLWriter output = null;
        OutputFormat format = OutputFormat.createPrettyPrint();
        try {
            // The writer uses the format's encoding so the written bytes match the encoding
            // declared in the XML header.
            output = new XMLWriter(new OutputStreamWriter(
                    new FileOutputStream(fileName), format.getEncoding()), format);
            output.write(document);
            output.flush();
        } catch (IOException ex) {
            // Write errors are logged and rethrown, while errors on close are only logged so they
            // do not replace the first error.
            log.error("", ex);
            throw ex;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ex) {
                    log.error("", ex);
                }
            }
            output = null;
        }
    }

    /**
     * 判断文件是否是可用文件
     *
     * @param ftpFile ftp文件
     * @return 是否可用文件
     */
    public boolean isUsableFile(FTPFile ftpFile) {
        // Directories, zero-size files and entries with unknown negative size are all rejected.
        if (ftpFile != null && ftpFile.getSize() > 0 && ftpFile.isFile()) {
            return true;
        }
        return false;
    }

}
