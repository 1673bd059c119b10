/* Stand-in for the shop's order service interface com.melrolix.shopservice.order.service.manager.IOrderManager
 * (not available); its implementation here is stubs.shopservice.OrderManagerStandIn (bean myOrderManager). */
package com.melrolix.shopservice.order.service.manager;

/**
 * The shop's order service as this program calls it.
 */
public interface IOrderManager {

	/** The shop's orders of the given ids (comma separated). */
	ResultInfo listOrderByIds(String ids);
}
