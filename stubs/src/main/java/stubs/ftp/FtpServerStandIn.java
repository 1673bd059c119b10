/* Stand-in for the FTP file server that the product sync uploads the products' files to (settings
 * base.extend/ftpserver.hostname, .port, .username, .password, .upload_path; not available): Apache
 * FtpServer on this machine, with the settings' user, whose home folder is a folder under target/
 * holding the upload folder, so that the uploaded files are seen there. Started by
 * applicationContext-standin-ftp.xml for mvn jetty:run; tests start their own on a free port. */
package stubs.ftp;

import java.io.File;
import java.net.BindException;
import java.util.Collections;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import com.melrolix.common.config.GlobalConfig;

public class FtpServerStandIn {

	private static final Log log = LogFactory.getLog(FtpServerStandIn.class);

	private static final String CONFIG = "base.extend";

	/** -1: the port of setting ftpserver.port; 0: a free port. */
	private int port = -1;

	private String homeDirectory = "target/ftp";

	private FtpServer server;

	private int boundPort;

	/**
	 * Serves the settings' user on localhost, its home folder (with the upload folder in it) made if
	 * missing. A port that another program holds is logged and the server is not started.
	 */
	public void start() throws FtpException {
		File home = getHome();
		new File(home, GlobalConfig.getProperty(CONFIG, "ftpserver.upload_path")).mkdirs();

		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(GlobalConfig.getProperty(CONFIG, "ftpserver.hostname"));
		listener.setPort(port >= 0 ? port : Integer.parseInt(GlobalConfig.getProperty(CONFIG, "ftpserver.port").trim()));
		factory.addListener("default", listener.createListener());

		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName(GlobalConfig.getProperty(CONFIG, "ftpserver.username"));
		user.setPassword(GlobalConfig.getProperty(CONFIG, "ftpserver.password"));
		user.setHomeDirectory(home.getPath());
		user.setAuthorities(Collections.<Authority> singletonList(new WritePermission()));
		users.save(user);
		factory.setUserManager(users);

		FtpServer created = factory.createServer();
		try {
			created.start();
		} catch (RuntimeException e) {
			Throwable cause = e.getCause();
			while (cause != null && !(cause instanceof BindException)) {
				cause = cause.getCause();
			}
			if (cause == null) {
				throw e;
			}
			log.warn("FTP stand-in: port " + listener.getPort() + " is taken by another program; not started");
			return;
		}
		server = created;
		boundPort = factory.getListener("default").getPort();
		log.info("FTP stand-in: user " + user.getName() + " on port " + boundPort + ", home " + home);
	}

	public void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The port the server listens on (0 while it does not run). */
	public int getPort() {
		return server == null ? 0 : boundPort;
	}

	/** The user's home folder: what the FTP clients see as "/". */
	public File getHome() {
		return new File(homeDirectory).getAbsoluteFile();
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setHomeDirectory(String homeDirectory) {
		this.homeDirectory = homeDirectory;
	}
}
