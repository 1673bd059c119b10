/*
 * Holds one precondition configuration as plain fields with getter and setter pairs, plus string
 * constants that name condition kinds. A condition can point to a parent of the concrete subclass
 * type through father and to an area object. The parent, area and purview links are separate plain
 * fields that callers must fill in themselves. The purview set starts empty rather than null, so
 * callers can add to it straight away.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractTYxPreconditionConfigDTO extends DtoSupport {

	/**
	 * Kind names as string constants. No method in this class compares conditionType or condType
	 * against them, so nothing here restricts either field to these values.
	 */
	public static String CONDITION_TYPE_CONDITION="condition";// 条件
	public static String CONDITION_TYPE_FILETARGET="filetarget";// 文件目标用户
	public static String CONDITION_TYPE_FILELIMITEDID="filelimitedid";
	public static String CONDITION_TYPE_FILEBLACKLIST="fileblacklist";// 黑名单文件
	public static String CONDITION_TYPE_LOGIN="login";// 登录
	public static String CONDITION_TYPE_FREQ="frequency";// 频次
	 
	
	public static String CONDITION_TYPE_POSTCONDITION="postcondition";// 后台配置的数据
	
	private String id;
	/**
	 * Boxed Integer, so it is null until set; unboxing it into an int while it is null throws a
	 * NullPointerException.
	 */
	private Integer serialnum;
	private String condOptions;
	private String showType;
	private String condType;
	private String acType;
	/**
	 * Parent link, typed as the concrete subclass and null until set. Setting it changes only this
	 * field; it does not register this object on the parent.
	 */
	private TYxPreconditionConfigDTO father;
	private String condName;
	private String condCode;
	private TYxPreconditionAreaDTO area;
	private String unit;
	private String commonOptions;
	private String allowCompare;
	private String showStyle;
	/**
	 * Stored apart from condType. The two fields are independent and nothing here keeps them in
	 * step.
	 */
	private String conditionType;
	//站点权限
	private Set<TYxPreconditionPurviewDTO> preconditionPurviews = new HashSet<TYxPreconditionPurviewDTO>();

	// Constructors

	/** default constructor */
	public AbstractTYxPreconditionConfigDTO() {
	}

	public AbstractTYxPreconditionConfigDTO(String id) {
		setId(id);
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(Integer serialnum) {
		this.serialnum = serialnum;
	}

	public String getCondOptions() {
		return this.condOptions;
	}

	public void setCondOptions(String condOptions) {
		this.condOptions = condOptions;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getCondType() {
		return condType;
	}

	public void setCondType(String condType) {
		this.condType = condType;
	}

	public String getAcType() {
		return this.acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public TYxPreconditionConfigDTO getFather() {
		return father;
	}

	public void setFather(TYxPreconditionConfigDTO father) {
		this.father = father;
	}

	public String getCondName() {
		return this.condName;
	}

	public void setCondName(String condName) {
		this.condName = condName;
	}

	public String getCondCode() {
		return condCode;
	}

	public void setCondCode(String condCode) {
		this.condCode = condCode;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCommonOptions() {
		return commonOptions;
	}

	public void setCommonOptions(String commonOptions) {
		this.commonOptions = commonOptions;
	}

	public String getAllowCompare() {
		return allowCompare;
	}

	public void setAllowCompare(String allowCompare) {
		this.allowCompare = allowCompare;
	}

	public String getShowStyle() {
		return showStyle;
	}

	public void setShowStyle(String showStyle) {
		this.showStyle = showStyle;
	}

	public String getConditionType() {
		return conditionType;
	}

	public void setConditionType(String conditionType) {
		this.conditionType = conditionType;
	}

	public TYxPreconditionAreaDTO getArea() {
		return area;
	}

	public void setArea(TYxPreconditionAreaDTO area) {
		this.area = area;
	}

	/**
	 * Returns the set held in the field, not a copy, so adding to or removing from the result
	 * changes this object's purviews directly.
	 */
	public Set<TYxPreconditionPurviewDTO> getPreconditionPurviews() {
		return preconditionPurviews;
	}

	/**
	 * Replaces the set reference itself. Passing null makes later calls to getPreconditionPurviews
	 * return null instead of the empty set created at construction.
	 */
	public void setPreconditionPurviews(
			Set<TYxPreconditionPurviewDTO> preconditionPurviews) {
		this.preconditionPurviews = preconditionPurviews;
	}

}
