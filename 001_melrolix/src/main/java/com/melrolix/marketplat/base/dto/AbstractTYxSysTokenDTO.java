package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * This class corresponds to the database table TY_X_SYS_TOKEN
 */ 
public abstract class AbstractTYxSysTokenDTO extends DtoSupport {


    /**
     * This field corresponds to the database column TY_X_SYS_TOKEN.ID
     */
    private String id;

    /**
     * This field corresponds to the database column TY_X_SYS_TOKEN.TOKEN_TIME
     */
    private Date tokenTime;

    /**
     * This field corresponds to the database column TY_X_SYS_TOKEN.TOKEN_CODE
     */
    private String tokenCode;

	/**
     * This method corresponds to the database table TY_X_SYS_TOKEN
     */
    public AbstractTYxSysTokenDTO() {
    }

	/**
     * This method corresponds to the database table TY_X_SYS_TOKEN
     */
    public AbstractTYxSysTokenDTO(String id) {
        // Calls the overridable setId, so a subclass override runs inside this constructor.
        this.setId(id);
    }
	
    /**
     * This method corresponds to the database column TY_X_SYS_TOKEN.ID
     *
     * @return the value of TY_X_SYS_TOKEN.ID
     */
    public String getId() {
        return id;
    }

    /**
     * This method corresponds to the database column TY_X_SYS_TOKEN.ID
     *
     * @param id the value for TY_X_SYS_TOKEN.ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * This method corresponds to the database column TY_X_SYS_TOKEN.TOKEN_TIME
     *
     * @return the value of TY_X_SYS_TOKEN.TOKEN_TIME
     */
    public Date getTokenTime() {
        // Only the time is stored. No expiry or age check happens here, so any comparison against
        // tokenTime is left to the caller.
        return tokenTime;
    }

    /**
     * This method corresponds to the database column TY_X_SYS_TOKEN.TOKEN_TIME
     *
     * @param tokenTime the value for TY_X_SYS_TOKEN.TOKEN_TIME
     */
    public void setTokenTime(Date tokenTime) {
        this.tokenTime = tokenTime;
    }

    /**
     * This method corresponds to the database column TY_X_SYS_TOKEN.TOKEN_CODE
     *
     * @return the value of TY_X_SYS_TOKEN.TOKEN_CODE
     */
    public String getTokenCode() {
        // The token code is returned exactly as set, with no trimming or format check.
        return tokenCode;
    }

    /**
     * This method corresponds to the database column TY_X_SYS_TOKEN.TOKEN_CODE
     *
     * @param tokenCode the value for TY_X_SYS_TOKEN.TOKEN_CODE
     */
    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }

}
