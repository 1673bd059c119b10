/* Stand-in for the partner's product service CoopProductService (an XFire web service at setting
 * base.extend/webservice.url; not available). Served over XFire by this program
 * (applicationContext-standin-coopproduct.xml, servlet /services/*): it reads the request XML that it
 * is given, checks it (well-formed, a <request> whose head names the operation and gives a seq, the
 * ids and names that the operation needs) and answers <code>0000</code> after keeping what was sent,
 * else the code of the first fault found, with what it found; each call is logged. */
package stubs.coopproduct;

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

import com.melrolix.marketplat.base.product.intf.impl.local.CoopProductService;

public class CoopProductServiceStandIn implements CoopProductService {

	/** The answer codes: done, and the faults of a request. */
	public static final String OK = "0000";
	public static final String NOT_XML = "1001";
	public static final String BAD_HEAD = "1002";
	public static final String NO_DATA = "1003";
	public static final String MISSING_FIELD = "1004";

	private static final Log log = LogFactory.getLog(CoopProductServiceStandIn.class);

	/** The products created, by PRODUCT_ID: their fields as sent (nested groups as their XML text). */
	private final Map<String, Map<String, String>> products = new LinkedHashMap<String, Map<String, String>>();

	/** The activities sent by synActivityInfo, by ACID: the act and the activity's XML. */
	private final Map<String, String> activities = new LinkedHashMap<String, String>();

	/** The activities taken down, by acID: the productIDs taken down with them. */
	private final Map<String, List<String>> downActivities = new LinkedHashMap<String, List<String>>();

	private final List<String> calls = new ArrayList<String>();

	/** Creates (or replaces) each product of body/products; every product needs PRODUCT_ID and PRODUCT_NAME. */
	public String createProducts(String inXMLStr) {
		Request r = new Request("createProducts", inXMLStr);
		if (r.fault == null && r.head("act").length() == 0) {
			r.fail(BAD_HEAD, "head has no act");
		}
		List<Element> list = r.children(r.child(r.body, "products"), "product");
		if (r.fault == null && list.isEmpty()) {
			r.fail(NO_DATA, "body/products has no product");
		}
		for (int i = 0; r.fault == null && i < list.size(); i++) {
			for (String field : new String[] { "PRODUCT_ID", "PRODUCT_NAME" }) {
				if (r.fault == null && text(r.child(list.get(i), field)).length() == 0) {
					r.fail(MISSING_FIELD, "product " + (i + 1) + " has no " + field);
				}
			}
		}
		if (r.fault == null) {
			synchronized (products) {
				for (Element product : list) {
					Map<String, String> fields = new LinkedHashMap<String, String>();
					fields.put("act", r.head("act"));
					for (Element field : r.children(product, null)) {
						fields.put(field.getTagName(), field.getFirstChild() instanceof Element ? xml(field) : text(field));
					}
					products.put(fields.get("PRODUCT_ID"), fields);
				}
			}
		}
		return r.answer(list.size() + " product(s)");
	}

	/** Keeps body/grouponinfo by its ACID, which it needs. */
	public String synActivityInfo(String inXMLStr) {
		Request r = new Request("synActivityInfo", inXMLStr);
		Element info = r.child(r.body, "grouponinfo");
		String acId = text(r.child(info, "ACID"));
		if (r.fault == null && acId.length() == 0) {
			r.fail(MISSING_FIELD, "body/grouponinfo has no ACID");
		}
		if (r.fault == null) {
			synchronized (activities) {
				activities.put(acId, r.head("act") + " " + xml(info));
			}
		}
		return r.answer("activity " + acId);
	}

