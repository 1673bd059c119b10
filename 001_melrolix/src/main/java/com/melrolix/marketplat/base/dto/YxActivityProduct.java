/*
 * Holds a large set of product, pricing, limit and shop fields as a plain holder of strings,
 * numbers and dates, read and written only through getters and setters. toJson renders a subset of
 * the fields as a single-quoted object literal, with esc escaping the text values. The PROP_
 * constants hold names that match field names, and toJson writes those same names as keys in the
 * same order. Several similarly named fields, such as payTypeAllowed and pay_type_allowed or
 * deposit and _deposit, are separate storage that no method copies between. There is no required
 * call order: any field may be set at any time, and toJson reads whatever the fields hold when it
 * runs.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are independent: no setter checks, clears or derives another field, and the only
 * conversion is setDeposit(Integer) turning its argument into a double. The single constructor
 * only defers to DtoSupport.
 */
@SuppressWarnings({"unchecked","serial"})
public class YxActivityProduct extends DtoSupport  {

	// constructors
	public YxActivityProduct () {
		super();
	}
	
	
	// stockRemitState is a separate field from remitState further down; setting one leaves the
	// other unchanged, and toJson writes neither.
	private String stockRemitState;
	
	public String getStockRemitState() {
		return stockRemitState;
	}

	public void setStockRemitState(String stockRemitState) {
		this.stockRemitState = stockRemitState;
	}

	// REF equals the class's simple name as a string.
	public final static String REF = "YxActivityProduct";

	// Each PROP_ value equals the name of a field of this class, e.g. PROP_FCOMPANYID is
	// fCompanyId. toJson writes these same names as keys in this same order, but from its own
	// literals. Renaming a field or a constant therefore leaves toJson output unchanged unless
	// toJson is edited too.
	public final static String PROP_PLATFORMID = "platformId";
	
	public final static String PROP_PRODUCTID = "productId";
	
	public final static String PROP_PRODUCTTYPEID = "productTypeId";
	
	public final static String PROP_PRODUCTNAME = "productName";
	
	public final static String PROP_IMAGE = "image";
	
	public final static String PROP_DESCRIPTION = "description";
	
	public final static String PROP_ACDESCRIPTION = "acDescription";
	
	public final static String PROP_PRODUCTNUM = "productNum";
	
	public final static String PROP_APIECENUM = "apieceNum";
	
	// is_round_limit is public, so it can be read and written directly as well as through
	// getIs_round_limit and setIs_round_limit; toJson does not write it.
	public String is_round_limit;
	
	public final static String PROP_PRODUCTPRIZE = "productPrize";
	
	public final static String PROP_ACPRIZE = "acPrize";
	
	public final static String PROP_PRIZETYPE = "prizeType";
	
	public final static String PROP_PAYTYPEALLOWED = "payTypeAllowed";
	
	public final static String PROP_DEPOSIT = "deposit";
	
	public final static String PROP_DEPREFUNDABLE = "depRefundable";
	
	public final static String PROP_ACBEGINTIME = "acBeginTime";
	
	public final static String PROP_ACENDTIME = "acEndTime";
	
	public final static String PROP_PAYTIMELIMIT = "payTimeLimit";
	
	public final static String PROP_PAYLIMITUNIT = "payLimitUnit";
	
	public final static String PROP_PAYLIMITSTAGE2 = "payLimitStage2";
	
	public final static String PROP_PAYLIMITUNITS2 = "payLimitUnits2";
	
	public final static String PROP_PAYLIMITSTAGE3 = "payLimitStage3";
	
	public final static String PROP_PAYLIMITUNITS3 = "payLimitUnits3";
	
	public final static String PROP_MINACCOUNT = "minAcCount";
	
	public final static String PROP_MAXCOUNT = "maxCount";
	
	public final static String PROP_MINCOUNT = "minCount";
	
	public final static String PROP_PERIOD = "period";
	
	public final static String PROP_TERM = "term";
	
	public final static String PROP_TERMBEGINTIME = "termBeginTime";
	
	public final static String PROP_TERMENDTIME = "termEndTime";
	
	public final static String PROP_PAYACCOUNT = "payAccount";
	
	public final static String PROP_DISPLAYUSERCOUNT = "displayUserCount";
	
	public final static String PROP_USERCOUNT = "userCount";
	
	public final static String PROP_SELLEDCOUNT = "selledCount";
	
	public final static String PROP_OCCUPIEDCOUNT = "occupiedCount";
	
	public final static String PROP_STATE = "state";
	
	public final static String PROP_APIECEBY = "apieceBy";
	
	public final static String PROP_ISURGENT = "isUrgent";
	
	public final static String PROP_CITY = "city";
	
	public final static String PROP_BUSPATH = "buspath";
	
	public final static String PROP_BUSMAP = "busmap";
	
	public final static String PROP_SHOPTEL = "shoptel";
	
	public final static String PROP_SHOPADDRESS = "shopaddress";
	
	public final static String PROP_SHOPNAME = "shopname";
	
	public final static String PROP_CREATETIME = "createtime";
	
	public final static String PROP_FCOMPANYID = "fCompanyId";
	
	public final static String PROP_PRODUCTDESC = "productDesc";
	
	public final static String PROP_MALLPRICE = "mallPrice";
	
	public final static String PROP_UPSHELFTIME = "upshelfTime";
	
	public final static String PROP_FGOODSSORTCODE = "fGoodsSortCode";
	
	public final static String PROP_ISCOD = "isCod";
	
