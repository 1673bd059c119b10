/*
 * Recommended-product DTO that gathers, next to its inherited fields, the related product,
 * activity product, activity and two product images. Those related objects are plain held
 * references for display or lookup and are not part of equality. Identity comes only from the
 * inherited id.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxRecommendProductDTO extends AbstractTYxRecommendProductDTO {
	/**
	 * Two separate image slots, numbered 1 and 3. Each is set and read only through its own
	 * accessors.
	 */
	private YxProductImg myYxProductImg1;
	private YxProductImg myYxProductImg3;
	private TYxProductDTO myTYxProductDTO;//产品
	private TYxAcProductDTO myTYxAcProductDTO;//活动产品
	private TYxActivityDTO myTYxActivityDTO;//活动
	
	public TYxAcProductDTO getMyTYxAcProductDTO() {
		return myTYxAcProductDTO;
	}


	public void setMyTYxAcProductDTO(TYxAcProductDTO myTYxAcProductDTO) {
		this.myTYxAcProductDTO = myTYxAcProductDTO;
	}


	public TYxActivityDTO getMyTYxActivityDTO() {
		return myTYxActivityDTO;
	}


	public void setMyTYxActivityDTO(TYxActivityDTO myTYxActivityDTO) {
		this.myTYxActivityDTO = myTYxActivityDTO;
	}

	public YxProductImg getMyYxProductImg1() {
		return myYxProductImg1;
	}


	public void setMyYxProductImg1(YxProductImg myYxProductImg1) {
		this.myYxProductImg1 = myYxProductImg1;
	}


	public YxProductImg getMyYxProductImg3() {
		return myYxProductImg3;
	}


	public void setMyYxProductImg3(YxProductImg myYxProductImg3) {
		this.myYxProductImg3 = myYxProductImg3;
	}


	public TYxRecommendProductDTO() {
	}

	public TYxRecommendProductDTO(String id) {
		super(id);
	}

	/**
	 * Compares id alone, so two recommendations with equal ids are equal even if they point to
	 * different products or activities. hashCode below uses the same id.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TYxRecommendProductDTO))
			return false;
		TYxRecommendProductDTO castOther = (TYxRecommendProductDTO) other;
		return new EqualsBuilder()
				.append(this.getId(),
						castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

	public TYxProductDTO getMyTYxProductDTO() {
		return myTYxProductDTO;
	}

	public void setMyTYxProductDTO(TYxProductDTO myTYxProductDTO) {
		this.myTYxProductDTO = myTYxProductDTO;
	}

}
