package com.melrolix.marketplat.groupon.model.job.domain;

import java.util.Date;

/**
 * Plain mutable holder with no checks. Every setter stores its argument as given, null included,
 * and every field is a wrapper type, so a field never set reads back as null. Unboxing such a
 * getter result into long or double throws NullPointerException.
 */
public class AcproductVO {
	private String id;
	private Double finalPrize;
	private Double deposit;
	private String depRefundable;
	private String successMessage;
	private String payTypeAllowed;
	private String prizeSelType;
	/**
	 * Kept apart from lower_limit_num further down. Each has its own accessors, and writing one
	 * never changes the other.
	 */
	private Long lowerLimitNum;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Double getDeposit() {
		return deposit;
	}
	public void setDeposit(Double deposit) {
		this.deposit = deposit;
	}
	public String getDepRefundable() {
		return depRefundable;
	}
	public void setDepRefundable(String depRefundable) {
		this.depRefundable = depRefundable;
	}
	public String getSuccessMessage() {
		return successMessage;
	}
	public void setSuccessMessage(String successMessage) {
		this.successMessage = successMessage;
	}
	public String getPayTypeAllowed() {
		return payTypeAllowed;
	}
	public void setPayTypeAllowed(String payTypeAllowed) {
		this.payTypeAllowed = payTypeAllowed;
	}
	public String getPrizeSelType() {
		return prizeSelType;
	}
	public void setPrizeSelType(String prizeSelType) {
		this.prizeSelType = prizeSelType;
	}
	public Long getLowerLimitNum() {
		return lowerLimitNum;
	}
	public void setLowerLimitNum(Long lowerLimitNum) {
		this.lowerLimitNum = lowerLimitNum;
	}
	/**
	 * Field declarations are split around the accessors. Java does not depend on that order, so
	 * moving them changes nothing.
	 */
	private String acId;//活动ID
	/**
	 * Distinct from payLimitUnits and payLimitUnits2. The three are separate fields with separate
	 * accessors, and setting one leaves the others as they were.
	 */
	private String payLimitUnit;//发放单位
	private Long payTimeLimit;//支付时限
	private Long productNum;
	private String state;
	
