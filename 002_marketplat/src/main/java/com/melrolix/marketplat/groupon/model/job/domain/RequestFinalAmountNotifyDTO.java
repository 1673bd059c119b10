package com.melrolix.marketplat.groupon.model.job.domain;

/**
 * Mutable holder whose setters accept any value, null included. Unset wrapper fields read back as
 * null, and unboxing them throws NullPointerException. equals and hashCode are not overridden, so
 * two instances compare equal only when they are the same object.
 */
public class RequestFinalAmountNotifyDTO {
	private String productId;
	private String grouponResult;
	/**
	 * grouponResult, payedCount and finalAmount have no same-named field in AcproductVO.
	 * finalAmount is a separate name from finalPrize there, so copying by property name leaves it
	 * null.
	 */
	private Long payedCount;
	private Double finalAmount;
	private String acId;
	/**
	 * Copying from AcproductVO by property name fills payLimitStage2 and payLimitUnits2 only.
	 * payLimitStage3 and payLimitUnits3 have no counterpart there, and AcproductVO's payLimitStage
	 * and payLimitUnits have none here.
	 */
	private Long payLimitStage2;
	private String payLimitUnits2;
	
	private Long payLimitStage3;
	private String payLimitUnits3;
	private String depRefundable;
	
	/**
	 * These times are strings here but Date in AcproductVO. Moving them between the two needs a
	 * conversion with a format chosen by the caller, and copying by name alone will not match the
	 * types.
	 */
	private String acBeginTime;
	private String acEndTime;
	private Double acPrize;
	private Double acCredits;
	private Double acVcPrize;
	private String roundType;
	private String roundContnet;
	private Long productNum;
	private String isRoundLimit;
	private Long roundNum;
	private Long apieceMax;
	private Long apieceMin;
	private Long maxcountPerturn;
	private Long mincountPerturn;
	private Long maxcountPerson;
	private Long mincountPerson;
	private String minCycle;
	private String apieceBy;
	private String failDealing;
	private Long userCount;
	
	private Long selledCount;
	private Long occupiedCount;
	private String roundBeginTime;
	private String roundEndTime;
	private String acProductName;
	private String acProductDesc;
	private Double originalPrize;
	/**
	 * Only the underscored name exists in this class. A value held in AcproductVO's lowerLimitNum
	 * is not picked up by copying by property name.
	 */
	private Long lower_limit_num;
	private String prizeSelType;
	private String payTypeAllowed;
	private Double deposit;
	private String successMessage;
	
	
	public String getGrouponResult() {
		return grouponResult;
	}
	public void setGrouponResult(String grouponResult) {
		this.grouponResult = grouponResult;
	}
	public Long getPayedCount() {
		return payedCount;
	}
	public void setPayedCount(Long payedCount) {
		this.payedCount = payedCount;
	}
	public Double getFinalAmount() {
		return finalAmount;
	}
	public void setFinalAmount(Double finalAmount) {
		this.finalAmount = finalAmount;
	}
	public String getAcId() {
		return acId;
	}
	public void setAcId(String acId) {
		this.acId = acId;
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
	public Long getPayLimitStage3() {
		return payLimitStage3;
	}
	public void setPayLimitStage3(Long payLimitStage3) {
		this.payLimitStage3 = payLimitStage3;
	}
	public String getPayLimitUnits3() {
		return payLimitUnits3;
	}
	public void setPayLimitUnits3(String payLimitUnits3) {
		this.payLimitUnits3 = payLimitUnits3;
	}
	public String getDepRefundable() {
		return depRefundable;
	}
	public void setDepRefundable(String depRefundable) {
		this.depRefundable = depRefundable;
	}
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getAcBeginTime() {
		return acBeginTime;
	}
	public void setAcBeginTime(String acBeginTime) {
		this.acBeginTime = acBeginTime;
	}
	public String getAcEndTime() {
		return acEndTime;
	}
	public void setAcEndTime(String acEndTime) {
		this.acEndTime = acEndTime;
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
	public Long getProductNum() {
		return productNum;
	}
	public void setProductNum(Long productNum) {
		this.productNum = productNum;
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
	public String getPrizeSelType() {
		return prizeSelType;
	}
	public void setPrizeSelType(String prizeSelType) {
		this.prizeSelType = prizeSelType;
	}
	public String getPayTypeAllowed() {
		return payTypeAllowed;
	}
	public void setPayTypeAllowed(String payTypeAllowed) {
		this.payTypeAllowed = payTypeAllowed;
	}
	public Double getDeposit() {
		return deposit;
	}
	public void setDeposit(Double deposit) {
		this.deposit = deposit;
	}
	public String getSuccessMessage() {
		return successMessage;
	}
	public void setSuccessMessage(String successMessage) {
		this.successMessage = successMessage;
	}
	
}
