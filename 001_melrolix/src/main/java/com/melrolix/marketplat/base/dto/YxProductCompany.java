/*
 * Holds a product supplier as an id, a company number and a company name. It is Serializable by
 * itself, without DtoSupport.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

/**
 * 商品供应商 (YX_PRODUCT_COMPANY)
 */
public class YxProductCompany implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String companyNum;		// 公司编号
	private String companyName;		// 公司名称

	/** default constructor */
	public YxProductCompany() {
	}

	/** constructor with id */
	public YxProductCompany(String id) {
		// Sets the id through setId, so an override of setId in a subclass also runs when the id
		// is passed here.
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompanyNum() {
		return companyNum;
	}

	public void setCompanyNum(String companyNum) {
		this.companyNum = companyNum;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
