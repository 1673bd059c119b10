package com.melrolix.marketplat.base.extbase.model;

/**
 * One "name:value" pair of a content style's styleValue (e.g. s_color:#00a650).
 */
public class ContentStyleVO {

	private String styleName;
	private String styleValue;

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public String getStyleValue() {
		return styleValue;
	}

	public void setStyleValue(String styleValue) {
		this.styleValue = styleValue;
	}

}
