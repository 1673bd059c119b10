/*
 * Orders nodes by id parsed as an int, so "10" sorts after "9". A non-numeric id throws
 * NumberFormatException.
 */
package com.melrolix.marketplat.common.bean;

import java.util.Comparator;

class NodeIdComparator implements Comparator {

	public int compare(Object x1, Object x2) {
		int y1 = Integer.parseInt(((Node) x1).getId());
		int y2 = Integer.parseInt(((Node) x2).getId());
		return (y1 < y2 ? -1 : (y1 == y2 ? 0 : 1));
	}
}
