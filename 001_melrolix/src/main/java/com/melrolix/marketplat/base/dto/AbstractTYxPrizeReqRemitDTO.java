package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * This class corresponds to the database table TY_X_PRIZE_REQ_REMIT
 */ 
public abstract class AbstractTYxPrizeReqRemitDTO extends DtoSupport {

    /**
     * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.ID
     */
    private String id;

    /**
     * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.AC_ID
     */
    private String acId;

    /**
     * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.REMIT_TYPE
     */
    private String remitType;

    /**
     * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.PART_BY
     */
    private String partBy;

    /**
     * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_TYPE
     */
    private String prizeType;

    /**
     * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_PRICE
     */
    private String prizePrice;

    /**
     * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_COUNT
     */
    private String prizeCount;

	/**
	 * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.STATE
	 */
	private String state;
	
	/**
	 * This field corresponds to the database column TY_X_PRIZE_REQ_REMIT.LAST_EDIT_TIME
	 */
	private Date lastEditTime;
	/**
	 * 首次下发渠道
	 */
    private String supplierName;
	
	
	/**
     * This method corresponds to the database table TY_X_PRIZE_REQ_REMIT
     */
    public AbstractTYxPrizeReqRemitDTO() {
    }

	/**
     * This method corresponds to the database table TY_X_PRIZE_REQ_REMIT
     */
    public AbstractTYxPrizeReqRemitDTO(String id) {
        // Routed through setId, so a subclass override of setId runs inside this constructor,
        // before the subclass's field initializers.
        this.setId(id);
    }
	
    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.ID
     *
     * @return the value of TY_X_PRIZE_REQ_REMIT.ID
     */
    public String getId() {
        return id;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.ID
     *
     * @param id the value for TY_X_PRIZE_REQ_REMIT.ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.AC_ID
     *
     * @return the value of TY_X_PRIZE_REQ_REMIT.AC_ID
     */
    public String getAcId() {
        return acId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.AC_ID
     *
     * @param acId the value for TY_X_PRIZE_REQ_REMIT.AC_ID
     */
    public void setAcId(String acId) {
        this.acId = acId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.REMIT_TYPE
     *
     * @return the value of TY_X_PRIZE_REQ_REMIT.REMIT_TYPE
     */
    public String getRemitType() {
        return remitType;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.REMIT_TYPE
     *
     * @param remitType the value for TY_X_PRIZE_REQ_REMIT.REMIT_TYPE
     */
    public void setRemitType(String remitType) {
        this.remitType = remitType;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.PART_BY
     *
     * @return the value of TY_X_PRIZE_REQ_REMIT.PART_BY
     */
    public String getPartBy() {
        return partBy;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.PART_BY
     *
     * @param partBy the value for TY_X_PRIZE_REQ_REMIT.PART_BY
     */
    public void setPartBy(String partBy) {
        this.partBy = partBy;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_TYPE
     *
     * @return the value of TY_X_PRIZE_REQ_REMIT.PRIZE_TYPE
     */
    public String getPrizeType() {
        return prizeType;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_TYPE
     *
     * @param prizeType the value for TY_X_PRIZE_REQ_REMIT.PRIZE_TYPE
     */
    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_PRICE
     *
     * @return the value of TY_X_PRIZE_REQ_REMIT.PRIZE_PRICE
     */
    public String getPrizePrice() {
        // prizePrice is a String and nothing here parses it. A non-numeric value is stored and
        // only fails where a caller converts it.
        return prizePrice;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_PRICE
     *
     * @param prizePrice the value for TY_X_PRIZE_REQ_REMIT.PRIZE_PRICE
     */
    public void setPrizePrice(String prizePrice) {
        this.prizePrice = prizePrice;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_COUNT
     *
     * @return the value of TY_X_PRIZE_REQ_REMIT.PRIZE_COUNT
     */
    public String getPrizeCount() {
        // Kept as text, so "10" and "010" are both stored unchanged and are unequal as strings
        // even though they parse to the same number.
        return prizeCount;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.PRIZE_COUNT
     *
     * @param prizeCount the value for TY_X_PRIZE_REQ_REMIT.PRIZE_COUNT
     */
    public void setPrizeCount(String prizeCount) {
        this.prizeCount = prizeCount;
    }
	
	/**
	 * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.STATE
	 *
	 * @return the value of TY_X_PRIZE_REQ_REMIT.STATE
	 */
	public String getState() {
		// state is any String, including null. No set of allowed values is enforced here.
		return state;
	}
	
	/**
	 * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.STATE
	 *
	 * @param state the value for TY_X_PRIZE_REQ_REMIT.STATE
	 */
	public void setState(String state) {
		this.state = state;
	}
	
	/**
	 * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.LAST_EDIT_TIME
	 *
	 * @return the value of TY_X_PRIZE_REQ_REMIT.LAST_EDIT_TIME
	 */
	public Date getLastEditTime() {
		// Returns the stored Date instance, not a copy, so mutating it changes this DTO.
		return lastEditTime;
	}
	
	/**
	 * This method corresponds to the database column TY_X_PRIZE_REQ_REMIT.LAST_EDIT_TIME
	 *
	 * @param lastEditTime the value for TY_X_PRIZE_REQ_REMIT.LAST_EDIT_TIME
	 */
	public void setLastEditTime(Date lastEditTime) {
		this.lastEditTime = lastEditTime;
	}

	public String getSupplierName() {
		// Stored and returned as given, with no check on its content.
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
}