	public String getAcId() {
		return acId;
	}
	public void setAcId(String acId) {
		this.acId = acId;
	}
	public String getPayLimitUnit() {
		return payLimitUnit;
	}
	public void setPayLimitUnit(String payLimitUnit) {
		this.payLimitUnit = payLimitUnit;
	}
	public Long getPayTimeLimit() {
		return payTimeLimit;
	}
	public void setPayTimeLimit(Long payTimeLimit) {
		this.payTimeLimit = payTimeLimit;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public Double getAcPrize() {
		return acPrize;
	}
	public void setAcPrize(Double acPrize) {
		this.acPrize = acPrize;
	}
	
	public Double getAcCredits() {
		return acCredits;
	}
	public void setAcCredits(Double acCredits) {
		this.acCredits = acCredits;
	}
	public Double getAcVcPrize() {
		return acVcPrize;
	}
	public void setAcVcPrize(Double acVcPrize) {
		this.acVcPrize = acVcPrize;
	}
	/**
	 * Returns the stored Date itself, not a copy, so changing it through the result changes this
	 * object too. The same holds for acEndTime, and for the Date passed to either setter.
	 */
	public Date getAcBeginTime() {
		return acBeginTime;
	}
	public void setAcBeginTime(Date acBeginTime) {
		this.acBeginTime = acBeginTime;
	}
	public Date getAcEndTime() {
		return acEndTime;
	}
	public void setAcEndTime(Date acEndTime) {
		this.acEndTime = acEndTime;
	}
	
	public Double getFinalPrize() {
		return finalPrize;
	}
	public void setFinalPrize(Double finalPrize) {
		this.finalPrize = finalPrize;
	}
	public Long getPayLimitStage() {
		return payLimitStage;
	}
	public void setPayLimitStage(Long payLimitStage) {
		this.payLimitStage = payLimitStage;
	}
	public String getPayLimitUnits() {
		return payLimitUnits;
	}
	public void setPayLimitUnits(String payLimitUnits) {
		this.payLimitUnits = payLimitUnits;
	}
	public Long getProductNum() {
		return productNum;
	}
	public void setProductNum(Long productNum) {
		this.productNum = productNum;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public Long getPayLimitStage2() {
		return payLimitStage2;
	}
	public void setPayLimitStage2(Long payLimitStage2) {
		this.payLimitStage2 = payLimitStage2;
	}
	public String getPayLimitUnits2() {
		return payLimitUnits2;
	}
	public void setPayLimitUnits2(String payLimitUnits2) {
		this.payLimitUnits2 = payLimitUnits2;
	}
	
	private String productId;
	private Double acPrize;//让利
	private Double acCredits;//让利调整比例
	private Double acVcPrize;
	private Date acBeginTime;
	private Date acEndTime;

	/**
	 * Stage fields come in pairs: payLimitStage with payLimitUnits, and payLimitStage2 with
	 * payLimitUnits2. Nothing here keeps a stage and its unit set together, so either can be null
	 * while the other holds a value.
	 */
	private Long payLimitStage;//发放阶段
	private String payLimitUnits;//阶段单位
	private Long payLimitStage2;//发放阶段
	private String payLimitUnits2;//阶段单位

	
	private String roundType; //周期类型
	private String roundContnet; //周期pattern
	
	private String isRoundLimit; //限制属性
	private Long roundNum; //周期开团数
	/**
	 * No check ties apieceMax to apieceMin, or the maxcount fields to the mincount ones. A minimum
	 * above its maximum is stored unchanged.
	 */
	private Long apieceMax; //周期开团数(按本数)
	private Long apieceMin; //周期开团数(按本数)
	private Long maxcountPerturn; //限制属性(每提满此本数人数)
	private Long mincountPerturn; //限制属性(每提满此本数人数)
	private Long maxcountPerson; //限制属性(每满此人数提本数)
	private Long mincountPerson; //限制属性(每满此人数提本数)
	private String minCycle; //周期分钟
	private String apieceBy; //按本数、按人数
	private String failDealing; //处理方式
	
	private Long userCount;
	private Long selledCount;
	private Long occupiedCount;
	
	/**
	 * Unlike acBeginTime and acEndTime, the round times are plain strings. No format is enforced
	 * here, so any text, or null, is kept as is.
	 */
	private String roundBeginTime;//周期开始时间
	private String roundEndTime;//周期结束时间
	private String acProductName;
	private String acProductDesc;
	private Double originalPrize;
	/**
	 * A separate value from lowerLimitNum above, despite the similar name. Callers must pick the
	 * one their counterpart reads.
	 */
	private Long lower_limit_num;
	
	public String getAcProductName() {
		return acProductName;
	}
	public void setAcProductName(String acProductName) {
		this.acProductName = acProductName;
	}
	public String getAcProductDesc() {
		return acProductDesc;
	}
	public void setAcProductDesc(String acProductDesc) {
		this.acProductDesc = acProductDesc;
	}
	public Double getOriginalPrize() {
		return originalPrize;
	}
	public void setOriginalPrize(Double originalPrize) {
		this.originalPrize = originalPrize;
	}
	public Long getLower_limit_num() {
		return lower_limit_num;
	}
	public void setLower_limit_num(Long lower_limit_num) {
		this.lower_limit_num = lower_limit_num;
	}
	public String getRoundType() {
		return roundType;
	}
	public void setRoundType(String roundType) {
		this.roundType = roundType;
	}
	public String getRoundContnet() {
		return roundContnet;
	}
	public void setRoundContnet(String roundContnet) {
		this.roundContnet = roundContnet;
	}
	public String getIsRoundLimit() {
		return isRoundLimit;
	}
	public void setIsRoundLimit(String isRoundLimit) {
		this.isRoundLimit = isRoundLimit;
	}
	public Long getRoundNum() {
		return roundNum;
	}
	public void setRoundNum(Long roundNum) {
		this.roundNum = roundNum;
	}
	public Long getApieceMax() {
		return apieceMax;
	}
	public void setApieceMax(Long apieceMax) {
		this.apieceMax = apieceMax;
	}
	public Long getApieceMin() {
		return apieceMin;
	}
	public void setApieceMin(Long apieceMin) {
		this.apieceMin = apieceMin;
	}
	public Long getMaxcountPerturn() {
		return maxcountPerturn;
	}
	public void setMaxcountPerturn(Long maxcountPerturn) {
		this.maxcountPerturn = maxcountPerturn;
	}
	public Long getMincountPerturn() {
		return mincountPerturn;
	}
	public void setMincountPerturn(Long mincountPerturn) {
		this.mincountPerturn = mincountPerturn;
	}
	public Long getMaxcountPerson() {
		return maxcountPerson;
	}
	public void setMaxcountPerson(Long maxcountPerson) {
		this.maxcountPerson = maxcountPerson;
	}
	public Long getMincountPerson() {
		return mincountPerson;
	}
	public void setMincountPerson(Long mincountPerson) {
		this.mincountPerson = mincountPerson;
	}
	public String getMinCycle() {
		return minCycle;
	}
	public void setMinCycle(String minCycle) {
		this.minCycle = minCycle;
	}
	public String getApieceBy() {
		return apieceBy;
	}
	public void setApieceBy(String apieceBy) {
		this.apieceBy = apieceBy;
	}
	public String getFailDealing() {
		return failDealing;
	}
	public void setFailDealing(String failDealing) {
		this.failDealing = failDealing;
	}
	public Long getUserCount() {
		return userCount;
	}
	public void setUserCount(Long userCount) {
		this.userCount = userCount;
	}
	public Long getSelledCount() {
		return selledCount;
	}
	public void setSelledCount(Long selledCount) {
		this.selledCount = selledCount;
	}
	public Long getOccupiedCount() {
		return occupiedCount;
	}
	public void setOccupiedCount(Long occupiedCount) {
		this.occupiedCount = occupiedCount;
	}
	public String getRoundBeginTime() {
		return roundBeginTime;
	}
	public void setRoundBeginTime(String roundBeginTime) {
		this.roundBeginTime = roundBeginTime;
	}
	public String getRoundEndTime() {
		return roundEndTime;
	}
	public void setRoundEndTime(String roundEndTime) {
		this.roundEndTime = roundEndTime;
	}
	
	
	
}