	public final static String PROP_POSTER = "poster";
	
	public final static String PROP_COUNT = "count";
	
	public final static String PROP_BALANCE = "balance";
	
	public final static String PROP_FREIGHT = "freight";
	
	public final static String PROP_AUDITCONTENT = "auditContent";
	
	public final static String PROP_GROUPSCOREPRICE = "groupscoreprice";
	
	public final static String PROP_GROUPMSCOREPRICE = "groupmscoreprice";
	
	public final static String PROP_DAILYLIMITCOUNT = "dailylimitCount";
	
	public final static String PROP_EDITTIME = "editTime";
	
	public final static String PROP_SALENUM = "salenum";
	
	public final static String PROP_ISSALE = "issale";
	
	public final static String PROP_SUPPORT12580VIP = "support12580vip";
	
	public final static String PROP_ALL12580VIP = "all12580vip";
	
	public final static String PROP_LIMITCOUNT12580VIP = "limitcount12580vip";
	
	public final static String PROP_PRICE12580VIP = "price12580vip";
	
	public final static String PROP_SCOREPRICE12580VIP = "scoreprice12580vip";
	
	public final static String PROP_MSCOREPRICE12580VIP = "mscoreprice12580vip";
	
	public final static String PROP_ISLIMITCOUNT12580VIP = "islimitcount12580vip";
	
	public final static String PROP_SALECOUNT = "salecount";
	
	public final static String PROP_GROUPSSMCOREPRICE = "groupssmcoreprice";
	
	public final static String PROP_SMSCOREPRICE12580VIP = "smscoreprice12580vip";
	
	public final static String PROP_PAYSUCESSMSG = "paysucessmsg";
	
	public final static String PROP_DATELIMITCOUNT = "datelimitcount";
	
	public final static String PROP_ISACTIVE = "isactive";
	
	public final static String PROP_ACTIVETITLE = "activetitle";
	
	public final static String PROP_ACTIVEPIC = "activepic";
	
	public final static String PROP_ACTIVEDES = "activedes";

	// id, acId and productSource are the last three keys toJson writes, with productSource last.
	public final static String PROP_ID = "id";
	
	public final static String PROP_ACID = "acId";
	
	public final static String PROP_PRODUCTSOURCE = "productSource";
	
	// Fields from here on whose names match a PROP_ constant are the ones toJson writes; fields
	// without one, such as prize, discount and credits, are not written.
	private String platformId;
	
	private String productId;
	
	private String productTypeId;
	
	private String productName;
	
	private String image;
	
	private String description;
	
	private String acDescription;
	
	private Integer productNum;
	
	private Integer apieceNum;
	
	private Integer productPrize;
	
	// acPrize is a primitive double, so it starts at 0.0 and cannot be null; getAcPrize and toJson
	// report 0.0 both for an unset price and for a real zero.
	private double acPrize; 
	
	private String prize;                 //奖品id
	
	private String discount;             //折扣权限
	
	private String credits;                 //金币
	
	// The snake_case fields here are separate storage from the camelCase fields with similar
	// names: setPay_type_allowed does not change payTypeAllowed, and setPay_time_limit does not
	// change payTimeLimit. toJson reads only the camelCase ones.
	private String vc_prize;
	private String prize_sel_type;
	private String pay_type_allowed;
	// deposit is the field that getDeposit returns and that toJson writes under the key deposit;
	// both setDeposit overloads store into it.
	private double deposit;
	// pay_limit_stage is a double with no numbered suffix, while payLimitStage2 and payLimitStage3
	// are Integers; the three are unrelated fields.
	private double pay_limit_stage;
	private String pay_limit_units;
    private double pay_time_limit;
    private String pay_limit_unit;
    private String ac_product_img;
    private String ac_product_desc;
	// market_Price is stored as text, while originalPrize is a Double; they are separate fields
	// and toJson writes neither.
	private String market_Price; //市场价

	public String getMarket_Price() {
		return market_Price;
	}

	public void setMarket_Price(String market_Price) {
		this.market_Price = market_Price;
	}

	// key_words and stocks are declared further down; both are plain text and not written by
	// toJson.
	public String getKey_words() {
		return key_words;
	}

	public void setKey_words(String key_words) {
		this.key_words = key_words;
	}

