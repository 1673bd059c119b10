/*
 * Holds one map entry as plain fields, each read and written through a getter and setter pair with
 * no checks, conversion or derived values. Identity rests on the id alone: equals, hashCode and
 * toString all read getId(), so two objects with the same id count as the same entry even when
 * every other field differs. The paging values pageNum and maxPage travel in the same object as
 * the entry data and are kept as strings, like most fields here.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * E互联地图展示类
 */
public class  AbstractTYxPluginPortalEhallMapDTO extends DtoSupport{
	private String id;
	private String epName ;
	private String epType ;
	private String epScope ;
	private String epAreaId ;
	private String epAreaLevel ;
	private String epLinkTelphone ;
	private String epLinkman ;
	private String epBusinessTime ;
	private String epAddress ;
	private String epBusLine ;
	private String epSignBuilt ;
	private String epEMap ;
	private String province;
	private String city;
	private String epProvincename;
	private String epCompanyname;
	private String epCityname;
	private String epXianname;
	/**
	 * Held as a Long, unlike the string fields around it, so it is null until set and the getter
	 * passes that null straight through.
	 */
	private Long epState;
	
	/**
	 * The two ordering values are stored as Long; no method in this class sorts by them or reads
	 * them apart from their own accessors.
	 */
	private Long proCityOrder;
	private Long typeOrder;
	
	
	/**
	 * The combined value and the separate epJingdu and epWeidu fields are independent fields.
	 * Setting one does not update the others, so callers must keep them consistent.
	 */
	private String epJingWeiDu;
	private String epJingdu;
	private String epWeidu;
	private String epMapAddress;
	
	/**
	 * Kept as a string, so no numeric range is checked when it is set.
	 */
	private String queueNum;
	
	private String dataDate;
	
	public AbstractTYxPluginPortalEhallMapDTO() {
	}

	/**
	 * Sets the id through setId, so a subclass that overrides setId has its override run during
	 * construction.
	 */
	public AbstractTYxPluginPortalEhallMapDTO(String id) {
		setId(id);
	}
	
	public String getPageNum() {
		return pageNum;
	}
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	public String getMaxPage() {
		return maxPage;
	}
	public void setMaxPage(String maxPage) {
		this.maxPage = maxPage;
	}
	/**
	 * Declared after its accessors, which Java allows. Both paging values are plain strings that
	 * are never parsed, so a non-numeric page number is stored as given.
	 */
	private String pageNum;
	private String maxPage;
	
	public String getDataDate() {
		return dataDate;
	}
	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}
	public Long getProCityOrder() {
		return proCityOrder;
	}
	public void setProCityOrder(Long proCityOrder) {
		this.proCityOrder = proCityOrder;
	}
	public Long getTypeOrder() {
		return typeOrder;
	}
	public void setTypeOrder(Long typeOrder) {
		this.typeOrder = typeOrder;
	}
	public void setId(String id) {
		this.id= id ;
	}
	public String getId() {
		return this.id;
	}
	public void setEpName(String epName) {
		this.epName= epName ;
	}
	public String getEpName() {
		return this.epName;
	}
	public void setEpType(String epType) {
		this.epType= epType ;
	}
	public String getEpType() {
		return this.epType;
	}
	public void setEpScope(String epScope) {
		this.epScope= epScope ;
	}
	public String getEpScope() {
		return this.epScope;
	}
	public void setEpAreaId(String epAreaId) {
		this.epAreaId= epAreaId ;
	}
	public String getEpAreaId() {
		return this.epAreaId;
	}
	public void setEpAreaLevel(String epAreaLevel) {
		this.epAreaLevel= epAreaLevel ;
	}
	public String getEpAreaLevel() {
		return this.epAreaLevel;
	}
	public void setEpLinkTelphone(String epLinkTelphone) {
		this.epLinkTelphone= epLinkTelphone ;
	}
	public String getEpLinkTelphone() {
		return this.epLinkTelphone;
	}
	public void setEpLinkman(String epLinkman) {
		this.epLinkman= epLinkman ;
	}
	public String getEpLinkman() {
		return this.epLinkman;
	}
	public void setEpBusinessTime(String epBusinessTime) {
		this.epBusinessTime= epBusinessTime ;
	}
	public String getEpBusinessTime() {
		return this.epBusinessTime;
	}
	public void setEpAddress(String epAddress) {
		this.epAddress= epAddress ;
	}
	public String getEpAddress() {
		return this.epAddress;
	}
	public void setEpBusLine(String epBusLine) {
		this.epBusLine= epBusLine ;
	}
	public String getEpBusLine() {
		return this.epBusLine;
	}
	public void setEpSignBuilt(String epSignBuilt) {
		this.epSignBuilt= epSignBuilt ;
	}
	public String getEpSignBuilt() {
		return this.epSignBuilt;
	}
	public void setEpEMap(String epEMap) {
		this.epEMap= epEMap ;
	}
	public String getEpEMap() {
		return this.epEMap;
	}
	
	/**
	 * Prints only the id, so two entries with the same id give the same text in logs even if their
	 * other fields differ.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("id",getId()).toString(); 
	}
	
	/**
	 * Compares ids only. A null argument fails the instanceof test and returns false. Two objects
	 * whose ids are both null compare equal, because EqualsBuilder treats two nulls as equal. A
	 * subclass instance can equal a base instance with the same id, in either direction.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof AbstractTYxPluginPortalEhallMapDTO) ) return false;
		AbstractTYxPluginPortalEhallMapDTO castOther = (AbstractTYxPluginPortalEhallMapDTO) other;
		return new EqualsBuilder().append(getId(),castOther.getId()).isEquals(); 
	}

	/**
	 * Hashes the id alone, matching equals. Changing the id of an object already held in a
	 * HashSet, or used as a HashMap key, leaves it filed under the old hash, and lookups can then
	 * no longer find it.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();	
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getEpCityname() {
		return epCityname;
	}
	public void setEpCityname(String epCityname) {
		this.epCityname = epCityname;
	}
	public String getEpCompanyname() {
		return epCompanyname;
	}
	public void setEpCompanyname(String epCompanyname) {
		this.epCompanyname = epCompanyname;
	}
	public String getEpProvincename() {
		return epProvincename;
	}
	public void setEpProvincename(String epProvincename) {
		this.epProvincename = epProvincename;
	}
	public String getEpXianname() {
		return epXianname;
	}
	public void setEpXianname(String epXianname) {
		this.epXianname = epXianname;
	}
	public Long getEpState() {
		return epState;
	}
	public void setEpState(Long epState) {
		this.epState = epState;
	}
	public String getEpJingWeiDu() {
		return epJingWeiDu;
	}
	public void setEpJingWeiDu(String epJingWeiDu) {
		this.epJingWeiDu = epJingWeiDu;
	}
	public String getEpMapAddress() {
		return epMapAddress;
	}
	public void setEpMapAddress(String epMapAddress) {
		this.epMapAddress = epMapAddress;
	}
	public String getEpJingdu() {
		return epJingdu;
	}
	public void setEpJingdu(String epJingdu) {
		this.epJingdu = epJingdu;
	}
	public String getEpWeidu() {
		return epWeidu;
	}
	public void setEpWeidu(String epWeidu) {
		this.epWeidu = epWeidu;
	}
	public String getQueueNum() {
		return queueNum;
	}
	public void setQueueNum(String queueNum) {
		this.queueNum = queueNum;
	}
	
	

}
