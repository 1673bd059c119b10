package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * This class corresponds to the database table TY_X_PRIZE_STORE_U
 */ 
public abstract class AbstractTYxPrizeStoreUDTO extends DtoSupport {
	/**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.ID
	 */
    private String id;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.LAST_EDIT_TIME
	 */
    private Date lastEditTime;
    
    /**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.AC_ID
	 */
    private String acId;
    
    /**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.PRIZE_RECORD_ID
	 */
    private String prizeRecordId;
    
	/**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.CONFIRM_ID
	 */
    private String confirmId;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.RESEND_TIME
	 */
    private Long resendTime;	
    /**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.CONFIRM_TIME
	 */
    private Date confirmTime;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.PRIZE_TYPE
	 */
    private String prizeType;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.KEY_ID
	 */
    private String keyId;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.STATE
	 */
    private String state;
    /**
   	 * This field corresponds to the database column TY_X_PRIZE_STORE_U.TARGET_USER
   	 */
       private String targetUser;
       
	
	/**
     * This method corresponds to the database table TY_X_PRIZE_STORE_U
     */
    public AbstractTYxPrizeStoreUDTO() {
    }

	/**
     * This method corresponds to the database table TY_X_PRIZE_STORE_U
     */
    public AbstractTYxPrizeStoreUDTO(String id) {
        // Uses setId instead of a direct assignment. A subclass override of setId therefore runs
        // before that subclass's fields are initialized.
        this.setId(id);
    }
	/**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.AC_ID
     *
     * @return the value of TY_X_PRIZE_STORE_U.AC_ID
     */
    public String getAcId() {
        return acId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.AC_ID
     *
     * @param acId the value for TY_X_PRIZE_STORE_U.AC_ID
     */
    public void setAcId(String acId) {
        this.acId = acId;
    }
	/**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.CONFIRM_ID
     *
     * @return the value of TY_X_PRIZE_STORE_U.CONFIRM_ID
     */
    public String getConfirmId() {
        // The confirm id is held as a plain String. No related object is kept alongside it in this
        // class.
        return confirmId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.CONFIRM_ID
     *
     * @param confirmId the value for TY_X_PRIZE_STORE_U.CONFIRM_ID
     */
    public void setConfirmId(String confirmId) {
        this.confirmId = confirmId;
    }
	/**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.ID
     *
     * @return the value of TY_X_PRIZE_STORE_U.ID
     */
    public String getId() {
        return id;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.ID
     *
     * @param id the value for TY_X_PRIZE_STORE_U.ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.LAST_EDIT_TIME
     *
     * @return the value of TY_X_PRIZE_STORE_U.LAST_EDIT_TIME
     */
    public Date getLastEditTime() {
        return lastEditTime;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.LAST_EDIT_TIME
     *
     * @param lastEditTime the value for TY_X_PRIZE_STORE_U.LAST_EDIT_TIME
     */
    public void setLastEditTime(Date lastEditTime) {
        this.lastEditTime = lastEditTime;
    }
    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.PRIZE_RECORD_ID
     *
     * @return the value of TY_X_PRIZE_STORE_U.PRIZE_RECORD_ID
     */
    public String getPrizeRecordId() {
        // prizeRecordId is only an id string. Nothing here loads or checks the record it names.
        return prizeRecordId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.PRIZE_RECORD_ID
     *
     * @param prizeRecordId the value for TY_X_PRIZE_STORE_U.PRIZE_RECORD_ID
     */
    public void setPrizeRecordId(String prizeRecordId) {
        this.prizeRecordId = prizeRecordId;
    }
	/**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.RESEND_TIME
     *
     * @return the value of TY_X_PRIZE_STORE_U.RESEND_TIME
     */
    public Long getResendTime() {
        // Boxed Long that stays null until set. Unboxing a null result into a long throws
        // NullPointerException.
        return resendTime;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.RESEND_TIME
     *
     * @param resendTime the value for TY_X_PRIZE_STORE_U.RESEND_TIME
     */
    public void setResendTime(Long resendTime) {
        // No sign or range check is made, so zero or negative values are stored as given.
        this.resendTime = resendTime;
    }
    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.CONFIRM_TIME
     *
     * @return the value of TY_X_PRIZE_STORE_U.CONFIRM_TIME
     */
    public Date getConfirmTime() {
        // Returns the stored Date object itself, so changes through this reference change the DTO.
        return confirmTime;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.CONFIRM_TIME
     *
     * @param confirmTime the value for TY_X_PRIZE_STORE_U.CONFIRM_TIME
     */
    public void setConfirmTime(Date confirmTime) {
        this.confirmTime = confirmTime;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.PRIZE_TYPE
     *
     * @return the prizeType of TY_X_PRIZE_STORE_U.PRIZE_TYPE
     */
    public String getPrizeType() {
        return prizeType;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.PRIZE_TYPE
     *
     * @param prizeType the prizeType of TY_X_PRIZE_STORE_U.PRIZE_TYPE
     */
    public void setPrizeType(String prizeType) {
    	this.prizeType = prizeType;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.KEY_ID
     *
     * @return the keyId of TY_X_PRIZE_STORE_U.KEY_ID
     */
    public String getKeyId() {
        return keyId;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.KEY_ID
     *
     * @param keyId the keyId of TY_X_PRIZE_STORE_U.KEY_ID
     */
    public void setKeyId(String keyId) {
    	this.keyId = keyId;
    }
    

    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.STATE
     *
     * @return the state of TY_X_PRIZE_STORE_U.STATE
     */
    public String getState() {
        // state accepts any String, including null. No allowed values are enforced here.
        return state;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_STORE_U.STATE
     *
     * @param state the state of TY_X_PRIZE_STORE_U.STATE
     */
    public void setState(String state) {
    	this.state = state;
    }
    
    public String getTargetUser() {
		return targetUser;
	}

	public void setTargetUser(String targetUser) {
		this.targetUser = targetUser;
	}

}