	public String getStocks() {
		return stocks;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	
	private String prizeType;
	
	private String payTypeAllowed;
	
	// _deposit is independent of deposit: only get_deposit and set_deposit reach it, setDeposit
	// never touches it, and toJson does not write it.
	private double _deposit;
	
	private String depRefundable;
	
	private String acBeginTime;
	
	private String acEndTime;
	
	// payTimeLimit is the Integer that toJson writes; pay_time_limit, a double with its own
	// accessors, is separate.
	private Integer payTimeLimit;
	
	private String payLimitUnit;
	
	private Integer payLimitStage2;
	
	private String payLimitUnits2;
	
	private Integer payLimitStage3;
	
	private String payLimitUnits3;
	
	private Integer minAcCount;
	
	private Integer maxCount;
	
	// maxCountstr and maxCount are not kept in step: setting the Integer leaves the text unchanged
	// and the reverse, so callers that use both must set both. The same holds for minCountstr and
	// minCount.
	private String maxCountstr;
	
	private String key_words;
	
	private String stocks;
	
	private Integer minCount;
	
	private String minCountstr;
	
	private String period;
	
	private String term;
	
	private String termBeginTime;
	
	private String termEndTime;
	
	private String payAccount;
	
	private String displayUserCount;
	
	private Integer userCount;
	
	// expropList starts as an empty raw ArrayList, so getExpropList on a new object returns an
	// empty list rather than null, unless setExpropList has stored null.
	private List expropList = new ArrayList();
	
	private Integer selledCount;
	
	private Integer occupiedCount;
	
	private String state;
	
	private String apieceBy;
	
	private String isUrgent;
	
	private String city;
	
	private String buspath;
	
	private String busmap;
	
	private String shoptel;
	
	private String shopaddress;
	
	private String shopname;
	
	// createtime and upshelfTime are Dates, while acBeginTime, acEndTime, termBeginTime,
	// termEndTime and editTime are Strings kept in whatever format the caller supplies.
	private java.util.Date createtime;
	
	private String fCompanyId;
	
	private String productDesc;
	
	private Integer mallPrice;
	
	private java.util.Date upshelfTime;
	
	private String fGoodsSortCode;
	
	private Integer isCod;
	
	private String poster;
	
	private Integer count;
	
	private Integer balance;
	
	private Integer freight;
	
	private String auditContent;
	
	private Integer groupscoreprice;
	
	private Integer groupmscoreprice;
	
	private Integer dailylimitCount;
	
	private String editTime;
	
	// salenum is a primitive double although salecount is an Integer; salenum starts at 0.0 and
	// cannot be null.
	private double salenum;
	
	private String issale;
	
	private Integer support12580vip;
	
	private Integer all12580vip;
	
	private Integer limitcount12580vip;
	
	private Integer price12580vip;
	
	private Integer scoreprice12580vip;
	
	private Integer mscoreprice12580vip;
	
	private Integer islimitcount12580vip;
	
	private Integer salecount;
	
	private Integer groupssmcoreprice;
	
	private Integer smscoreprice12580vip;
	
	private String paysucessmsg;
	
	private Integer datelimitcount;
	
	private String isactive;
	
	private String activetitle;
	
	private String activepic;
	
	private String activedes;
	
	// prop_type and lower_limit_num have accessors near the end of the class and are not written
	// by toJson.
	private String prop_type;
	
	private String cond_code;
	
	private Integer lower_limit_num;
	
	private String id;

	private String acId;
	
	private String productSource;
	
	// serialnum, the per-turn counts and the three message fields below are not written by toJson.
	private Integer serialnum;

	// 每轮最小/最大购买数 (YX_AC_PRODUCT.MINCOUNT_PERTURN, MAXCOUNT_PERTURN)
	private Integer minCountPerturn;

	// The setters for minCountPerturn and maxCountPerturn store values as given, with no check
	// that the minimum is at most the maximum. Both are independent of minCount and maxCount.
	private Integer maxCountPerturn;
	
	private String successMessage;
	
	private String skFailMessage;
	
    private String skSuccessMessage;

    //市场售价
    private Double originalPrize;
    
    //是否退款
    private String needRemit;
    
    //退款状态
    private String remitState;
   
    // productStock has no initial value, so getProductStock returns null until setProductStock is
    // called, unlike expropList.
    private List<TYxAcProducsStock> productStock;
    
    

	// getfCompanyId/setfCompanyId and getFCompanyId/setFCompanyId further down read and write the
	// same fCompanyId field, so each pair sees the other's changes.
	public String getfCompanyId() {
		return fCompanyId;
	}

	public void setfCompanyId(String fCompanyId) {
		this.fCompanyId = fCompanyId;
	}

	// Likewise, getfGoodsSortCode and getFGoodsSortCode share the single fGoodsSortCode field.
	public String getfGoodsSortCode() {
		return fGoodsSortCode;
	}

	public void setfGoodsSortCode(String fGoodsSortCode) {
		this.fGoodsSortCode = fGoodsSortCode;
	}

	public String getPlatformId () {
		return platformId;
	}
	
	public void setPlatformId (String value) {
		this.platformId = value;
	}
	
	public String getProductId () {
		return productId;
	}
	
	public void setProductId (String value) {
		this.productId = value;
	}
	
	public String getProductTypeId () {
		return productTypeId;
	}
	
	public void setProductTypeId (String value) {
		this.productTypeId = value;
	}
	
	public String getProductName () {
		return productName;
	}
	
	public void setProductName (String value) {
		this.productName = value;
	}
	
	public String getImage () {
		return image;
	}
	
	public void setImage (String value) {
		this.image = value;
	}
	
	public String getDescription () {
		return description;
	}
	
	public void setDescription (String value) {
		this.description = value;
	}
	
	public String getAcDescription () {
		return acDescription;
	}
	
	public void setAcDescription (String value) {
		this.acDescription = value;
	}
	
	public Integer getProductNum () {
		return productNum;
	}
	
	public void setProductNum (Integer value) {
		this.productNum = value;
	}
	
	public Integer getApieceNum () {
		return apieceNum;
	}
	
	public void setApieceNum (Integer value) {
		this.apieceNum = value;
	}
	
	public Integer getProductPrize () {
		return productPrize;
	}
	
	public void setProductPrize (Integer value) {
		this.productPrize = value;
	}
	
	// Returns the primitive, so an unset price reads as 0.0.
	public double getAcPrize () {
		return acPrize;
	}
	
	public void setAcPrize (double value) {
		this.acPrize = value;
	}
	

	
	public String getPrizeType () {
		return prizeType;
	}
	
	public void setPrizeType (String value) {
		this.prizeType = value;
	}
	
	public String getPayTypeAllowed () {
		return payTypeAllowed;
	}
	
	public void setPayTypeAllowed (String value) {
		this.payTypeAllowed = value;
	}
	
	// Overload for boxed input: the Integer is unboxed with intValue and widened to double, so
	// Integer 30 stores 30.0. A null argument, including a literal null, which can only match this
	// overload, throws NullPointerException at intValue. An int argument such as setDeposit(30)
	// does not reach this method: Java picks setDeposit(double) because widening is preferred over
	// boxing, with the same stored 30.0.
	public void setDeposit (Integer value) {
		this.deposit = value.intValue();
	}
	
	public String getDepRefundable () {
		return depRefundable;
	}
	
	public void setDepRefundable (String value) {
		this.depRefundable = value;
	}
	
	public String getAcBeginTime () {
		return acBeginTime;
	}
	
	public void setAcBeginTime (String value) {
		this.acBeginTime = value;
	}
	
	public String getAcEndTime () {
		return acEndTime;
	}
	
	public void setAcEndTime (String value) {
		this.acEndTime = value;
	}
	
	public Integer getPayTimeLimit () {
		return payTimeLimit;
	}
	
	public void setPayTimeLimit (Integer value) {
		this.payTimeLimit = value;
	}
	
	public String getPayLimitUnit () {
		return payLimitUnit;
	}
	
	public void setPayLimitUnit (String value) {
		this.payLimitUnit = value;
	}
	
	public Integer getPayLimitStage2 () {
		return payLimitStage2;
	}
	
	public void setPayLimitStage2 (Integer value) {
		this.payLimitStage2 = value;
	}
	
	public String getPayLimitUnits2 () {
		return payLimitUnits2;
	}
	
	public void setPayLimitUnits2 (String value) {
		this.payLimitUnits2 = value;
	}
	
	public Integer getPayLimitStage3 () {
		return payLimitStage3;
	}
	
	public void setPayLimitStage3 (Integer value) {
		this.payLimitStage3 = value;
	}
	
	public String getPayLimitUnits3 () {
		return payLimitUnits3;
	}
	
	public void setPayLimitUnits3 (String value) {
		this.payLimitUnits3 = value;
	}
	
	public Integer getMinAcCount () {
		return minAcCount;
	}
	
	public void setMinAcCount (Integer value) {
		this.minAcCount = value;
	}
	
	public Integer getMaxCount () {
		return maxCount;
	}
	
	public void setMaxCount (Integer value) {
		this.maxCount = value;
	}
	
	public Integer getMinCount () {
		return minCount;
	}
	
	public void setMinCount (Integer value) {
		this.minCount = value;
	}
	
	public String getPeriod () {
		return period;
	}
	
	public void setPeriod (String value) {
		this.period = value;
	}
	
	public String getTerm () {
		return term;
	}
	
	public void setTerm (String value) {
		this.term = value;
	}
	
	public String getTermBeginTime () {
		return termBeginTime;
	}
	
	public void setTermBeginTime (String value) {
		this.termBeginTime = value;
	}
	
	public String getTermEndTime () {
		return termEndTime;
	}
	
	public void setTermEndTime (String value) {
		this.termEndTime = value;
	}
	
	public String getPayAccount () {
		return payAccount;
	}
	
	public void setPayAccount (String value) {
		this.payAccount = value;
	}
	
	public String getDisplayUserCount () {
		return displayUserCount;
	}
	
	public void setDisplayUserCount (String value) {
		this.displayUserCount = value;
	}
	
	public Integer getUserCount () {
		return userCount;
	}
	
	public void setUserCount (Integer value) {
		this.userCount = value;
	}
	
	public Integer getSelledCount () {
		return selledCount;
	}
	
	public void setSelledCount (Integer value) {
		this.selledCount = value;
	}
	
	public Integer getOccupiedCount () {
		return occupiedCount;
	}
	
	public void setOccupiedCount (Integer value) {
		this.occupiedCount = value;
	}
	
	public String getState () {
		return state;
	}
	
	public void setState (String value) {
		this.state = value;
	}
	
	public String getApieceBy () {
		return apieceBy;
	}
	
	public void setApieceBy (String value) {
		this.apieceBy = value;
	}
	
	public String getIsUrgent () {
		return isUrgent;
	}
	
	public void setIsUrgent (String value) {
		this.isUrgent = value;
	}
	
	public String getCity () {
		return city;
	}
	
	public void setCity (String value) {
		this.city = value;
	}
	
	public String getBuspath () {
		return buspath;
	}
	
	public void setBuspath (String value) {
		this.buspath = value;
	}
	
	public String getBusmap () {
		return busmap;
	}
	
	public void setBusmap (String value) {
		this.busmap = value;
	}
	
	public String getShoptel () {
		return shoptel;
	}
	
	public void setShoptel (String value) {
		this.shoptel = value;
	}
	
	public String getShopaddress () {
		return shopaddress;
	}
	
	public void setShopaddress (String value) {
		this.shopaddress = value;
	}
	
	public String getShopname () {
		return shopname;
	}
	
	public void setShopname (String value) {
		this.shopname = value;
	}
	
	public java.util.Date getCreatetime () {
		return createtime;
	}
	
	public void setCreatetime (java.util.Date value) {
		this.createtime = value;
	}
	
	
	public String getFCompanyId () {
		return fCompanyId;
	}
	
	public void setFCompanyId (String value) {
		this.fCompanyId = value;
	}
	
	public String getProductDesc () {
		return productDesc;
	}
	
	public void setProductDesc (String value) {
		this.productDesc = value;
	}
	
	public Integer getMallPrice () {
		return mallPrice;
	}
	
	public void setMallPrice (Integer value) {
		this.mallPrice = value;
	}
	
	public java.util.Date getUpshelfTime () {
		return upshelfTime;
	}
	
	public void setUpshelfTime (java.util.Date value) {
		this.upshelfTime = value;
	}
	
	public String getFGoodsSortCode () {
		return fGoodsSortCode;
	}
	
	public void setFGoodsSortCode (String value) {
		this.fGoodsSortCode = value;
	}
	
	public Integer getIsCod () {
		return isCod;
	}
	
	public void setIsCod (Integer value) {
		this.isCod = value;
	}
	
	public String getPoster () {
		return poster;
	}
	
	public void setPoster (String value) {
		this.poster = value;
	}
	
	public Integer getCount () {
		return count;
	}
	
	public void setCount (Integer value) {
		this.count = value;
	}
	
	public Integer getBalance () {
		return balance;
	}
	
	public void setBalance (Integer value) {
		this.balance = value;
	}
	
	public Integer getFreight () {
		return freight;
	}
	
	public void setFreight (Integer value) {
		this.freight = value;
	}
	
	public String getAuditContent () {
		return auditContent;
	}
	
	public void setAuditContent (String value) {
		this.auditContent = value;
	}
	
	public Integer getGroupscoreprice () {
		return groupscoreprice;
	}
	
	public void setGroupscoreprice (Integer value) {
		this.groupscoreprice = value;
	}
	
	public Integer getGroupmscoreprice () {
		return groupmscoreprice;
	}
	
	public void setGroupmscoreprice (Integer value) {
		this.groupmscoreprice = value;
	}
	
	public Integer getDailylimitCount () {
		return dailylimitCount;
	}
	
	public void setDailylimitCount (Integer value) {
		this.dailylimitCount = value;
	}
	
	public String getEditTime () {
		return editTime;
	}
	
	public void setEditTime (String value) {
		this.editTime = value;
	}
	
	public double getSalenum () {
		return salenum;
	}
	
	public void setSalenum (double value) {
		this.salenum = value;
	}
	
	public String getIssale () {
		return issale;
	}
	
	public void setIssale (String value) {
		this.issale = value;
	}
	
	public Integer getSupport12580vip () {
		return support12580vip;
	}
	
	public void setSupport12580vip (Integer value) {
		this.support12580vip = value;
	}
	
	public Integer getAll12580vip () {
		return all12580vip;
	}
	
	public void setAll12580vip (Integer value) {
		this.all12580vip = value;
	}
	
	public Integer getLimitcount12580vip () {
		return limitcount12580vip;
	}
	
	public void setLimitcount12580vip (Integer value) {
		this.limitcount12580vip = value;
	}
	
	public Integer getPrice12580vip () {
		return price12580vip;
	}
	
	public void setPrice12580vip (Integer value) {
		this.price12580vip = value;
	}
	
	public Integer getScoreprice12580vip () {
		return scoreprice12580vip;
	}
	
	public void setScoreprice12580vip (Integer value) {
		this.scoreprice12580vip = value;
	}
	
	public Integer getMscoreprice12580vip () {
		return mscoreprice12580vip;
	}
	
	public void setMscoreprice12580vip (Integer value) {
		this.mscoreprice12580vip = value;
	}
	
	public Integer getIslimitcount12580vip () {
		return islimitcount12580vip;
	}
	
	public void setIslimitcount12580vip (Integer value) {
		this.islimitcount12580vip = value;
	}
	
	public Integer getSalecount () {
		return salecount;
	}
	
	public void setSalecount (Integer value) {
		this.salecount = value;
	}
	
	public Integer getGroupssmcoreprice () {
		return groupssmcoreprice;
	}
	
	public void setGroupssmcoreprice (Integer value) {
		this.groupssmcoreprice = value;
	}
	
	public Integer getSmscoreprice12580vip () {
		return smscoreprice12580vip;
	}
	
	public void setSmscoreprice12580vip (Integer value) {
		this.smscoreprice12580vip = value;
	}
	
	public String getPaysucessmsg () {
		return paysucessmsg;
	}
	
	public void setPaysucessmsg (String value) {
		this.paysucessmsg = value;
	}
	
	public Integer getDatelimitcount () {
		return datelimitcount;
	}
	
	public void setDatelimitcount (Integer value) {
		this.datelimitcount = value;
	}
	
	public String getIsactive () {
		return isactive;
	}
	
	public void setIsactive (String value) {
		this.isactive = value;
	}
	
	public String getActivetitle () {
		return activetitle;
	}
	
	public void setActivetitle (String value) {
		this.activetitle = value;
	}
	
	public String getActivepic () {
		return activepic;
	}
	
	public void setActivepic (String value) {
		this.activepic = value;
	}
	
	public String getActivedes () {
		return activedes;
	}
	
	public void setActivedes (String value) {
		this.activedes = value;
	}
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	
	
	
	
	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}
	
	

