/*
 * Area-tree variant of JSONTreeBean in which the rule for picking the root depends on an area
 * level. getJsonTrees reads the level from AreaCodeUtil for the current admin area code, while
 * getJsonAreaTrees takes it from the caller; both build with buildAreaTrees and then sort and
 * render the same way as the parent. The one- and three-argument getJsonTrees hide the parent's
 * static versions. The inherited getJsonTrees(String, List), however, still calls the parent's
 * three-argument method, so it uses the base root rule.
 */
package com.melrolix.marketplat.common.bean;

import com.melrolix.marketplat.base.common.AreaCodeUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JSONTreeBeanExt extends JSONTreeBean {

	/**
	 * A node whose pid equals this code becomes the root whenever the area level is not 0.
	 */
	static final String ROOT_CODE = "98";

	public static String getJsonTrees(List<Map<String, Object>> list) {

		return getJsonTrees(PID, null, list);
	}

	public static String getJsonTrees(String pidKw, String sortKw,
			List<Map<String, Object>> list) {

		// 根据adminAreaCode判断区域级别
		String adminAreaCode = AreaCodeUtil.getAdminAreaCode();
		// areaLevel is compared with 0 later by unboxing, so a null level throws
		// NullPointerException.
		Integer areaLevel = AreaCodeUtil.getAreaLevel(adminAreaCode);

		Node _node = buildAreaTrees(pidKw, sortKw, list, areaLevel);

		if (_node != null) {
			if (sortKw != null && !"".equals(sortKw)) {
				_node.sortChildByKw(sortKw);
			} else {
				_node.sortChildById();
			}
			return "[" + _node.toString() + "]";
		}

		return "[]";
	}

	/**
	 * 按指定的区域级别生成区域树
	 */
	public static String getJsonAreaTrees(List<Map<String, Object>> list,
			Integer areaLevel) {

		return getJsonAreaTrees(PID, null, list, areaLevel);
	}

	public static String getJsonAreaTrees(String pidKw, String sortKw,
			List<Map<String, Object>> list, Integer areaLevel) {

		// The level comes straight from the caller here; AreaCodeUtil is not consulted.
		Node _node = buildAreaTrees(pidKw, sortKw, list, areaLevel);

		if (_node != null) {
			if (sortKw != null && !"".equals(sortKw)) {
				_node.sortChildByKw(sortKw);
			} else {
				_node.sortChildById();
			}
			return "[" + _node.toString() + "]";
		}

		return "[]";
	}

	/**
	 * 根据区域级别构建区域树，返回根节点
	 */
	public static Node buildAreaTrees(String pidKw, String sortKw,
			List<Map<String, Object>> list, Integer areaLevel) {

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
				_node.setId(String.valueOf(_data.get(ID)));
				_node.setText(String.valueOf(_data.get(TEXT)));
				_node.setPid(String.valueOf(_data.get(pidKw)));
				_node.setState(String.valueOf(_data.get(STATE)));
				_node.setSort(String.valueOf(_data.get(sortKw)));

				_isLeaf = _data.get(LEAF);
				_isLeaf = (_isLeaf == null) ? true : _isLeaf;
				_node.setIsLeaf(Boolean.parseBoolean(String.valueOf(_isLeaf)));

				_checked = _data.get(CHECKED);
				_checked = (_checked == null) ? false : _checked;
				_node.setChecked(Boolean.parseBoolean(String.valueOf(_checked)));

				_nodeList.put(_node.getId(), _node);
			}

			for (Map.Entry<String, Node> _entry : _nodeList.entrySet()) {

				_node = _entry.getValue();

				// Level 0 keeps the base rule: a null, empty or "-1" pid marks the root, and a
				// missing pid read as "null" does not.
				if (areaLevel == 0) {
					// 当前以中心为单位顶级的区域
					if (_node.getPid() == null || "".equals(_node.getPid())
							|| "-1".equals(_node.getPid())) {
						_root = _node;
					} else {
						_tmpNode = _nodeList.get(_node.getPid());
						if (_tmpNode != null) {
							_tmpNode.addChild(_node);
						}
					}

				} else {
					// pid为98的节点做为根
					if (ROOT_CODE.equals(_node.getPid())) {
						_root = _node;
					} else {
						// 非顶级区域，有父节点才加入
						_tmpNode = _nodeList.get(_node.getPid());
						if (_tmpNode != null) {
							_tmpNode.addChild(_node);
						}
					}
				}

			}
		} finally {
			_nodeList = null;
			list = null;
		}

		return _root;
	}
}
