/* Stand-in for the CMS that takes the activities' data (not available): an HTTP POST of the parameter
 * datexml (an <infodate> document, groupon.groupextend/http.cms.*), served by CmsStandInServlet. It
 * checks what it is sent (well-formed, the operation, the column, the outside id, the day's password
 * MD5(outsidesite + yyyy-MM-dd), a title for what is added), keeps what it accepts and answers
 * <result> with res 0, else the code of the first fault it finds; each call is logged. */
package stubs.cms;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.melrolix.framework.common.util.MD5;

public class CmsStandIn {

	/** The answer codes: done, and the faults of a request. */
	public static final String OK = "0";
	public static final String NOT_XML = "1";
	public static final String BAD_OPERATION = "2";
	public static final String BAD_PASSWORD = "3";
	public static final String NO_TITLE = "4";
	public static final String MISSING_FIELD = "5";

	private static final Log log = LogFactory.getLog(CmsStandIn.class);

	/** The documents accepted, oldest first: optype, columid, outsideid, title and each filed (cname: text). */
	private final List<Map<String, String>> received = new ArrayList<Map<String, String>>();

	private final List<String> calls = new ArrayList<String>();

	/** Takes one datexml document and answers the CMS's <result>. */
	public String take(String datexml) {
		String optype = "";
		String outsideid = "";
		String fault = null;
		String what;
		Map<String, String> doc = new LinkedHashMap<String, String>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document xml = factory.newDocumentBuilder().parse(new InputSource(new StringReader(String.valueOf(datexml))));
			Element root = xml.getDocumentElement();
			for (String name : new String[] { "optype", "columid", "outsideid", "title", "outsidesite", "pwd" }) {
				doc.put(name, text(root, name));
			}
			optype = doc.get("optype");
			outsideid = doc.get("outsideid");
			for (Node n = child(root, "fileds") == null ? null : child(root, "fileds").getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					Element filed = (Element) n;
					String conagreement = filed.getAttribute("conagreement");
					doc.put(filed.getAttribute("cname") + (conagreement.length() > 0 ? " [" + conagreement + "]" : ""),
							filed.getTextContent());
				}
			}
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			if (!"infodate".equals(root.getTagName())
					|| !(optype.equals("add_huodong") || optype.equals("del") || optype.equals("pub"))) {
				fault = BAD_OPERATION;
				what = "not an infodate of optype add_huodong, del or pub: " + optype;
			} else if (doc.get("columid").length() == 0 || outsideid.length() == 0) {
				fault = MISSING_FIELD;
				what = "no columid or no outsideid";
			} else if (!new MD5().getMD5ofStr(doc.get("outsidesite") + today).equals(doc.get("pwd"))) {
				fault = BAD_PASSWORD;
				what = "pwd is not the password of " + doc.get("outsidesite") + " on " + today;
			} else if (!optype.equals("del") && doc.get("title").length() == 0) {
				fault = NO_TITLE;
				what = "title is empty";
			} else {
				what = optype + " " + outsideid + " in column " + doc.get("columid");
			}
		} catch (Exception e) {
			fault = NOT_XML;
			what = "datexml is not well-formed XML: " + e.getMessage();
		}
		String code = fault == null ? OK : fault;
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + optype + " -> " + code + " " + what;
		synchronized (calls) {
			calls.add(line);
		}
		if (fault == null) {
			doc.remove("pwd");
			synchronized (received) {
				received.add(doc);
			}
		}
		log.info("CMS stand-in: " + line);
		return "<?xml version='1.0' encoding='gb2312'?><result><optype>" + escape(optype) + "</optype><outsideid>"
				+ escape(outsideid) + "</outsideid><res>" + code + "</res><reszn>" + escape(what) + "</reszn></result>";
	}

	/** The documents accepted so far, oldest first. */
	public List<Map<String, String>> getReceived() {
		synchronized (received) {
			return new ArrayList<Map<String, String>>(received);
		}
	}

	/** The calls so far, oldest first: "time optype -> res what". */
	public List<String> getCalls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}

	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(((Element) n).getTagName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? "" : e.getTextContent().trim();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
