/*
 * Orders nodes by their sort value parsed as an int. It compares instead of subtracting, so large
 * values of opposite sign cannot overflow, and a value of "null" throws NumberFormatException.
 */
package com.melrolix.marketplat.common.bean;

import java.util.Comparator;

class NodeSortComparator implements Comparator {

	public int compare(Object x1, Object x2) {
		int y1 = Integer.parseInt(((Node) x1).getSort());
		int y2 = Integer.parseInt(((Node) x2).getSort());
		return (y1 < y2 ? -1 : (y1 == y2 ? 0 : 1));
	}
}
