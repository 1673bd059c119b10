/*
 * Prize product DTO that adds, on top of its inherited fields, an address, an uploaded Struts file
 * and several descriptive strings for the prize type, win message, random code and prize level.
 * The extra fields are only stored and returned; nothing here derives or checks them. Equality and
 * hashing use only the inherited id.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.struts.upload.FormFile;

public class TYxPrizeProductDTO extends AbstractTYxPrizeProductDTO{
	/**
	 * Kept under the spelling adress, so its accessors are getAdress and setAdress.
	 */
	private String adress;
	/**
	 * Uploaded file from a Struts form, exposed as the property formfile.
	 */
	private FormFile formfile;
	/**
	 * Type identifier stored next to typeName. Nothing here keeps the two in step.
	 */
	private String typeId;
	private String typeName;		//实体物信息类型
	private String lotteryMsg; 		//中奖信息类型
	private String randomCode; 		//随机码
	private String prizeLvl; 		//中奖等级
	private String lotteryMsgCode;  //编码信息
	private String getTypeInfo; //奖品种类
	
	public TYxPrizeProductDTO() {
    }

	
	public TYxPrizeProductDTO (String id) {
		super(id);
	}

/**
 * Compares id alone. Two prizes with the same id are equal even if their level, code or message
 * differ.
 */
public boolean equals(Object other) {
        if ( !(other instanceof TYxPrizeProductDTO ) ) return false;
        TYxPrizeProductDTO castOther = (TYxPrizeProductDTO) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }
    
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getId())
            .toHashCode();
    }


	public FormFile getFormfile() {
		return formfile;
	}


	public void setFormfile(FormFile formfile) {
		this.formfile = formfile;
	}


	public String getTypeId() {
		return typeId;
	}


	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}


	public String getLotteryMsg() {
		return lotteryMsg;
	}


	public void setLotteryMsg(String lotteryMsg) {
		this.lotteryMsg = lotteryMsg;
	}


	public String getRandomCode() {
		return randomCode;
	}


	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}


	public String getPrizeLvl() {
		return prizeLvl;
	}


	public void setPrizeLvl(String prizeLvl) {
		this.prizeLvl = prizeLvl;
	}


	public String getTypeName() {
		return typeName;
	}


	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}


	public String getLotteryMsgCode() {
		return lotteryMsgCode;
	}


	public void setLotteryMsgCode(String lotteryMsgCode) {
		this.lotteryMsgCode = lotteryMsgCode;
	}


	public String getAdress() {
		return adress;
	}


	public void setAdress(String adress) {
		this.adress = adress;
	}


	/**
	 * Because the field name itself begins with get, the JavaBeans getter becomes getGetTypeInfo
	 * and the bean property name is getTypeInfo.
	 */
	public String getGetTypeInfo() {
		return getTypeInfo;
	}


	public void setGetTypeInfo(String getTypeInfo) {
		this.getTypeInfo = getTypeInfo;
	}
}
