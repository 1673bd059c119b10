/* Stand-in for the shop's order service (com.melrolix.shopservice.order.service.manager.IOrderManager,
 * Spring bean myOrderManager; not available): it holds the shop's orders that tests, or a person through
 * OrderStandInServlet, put there, and answers listOrderByIds from them; each call is kept and logged. */
package stubs.shopservice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.melrolix.shopservice.order.service.manager.IOrderManager;
import com.melrolix.shopservice.order.service.manager.ResultInfo;
import com.melrolix.shopservice.order.service.manager.TOrderDTO;

public class OrderManagerStandIn implements IOrderManager {

	/** The answer code of a request done. */
	public static final String OK = "00000";

	private static final Log log = LogFactory.getLog(OrderManagerStandIn.class);

	/** The shop's orders, by order id. */
	private final Map<String, TOrderDTO> orders = new LinkedHashMap<String, TOrderDTO>();

	private final List<String> calls = new ArrayList<String>();

	/** Puts (or replaces) an order of the shop: its type (21 deposit paid, 11 paid in full) and pay state (0, 1). */
	public void putOrder(String orderId, double orderType, double payState) {
		TOrderDTO order = new TOrderDTO();
		order.setOarderId(orderId);
		order.setOrderType(orderType);
		order.setPayState(payState);
		synchronized (orders) {
			orders.put(orderId, order);
		}
	}

	/** The shop's orders, by order id. */
	public Map<String, TOrderDTO> getOrders() {
		synchronized (orders) {
			return new LinkedHashMap<String, TOrderDTO>(orders);
		}
	}

	/** The orders of the given ids that the shop holds, in the order asked; code 00000. */
	public ResultInfo listOrderByIds(String ids) {
		List<TOrderDTO> found = new ArrayList<TOrderDTO>();
		synchronized (orders) {
			for (String id : String.valueOf(ids).split(",")) {
				TOrderDTO order = orders.get(id.trim());
				if (order != null) {
					found.add(order);
				}
			}
		}
		ResultInfo result = new ResultInfo();
		result.setResultCode(OK);
		result.setResultlist(found);
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " listOrderByIds " + ids + " -> "
				+ found.size() + " order(s)";
		synchronized (calls) {
			calls.add(line);
		}
		log.info("shop order service stand-in: " + line);
		return result;
	}

	/** The calls so far, oldest first. */
	public List<String> getCalls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}
}
