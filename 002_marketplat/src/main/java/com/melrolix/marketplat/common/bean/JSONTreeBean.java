/*
 * Turns a flat list of maps, each holding id, parent id, text, state, leaf and checked values,
 * into one tree of Node objects and renders it as a JSON array string containing the root.
 * buildTrees links each child to its parent through a map keyed by id. getJsonTrees then sorts the
 * whole tree recursively, by the sort value when a sort key is given and by numeric id otherwise,
 * and Node.toString writes the text.
 */
package com.melrolix.marketplat.common.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class JSONTreeBean {

	/**
	 * These are the keys read from each row map; only the parent key can be replaced, through
	 * pidKw.
	 */
	static final String ID = "id";
	static final String PID = "pid";
	static final String TEXT = "text";
	static final String LEAF = "leaf";
	static final String STATE = "state";
	static final String CHECKED = "checked";
	static final String CHILDREN = "children";

	public static String getJsonTrees(String sortKw,
			List<Map<String, Object>> list) {

		return getJsonTrees(PID, sortKw, list);
	}

	public static String getJsonTrees(List<Map<String, Object>> list) {

		return getJsonTrees(PID, null, list);
	}

	public static String getJsonTrees(String pidKw, String sortKw,
			List<Map<String, Object>> list) {

		Node _node = buildTrees(pidKw, sortKw, list);

		if (_node != null) {
			// Both comparators use Integer.parseInt, so the sort values, or the ids when no sort
			// key is given, must be integer strings or a NumberFormatException is thrown.
			if (sortKw != null && !"".equals(sortKw)) {
				_node.sortChildByKw(sortKw);
			} else {
				_node.sortChildById();
			}
			return "[" + _node.toString() + "]";
		}

		// Returned for a null or empty list, and also when no row qualifies as a root.
		return "[]";
	}

	/**
	 * 将列表数据构建成树，返回根节点
	 */
	private static Node buildTrees(String pidKw, String sortKw,
			List<Map<String, Object>> list) {

		Node _root = null;
		Node _node = null;
		Node _tmpNode = null;
		Object _isLeaf = null;
		Object _checked = null;

		if (list == null || list.isEmpty()) {
			
			return _root;
		}

		// 将Map<String, Object>遍历，转换成Node，
		// 写入到[id -> Node]的集合中
		Map<String, Node> _nodeList = new LinkedHashMap<String, Node>();
		try {
			for (Map<String, Object> _data : list) {

				_node = new Node();
				// String.valueOf turns a missing value into the text "null". A row with no pid
				// therefore gets pid "null", which is neither empty nor "-1", so that row is never
				// taken as the root.
				_node.setId(String.valueOf(_data.get(ID)));
				_node.setText(String.valueOf(_data.get(TEXT)));
				_node.setPid(String.valueOf(_data.get(pidKw)));
				_node.setState(String.valueOf(_data.get(STATE)));
				_node.setSort(String.valueOf(_data.get(sortKw)));

				_isLeaf = _data.get(LEAF);
				// A missing leaf value defaults to true and a missing checked value to false. Any
				// value other than a case-insensitive "true" parses as false.
				_isLeaf = (_isLeaf == null) ? true : _isLeaf;
				_node.setIsLeaf(Boolean.parseBoolean(String.valueOf(_isLeaf)));

				_checked = _data.get(CHECKED);
				_checked = (_checked == null) ? false : _checked;
				_node.setChecked(Boolean.parseBoolean(String.valueOf(_checked)));

				// A later row with the same id replaces the earlier node, which then disappears
				// from the tree.
				_nodeList.put(_node.getId(), _node);
			}

			// Linking runs as a second pass after every node exists, so a child listed before its
			// parent still finds it.
			for (Map.Entry<String, Node> _entry : _nodeList.entrySet()) {

				_node = _entry.getValue();
				// An empty or "-1" pid marks a root. If several rows qualify, the last one in list
				// order wins and the others fall out of the output. A node whose parent id is
				// absent from the list is silently left out.
				if (_node.getPid() != null && !"".equals(_node.getPid())
						&& !"-1".equals(_node.getPid())) {
					_tmpNode = _nodeList.get(_node.getPid());
					if (_tmpNode != null) {

						_tmpNode.addChild(_node);
					}
				} else {
					_root = _node;
				}
			}
		} finally {
			_nodeList = null;
			list = null;
		}

		return _root;
	}
}
