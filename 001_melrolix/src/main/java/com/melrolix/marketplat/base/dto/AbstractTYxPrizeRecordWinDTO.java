package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * This class corresponds to the database table TY_X_PRIZE_RECORD_WIN
 */ 
public abstract class AbstractTYxPrizeRecordWinDTO extends DtoSupport {

    /**
     * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.ID
     */
    private String id;

    /**
     * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.PRIZE_LEVEL
     */
    private String prizeLevel;

    /**
     * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.PRIZE_ID
     */
    private String prizeId;

    /**
     * The product object and prizeId are independent. Setting either one never updates the other.
     */
    private TYxPrizeProductDTO tbTYxPrizeProductDTO;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.USER_ID
	 */
    private String userId;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.TYPE_ID
	 */
    private String typeId;
    /**
     * The draw type object and typeId are not tied together, so callers keep them consistent.
     */
    private TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.RAND_CODE
	 */
    private String randCode;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.AC_ID
	 */
    private String acId;
    /**
     * The activity object is held beside acId. Neither is derived from the other here.
     */
    private TYxActivityDTO tbTYxActivityDTO;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.WIN_DATE
	 */
    private Date winDate;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.IS_WIN
	 */
    private String isWin;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.IS_GET
	 */
    private String isGet;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.GET_TIME
	 */
    private Date getTime;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.PLATFORM_ID
	 */
    private String platformId;
    /**
     * The platform object is separate from platformId, and a change to one leaves the other as it
     * was.
     */
    private TYxPlatformDTO tbTYxPlatformDTO;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.PRIZE_ONLY
	 */
    private String prizeOnly;

    /**
     * Held by reference like the other Date fields, so a caller that mutates the Date it passed in
     * also changes this DTO.
     */
    private Date pubDate;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.TARGET_USER
	 */
    private String targetUser;
    private String oppId;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_WIN.PRO_CODE
	 */
    private String proCode;

	/**
     * This method corresponds to the database table TY_X_PRIZE_RECORD_WIN
     */
    public AbstractTYxPrizeRecordWinDTO() {
    }

