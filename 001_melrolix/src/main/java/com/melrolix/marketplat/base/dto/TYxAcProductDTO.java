/*
 * Extends the activity product model with display styling, the platform product number, one stock
 * row and the linked preferential-policy and gift lists. Identity rests only on the inherited id:
 * equals and hashCode compare getId alone, so styling, stock and list contents never affect
 * membership in a set or map.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.marketplat.base.extbase.model.ContentStyleVO;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * TYxAcProductDTO domain model.
 */
public class TYxAcProductDTO extends AbstractTYxAcProductDTO {

	/**
	 * Maps a key to a list of ContentStyleVO entries; it stays null until setCsmap is called.
	 */
	private Map<String, List<ContentStyleVO>> csmap;	
	private String productStyle;
	private String acProductNameStyleHead;//商品名称头
	private String acProductNameStyleEnd;//商品名称尾
	private String acProductDescStyleHead;//商品描述头
	private String acProductDescStyleEnd;//商品描述尾
	private String  platProductNum ;//ASOP
	
	private TYxAcProducsStock stock; // 存放库存. 注意 : 1.如果商品是多属性, 商品的库存为三个属性所能派生出来的所有个排列组合.
	// 2.如果没有库存,或者是商品为单属性. 库存只有一个.
	
	private List<TYxSePreferentialPoliceDTO> policeList;//营销商品表与优惠表关联
	
	private List<TYxSeGivePartsDTO> givePartsList;//营销商品表与赠品表关联

	// Constructors

	/** default constructor */
	public TYxAcProductDTO() {
	}

	/** constructor with id 营销活动编号 */
	public TYxAcProductDTO(String id) {
		super(id);
	}

	/**
	 * Uses instanceof, so subclasses of TYxAcProductDTO can match; two objects whose ids are both
	 * null count as equal, since EqualsBuilder treats two nulls as equal.
	 */
	public boolean equals(final Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TYxAcProductDTO))
			return false;
		TYxAcProductDTO castOther = (TYxAcProductDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
		.isEquals();
	}

	/**
	 * Built from the id alone so it agrees with equals; changing the id of an object already
	 * stored in a HashSet or used as a HashMap key leaves it filed under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

	public Map<String, List<ContentStyleVO>> getCsmap() {
		return csmap;
	}

	public void setCsmap(Map<String, List<ContentStyleVO>> csmap) {
		this.csmap = csmap;
	}

	public String getProductStyle() {
		return productStyle;
	}

	public void setProductStyle(String productStyle) {
		this.productStyle = productStyle;
	}

	public String getAcProductNameStyleHead() {
		return acProductNameStyleHead;
	}

	public void setAcProductNameStyleHead(String acProductNameStyleHead) {
		this.acProductNameStyleHead = acProductNameStyleHead;
	}

	public String getAcProductNameStyleEnd() {
		return acProductNameStyleEnd;
	}

	public void setAcProductNameStyleEnd(String acProductNameStyleEnd) {
		this.acProductNameStyleEnd = acProductNameStyleEnd;
	}

	public String getAcProductDescStyleHead() {
		return acProductDescStyleHead;
	}

	public void setAcProductDescStyleHead(String acProductDescStyleHead) {
		this.acProductDescStyleHead = acProductDescStyleHead;
	}

	public String getAcProductDescStyleEnd() {
		return acProductDescStyleEnd;
	}

	public void setAcProductDescStyleEnd(String acProductDescStyleEnd) {
		this.acProductDescStyleEnd = acProductDescStyleEnd;
	}

	public String getPlatProductNum() {
		return platProductNum;
	}

	public void setPlatProductNum(String platProductNum) {
		this.platProductNum = platProductNum;
	}

	public TYxAcProducsStock getStock() {
		return stock;
	}

	public void setStock(TYxAcProducsStock stock) {
		this.stock = stock;
	}

	/**
	 * Named policeList here but policyList in ActivityProductVO.
	 */
	public List<TYxSePreferentialPoliceDTO> getPoliceList() {
		return policeList;
	}

	public void setPoliceList(List<TYxSePreferentialPoliceDTO> policeList) {
		this.policeList = policeList;
	}

	public List<TYxSeGivePartsDTO> getGivePartsList() {
		return givePartsList;
	}

	public void setGivePartsList(List<TYxSeGivePartsDTO> givePartsList) {
		this.givePartsList = givePartsList;
	}

	

}
