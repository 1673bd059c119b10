/*
 * Tree node used by the JSON tree builders. It holds display values and a child list, sorts its
 * children recursively by id or by sort value, and writes itself and its subtree as JSON object
 * text through string concatenation in toString.
 */
package com.melrolix.marketplat.common.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Node {
	private String id;
	private String pid;
	private String text;
	private String state;
	private String sort;
	private boolean isLeaf;
	private boolean checked;
	/** 子节点 */
	private List<Node> children = new ArrayList<Node>();

	public void addChild(Node node) {

		children.add(node);
	}

	public String toString() {

		// id, pid and text are always written as quoted strings and checked as a bare boolean.
		String rs = "{\"id\":\"" + id + "\"";
		rs = rs + ",\"pid\":\"" + pid + "\"";
		rs = rs + ",\"text\":\"" + text + "\"";
		rs = rs + ",\"checked\":" + checked;
		// state is written only for nodes that have children, and leaf only for childless nodes
		// whose flag is true.
		if (children.size() != 0) {
			if (state != null) {
				rs = rs + ",\"state\":\"" + state + "\"";
			}
			rs = rs + ",\"children\":[";
			for (Node node : children) {
				rs = rs + node.toString() + ",";
			}
			// Drops the comma after the last child, so two children render as [{...},{...}].
			rs = rs.substring(0, rs.length() - 1);
			rs = rs + "]";
		} else {
			if(isLeaf){
				rs = rs + ",\"leaf\":"+isLeaf;
			}
		}
		rs = rs + "}";
		return rs;
	}

	/**
	 * Sorts this level and then recurses into each child, so the recursion is as deep as the tree.
	 */
	public void sortChildById() {
		if (children.size() != 0) {
			Collections.sort(children, new NodeIdComparator());
			for (Node _node : children) {
				_node.sortChildById();
			}
		} else {
			return;
		}
	}

	public void sortChildByKw(String sortKw) {
		if (children.size() != 0) {
			// Ordering comes from each node's own sort field; sortKw is only passed down to the
			// recursive calls.
			Collections.sort(children, new NodeSortComparator());
			for (Node _node : children) {
				_node.sortChildByKw(sortKw);
			}
		} else {
			return;
		}

	}

	public List<Node> getChildren() {
		return children;
	}

	public void setChildren(List<Node> children) {
		this.children = children;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getText() {
		return text;
	}

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		// An empty value, null or the text "null" (what String.valueOf yields for a missing map
		// value) is normalised to null so that toString omits state.
		if (state == null || "".equals(state) || "null".equals(state)) {
			state = null;
		}
		this.state = state;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
