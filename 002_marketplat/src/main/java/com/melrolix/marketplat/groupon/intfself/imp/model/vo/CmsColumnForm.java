package com.melrolix.marketplat.groupon.intfself.imp.model.vo;

/**
 * A CMS column of synchrCmsColumn.xml: the code of its column group, the type of data it takes
 * (10 activity, 11 product, 12 product image, 13 activity product, 14 price tier), its column id
 * and site directory.
 */
public class CmsColumnForm {

	private String code;
	private String type;
	private String columnId;
	private String siteDir;

	public CmsColumnForm() {
	}

	public CmsColumnForm(String code, String type, String columnId, String siteDir) {
		this.code = code;
		this.type = type;
		this.columnId = columnId;
		this.siteDir = siteDir;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getSiteDir() {
		return siteDir;
	}

	public void setSiteDir(String siteDir) {
		this.siteDir = siteDir;
	}

}
