package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * This class corresponds to the database table TY_X_PRIZE_RECORD_HISTORY
 */ 
public abstract class AbstractTYxPrizeRecordHistoryDTO extends DtoSupport {


    /**
     * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.ID
     */
    private String id;

    /**
     * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PRIZE_LEVEL
     */
    private String prizeLevel;

    /**
     * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PRIZE_ID
     */
    private String prizeId;
    /**
     * Holds the related prize product object apart from prizeId. Neither setter updates the other,
     * so a caller that changes one must change both to keep them matching.
     */
    private TYxPrizeProductDTO tbTYxPrizeProductDTO;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.USER_ID
	 */
    private String userId;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.TYPE_ID
	 */
    private String typeId;
    /**
     * The draw type object and typeId are set independently and are never checked against each
     * other.
     */
    private TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.RAND_CODE
	 */
    private String randCode;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.AC_ID
	 */
    private String acId;
    /**
     * The activity object is kept apart from acId. Nothing in this class fills one from the other.
     */
    private TYxActivityDTO tbTYxActivityDTO;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.WIN_DATE
	 */
    private Date winDate;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.IS_WIN
	 */
    private String isWin;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.IS_GET
	 */
    private String isGet;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.GET_TIME
	 */
    private Date getTime;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PLATFORM_ID
	 */
    private String platformId;
    /**
     * The platform object and platformId are separate fields. Setting one leaves the other
     * unchanged.
     */
    private TYxPlatformDTO tbTYxPlatformDTO;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PRIZE_ONLY
	 */
    private String prizeOnly;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PRO_CODE
	 */
    private String proCode;
    /**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.USER_MAIL_ID
	 */
    private String userMailId;
    /**
     * The mail info object and userMailId are stored separately, and nothing here keeps them
     * consistent.
     */
    private TYxUserMailInfoDTO tbTYxUserMailInfoDTO;
	
    private Date pubDate;
    //渠道id
    private String oppId;
	
	/**
	 * This field corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.TARGET_USER
	 */
    private String targetUser;

	/**
     * This method corresponds to the database table TY_X_PRIZE_RECORD_HISTORY
     */
    public AbstractTYxPrizeRecordHistoryDTO() {
    }

