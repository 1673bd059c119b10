/* Stand-in for the maker's framework class com.melrolix.common.web.limit.LimitInfo (not available). */
package com.melrolix.common.web.limit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filters, sort and paging of one list. A new LimitInfo has no paging (rowDisplayed 0: all rows).
 */
public class LimitInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<HqlProperty> filters = new ArrayList<HqlProperty>();
	private String sortProperty;
	private String sortType;
	private int pageNum = 1;
	private int rowDisplayed;
	private int totalNum;
	private String tableId;

	public void addFilterProperty(HqlProperty property) {
		if (property != null) {
			filters.add(property);
		}
	}

	/**
	 * [0]: the condition, "" or " and alias.prop op :name ..."; [1]: the Map of its named
	 * parameters.
	 */
	public Object[] getWhereHQL(String alias) {
		StringBuilder hql = new StringBuilder();
		Map<String, Object> params = new HashMap<String, Object>();
		for (HqlProperty first : filters) {
			for (HqlProperty p = first; p != null; p = p.next) {
				String name = "limitParam" + params.size();
				hql.append(" and ").append(alias).append('.').append(p.property).append(' ').append(p.operator)
						.append(HqlProperty.IN.equals(p.operator) ? " (:" + name + ")" : " :" + name);
				params.put(name, p.value);
			}
		}
		return new Object[] { hql.toString(), params };
	}

	/** "" without a sort, else " order by alias.sortProperty sortType". */
	public String getOrder(String alias) {
		if (sortProperty == null || sortProperty.trim().length() == 0) {
			return "";
		}
		return " order by " + alias + "." + sortProperty.trim() + (sortType == null ? "" : " " + sortType.trim());
	}

	/** 0-based first row of the current page. */
	public int getStartLineNum() {
		return (Math.max(pageNum, 1) - 1) * rowDisplayed;
	}

	public int getTotalPage() {
		return rowDisplayed < 1 ? 1 : Math.max(1, (totalNum + rowDisplayed - 1) / rowDisplayed);
	}

	public String getSortProperty() {
		return sortProperty;
	}

	public void setSortProperty(String sortProperty) {
		this.sortProperty = sortProperty;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getRowDisplayed() {
		return rowDisplayed;
	}

	public void setRowDisplayed(int rowDisplayed) {
		this.rowDisplayed = rowDisplayed;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
}
