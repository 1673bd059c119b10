/* Stand-in for the shop's group-info service interface
 * com.melrolix.shopservice.suit.service.groupInfoManager.IGroupInfoManager (not available): the program
 * only holds a reference to it (GrouponCxfClient.setMyGroupInfoManager) and calls none of its members. */
package com.melrolix.shopservice.suit.service.groupInfoManager;

public interface IGroupInfoManager {
}
