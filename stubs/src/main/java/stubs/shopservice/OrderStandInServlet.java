/* Part of the stand-in for the shop's order service (see OrderManagerStandIn): lets a person put the
 * shop's orders into it and see them, at /standin/shop/orders. */
package stubs.shopservice;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.support.WebApplicationContextUtils;

import com.melrolix.shopservice.order.service.manager.TOrderDTO;

/**
 * ?orderId=..&orderType=..&payState=.. puts an order (orderType 21: deposit paid, 11: paid in full;
 * payState 0 unpaid, 1 paid); every request answers with the orders held and the calls so far, as text.
 */
public class OrderStandInServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		OrderManagerStandIn shop = (OrderManagerStandIn) WebApplicationContextUtils
				.getRequiredWebApplicationContext(getServletContext()).getBean("myOrderManager");
		String orderId = request.getParameter("orderId");
		if (orderId != null && orderId.length() > 0) {
			try {
				shop.putOrder(orderId, Double.parseDouble(request.getParameter("orderType")),
						Double.parseDouble(request.getParameter("payState")));
			} catch (RuntimeException e) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "orderType and payState must be numbers");
				return;
			}
		}
		response.setContentType("text/plain; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("orders (id, type, pay state):");
		for (Map.Entry<String, TOrderDTO> e : shop.getOrders().entrySet()) {
			out.println(e.getKey() + " " + e.getValue().getOrderType() + " " + e.getValue().getPayState());
		}
		out.println("calls:");
		for (String call : shop.getCalls()) {
			out.println(call);
		}
	}
}
