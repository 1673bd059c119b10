/*
 * Carries a prize product record, adding several string fields, a Struts upload slot and four
 * remittance counters to its abstract base. Identity comes only from the id inherited from the
 * superclass. Both equals and hashCode read getId, so two instances with the same id act as one in
 * sets and maps, however their other fields differ. The other members are plain accessors with no
 * checks, so every added field starts null and can stay null.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.struts.upload.FormFile;

public class TYxPrizeProductDTO extends AbstractTYxPrizeProductDTO {

	private String adress;
	/**
	 * Holds a Struts FormFile upload handle rather than file bytes; nothing in this class reads or
	 * stores the file's content.
	 */
	private FormFile formfile;
	private String typeId;
	private String typeName;
	private String lotteryMsg;
	private String randomCode;
	private String prizeLvl;
	private String lotteryMsgCode;
	private String getTypeInfo;
	/**
	 * The remittance counters from here down are kept as strings, so any arithmetic on them needs
	 * the caller to parse them and to handle null or blank values first.
	 */
	private String sumRemitCount;
	private String hadRemitCount;
	private String successCount;
	private String remainRemitCount;

	/** default constructor */
	public TYxPrizeProductDTO() {
	}

	/** constructor with id */
	public TYxPrizeProductDTO(String id) {
		super(id);
	}

	/**
	 * Compares by id alone through EqualsBuilder; the instanceof test rejects null and unrelated
	 * types, and two objects whose ids are both null count as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TYxPrizeProductDTO))
			return false;
		TYxPrizeProductDTO castOther = (TYxPrizeProductDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * Hashes the id only, to stay in step with equals; with HashCodeBuilder's default seeds a null
	 * id gives 17 * 37 = 629 for every such instance.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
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

	public String getGetTypeInfo() {
		return getTypeInfo;
	}

	public void setGetTypeInfo(String getTypeInfo) {
		this.getTypeInfo = getTypeInfo;
	}

	public String getSumRemitCount() {
		return sumRemitCount;
	}

	public void setSumRemitCount(String sumRemitCount) {
		this.sumRemitCount = sumRemitCount;
	}

	public String getHadRemitCount() {
		return hadRemitCount;
	}

	public void setHadRemitCount(String hadRemitCount) {
		this.hadRemitCount = hadRemitCount;
	}

	public String getRemainRemitCount() {
		return remainRemitCount;
	}

	public void setRemainRemitCount(String remainRemitCount) {
		this.remainRemitCount = remainRemitCount;
	}

	public String getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(String successCount) {
		this.successCount = successCount;
	}
}