	public String getProductSource() {
		return productSource;
	}

	public void setProductSource(String productSource) {
		this.productSource = productSource;
	}
	
	



	// Unlike acPrize, originalPrize is a boxed Double, so it stays null until set.
	public Double getOriginalPrize() {
		return originalPrize;
	}

	public void setOriginalPrize(Double originalPrize) {
		this.originalPrize = originalPrize;
	}
	
	public String getNeedRemit() {
		return needRemit;
	}

	public void setNeedRemit(String needRemit) {
		this.needRemit = needRemit;
	}
	
	
	public String getRemitState() {
		return remitState;
	}

	public void setRemitState(String remitState) {
		this.remitState = remitState;
	}

	

	

	// Returns the stored list itself, so changes made to it are seen through this object; it is
	// null until set.
	public List<TYxAcProducsStock> getProductStock() {
		return productStock;
	}


	// Stores the caller's list reference without copying, so later changes the caller makes to
	// that list appear here.
	public void setProductStock(List<TYxAcProducsStock> productStock) {
		this.productStock = productStock;
	}


	// Escapes a text value for use inside a single-quoted literal. A null stays null.
	private static String esc(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes must be doubled first. For the input it's, the quote step gives it\'s;
		// doubling afterwards would turn that into it\\'s, where the doubled backslash escapes
		// itself and the quote ends the literal early. Line feeds, carriage returns and the
		// Unicode line and paragraph separators become escape sequences, so the value stays on one
		// source line inside the quotes. A double quote needs no escape inside single quotes and
		// is left as it is.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r")
				.replace("\n", "\\n").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

	// Builds a JavaScript-style object literal rather than strict JSON. Keys are bare names, and
	// every value, numbers included, sits in single quotes, so a strict JSON parser rejects the
	// result and a JavaScript reader gets every value back as a string. Fields such as
	// is_round_limit, prize, market_Price, originalPrize, minCountPerturn, expropList and
	// productStock are not written.
	public String toJson () {
		StringBuilder strBuilder = new StringBuilder();
		
		// Each entry below appends its key, an opening quote, the value and a closing quote
		// followed by a comma; only the last entry drops the comma.
		strBuilder.append("{");
		
		// Text values are escaped by esc; other values go through StringBuilder.append as they are. A null field is written as the four
		// letters 'null', which a reader cannot tell apart from a stored string "null".
		strBuilder.append("platformId:'")
		   .append( esc(platformId) ).append("',");
		
		strBuilder.append("productId:'")
		   .append( esc(productId) ).append("',");
		
		strBuilder.append("productTypeId:'")
		   .append( esc(productTypeId) ).append("',");
		
		strBuilder.append("productName:'")
		   .append( esc(productName) ).append("',");
		
		strBuilder.append("image:'")
		   .append( esc(image) ).append("',");
		
		strBuilder.append("description:'")
		   .append( esc(description) ).append("',");
		
		strBuilder.append("acDescription:'")
		   .append( esc(acDescription) ).append("',");
		
		// Integer fields are appended without esc. Their text holds only digits and a minus sign,
		// so no quote can break the literal: productNum of -3 writes productNum:'-3'.
		strBuilder.append("productNum:'")
		   .append( productNum ).append("',");
		
		strBuilder.append("apieceNum:'")
		   .append( apieceNum ).append("',");
		
		strBuilder.append("productPrize:'")
		   .append( productPrize ).append("',");
		
		// acPrize is a primitive double, so Double.toString applies. A price of 12.5 writes
		// '12.5', an unset field writes '0.0', and 10000000 writes '1.0E7', because values from
		// ten million up switch to exponent form.
		strBuilder.append("acPrize:'")
		   .append( acPrize ).append("',");
		
		strBuilder.append("prizeType:'")
		   .append( esc(prizeType) ).append("',");
		
		strBuilder.append("payTypeAllowed:'")
		   .append( esc(payTypeAllowed) ).append("',");
		
		// Writes the double deposit, which both setDeposit overloads fill; _deposit is never read
		// here.
		strBuilder.append("deposit:'")
		   .append( deposit ).append("',");
		
		strBuilder.append("depRefundable:'")
		   .append( esc(depRefundable) ).append("',");
		
		strBuilder.append("acBeginTime:'")
		   .append( esc(acBeginTime) ).append("',");
		
		strBuilder.append("acEndTime:'")
		   .append( esc(acEndTime) ).append("',");
		
		// payTimeLimit is the Integer field; the double pay_time_limit is not written.
		strBuilder.append("payTimeLimit:'")
		   .append( payTimeLimit ).append("',");
		
		strBuilder.append("payLimitUnit:'")
		   .append( esc(payLimitUnit) ).append("',");
		
		strBuilder.append("payLimitStage2:'")
		   .append( payLimitStage2 ).append("',");
		
		strBuilder.append("payLimitUnits2:'")
		   .append( esc(payLimitUnits2) ).append("',");
		
		strBuilder.append("payLimitStage3:'")
		   .append( payLimitStage3 ).append("',");
		
		strBuilder.append("payLimitUnits3:'")
		   .append( esc(payLimitUnits3) ).append("',");
		
		// minAcCount, maxCount and minCount come from the Integer fields; maxCountstr and
		// minCountstr are not written.
		strBuilder.append("minAcCount:'")
		   .append( minAcCount ).append("',");
		
		strBuilder.append("maxCount:'")
		   .append( maxCount ).append("',");
		
		strBuilder.append("minCount:'")
		   .append( minCount ).append("',");
		
		strBuilder.append("period:'")
		   .append( esc(period) ).append("',");
		
		strBuilder.append("term:'")
		   .append( esc(term) ).append("',");
		
		strBuilder.append("termBeginTime:'")
		   .append( esc(termBeginTime) ).append("',");
		
		strBuilder.append("termEndTime:'")
		   .append( esc(termEndTime) ).append("',");
		
		strBuilder.append("payAccount:'")
		   .append( esc(payAccount) ).append("',");
		
		// displayUserCount is text and userCount an Integer; both are written as stored, with no
		// check that one matches the other.
		strBuilder.append("displayUserCount:'")
		   .append( esc(displayUserCount) ).append("',");
		
		strBuilder.append("userCount:'")
		   .append( userCount ).append("',");
		
		strBuilder.append("selledCount:'")
		   .append( selledCount ).append("',");
		
		strBuilder.append("occupiedCount:'")
		   .append( occupiedCount ).append("',");
		
		strBuilder.append("state:'")
		   .append( esc(state) ).append("',");
		
		strBuilder.append("apieceBy:'")
		   .append( esc(apieceBy) ).append("',");
		
		strBuilder.append("isUrgent:'")
		   .append( esc(isUrgent) ).append("',");
		
		strBuilder.append("city:'")
		   .append( esc(city) ).append("',");
		
		strBuilder.append("buspath:'")
		   .append( esc(buspath) ).append("',");
		
		strBuilder.append("busmap:'")
		   .append( esc(busmap) ).append("',");
		
		strBuilder.append("shoptel:'")
		   .append( esc(shoptel) ).append("',");
		
		strBuilder.append("shopaddress:'")
		   .append( esc(shopaddress) ).append("',");
		
		strBuilder.append("shopname:'")
		   .append( esc(shopname) ).append("',");
		
		// createtime is a Date, written by its toString in the day-month-time-zone-year form and
		// the JVM's default time zone, not in an ISO form a parser would expect.
		strBuilder.append("createtime:'")
		   .append( createtime ).append("',");
		
		strBuilder.append("fCompanyId:'")
		   .append( esc(fCompanyId) ).append("',");
		
		strBuilder.append("productDesc:'")
		   .append( esc(productDesc) ).append("',");
		
		strBuilder.append("mallPrice:'")
		   .append( mallPrice ).append("',");
		
		// upshelfTime follows the same Date.toString rule as createtime.
		strBuilder.append("upshelfTime:'")
		   .append( upshelfTime ).append("',");
		
		strBuilder.append("fGoodsSortCode:'")
		   .append( esc(fGoodsSortCode) ).append("',");
		
		strBuilder.append("isCod:'")
		   .append( isCod ).append("',");
		
		strBuilder.append("poster:'")
		   .append( esc(poster) ).append("',");
		
		strBuilder.append("count:'")
		   .append( count ).append("',");
		
		strBuilder.append("balance:'")
		   .append( balance ).append("',");
		
		strBuilder.append("freight:'")
		   .append( freight ).append("',");
		
		strBuilder.append("auditContent:'")
		   .append( esc(auditContent) ).append("',");
		
		strBuilder.append("groupscoreprice:'")
		   .append( groupscoreprice ).append("',");
		
		strBuilder.append("groupmscoreprice:'")
		   .append( groupmscoreprice ).append("',");
		
		strBuilder.append("dailylimitCount:'")
		   .append( dailylimitCount ).append("',");
		
		// editTime is a String, unlike the two Date fields, so it passes through esc and keeps
		// whatever format was stored.
		strBuilder.append("editTime:'")
		   .append( esc(editTime) ).append("',");
		
		// salenum is a primitive double, so a count of 5 writes '5.0' and an unset field writes
		// '0.0'.
		strBuilder.append("salenum:'")
		   .append( salenum ).append("',");
		
		strBuilder.append("issale:'")
		   .append( esc(issale) ).append("',");
		
		strBuilder.append("support12580vip:'")
		   .append( support12580vip ).append("',");
		
		strBuilder.append("all12580vip:'")
		   .append( all12580vip ).append("',");
		
		strBuilder.append("limitcount12580vip:'")
		   .append( limitcount12580vip ).append("',");
		
		strBuilder.append("price12580vip:'")
		   .append( price12580vip ).append("',");
		
		strBuilder.append("scoreprice12580vip:'")
		   .append( scoreprice12580vip ).append("',");
		
		strBuilder.append("mscoreprice12580vip:'")
		   .append( mscoreprice12580vip ).append("',");
		
		strBuilder.append("islimitcount12580vip:'")
		   .append( islimitcount12580vip ).append("',");
		
		strBuilder.append("salecount:'")
		   .append( salecount ).append("',");
		
		strBuilder.append("groupssmcoreprice:'")
		   .append( groupssmcoreprice ).append("',");
		
		strBuilder.append("smscoreprice12580vip:'")
		   .append( smscoreprice12580vip ).append("',");
		
		strBuilder.append("paysucessmsg:'")
		   .append( esc(paysucessmsg) ).append("',");
		
		strBuilder.append("datelimitcount:'")
		   .append( datelimitcount ).append("',");
		
		strBuilder.append("isactive:'")
		   .append( esc(isactive) ).append("',");
		
		strBuilder.append("activetitle:'")
		   .append( esc(activetitle) ).append("',");
		
		strBuilder.append("activepic:'")
		   .append( esc(activepic) ).append("',");
		
		strBuilder.append("activedes:'")
		   .append( esc(activedes) ).append("',");
		
		strBuilder.append("id:'")
		   .append( esc(id) ).append("',");
		
		strBuilder.append("acId:'")
		   .append( esc(acId) ).append("',");
		
		// The last entry closes its quote with no comma, so the literal has no trailing comma. A
		// key added after it needs this line to end with a comma, and the new last line must drop
		// its comma.
		strBuilder.append("productSource:'")
		   .append( esc(productSource) ).append("'");
		
		strBuilder.append("}");
		
		return strBuilder.toString();
		
	}


	
	// These accessors duplicate direct access to the public is_round_limit field.
	public String getIs_round_limit() {
		return is_round_limit;
	}

	public void setIs_round_limit(String is_round_limit) {
		this.is_round_limit = is_round_limit;
	}
	
	public String getProp_type() {
		return prop_type;
	}

	public void setProp_type(String prop_type) {
		this.prop_type = prop_type;
	}
	
	// Returns the live raw-typed list, so callers may add elements of any type and must cast when
	// reading.
	public List getExpropList() {
		return expropList;
	}

	// Stores the given list without copying; passing null makes getExpropList return null.
	public void setExpropList(List expropList) {
		this.expropList = expropList;
	}
	
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getPrize_sel_type() {
		return prize_sel_type;
	}

	public void setPrize_sel_type(String prize_sel_type) {
		this.prize_sel_type = prize_sel_type;
	}

	// pay_type_allowed is separate from payTypeAllowed; only the latter appears in toJson.
	public String getPay_type_allowed() {
		return pay_type_allowed;
	}

	public void setPay_type_allowed(String pay_type_allowed) {
		this.pay_type_allowed = pay_type_allowed;
	}

	// Returns whatever the most recent setDeposit overload stored, as a double; a value stored by
	// set_deposit is not seen here.
	public double getDeposit() {
		return deposit;
	}

	// Java chooses this overload for byte, short, char, int, long, float and double arguments;
	// setDeposit(Integer) is chosen only for Integer or null arguments.
	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	public double getPay_limit_stage() {
		return pay_limit_stage;
	}

	public void setPay_limit_stage(double pay_limit_stage) {
		this.pay_limit_stage = pay_limit_stage;
	}

	public String getPay_limit_units() {
		return pay_limit_units;
	}

	public void setPay_limit_units(String pay_limit_units) {
		this.pay_limit_units = pay_limit_units;
	}

	// get_deposit and set_deposit work on _deposit only, so they can disagree with getDeposit
	// unless both fields are set.
	public double get_deposit() {
		return _deposit;
	}

	public void set_deposit(double _deposit) {
		this._deposit = _deposit;
	}

	

	public String getPrize() {
		return prize;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public String getCredits() {
		return credits;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public String getVc_prize() {
		return vc_prize;
	}

	

	public void setVc_prize(String vc_prize) {
		this.vc_prize = vc_prize;
	}

	
	// maxCountstr is neither parsed into nor produced from maxCount.
	public String getMaxCountstr() {
		return maxCountstr;
	}

	public void setMaxCountstr(String maxCountstr) {
		this.maxCountstr = maxCountstr;
	}

	public String getMinCountstr() {
		return minCountstr;
	}

	public void setMinCountstr(String minCountstr) {
		this.minCountstr = minCountstr;
	}

	
	// pay_time_limit is a double reached only here, separate from the Integer payTimeLimit that
	// toJson writes.
	public double getPay_time_limit() {
		return pay_time_limit;
	}

	public void setPay_time_limit(double pay_time_limit) {
		this.pay_time_limit = pay_time_limit;
	}

	// pay_limit_unit is separate from payLimitUnit even though the names differ only by the
	// underscore.
	public String getPay_limit_unit() {
		return pay_limit_unit;
	}

	public void setPay_limit_unit(String pay_limit_unit) {
		this.pay_limit_unit = pay_limit_unit;
	}

	

	public String getAc_product_img() {
		return ac_product_img;
	}

	public void setAc_product_img(String ac_product_img) {
		this.ac_product_img = ac_product_img;
	}

	public String getAc_product_desc() {
		return ac_product_desc;
	}

	public void setAc_product_desc(String ac_product_desc) {
		this.ac_product_desc = ac_product_desc;
	}

	

	// lower_limit_num is an Integer that stays null until set; toJson does not write it.
	public Integer getLower_limit_num() {
		return lower_limit_num;
	}

	public void setLower_limit_num(Integer lower_limit_num) {
		this.lower_limit_num = lower_limit_num;
	}
	
	



	// serialnum stays null until set and is not written by toJson.
	public Integer getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(Integer serialnum) {
		this.serialnum = serialnum;
	}

	

	


	// successMessage, skFailMessage and skSuccessMessage are separate from paysucessmsg, which is
	// the only message field toJson writes.
	public String getSuccessMessage() {
		return successMessage;
	}

	public void setSuccessMessage(String successMessage) {
		this.successMessage = successMessage;
	}

	public String getSkFailMessage() {
		return skFailMessage;
	}

	public void setSkFailMessage(String skFailMessage) {
		this.skFailMessage = skFailMessage;
	}

	public String getSkSuccessMessage() {
		return skSuccessMessage;
	}

	public void setSkSuccessMessage(String skSuccessMessage) {
		this.skSuccessMessage = skSuccessMessage;
	}
	
	// minCountPerturn stays null until set, so callers comparing it must handle null.
	public Integer getMinCountPerturn() {
		return minCountPerturn;
	}

	public void setMinCountPerturn(Integer minCountPerturn) {
		this.minCountPerturn = minCountPerturn;
	}

	// maxCountPerturn is independent of maxCount; setting one leaves the other as it was.
	public Integer getMaxCountPerturn() {
		return maxCountPerturn;
	}

	public void setMaxCountPerturn(Integer maxCountPerturn) {
		this.maxCountPerturn = maxCountPerturn;
	}

}
