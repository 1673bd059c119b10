/*
 * Carries one activity product to the view layer, gathering the activity rules (time window,
 * purchase limits, payment limits, deposit), product details, stock figures, lottery term times
 * and auction prices in one serializable object. Every field is set and read only through its
 * getter and setter. No method checks ranges or links one field to another, so a caller that needs
 * minCount no greater than maxCount, or acBeginTime before acEndTime, must enforce that itself.
 * The detailed stock row sits in stockDto as a TYxAcProducsStock, while productNum, selledCount
 * and occupiledCount hold summary counts on their own.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 活动商品视图对象
 */
public class ActivityProductVO implements Serializable{
	
	/**
	 * Fixed so that objects serialized before a compatible field change can still be read back;
	 * changing this value makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 9156378023747684236L;
	// 营销商品表主键 
	private String pyId;
	// 活动ID
	private String acId;
	// 订单支付总金额
 	private Double marginAmount;
 	// 计划支付总金额
 	private Double toUseAmount;
	// 总库存量
	private Long productNum;
	// 预售开始时间
	private Date preSellDate;
	// 已参与人数
	private Long userCount;
	// 销售价(商城价)
	private Double mallPrice;
	// 可以参与 的最少场次
	private Long minAcCount;
	// 支付时间限制
	private Long payTimeLimit;
	// 支付时间限制单位
	private String payTimeLimitUnit;
	// 最少购买件数
	private Long minCount;
	// 最多购买件数
	private Long maxCount;
	// 定金
	private Double deposit;
	// 每个用户参与的上限,包括已支付和未支付。
	private Long apieceNum;
	// 活动开始时间
	private Date acBeginTime;
	// 活动结束时间
	private Date acEndTime;
	
	// 库存主键
	private String id;
	// 库存信息对象
	private TYxAcProducsStock stockDto;	
	// 商品id
	private String productId;
	// 平台商品ID
	private String productFromId;
	private String platFromNum;
	// 商品名称
	private String productName;	
	// 商品描述
	private String description;
	// 活动已卖出数量
	private Long selledCount;
	// 商品小图
	private String image;
	// 活动介绍
	private String acDescription;
	// 平台ID
	private String platformId;
	// 商品类别
	private String productTypeId;
	// 支付帐户类型
	private String payAccount;
	// 期号
	private String period;
	// 存储期数键值对
	private Map periodString;
	// 存储商品库存键值对
	private Map partStock;
	// 抽签时间
	private String term;
	// 抽签开始时间
	private String termBeginTime;
	// 抽签结束时间
	private String termEndTime;
	// 奖励面值
	private Double productPrize;
	
	private Double acPrize;
	//支付限制类型
    private String payLimitUnit;
    
    /**
     * Held as a String, unlike the Long productNum and the Integer counts in stockDto, so any
     * arithmetic on it needs parsing first, and a non-numeric value fails only at that point.
     */
    private String totalStock;

	/**
	 * These are primitives, so an object that never had them set reads 0 and 0.0 instead of null,
	 * and code cannot tell an unset value from a real zero, unlike the wrapper-typed fields above.
	 */
	private int auctionNum ;
	private double hightPrice;
	private String hightPriceUser;
	
	private String keyword;
	
	/**
     * 单轮最多购买数量
     */
    private Long maxCountPerturn;
    
    /**
     * 最少购买数量
     */
    private Long minCountPerturn;