	/** Takes down the activity body/acID and the productID of each body/acProducts/acProduct. */
	public String setYXActivityDownState(String inXMLStr) {
		Request r = new Request("setYXActivityDownState", inXMLStr);
		String acId = text(r.child(r.body, "acID"));
		if (r.fault == null && acId.length() == 0) {
			r.fail(MISSING_FIELD, "body has no acID");
		}
		List<String> ids = new ArrayList<String>();
		List<Element> list = r.children(r.child(r.body, "acProducts"), "acProduct");
		for (int i = 0; r.fault == null && i < list.size(); i++) {
			ids.add(text(r.child(list.get(i), "productID")));
			if (ids.get(i).length() == 0) {
				r.fail(MISSING_FIELD, "acProduct " + (i + 1) + " has no productID");
			}
		}
		if (r.fault == null) {
			synchronized (downActivities) {
				downActivities.put(acId, ids);
			}
		}
		return r.answer("activity " + acId + " down");
	}

	/** The products created so far, by PRODUCT_ID. */
	public Map<String, Map<String, String>> getProducts() {
		synchronized (products) {
			return new LinkedHashMap<String, Map<String, String>>(products);
		}
	}

	public Map<String, String> getActivities() {
		synchronized (activities) {
			return new LinkedHashMap<String, String>(activities);
		}
	}

	public Map<String, List<String>> getDownActivities() {
		synchronized (downActivities) {
			return new LinkedHashMap<String, List<String>>(downActivities);
		}
	}

	/** The calls so far, oldest first: "time operation -> code what". */
	public List<String> getCalls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}

	/** One request: its head and body once read, and the first fault found in it. */
	private class Request {
		private final String serviceId;
		private Element head;
		private Element body;
		private String fault;
		private String what;
		private String seq = "";

		Request(String serviceId, String xml) {
			this.serviceId = serviceId;
			Document doc;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			} catch (Exception e) {
				fail(NOT_XML, "not well-formed XML: " + e.getMessage());
				return;
			}
			Element root = doc.getDocumentElement();
			head = child(root, "head");
			body = child(root, "body");
			seq = head("seq");
			if (!"request".equals(root.getTagName()) || head == null || body == null) {
				fail(BAD_HEAD, "not a <request> with <head> and <body>");
			} else if (!serviceId.equals(head("service_id"))) {
				fail(BAD_HEAD, "head/service_id is '" + head("service_id") + "', not " + serviceId);
			} else if (seq.length() == 0) {
				fail(BAD_HEAD, "head has no seq");
			}
		}

		void fail(String code, String found) {
			fault = code;
			what = found;
		}

		String head(String name) {
			return text(child(head, name));
		}

		/** The first child element of parent named name (null if none, or no parent). */
		Element child(Element parent, String name) {
			List<Element> list = children(parent, name);
			return list.isEmpty() ? null : list.get(0);
		}

		/** The child elements of parent, those named name (all: null). */
		List<Element> children(Element parent, String name) {
			List<Element> list = new ArrayList<Element>();
			for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && (name == null || name.equals(((Element) n).getTagName()))) {
					list.add((Element) n);
				}
			}
			return list;
		}

		/** The answer: the request's seq and service_id, the code and what was done or found. */
		String answer(String done) {
			String code = fault == null ? OK : fault;
			String desc = fault == null ? done : what;
			String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + serviceId + " -> " + code
					+ " " + desc;
			synchronized (calls) {
				calls.add(line);
			}
			log.info("CoopProductService stand-in: " + line);
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><head><seq>" + escape(seq) + "</seq><service_id>"
					+ serviceId + "</service_id></head><body><code>" + code + "</code><desc>" + escape(desc)
					+ "</desc></body></response>";
		}
	}

	private static String text(Element e) {
		return e == null ? "" : e.getTextContent().trim();
	}

	/** The element's content as XML text. */
	private static String xml(Element e) {
		StringBuilder out = new StringBuilder();
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				out.append('<').append(((Element) n).getTagName()).append('>').append(xml((Element) n)).append("</")
						.append(((Element) n).getTagName()).append('>');
			} else {
				out.append(escape(n.getTextContent()));
			}
		}
		return out.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
