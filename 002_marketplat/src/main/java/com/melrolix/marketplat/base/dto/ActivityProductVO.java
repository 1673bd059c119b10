/*
 * Collects everything shown about one activity product in a single serializable value object. It
 * covers listing data, purchase limits, term timing, stock, presale amounts, source ids and
 * auction figures. It implements Serializable directly rather than extending DtoSupport. Most
 * numbers are wrapper types that can be null, while the auction figures are primitives that start
 * at 0. The two maps are stored and returned as the same references, so changes through a getter
 * affect this object. Only toString does more than store values, and it prints a short summary of
 * four fields.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class ActivityProductVO implements Serializable {

	/**
	 * Fixing the id keeps serialized instances readable after changes to the class, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 9156378023747684236L;
	private String id;//主键ID , Y
    private String acDescription;//活动商品描述
    private String description;//商品描述 , Y
    /**
     * Wrapper types let null mean "not set"; unboxing a null into a primitive throws
     * NullPointerException.
     */
    private Double deposit;//押金 , Y
    private Long apieceNum;//单次购买数量最大值 , Y
    private Long selledCount;//已领商品数量
    private Long productNum;//支持购买商品数量 , Y
    private Long userCount;//支持购买用户数 , Y
    private Date acBeginTime;//活动开始时间
    private Double acPrize;//活动中奖率
    private Date acEndTime;//活动结束时间
    private String productTypeId;//产品类型主键
    private String productName;//商品名称 , Y
    private String image;//图片路径 , Y
    private Long minAcCount;//最少参加数量申购数量 , Y
    private Long payTimeLimit;//购买时支付限时 , Y
    /**
     * Not linked to payLimitUnit; each field is set and read on its own.
     */
    private String payTimeLimitUnit; //支付限时单位 , Y
    private Long minCount;//单人支持数量最小值 , Y
    private Long maxCount;//单人支持数量最大值 , Y
    private String productId;//商品ID
    private String platformId;//平台ID
    /**
     * The value is only stored; codes outside 0, 1 and 2 are not rejected.
     */
    private String productSource;//0 集合生成产品，1 优惠产品，2微信产品
    private String acId;//活动ID

    private String payAccount;//付款帐户号码
    private String displayUserCount;//显示购买用户数
	private String period;//期数
    private String term; //期别
    /**
     * Term times are strings, while activity begin and end times are Date objects, so the two
     * kinds cannot be compared without conversion.
     */
    private String termBeginTime;//期别申购开始时间
    private String termEndTime;//期别申购结束时间

    //0为以流量支付，1为以金额支付，0，1均支持为01，其它类型时为2，3，4，5...依次往下排
    private String payTypeAllowed;

    /**
     * An Integer, unlike the Long counts above, so mixing them in arithmetic needs care with null
     * and range.
     */
    private Integer occupiledCount;//已售商品数量 , Y
    private Double productPrize;//商品中奖率 , Y

    private String prizeType; //奖品类型
    private Long apieceNumMin;//单次购买数量最小值 , Y
    private String payLimitUnit;//支付时间控件,前台专用
    /**
     * The raw Map has no key or value types, so entries are unchecked and callers must cast what
     * they read.
     */
    private Map partStock;//各区库存
    /**
     * Stock parts are held in one string; this class never splits or sums them.
     */
    private String totalStock;//总体库存  以连续作为分隔符


    /**
     * Raw map of period data, printed by toString under the label periodMap.
     */
    private Map periodString;

    //预售商品的定金和待支付金额
 	private Double marginAmount;	//定金金额
 	private Double toUseAmount;		//待支付金额
 	private Date preSellDate;		//预售时间

 	//商品的市场价格
 	private Double mallPrice;

 	private String keyword;


    //商品的原产商ID,平台信息
	private String productFromId;
	private String platFromNum;

 	//商品的原产商ID,拍卖记录ID
	private String pyId;
	
	//拍卖参与人数
	private int auctionNum;
	
	
	//拍卖起始价
	private double  starting_price;
	
	//拍卖幅度
	private double  increase_price;

	//拍卖最高价格
	private double  hightPrice;
	
	//拍卖最高出价人
	private String hightPriceUser;
	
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

	/**
	 * Plain holder; no format check on the account number.
	 */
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

	public Long getApieceNumMin() {
		return apieceNumMin;
	}

	public void setApieceNumMin(Long apieceNumMin) {
		this.apieceNumMin = apieceNumMin;
	}

	public String getPayLimitUnit() {
		return payLimitUnit;
	}

	public void setPayLimitUnit(String payLimitUnit) {
		this.payLimitUnit = payLimitUnit;
	}

	
	//商品ID
	public String getProductFromId() {
		return productFromId;
	}

	public void setProductFromId(String productFromId) {
		this.productFromId = productFromId;
	}

	//平台信息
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
	 * Returns the stored map itself, so changes made through it change this object's state.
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



	/**
	 * The auction fields are primitives, so an unset auction reads as 0 instead of null.
	 */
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
	 * The underscore in the field name carries into the bean property name, so bindings must use
	 * starting_price.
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
	 * Only four fields are printed, so two objects with the same id, activity and maps print the
	 * same text even if other fields differ.
	 */
	@Override
    public String toString(){
        // Each append uses string concatenation, so a null field prints as the text "null" instead
        // of failing.
        StringBuffer buf = new StringBuffer();
        buf.append("id="+this.id);
        buf.append(" acid="+this.acId);
        // The map's own toString lists its entries, so a large map makes this string long.
        buf.append(" periodMap="+this.periodString);
        buf.append(" partStockMap="+this.partStock);
        return buf.toString();
    }
}
