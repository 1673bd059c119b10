/*
 * Checks FTPClientBean against a local FTP server whose home folder lies under target/ftp-client.
 * A file tree is uploaded, downloaded back and compared, the remote tree is written out as XML,
 * and a wrong password is shown to be refused. server() wipes the work folder and starts the
 * server on a free port before each test, and stopServer() stops it afterwards. client() takes the
 * user name from the base.extend settings and the password from its caller.
 */
package com.melrolix.marketplat.base.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.ftp.FtpServerStandIn;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.marketplat.common.ftpserver.client.FTPClientBean;
import com.melrolix.marketplat.test.ScreenTestBase;

/** The FTP client utility against the FTP server (stand-in on a free local port). */
public class FtpClientTest extends ScreenTestBase {

	/**
	 * Holds both the local files and, under "server", the server's home, so one delete clears
	 * both.
	 */
	private static final File WORK = new File("target/ftp-client");

	private final FtpServerStandIn ftp = new FtpServerStandIn();

	@Before
	public void server() throws Exception {
		FileUtils.deleteQuietly(WORK);
		ftp.setHomeDirectory(WORK + "/server");
		// Port 0 lets the server bind any free port. client() reads the actual port with getPort()
		// after start().
		ftp.setPort(0);
		ftp.start();
	}

	@After
	public void stopServer() {
		ftp.stop();
	}

	private FTPClientBean client(String password) {
		return new FTPClientBean("localhost", ftp.getPort(), GlobalConfig.getProperty("base.extend", "ftpserver.username"),
				password, null);
	}

	@Test
	public void filesGoUpAndComeBackAsATree() throws Exception {
		FileUtils.writeStringToFile(new File(WORK, "a.txt"), "first", "UTF-8");
		// The bytes include 0, CR, LF and 255, so the download comparison shows the content came
		// back byte for byte.
		FileUtils.writeByteArrayToFile(new File(WORK, "b.bin"), new byte[] { 0, 13, 10, (byte) 255 });
		FTPClientBean client = client(GlobalConfig.getProperty("base.extend", "ftpserver.password"));
		assertTrue(client.connect());
		// Called before the upload so that /docs/2024/05 exists to receive a.txt.
		client.createAllDir(false, "/docs/2024/05/a.txt");
		assertTrue(client.uploadFile(false, WORK + "/a.txt", "/docs/2024/05/a.txt"));
		// This form takes the file name and the remote folder separately, and puts b.bin straight
		// into /docs.
		assertTrue(client.uploadFile(false, WORK + "/b.bin", "b.bin", "/docs"));
		// a folder that is not there: refused
		assertFalse(client.uploadFile(false, WORK + "/a.txt", "a.txt", "/missing"));

		// Downloading /docs into "back" rebuilds the tree below it, so a.txt lands at
		// back/2024/05/a.txt.
		assertTrue(client.download(false, WORK + "/back", "/docs"));
		assertEquals("first", FileUtils.readFileToString(new File(WORK, "back/2024/05/a.txt"), "UTF-8"));
		assertTrue(FileUtils.contentEquals(new File(WORK, "b.bin"), new File(WORK, "back/b.bin")));

		client.changeWorkDir("/docs");
		// The XML is built from the element the client holds for its current folder after changing
		// to /docs.
		client.createDirXML("/docs", client.getCurrentElement());
		client.saveXML(WORK + "/docs.xml");
		String xml = FileUtils.readFileToString(new File(WORK, "docs.xml"), "UTF-8");
		// All whitespace is stripped before matching, so the indentation of the saved XML does not
		// matter.
		assertTrue(xml, xml.replaceAll("\\s", "").contains("<dirname=\"2024\"><dirname=\"05\"><file>a.txt</file></dir></dir>"));
		client.disconnect();

		assertFalse(client("wrong").connect());
	}
}