	/**
     * This method corresponds to the database table TY_X_PRIZE_RECORD_WIN
     */
    public AbstractTYxPrizeRecordWinDTO(String id) {
        // Calls the overridable setId rather than assigning the field. A subclass override runs
        // during construction, before that subclass's fields are initialized.
        this.setId(id);
    }
	
    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.ID
     *
     * @return the value of TY_X_PRIZE_RECORD_WIN.ID
     */
    public String getId() {
        return id;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.ID
     *
     * @param id the value for TY_X_PRIZE_RECORD_WIN.ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PRIZE_LEVEL
     *
     * @return the value of TY_X_PRIZE_RECORD_WIN.PRIZE_LEVEL
     */
    public String getPrizeLevel() {
        return prizeLevel;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PRIZE_LEVEL
     *
     * @param prizeLevel the value for TY_X_PRIZE_RECORD_WIN.PRIZE_LEVEL
     */
    public void setPrizeLevel(String prizeLevel) {
        this.prizeLevel = prizeLevel;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PRIZE_ID
     *
     * @return the value of TY_X_PRIZE_RECORD_WIN.PRIZE_ID
     */
    public String getPrizeId() {
        return prizeId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PRIZE_ID
     *
     * @param prizeId the value for TY_X_PRIZE_RECORD_WIN.PRIZE_ID
     */
    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }
    /**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.USER_ID
	 */
    public String getUserId() {
		return userId;
	}
    /**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.USER_ID
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.TYPE_ID
     *
     * @return the value of TY_X_PRIZE_RECORD_WIN.TYPE_ID
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.TYPE_ID
     *
     * @param typeId the value for TY_X_PRIZE_RECORD_WIN.TYPE_ID
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.RAND_CODE
	 */
	public String getRandCode() {
		return randCode;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.RAND_CODE
	 */
	public void setRandCode(String randCode) {
		this.randCode = randCode;
	}
	/**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.AC_ID
     *
     * @return the value of TY_X_PRIZE_RECORD_WIN.AC_ID
     */
    public String getAcId() {
        return acId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.AC_ID
     *
     * @param acId the value for TY_X_PRIZE_RECORD_WIN.AC_ID
     */
    public void setAcId(String acId) {
        this.acId = acId;
    }
    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.WIN_DATE
     *
     * @return the value of TY_X_PRIZE_RECORD_WIN.WIN_DATE
     */
    public Date getWinDate() {
        // Returns the stored Date, not a copy. Changes made through it alter the record.
        return winDate;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.WIN_DATE
     *
     * @param winDate the value for TY_X_PRIZE_RECORD_WIN.WIN_DATE
     */
    public void setWinDate(Date winDate) {
        this.winDate = winDate;
    }
    /**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.IS_WIN
	 */
	public String getIsWin() {
		// isWin accepts any String, including null, with no check on its value.
		return isWin;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.IS_WIN
	 */
	public void setIsWin(String isWin) {
		this.isWin = isWin;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.IS_GET
	 */
	public String getIsGet() {
		return isGet;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.IS_GET
	 */
	public void setIsGet(String isGet) {
		this.isGet = isGet;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.GET_TIME
	 */
	public Date getGetTime() {
		// The field is called getTime, which gives the accessor the name getGetTime. It reads
		// GET_TIME, not the clock.
		return getTime;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.GET_TIME
	 */
	public void setGetTime(Date getTime) {
		this.getTime = getTime;
	}
	/**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PUB_DATE
     *
     * @return the value of TY_X_PRIZE_RECORD_WIN.PUB_DATE
     */
    public Date getPubDate() {
        return pubDate;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PUB_DATE
     *
     * @param pubDate the value for TY_X_PRIZE_RECORD_WIN.PUB_DATE
     */
    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PLATFORM_ID
	 */
	public String getPlatformId() {
		return platformId;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PLATFORM_ID
	 */
	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}
    public TYxPrizeProductDTO getTbTYxPrizeProductDTO() {
		return tbTYxPrizeProductDTO;
	}

	public void setTbTYxPrizeProductDTO(TYxPrizeProductDTO tbTYxPrizeProductDTO) {
		this.tbTYxPrizeProductDTO = tbTYxPrizeProductDTO;
	}
	
	public TYxPrizeDrawTypeDTO getTbTYxPrizeDrawTypeDTO() {
		return tbTYxPrizeDrawTypeDTO;
	}

	public void setTbTYxPrizeDrawTypeDTO(TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO) {
		this.tbTYxPrizeDrawTypeDTO = tbTYxPrizeDrawTypeDTO;
	}
	
	public TYxActivityDTO getTbTYxActivityDTO() {
		return tbTYxActivityDTO;
	}

	public void setTbTYxActivityDTO(TYxActivityDTO tbTYxActivityDTO) {
		this.tbTYxActivityDTO = tbTYxActivityDTO;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PLATFORM_ID
	 */
	public TYxPlatformDTO getTbTYxPlatformDTO() {
		// Returns the related platform object. The PLATFORM_ID string itself comes from
		// getPlatformId.
		return tbTYxPlatformDTO;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_WIN.PLATFORM_ID
	 */
	public void setTbTYxPlatformDTO(TYxPlatformDTO tbTYxPlatformDTO) {
		this.tbTYxPlatformDTO = tbTYxPlatformDTO;
	}
	/**
	 * @return prizeOnly
	 */
	public String getPrizeOnly() {
		return prizeOnly;
	}
	/**
	 * @param prizeOnly 要设置的 prizeOnly
	 */
	public void setPrizeOnly(String prizeOnly) {
		this.prizeOnly = prizeOnly;
	}
	/**
	 * @return targetUser
	 */
	public String getTargetUser() {
		return targetUser;
	}
	/**
	 * @param targetUser 要设置的 targetUser
	 */
	public void setTargetUser(String targetUser) {
		this.targetUser = targetUser;
	}

	public String getOppId() {
		return oppId;
	}

	public void setOppId(String oppId) {
		this.oppId = oppId;
	}
	public String getProCode() {
		return proCode;
	}
	public void setProCode(String proCode) {
		this.proCode = proCode;
	}
}
