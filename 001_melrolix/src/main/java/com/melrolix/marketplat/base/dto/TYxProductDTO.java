/*
 * Holds one product row as plain properties with getters and setters. It covers identity and
 * classification (type, source, platform, supplier, category, brand), descriptive text, stock and
 * two prices, shelf state with its on- and off-shelf times, delete, edit and sync states with
 * their timestamps, and an area code. Numbers and dates are object types, so each can be null when
 * a value was not loaded or not set, and callers must check before unboxing. The id constructor
 * sets only the id and leaves every other property null.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 商品表 (YX_PRODUCT)
 */
public class TYxProductDTO extends DtoSupport {

	/**
	 * A fixed serial version keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the primary key. It stays null on a product built with the default constructor until
	 * setId is called.
	 */
	private String id;
	private String productType;		// 商品类型
	private String sourcetype;		// 数据来源
	private String platformId;		// 平台id
	private String productnum;		// 商品编号
	private String companyid;		// 供应商id
	private String typeid;		// 分类id
	private String brandId;		// 品牌id
	private String productName;		// 商品名称
	private String productDesc;		// 商品描述
	private String color;		// 颜色
	private String specification;		// 规格
	private String feature;		// 特性
	/**
	 * Stock is a boxed count, so null means not set, which is distinct from a stock of zero.
	 * Unboxing a null into an int throws NullPointerException.
	 */
	private Integer stoce;		// 库存
	/**
	 * Both prices are Double, so they carry binary floating-point rounding, and sums of several
	 * prices can differ in the last digits from exact decimal results.
	 */
	private Double marketPrice;		// 市场价
	private Double mallprice;		// 商城价
	private String updownflag;		// 上下架标识
	/**
	 * upTime and downTime are mutable java.util.Date objects. Their getters return the held object
	 * itself, so a caller that changes a returned Date changes this product.
	 */
	private Date upTime;		// 上架时间
	private Date downTime;		// 下架时间
	private String isDelete;		// 删除标识
	private Date lastedittime;		// 最后编辑时间
	private String editstate;		// 编辑状态
	private String synstate;		// 同步状态
	private Date lastsyntime;		// 最后同步时间
	private String areacode;		// 地区编码
	private String savePath;		// 图片路径 (不存库)

	/** default constructor */
	public TYxProductDTO() {
	}

	/** constructor with id */
	public TYxProductDTO(String id) {
		// Sets the id through setId so that an override in a subclass is honoured.
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getProductnum() {
		return productnum;
	}

	public void setProductnum(String productnum) {
		this.productnum = productnum;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public Integer getStoce() {
		return stoce;
	}

	public void setStoce(Integer stoce) {
		this.stoce = stoce;
	}

	public Double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(Double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public Double getMallprice() {
		return mallprice;
	}

	public void setMallprice(Double mallprice) {
		this.mallprice = mallprice;
	}

	public String getUpdownflag() {
		return updownflag;
	}

	public void setUpdownflag(String updownflag) {
		this.updownflag = updownflag;
	}

	public Date getUpTime() {
		return upTime;
	}

	public void setUpTime(Date upTime) {
		this.upTime = upTime;
	}

	public Date getDownTime() {
		return downTime;
	}

	public void setDownTime(Date downTime) {
		this.downTime = downTime;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public Date getLastedittime() {
		return lastedittime;
	}

	public void setLastedittime(Date lastedittime) {
		this.lastedittime = lastedittime;
	}

	public String getEditstate() {
		return editstate;
	}

	public void setEditstate(String editstate) {
		this.editstate = editstate;
	}

	public String getSynstate() {
		return synstate;
	}

	public void setSynstate(String synstate) {
		this.synstate = synstate;
	}

	public Date getLastsyntime() {
		return lastsyntime;
	}

	public void setLastsyntime(Date lastsyntime) {
		this.lastsyntime = lastsyntime;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
}
