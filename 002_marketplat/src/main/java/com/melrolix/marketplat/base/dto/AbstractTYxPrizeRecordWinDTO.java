/*
 * Holds one prize-result row as mutable properties on an abstract base that extends DtoSupport, so
 * only concrete subclasses can be created. Every accessor reads or writes its field directly, with
 * no checks, conversion or copying, so each value stays null until it is set. Plain id strings sit
 * beside four nested DTO references for the same relations, and the two kinds are set
 * independently. Calling setPrizeId, setTypeId, setAcId or setPlatformId leaves the matching
 * nested DTO as it was, and the reverse also holds. Callers who need the two to match must set
 * both.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 实物中奖记录表 (T_YX_PRIZE_RECORD_WIN)
 *
 */
public abstract class  AbstractTYxPrizeRecordWinDTO extends DtoSupport 
{

    /**
     * 实物中奖记录表id
    */

    private String id;


    /**
     * 获奖等级
    */

    private String prizeLevel;

    /**
     * 获得实物id
    */

    private String prizeId;

    /**
     * 外键关联TYxPrizeProduct
    */
    private TYxPrizeProductDTO tbTYxPrizeProductDTO;
    
    /**
     * 获奖用户ID
    */

    private String userId;

    /**
     * 类型id
    */

    private String typeId;

    /**
     * 外键关联TYxPrizeDrawType
    */
    private TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO;
    
    /**
     * 生成的随机码
    */

    private String randCode;

    /**
     * 活动id
    */
    private String acId;
    /**
     * 外键关联TYxActivity
    */
    private TYxActivityDTO tbTYxActivityDTO;
    
    /**
     * 获奖时间
    */

    private Date winDate;

    /**
     * 是否中奖
    */

    private String isWin;

    /**
     * 是否领取
    */

    private String isGet;

    /**
     * 领取时间
    */

    private Date getTime;

    /**
     * 平台ID
    */

    private String platformId;

    /**
     * 外键关联TYxPlatform
    */
    private TYxPlatformDTO tbTYxPlatformDTO;
    
    /**
     * 中奖的奖品ID
     */
    private String prizeOnly;

    /**
     * 发布时间
    */

    private Date pubDate;
    
    /**
     * Leaves every field null; values arrive later through the setters.
     */
    public AbstractTYxPrizeRecordWinDTO()
    {
    }

    /**
     * Assigns the id through setId rather than directly, so a subclass that overrides setId has
     * its override run inside this constructor, before the subclass's own fields are initialised.
     */
    public AbstractTYxPrizeRecordWinDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    public String getPrizeLevel() { return this.prizeLevel; }
    public void setPrizeLevel(java.lang.String prizeLevel) { this.prizeLevel = prizeLevel; }

    public java.lang.String getPrizeId() { return this.prizeId; }
    public void setPrizeId(java.lang.String prizeId) { this.prizeId = prizeId; }

    public java.lang.String getUserId() { return this.userId; }
    public void setUserId(java.lang.String userId) { this.userId = userId; }

    public java.lang.String getTypeId() { return this.typeId; }
    public void setTypeId(java.lang.String typeId) { this.typeId = typeId; }

    public java.lang.String getRandCode() { return this.randCode; }
    public void setRandCode(java.lang.String randCode) { this.randCode = randCode; }

    public java.lang.String getAcId() { return this.acId; }
    public void setAcId(java.lang.String acId) { this.acId = acId; }

    /**
     * The Date is kept by reference, so if a caller later changes the object it passed, or the one
     * returned here, this record changes too; getTime and pubDate behave the same way.
     */
    public Date getWinDate() { return this.winDate; }
    public void setWinDate(Date winDate) { this.winDate = winDate; }

    /**
     * isWin and isGet are strings, not booleans, so no value is rejected or normalised; whatever
     * text is stored, including null, comes back unchanged.
     */
    public String getIsWin() { return this.isWin; }
    public void setIsWin(java.lang.String isWin) { this.isWin = isWin; }

    public String getIsGet() { return this.isGet; }
    public void setIsGet(java.lang.String isGet) { this.isGet = isGet; }

    public Date getGetTime() { return this.getTime; }
    public void setGetTime(Date getTime) { this.getTime = getTime; }

    public Date getPubDate() { return this.pubDate; }
    public void setPubDate(Date pubDate) { this.pubDate = pubDate; }

    public java.lang.String getPlatformId() { return this.platformId; }
    public void setPlatformId(java.lang.String platformId) { this.platformId = platformId; }

    /**
     * May return null even when prizeId is set, because nothing in this class loads the nested DTO
     * from the id.
     */
    public TYxPrizeProductDTO getTbTYxPrizeProductDTO()
    {
        return this.tbTYxPrizeProductDTO;
    }

    public void setTbTYxPrizeProductDTO(com.melrolix.marketplat.base.dto.TYxPrizeProductDTO tbTYxPrizeProductDTO)
    {
        this.tbTYxPrizeProductDTO = tbTYxPrizeProductDTO;
    }
    
    public TYxPrizeDrawTypeDTO getTbTYxPrizeDrawTypeDTO()
    {
        return this.tbTYxPrizeDrawTypeDTO;
    }

    public void setTbTYxPrizeDrawTypeDTO(com.melrolix.marketplat.base.dto.TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO)
    {
        this.tbTYxPrizeDrawTypeDTO = tbTYxPrizeDrawTypeDTO;
    }
    
    public TYxActivityDTO getTbTYxActivityDTO()
    {
        return this.tbTYxActivityDTO;
    }

    public void setTbTYxActivityDTO(com.melrolix.marketplat.base.dto.TYxActivityDTO tbTYxActivityDTO)
    {
        this.tbTYxActivityDTO = tbTYxActivityDTO;
    }
    
    public TYxPlatformDTO getTbTYxPlatformDTO()
    {
        return this.tbTYxPlatformDTO;
    }

    public void setTbTYxPlatformDTO(com.melrolix.marketplat.base.dto.TYxPlatformDTO tbTYxPlatformDTO)
    {
        this.tbTYxPlatformDTO = tbTYxPlatformDTO;
    }

	/**
	 * prizeOnly is stored apart from prizeId; neither setter touches the other field.
	 */
	public String getPrizeOnly() {
		return prizeOnly;
	}

	public void setPrizeOnly(String prizeOnly) {
		this.prizeOnly = prizeOnly;
	}

}
