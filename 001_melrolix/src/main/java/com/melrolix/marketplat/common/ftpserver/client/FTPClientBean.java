/*
 * Wraps one Apache Commons Net FTPClient connection for downloading, uploading, listing and
 * deleting remote files and directories, and for exporting a remote directory tree as dom4j XML.
 * Connection settings come from FTPConfigCons or from constructor arguments. Most public
 * operations call connect() themselves when isConnected() is false, and many take an isClose flag
 * that disconnects in a finally block. The FTP working directory is shared state: changeWorkDir,
 * createAllDir and createDirXML move it, and the listings and uploads that take bare names resolve
 * against it. The document field is created by getCurrentElement, filled by createDirXML and
 * written by saveXML, in that order.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

public class FTPClientBean {

	private static final SinoLogger log = SinoLogger.getLogger();

	/**
	 * The single client every method talks to; its connection and working directory persist across
	 * calls until a disconnect.
	 */
	private FTPClient ftpClient = null;

	private String hostname;

	private String username;

	private String password;

	private int port = 21;

	private String encoding = "UTF-8";

	/**
	 * Holds the XML tree built by getCurrentElement and createDirXML until saveXML writes it.
	 */
	private Document document = null;

	public FTPClientBean() {

		// The field starts at 21, so this test passes and the port always comes from
		// FTPConfigCons.
		if (port > 0) {
			this.port = FTPConfigCons.getPort();
		}
		this.hostname = FTPConfigCons.getHostname();
		this.username = FTPConfigCons.getUsername();
		this.password = FTPConfigCons.getPassword();
		ftpClient = new FTPClient();
		ftpClient.setControlEncoding(encoding);

		// 调试模式下打印FTP命令交互
		if (log.isDebugEnabled()) {
			ftpClient.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out)));
		}

	}

	public FTPClientBean(String hostname, int port, String username, String password, String encoding) {
		// A port of zero or less keeps the default 21, and a null or empty encoding keeps UTF-8.
		if (port > 0) {
			this.port = port;
		}
		this.hostname = hostname;
		this.username = username;
		this.password = password;
		if ((encoding != null) && (!"".equals(encoding))) {
			this.encoding = encoding;
		}

		ftpClient = new FTPClient();
		// The control encoding is fixed here. setEncoding later changes only the field.
		ftpClient.setControlEncoding(this.encoding);

		if (log.isDebugEnabled()) {
			ftpClient.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out)));
		}
	}

	public org.apache.commons.net.ftp.FTPClient getFtpClient() {
		return ftpClient;
	}

	public void setFtpClient(org.apache.commons.net.ftp.FTPClient ftpClient) {
		this.ftpClient = ftpClient;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public boolean connect() throws IOException {

		try {
			// Failures are reported only through the false return; the caller decides whether to
			// go on.
			ftpClient.connect(hostname, port);

			int reply = ftpClient.getReplyCode();

			// Only a 2xx greeting reply counts as connected; anything else is logged and the
			// socket is closed.
			if (FTPReply.isPositiveCompletion(reply)) {
				if (ftpClient.login(username, password)) {
					// Binary mode is set after each successful login so that transfers are not
					// altered by line-ending translation.
					ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);

					return true;
				} else {
					log.error("登录FTP服务器失败，用户名：" + username);
					ftpClient.logout();
					this.disconnect();
				}
			} else {
				log.error("连接FTP服务器失败，主机名：" + hostname + "，端口：" + port);
				this.disconnect();
			}
		} catch (Exception ex) {
			// Exceptions from connect or login end here and give false; an IOException from the
			// disconnect in this block still propagates.
			log.error("连接FTP服务器失败，主机名：" + hostname + "，端口：" + port + "\n " + ex);
			this.disconnect();
		}

		return false;
	}

	public boolean reconnect() throws IOException {
		// Disconnecting first lets connect() open a fresh socket even if the old one is still
		// open.
		disconnect();

		return connect();
	}

	public FTPClientConfig getFTPClientConfig() {

		// 默认的服务器名称
		FTPClientConfig conf = new FTPClientConfig("UNIX");

		// 指定语言
		conf.setServerLanguageCode("zh");

		// 指定日期格式
		conf.setDefaultDateFormatStr("yyyy-MM-dd");

		return conf;
	}

	/**
	 * 下载FTP远程目录下的文件夹和文件，本地目录不存在时自动创建。
	 * @param isClose 是否关闭链接
	 * @param localPath 本地目录地址
	 * @param remotePath FTP远程目录地址
	 * @return
	 */
	public boolean download(boolean isClose, String localPath, String remotePath) throws Exception {
		// Stays false unless an entry is processed successfully, so an empty remote directory also
		// returns false and logs a failure.
		boolean flag = false;
		try {
			// checkFileExist creates the local directory when missing and fails only if it cannot.
			if (!checkFileExist(localPath)) {
				log.error("本地文件路径不存在。");
				return false;
			}
			if (!changeWorkDir(remotePath)) {
				log.error("FTP服务器文件路径不存在。");
				return false;
			}
			if (!isConnected()) {
				connect();
			}

			// Lists the working directory, which the changeWorkDir call above has just set to
			// remotePath.
			FTPFile[] ftpFiles = ftpClient.listFiles();
			for (FTPFile _ftpFile : ftpFiles) {
				// The first failing entry stops the loop; entries already written stay on disk.
				flag = loopDownload(localPath, remotePath, _ftpFile);
				if (!flag) {
					flag = false;
					break;
				}
			}
			if (!flag) {
				return false;
			}
		} catch (Exception ex) {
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

	private boolean loopDownload(String localPath, String remotePath, FTPFile ftpFile) throws Exception {
		BufferedOutputStream bOps = null;
		// The listed name is already decoded with the control encoding, which encodes it again
		// when the remote path is sent. Local paths use the same name.
		String fileName = ftpFile.getName();
		// Skipped because downloading them would recurse into the same or the parent directory.
		if (".".equals(ftpFile.getName()) || "..".equals(ftpFile.getName())) {
			return true;
		}
		File localPathFile = new File(localPath);
		if (!localPathFile.exists()) {
			localPathFile.mkdirs();
		}
		if (ftpFile.isFile()) {
			File localFile = new File(localPath + File.separator + ftpFile.getName());
			// A listed name such as ../x would resolve outside localPath, so it is refused and the
			// whole download fails.
			if (!isWithinDir(localPathFile, localFile)) {
				log.error("FTP服务器文件名不合法：" + ftpFile.getName());
				return false;
			}

			if (!localFile.exists()) {
				localFile.createNewFile();
			}
			if (log.isInfoEnabled()) {
				log.info("FTP服务器文件：" + ftpFile.getName() + " 本地文件：" + localFile.getPath());
			}
			try {
				bOps = new BufferedOutputStream(new FileOutputStream(localFile));
				// On a failed retrieval the stream is closed before the delete so the partial
				// local file can be removed.
				if (!ftpClient.retrieveFile(remotePath + "/" + fileName, bOps)) {
					log.error("FTP服务器文件下载失败：" + ftpFile.getName());
					IOUtils.closeQuietly(bOps);
					localFile.delete();
					return false;
				}
			} finally {
				IOUtils.closeQuietly(bOps);
			}

		} else if (ftpFile.isDirectory()) {
			// The remote path is built from the current remotePath, so the recursion descends
			// without changing the working directory.
			String remoteFile = remotePath + "/" + fileName;
			String localFile = localPath + File.separator + ftpFile.getName();
			if (!isWithinDir(localPathFile, new File(localFile))) {
				log.error("FTP服务器目录名不合法：" + ftpFile.getName());
				return false;
			}
			FTPFile[] files = ftpClient.listFiles(remoteFile);
			if (files != null) {
				for (int i = 0, len = files.length; i < len; i++) {
					if (!loopDownload(localFile, remoteFile, files[i])) {
						return false;
					}
				}
			} else {
				// A null listing is treated as an empty directory.
				return true;
			}
		}
		// Entries that are neither files nor directories, such as links, are skipped and count as
		// success.
		return true;
	}

	private boolean isWithinDir(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		// The trailing separator keeps /data/dl from matching /data/dl2/x; a target equal to the
		// base itself does not match.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// Canonical paths resolve .. segments and links on both sides before comparing.
		return target.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * 下载FTP远程文件，返回字节输入流。
	 * @param isClose 是否关闭连接
	 * @param remotePath FTP服务器远程路径,如/coldFileDir/2015-12-23/test.tar.
	 * @return
	 * @throws IOException
	 */
	public InputStream downloadRfile(boolean isClose, String remotePath) throws IOException {
		try {
			if (!isConnected()) {
				connect();
			}

			FileUtil.createfiles(remotePath);

			// When isClose is false, the caller reads the returned stream. The transfer's final
			// reply must then be read through completePendingCommand on getFtpClient() before
			// another command is sent. When isClose is true, the content is read here before the
			// connection closes.
			InputStream ips = ftpClient.retrieveFileStream(remotePath);
			// With isClose true the whole file is buffered in memory, so large files cost their
			// full size in heap.
			if (isClose && ips != null) {
				try {
					return new ByteArrayInputStream(IOUtils.toByteArray(ips));
				} finally {
					IOUtils.closeQuietly(ips);
					ftpClient.completePendingCommand();
				}
			}
			// Null when the server refuses the retrieval.
			return ips;
		} finally {
			if (isClose) {
				disconnect();
			}
		}

	}

	/**
	 * 下载FTP文件到指定路径下，若本地该路径下不存在文件夹会自动创建。
	 * @param localFile 下载路径。
	 * @param isClose 是否关闭连接
	 * @param remoteFile FTP文件路径
	 * @return
	 * @throws IOException
	 */
	public boolean downloadFile(boolean isClose, String localFile, String remoteFile) throws IOException {
		BufferedOutputStream bOps = null;
		try {
			if (!isConnected()) {
				connect();
			}
			// When the parent directories are created, the target name is replaced by the one
			// FileUtil.getCreateNewFile returns.
			boolean flag = FileUtil.createfiles(new File(localFile).getParentFile());
			if (flag) {
				localFile = FileUtil.getCreateNewFile(localFile);
			}

			bOps = new BufferedOutputStream(new FileOutputStream(localFile));
			if (log.isInfoEnabled()) {
				log.info("downloadFile(),ftp remoteFile=:" + remoteFile + ",localFile=:" + localFile);
			}
			// The result is the server's transfer verdict; an IOException is rethrown after the
			// finally block has run.
			return ftpClient.retrieveFile(remoteFile, bOps);
		} catch (IOException ioEx) {
			throw ioEx;
		} finally {
			if (isClose) {
				disconnect();
			}
			// The stream is closed after the disconnect, but retrieveFile has already finished
			// writing to it.
			IOUtils.closeQuietly(bOps);
		}
	}

	public boolean checkFileExist(String filePath) {

		File file = new File(filePath);

		if (!file.exists()) {

			// isFile() is false for a path that does not exist, so this branch always uses mkdirs;
			// an existing plain file also returns true.
			if (file.isFile()) {
				return file.mkdir();
			} else {
				return file.mkdirs();
			}
		} else {
			return true;
		}
	}

	/**
	 * @param remotePath FTP文件夹路径
	 * @return
	 * @throws IOException
	 */
	public boolean changeWorkDir(String remotePath) throws IOException {

		if (!isConnected()) {
			connect();
		}

		// The changed working directory persists and affects later relative listings and uploads.
		return ftpClient.changeWorkingDirectory(remotePath);
	}

	/**
	 * 获取 远程的路径下的文件列表。
	 * @param remotePath 远程路径
	 * @return
	 * @throws IOException
	 */
	public List<FTPFile> getFileList(String remotePath) throws IOException {

		if (!isConnected()) {
			connect();
		}

		// Arrays.asList gives a fixed-size list backed by the listing array, so add and remove are
		// not supported.
		return Arrays.asList(ftpClient.listFiles(remotePath));
	}

	public List<FTPFile> getFileList() throws IOException {

		if (!isConnected()) {
			connect();
		}

		return Arrays.asList(ftpClient.listFiles());
	}

	/**
	 * 获取远程路径下获取一定数量的文件列表
	 * @param remotePath 路径
	 * @return 文件列表
	 * @throws Exception
	 */
	public List<FTPFile> getFtpServerFileList(String remotePath) throws Exception {
		if (!isConnected()) {
			connect();
		}
		FTPListParseEngine engine = ftpClient.initiateListParsing(remotePath);
		// Only the first page of at most 25 entries is returned; further entries are not read.
		List<FTPFile> ftpfiles = Arrays.asList(engine.getNext(25));
		return ftpfiles;
	}

	/**
	 * 用于创建ftp新目录。
	 * @param isClose 是否关闭连接
	 * @param remoteDirPath
	 * 				新建远程路径
	 * @return
	 * @throws Exception
	 */
	public boolean createDir(boolean isClose, String remoteDirPath) throws Exception {
		boolean flag = false;
		try {
			if (!isConnected()) {
				connect();
			}

			flag = ftpClient.makeDirectory(remoteDirPath);
		} finally {
			if (isClose) {
				disconnect();
			}
		}
		// The disconnect in finally runs before this exception, so a failed create leaves no open
		// connection when isClose is true.
		if (!flag) {
			throw new Exception("创建目录失败！");
		}
		return flag;
	}

	/**
	 * 根据传入的目录，创建ftp上的目录
	 * 			    如果上次的最后一个目录是文件名称，就要去掉该文件名称
	 * @param isClose 是否关闭连接
	 * @param remotePath 远程路径
	 * @throws IOException
	 */
	public void createAllDir(boolean isClose, String remotePath) throws IOException {
		// Keeps everything up to the last slash, so /a/b/c.txt gives /a/b/ and a name without a
		// slash gives the empty string, which creates nothing.
		String directory = remotePath.substring(0, remotePath.lastIndexOf("/") + 1);
		try {
			if (!isConnected()) {
				connect();
			}
			// 如果远程目录不存在，则逐级创建远程服务器目录
			if (!directory.isEmpty() && !directory.equalsIgnoreCase("/") && !ftpClient.changeWorkingDirectory(directory)) {
				int start = 0;
				int end = 0;
				// An absolute path starts from the root, so segments are created relative to /.
				if (directory.startsWith("/")) {
					start = 1;
					ftpClient.changeWorkingDirectory("/");
				} else {
					start = 0;
				}
				end = directory.indexOf("/", start);
				while (true) {
					// Trace for /a/b/: start 1, end 2 gives a; then start 3, end 4 gives b; then
					// start 5, end -1 stops the loop.
					String subDirectory = remotePath.substring(start, end);
					if (!ftpClient.changeWorkingDirectory(subDirectory)) {
						// After each segment the working directory moves into it, so the next
						// relative segment is created beneath it.
						if (ftpClient.makeDirectory(subDirectory)) {
							ftpClient.changeWorkingDirectory(subDirectory);
						} else {
							log.error("创建FTP服务端的目录失败！");
						}
					}

					start = end + 1;
					end = directory.indexOf("/", start);

					// 检查所有目录是否创建完毕
					if (end <= start) {
						break;
					}
				}
			}
		} finally {
			if (isClose) {
				disconnect();
			}
		}
	}

	/**
	 * 删除远程ftp文件
	 * @param remoteFile
	 * @return
	 * @throws IOException
	 */
	public boolean delFTPFile(String remoteFile) throws IOException {

		if (!isConnected()) {
			connect();
		}

		return ftpClient.deleteFile(remoteFile);
	}

	/**
	 * 删除远程ftp空目录
	 * @param remoteDir
	 * @return
	 * @throws IOException
	 */
	public boolean delFTPNullDir(String remoteDir) throws IOException {

		if (!isConnected()) {
			connect();
		}

		return ftpClient.removeDirectory(remoteDir);
	}

	/**
	 * 此方法用于删除目录下所有的子目录和文件
	 * @param remoteDir
	 * @return true：删除空目录成功
	 * 		   false：删除空目录失败
	 * @throws IOException
	 */
	public boolean delFTPDirAndFiles(String remoteDir) throws IOException {

		boolean flag = false;

		// Listings may include . and .., so a directory holding only those still takes the else
		// branch.
		List<FTPFile> list = getFileList(remoteDir);
		if (list == null || list.isEmpty()) {
			return delFTPNullDir(remoteDir);
		} else {
			for (FTPFile ftpFile : list) {
				String name = ftpFile.getName();
				if (".".equals(name) || "..".equals(name)) {
					// Setting flag here lets a directory with only . and .. be removed below.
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
			// The first failed child stops the walk, and the directory itself is kept.
			if (!flag) {
				return false;
			}
			flag = delFTPNullDir(remoteDir);
			return flag;
		}
	}

	/**
	 * 上传文件到FTP服务器
	 * @param isClose 是否关闭连接
	 * @param localFile 本地文件路径
	 * @param remoteFile 远程文件路径
	 * @return 上传是否成功
	 */
	public boolean uploadFile(boolean isClose, String localFile, String remoteFile) throws Exception {

		File file = null;

		BufferedInputStream bIps = null;

		boolean success = false;

		try {
			// A missing local file makes the FileInputStream below throw FileNotFoundException.
			file = new File(localFile);

			if (!isConnected()) {
				connect();
			}

			// A missing local file makes this constructor throw FileNotFoundException.
			bIps = new BufferedInputStream(new FileInputStream(file));
			success = ftpClient.storeFile(remoteFile, bIps);
			if (!success) {
				throw new Exception("文件上传失败，请检查文件路径和编码问题。");
			}
		} catch (Exception ex) {
			success = false;

			throw ex;

		} finally {
			if (isClose) {
				disconnect();
			}
			// The local stream is closed after any disconnect, on success and on failure alike.
			IOUtils.closeQuietly(bIps);
		}

		return success;

	}

	/**
	 * 上传文件到FTP服务器
	 * @param isClose 是否关闭连接
	 * @param ips 上传内容的输入流
	 * @param remoteFile 远程文件路径
	 * @return
	 * @throws Exception
	 */
	public boolean uploadFile(boolean isClose, InputStream ips, String remoteFile) throws Exception {

		boolean success = false;

		try {

			if (!isConnected()) {
				connect();
			}
			success = ftpClient.storeFile(remoteFile, ips);
			if (!success) {
				throw new Exception("文件上传失败，请检查文件路径和编码问题。");
			}
		} catch (Exception ex) {

			throw ex;

		} finally {
			if (isClose) {
				disconnect();
			}
			// The caller's stream is closed here in every case, so it cannot be reused after this
			// call.
			IOUtils.closeQuietly(ips);
		}

		return success;
	}

	/**
	 * 上传指定路径下的文件到FTP服务器的指定目录，目录不存在时返回false。
	 * @param isClose 是否关闭连接
	 * @param localFile 本地文件路径
	 * @param remoteFile 远程文件
	 * @param remoteDirPath FTP服务器远程目录
	 * @return 上传是否成功
	 */
	public boolean uploadFile(boolean isClose, String localFile, String remoteFile, String remoteDirPath) throws Exception {

		File file = null;

		BufferedInputStream bIps = null;

		boolean success = false;

		try {

			file = new File(localFile);

			// The local file is opened before the directory check, and the finally block closes it
			// even on the early false return.
			bIps = new BufferedInputStream(new FileInputStream(file));
			if (!changeWorkDir(remoteDirPath)) {
				log.error("FTP服务器路径不存在！");
				return false;
			}
			if (!isConnected()) {
				connect();
			}

			// remoteFile is resolved against remoteDirPath, now the working directory.
			success = ftpClient.storeFile(remoteFile, bIps);
			if (!success) {
				throw new Exception("文件上传失败！");
			}
		} catch (Exception ex) {

			throw ex;

		} finally {
			if (isClose) {
				disconnect();
			}
			IOUtils.closeQuietly(bIps);
		}

		return success;
	}

	/**
	 * 上传输入流到FTP服务器的指定目录，目录不存在时返回false。
	 * @throws Exception
	 */
	public boolean uploadFile(boolean isClose, InputStream ips, String remoteFile, String remoteDirPath) throws Exception {

		boolean success = false;

		try {
			// changeWorkDir connects if needed, so the isConnected check below normally finds a
			// live connection.
			if (!changeWorkDir(remoteDirPath)) {
				log.error("FTP服务器路径不存在！");
				return false;
			}

			if (!isConnected()) {
				connect();
			}

			success = ftpClient.storeFile(remoteFile, ips);
			if (!success) {
				throw new Exception("文件上传失败！");
			}
		} catch (Exception ex) {

			throw ex;

		} finally {
			if (isClose) {
				disconnect();
			}
			// As in the other stream overload, the caller's stream is always closed, including on
			// the early false return.
			IOUtils.closeQuietly(ips);
		}

		return success;
	}

	/**
	 * 断开FTP服务器的链接
	 * @throws IOException
	 */
	public void disconnect() throws IOException {

		disconnect(ftpClient);

	}

	public void disconnect(FTPClient ftpClient) throws IOException {

		// Closes the socket without sending a logout; a client that is null or already closed is
		// left alone.
		if ((ftpClient != null) && ftpClient.isConnected()) {
			ftpClient.disconnect();
		}
	}

	public boolean isConnected() throws IOException {

		if (ftpClient != null) {
			return ftpClient.isConnected();
		} else {
			return false;
		}
	}

	public Element getCurrentElement() {
		// Each call discards any earlier tree and starts a new one with a root element.
		document = DocumentHelper.createDocument();
		return document.addElement("root");

	}

	public void createDirXML(String remotePath, Element fathElement) throws Exception {

		// Lists the working directory, not remotePath, so the caller must change into remotePath
		// before the first call.
		List<FTPFile> list = getFileList();

		for (FTPFile ftpfile : list) {
			if (".".equals(ftpfile.getName()) || "..".equals(ftpfile.getName())) {
				continue;
			}
			Element currentElement = fathElement;
			Element dirElement;
			Element fileElement;
			// Collapsing double slashes turns a root remotePath / plus name a into /a instead of
			// //a.
			String newRemotePath = (remotePath + "/" + ftpfile.getName()).replaceAll("//", "/");

			if (ftpfile.isDirectory()) {
				dirElement = fathElement.addElement("dir");
				dirElement.addAttribute("name", ftpfile.getName());

				currentElement = dirElement;
				// Moves the working directory into the subdirectory so the recursive call lists
				// it; it is not restored afterwards, and siblings use the listing already fetched.
				changeWorkDir(newRemotePath);

				String currWorkPath = newRemotePath;
				// Directories become dir elements with a name attribute and files become file
				// elements with the name as text, nested as on the server.
				createDirXML(currWorkPath, dirElement);
			} else {
				fileElement = fathElement.addElement("file");
				fileElement.setText(ftpfile.getName());
			}
		}
	}

	public void saveXML(String fileName) throws IOException {

		XMLWriter output = null;
		OutputFormat format = OutputFormat.createPrettyPrint();

		try {
			// The writer encodes with the format's own encoding so the bytes match the XML
			// declaration it writes.
			output = new XMLWriter(new OutputStreamWriter(new FileOutputStream(fileName), format.getEncoding()), format);
			output.write(document);
			output.flush();
			output.close();
			// Clearing the reference after a successful close keeps the finally block from closing
			// the writer a second time.
			output = null;
		} catch (IOException ex) {
			log.error("", ex);
			throw ex;
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					log.error("", e);
				}
			}
			output = null;
		}
	}

	public boolean isUsableFile(FTPFile ftpFile) {

		// Zero-length files, directories and null entries are all rejected.
		if ((ftpFile != null) && (ftpFile.getSize() > 0) && ftpFile.isFile()) {
			return true;
		}

		return false;
	}

	/**
	 * 断点下载，对于中途中断的情况，再次下载，是断点重传，继续完成上次下载的任务。
	 * @throws IOException
	 */
	public boolean pointDownload(boolean isClose, String remote, String local) throws IOException {
		boolean result = true;
		OutputStream ops = null;
		InputStream ips = null;
		try {
			if (!isConnected()) {
				connect();
			}
			boolean flag = FileUtil.createfiles(new File(local).getParentFile());
			if (flag) {
				local = FileUtil.getCreateNewFile(local);
			}
			// Passive mode has the client open the data connection, and it stays set for later
			// transfers on this client.
			ftpClient.enterLocalPassiveMode();//PASV模式。
			ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
			// 获取远程文件信息
			FTPFile[] files = ftpClient.listFiles(remote);
			// 若远程文件不存在，则返回
			if (files == null || files.length != 1) {
				// Reached when the listing is null or does not hold exactly one entry, for example
				// when remote is missing or names a directory.
				log.warn("远程文件不存在");
				return false;
			}

			// 文件长度
			long lRemoteSize = files[0].getSize();
			File f = new File(local);
			// 若本地文件存在
			if (f.exists()) {
				// 取得本地文件长度
				long localSize = f.length();
				// 判断本地文件大小是否不小于远程文件大小
				if (localSize >= lRemoteSize) {
					// A local file already as large as the remote one is not fetched again and
					// counts as failure.
					log.info("本地文件大于远程文件，下载中止");
					return false;
				}

				//进行断点续传，并记录状态
				ops = new FileOutputStream(f, true);

				// 通知服务器，要从某个位置续传文件
				ftpClient.setRestartOffset(localSize);

				// The restart offset makes the server send the file from localSize onward, which
				// is appended to the local file.
				ips = ftpClient.retrieveFileStream(remote);
				byte[] bytes = new byte[1024];
				// Progress is counted in hundredths of the remote size: for 250000 bytes step is
				// 2500, so a resume at 50000 bytes starts at 20.
				long step = lRemoteSize / 100;
				// For a remote file under 100 bytes step becomes 1, so the logged value counts
				// bytes rather than percent.
				step = (step == 0) ? 1 : step;
				long process = (localSize / step);
				int c;
				while ((c = ips.read(bytes)) != -1) {
					ops.write(bytes, 0, c);
					localSize += c;
					long nowProcess = localSize / step;
					if (nowProcess > process) {
						process = nowProcess;
						// Only every tenth unit is logged, such as 10, 20 and 30 percent.
						if (process % 10 == 0) {
							log.info("Download process percent：" + process);
						}
					}
				}
			} else {
				// Without a local file the transfer starts at offset zero and progress starts at
				// 0.
				ops = new FileOutputStream(f);
				ips = ftpClient.retrieveFileStream(remote);
				byte[] bytes = new byte[1024];
				long step = lRemoteSize / 100;
				step = (step == 0) ? 1 : step;
				long process = 0;
				long localSize = 0L;
				int c;
				while ((c = ips.read(bytes)) != -1) {
					ops.write(bytes, 0, c);
					localSize += c;
					long nowProcess = localSize / step;
					if (nowProcess > process) {
						process = nowProcess;
						if (process % 10 == 0) {
							log.info("Download process percent：" + process);
						}
					}
				}
			}

			// The transfer's final reply must be read before the client accepts another command;
			// its outcome decides the result.
			boolean isDo = ftpClient.completePendingCommand();
			if (isDo) {
				result = true;
			} else {
				result = false;
			}
		} catch (IOException e) {
			// I/O failures are turned into false rather than thrown, and the finally block still
			// closes both streams.
			result = false;
		} finally {
			if (isClose) {
				disconnect();
			}
			IOUtils.closeQuietly(ips);
			IOUtils.closeQuietly(ops);
		}

		return result;
	}
}