	/**
     * This method corresponds to the database table TY_X_PRIZE_RECORD_HISTORY
     */
    public AbstractTYxPrizeRecordHistoryDTO(String id) {
        // Goes through setId instead of assigning the field. A subclass override of setId
        // therefore runs here, before the subclass's own field initializers have run.
        this.setId(id);
    }
	
    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.ID
     *
     * @return the value of TY_X_PRIZE_RECORD_HISTORY.ID
     */
    public String getId() {
        return id;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.ID
     *
     * @param id the value for TY_X_PRIZE_RECORD_HISTORY.ID
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.TYPE_ID
     *
     * @return the value of TY_X_PRIZE_RECORD_HISTORY.TYPE_ID
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.TYPE_ID
     *
     * @param typeId the value for TY_X_PRIZE_RECORD_HISTORY.TYPE_ID
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.AC_ID
     *
     * @return the value of TY_X_PRIZE_RECORD_HISTORY.AC_ID
     */
    public String getAcId() {
        return acId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.AC_ID
     *
     * @param acId the value for TY_X_PRIZE_RECORD_HISTORY.AC_ID
     */
    public void setAcId(String acId) {
        this.acId = acId;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PRIZE_ID
     *
     * @return the value of TY_X_PRIZE_RECORD_HISTORY.PRIZE_ID
     */
    public String getPrizeId() {
        return prizeId;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PRIZE_ID
     *
     * @param prizeId the value for TY_X_PRIZE_RECORD_HISTORY.PRIZE_ID
     */
    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }
    /**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.USER_ID
	 */
    public String getUserId() {
		return userId;
	}
    /**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.USER_ID
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.RAND_CODE
	 */
	public String getRandCode() {
		return randCode;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.RAND_CODE
	 */
	public void setRandCode(String randCode) {
		this.randCode = randCode;
	}
	/**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.GET_TIME
     *
     * @return the value of TY_X_PRIZE_RECORD_HISTORY.GET_TIME
     */
    public Date getGetTime() {
        // The field is named getTime, so the accessor reads getGetTime. It returns the stored
        // GET_TIME value, not the current time.
        return getTime;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.GET_TIME
     *
     * @param getTime the value for TY_X_PRIZE_RECORD_HISTORY.GET_TIME
     */
    public void setGetTime(Date getTime) {
        this.getTime = getTime;
    }
    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.WIN_DATE
     *
     * @return the value of TY_X_PRIZE_RECORD_HISTORY.WIN_DATE
     */
    public Date getWinDate() {
        // Returns the stored Date object itself, not a copy. Changing it through this reference
        // changes the record too.
        return winDate;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.WIN_DATE
     *
     * @param winDate the value for TY_X_PRIZE_RECORD_HISTORY.WIN_DATE
     */
    public void setWinDate(Date winDate) {
        this.winDate = winDate;
    }
    
    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PRIZE_LEVEL
     *
     * @return the value of TY_X_PRIZE_RECORD_HISTORY.PRIZE_LEVEL
     */
    public String getPrizeLevel() {
        return prizeLevel;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PRIZE_LEVEL
     *
     * @param prizeLevel the value for TY_X_PRIZE_RECORD_HISTORY.PRIZE_LEVEL
     */
    public void setPrizeLevel(String prizeLevel) {
        this.prizeLevel = prizeLevel;
    }
    /**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.IS_GET
	 */
	public String getIsGet() {
		// isGet is a free-form String. No value is checked or normalized, and null is kept as is.
		return isGet;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.IS_GET
	 */
	public void setIsGet(String isGet) {
		this.isGet = isGet;
	}
	/**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.IS_WIN
     *
     * @return the value of TY_X_PRIZE_RECORD_HISTORY.IS_WIN
     */
    public String getIsWin() {
        // Like isGet, any String, including null, comes back exactly as it was set.
        return isWin;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.IS_WIN
     *
     * @param isWin the value for TY_X_PRIZE_RECORD_HISTORY.IS_WIN
     */
    public void setIsWin(String isWin) {
        this.isWin = isWin;
    }
    
    public String getTargetUser() {
		return targetUser;
	}

	public void setTargetUser(String targetUser) {
		this.targetUser = targetUser;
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
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PLATFORM_ID
	 */
	public String getPlatformId() {
		return platformId;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PLATFORM_ID
	 */
	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PLATFORM_ID
	 */
	public TYxPlatformDTO getTbTYxPlatformDTO() {
		// Returns the related platform object. The PLATFORM_ID string is read through
		// getPlatformId.
		return tbTYxPlatformDTO;
	}
	/**
	 * This method corresponds to the database column TY_X_PRIZE_RECORD_HISTORY.PLATFORM_ID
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
	public String getProCode() {
		return proCode;
	}
	public void setProCode(String proCode) {
		this.proCode = proCode;
	}
	public String getUserMailId() {
		return userMailId;
	}
	public void setUserMailId(String userMailId) {
		this.userMailId = userMailId;
	}
	public TYxUserMailInfoDTO getTbTYxUserMailInfoDTO() {
		return tbTYxUserMailInfoDTO;
	}
	public void setTbTYxUserMailInfoDTO(TYxUserMailInfoDTO tbTYxUserMailInfoDTO) {
		this.tbTYxUserMailInfoDTO = tbTYxUserMailInfoDTO;
	}
	/**
	 * @return pubDate
	 */
	public Date getPubDate() {
		// The same Date instance passed to setPubDate is returned, so later changes to that object
		// show up here.
		return pubDate;
	}
	/**
	 * @param pubDate 要设置的 pubDate
	 */
	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}
	/**
	 * @return oppId
	 */
	public String getOppId() {
		return oppId;
	}
	/**
	 * @param oppId 要设置的 oppId
	 */
	public void setOppId(String oppId) {
		this.oppId = oppId;
	}

}