    /**
     * 地市权限
     */
    private String areaCode;

	
	/**
	 * Named policyList here but policeList in TYxAcProductDTO, so copying properties by name
	 * between the two classes does not pair these lists; givePartsList has the same name in both.
	 */
	private List<TYxSePreferentialPoliceDTO> policyList;//营销商品表与优惠表关联 
	private List<TYxSeGivePartsDTO> givePartsList;//营销商品表与赠品表关联
    
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getAcDescription() {
		return acDescription;
	}
	public void setAcDescription(String acDescription) {
		this.acDescription = acDescription;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Double getDeposit() {
		return deposit;
	}
	public void setDeposit(Double deposit) {
		this.deposit = deposit;
	}
	public Long getApieceNum() {
		return apieceNum;
	}
	public void setApieceNum(Long apieceNum) {
		this.apieceNum = apieceNum;
	}
	public Long getSelledCount() {
		return selledCount;
	}
	public void setSelledCount(Long selledCount) {
		this.selledCount = selledCount;
	}
	public Long getProductNum() {
		return productNum;
	}
	public void setProductNum(Long productNum) {
		this.productNum = productNum;
	}
	public Long getUserCount() {
		return userCount;
	}
	public void setUserCount(Long userCount) {
		this.userCount = userCount;
	}
	public Date getAcBeginTime() {
		return acBeginTime;
	}
	public void setAcBeginTime(Date acBeginTime) {
		this.acBeginTime = acBeginTime;
	}
	public Double getAcPrize() {
		return acPrize;
	}
	public void setAcPrize(Double acPrize) {
		this.acPrize = acPrize;
	}
	public Date getAcEndTime() {
		return acEndTime;
	}
	public void setAcEndTime(Date acEndTime) {
		this.acEndTime = acEndTime;
	}
	public String getProductTypeId() {
		return productTypeId;
	}
	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public Long getMinAcCount() {
		return minAcCount;
	}
	public void setMinAcCount(Long minAcCount) {
		this.minAcCount = minAcCount;
	}
	public Long getPayTimeLimit() {
		return payTimeLimit;
	}
	public void setPayTimeLimit(Long payTimeLimit) {
		this.payTimeLimit = payTimeLimit;
	}
	public String getPayTimeLimitUnit() {
		return payTimeLimitUnit;
	}
	public void setPayTimeLimitUnit(String payTimeLimitUnit) {
		this.payTimeLimitUnit = payTimeLimitUnit;
	}
	public Long getMinCount() {
		return minCount;
	}
	public void setMinCount(Long minCount) {
		this.minCount = minCount;
	}
	public Long getMaxCount() {
		return maxCount;
	}
	public void setMaxCount(Long maxCount) {
		this.maxCount = maxCount;
	}
	/**
	 * Returns the held stock object itself, not a copy, so changes made through the returned
	 * reference are seen through this VO as well.
	 */
	public TYxAcProducsStock getStockDto() {
		return stockDto;
	}
	public void setStockDto(TYxAcProducsStock stockDto) {
		this.stockDto = stockDto;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getPlatformId() {
		return platformId;
	}
	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}
	/**
	 * productSource, like occupiledCount, displayUserCount and payTypeAllowed, is declared further
	 * down among the accessors; a Java field is visible to every method of its class whatever its
	 * position.
	 */
	public String getProductSource() {
		return productSource;
	}
	public void setProductSource(String productSource) {
		this.productSource = productSource;
	}
	public String getAcId() {
		return acId;
	}
	public void setAcId(String acId) {
		this.acId = acId;
	}
	public String getPayAccount() {
		return payAccount;
	}
	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}
	public String getDisplayUserCount() {
		return displayUserCount;
	}
	public void setDisplayUserCount(String displayUserCount) {
		this.displayUserCount = displayUserCount;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public String getTermBeginTime() {
		return termBeginTime;
	}
	public void setTermBeginTime(String termBeginTime) {
		this.termBeginTime = termBeginTime;
	}
	public String getTermEndTime() {
		return termEndTime;
	}
	public void setTermEndTime(String termEndTime) {
		this.termEndTime = termEndTime;
	}
	public String getPayTypeAllowed() {
		return payTypeAllowed;
	}
	public void setPayTypeAllowed(String payTypeAllowed) {
		this.payTypeAllowed = payTypeAllowed;
	}
	public Integer getOccupiledCount() {
		return occupiledCount;
	}
	public void setOccupiledCount(Integer occupiledCount) {
		this.occupiledCount = occupiledCount;
	}

	/**
	 * An Integer while most counts in this class are Long, so values moved between it and
	 * selledCount or productNum need conversion; it matches the Integer occupied_count in
	 * TYxAcProducsStock.
	 */
	private Integer occupiledCount;
	private String productSource;
	private String displayUserCount;
	private String payTypeAllowed;
	public Double getProductPrize() {
		return productPrize;
	}
	public void setProductPrize(Double productPrize) {
		this.productPrize = productPrize;
	}
	public String getPrizeType() {
		return prizeType;
	}
	public void setPrizeType(String prizeType) {
		this.prizeType = prizeType;
	}
	/**
	 * Read together with apieceNum, whose comment gives the per-user upper limit; neither setter
	 * checks that this minimum stays below that limit.
	 */
	public Long getApieceNumMin() {
		return apieceNumMin;
	}
	public void setApieceNumMin(Long apieceNumMin) {
		this.apieceNumMin = apieceNumMin;
	}
	private String prizeType;
	private Long apieceNumMin;
	public String getPayLimitUnit() {
		return payLimitUnit;
	}
	public void setPayLimitUnit(String payLimitUnit) {
		this.payLimitUnit = payLimitUnit;
	}
	public String getProductFromId() {
		return productFromId;
	}
	public void setProductFromId(String productFromId) {
		this.productFromId = productFromId;
	}
	public String getPlatFromNum() {
		return platFromNum;
	}
	public void setPlatFromNum(String platFromNum) {
		this.platFromNum = platFromNum;
	}
	public String getPyId() {
		return pyId;
	}
	public void setPyId(String pyId) {
		this.pyId = pyId;
	}
	public Double getMarginAmount() {
		return marginAmount;
	}
	public void setMarginAmount(Double marginAmount) {
		this.marginAmount = marginAmount;
	}
	public Double getToUseAmount() {
		return toUseAmount;
	}
	public void setToUseAmount(Double toUseAmount) {
		this.toUseAmount = toUseAmount;
	}
	public Date getPreSellDate() {
		return preSellDate;
	}
	public void setPreSellDate(Date preSellDate) {
		this.preSellDate = preSellDate;
	}
	public Double getMallPrice() {
		return mallPrice;
	}
	public void setMallPrice(Double mallPrice) {
		this.mallPrice = mallPrice;
	}
	public String getKeyword() {
		return keyword;
	}
	/**
	 * The raw Map is returned as stored, with no key or value types, so readers must cast its
	 * entries themselves; getPeriodString below works the same way.
	 */
	public Map getPartStock() {
		return partStock;
	}
	public void setPartStock(Map partStock) {
		this.partStock = partStock;
	}
	public Map getPeriodString() {
		return periodString;
	}
	public void setPeriodString(Map periodString) {
		this.periodString = periodString;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getTotalStock() {
		return totalStock;
	}
	public void setTotalStock(String totalStock) {
		this.totalStock = totalStock;
	}
	public int getAuctionNum() {
		return auctionNum;
	}
	public void setAuctionNum(int auctionNum) {
		this.auctionNum = auctionNum;
	}
	public double getHightPrice() {
		return hightPrice;
	}
	public void setHightPrice(double hightPrice) {
		this.hightPrice = hightPrice;
	}
	public String getHightPriceUser() {
		return hightPriceUser;
	}
	public void setHightPriceUser(String hightPriceUser) {
		this.hightPriceUser = hightPriceUser;
	}
	
	/**
	 * The underscore carries into the bean property name, giving 'starting_price' and
	 * 'increase_price', so anything that binds by property name must use these exact spellings.
	 */
	public double getStarting_price() {
		return starting_price;
	}
	public void setStarting_price(double starting_price) {
		this.starting_price = starting_price;
	}
	public double getIncrease_price() {
		return increase_price;
	}
	public void setIncrease_price(double increase_price) {
		this.increase_price = increase_price;
	}
	
	/**
	 * Primitive doubles, so both read 0.0 until they are set.
	 */
	private double starting_price;
	private double increase_price;
	/**
	 * Reports only id, acId and the two maps, with labels that differ from the field names; for
	 * example id s1, acId a9, periodString {1=x} and a null partStock give 'id=s1 acid=a9
	 * periodMap={1=x} partStockMap=null'.
	 */
	public String toString()
	{
        StringBuffer sb = new StringBuffer();
        sb.append("id=" + id);
        sb.append(" acid=" + acId);
        sb.append(" periodMap=" + periodString);
        sb.append(" partStockMap=" + partStock);
		return sb.toString();
	}
	/**
	 * Per-round limits kept separate from minCount and maxCount above; nothing in the class
	 * relates the two pairs.
	 */
	public Long getMinCountPerturn() {
		return minCountPerturn;
	}
	public void setMinCountPerturn(Long minCountPerturn) {
		this.minCountPerturn = minCountPerturn;
	}
	public Long getMaxCountPerturn() {
		return maxCountPerturn;
	}
	public void setMaxCountPerturn(Long maxCountPerturn) {
		this.maxCountPerturn = maxCountPerturn;
	}
	public List<TYxSePreferentialPoliceDTO> getPolicyList() {
		return policyList;
	}
	public void setPolicyList(List<TYxSePreferentialPoliceDTO> policyList) {
		this.policyList = policyList;
	}
	public List<TYxSeGivePartsDTO> getGivePartsList() {
		return givePartsList;
	}
	public void setGivePartsList(List<TYxSeGivePartsDTO> givePartsList) {
		this.givePartsList = givePartsList;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
