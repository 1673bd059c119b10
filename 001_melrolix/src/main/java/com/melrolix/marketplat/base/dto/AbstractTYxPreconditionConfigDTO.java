/*
 * Describes one configurable precondition for a draw or quiz activity as a mutable bean: display
 * order, name and code, input type and options, unit, whether comparison is allowed, display flag,
 * and which kind of participant file it draws on. Conditions form a tree through the father
 * reference, and each may point to one area and a set of purview entries. The public static
 * strings name the condition categories; three of them match the file-based values listed for
 * conditionType. Accessors read and write single fields with no validation.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.HashSet;
import java.util.Set;

/**
 * 抽奖条件配置表
 */
public abstract class AbstractTYxPreconditionConfigDTO extends DtoSupport {

    /**
     * Being static, each value is shared by every instance; compare a field against one with
     * equals, because a string read from elsewhere need not be the same object.
     */
    public static String CONDITION_TYPE_CONDITION = "condition";
    public static String CONDITION_TYPE_FILETARGET = "filetarget";
    public static String CONDITION_TYPE_FILELIMITEDID = "filelimitedid";
    public static String CONDITION_TYPE_FILEBLACKLIST = "fileblacklist";
    public static String CONDITION_TYPE_LOGIN = "login";
    public static String CONDITION_TYPE_FREQ = "frequency";
    public static String CONDITION_TYPE_POSTCONDITION = "postcondition";

    // Fields

    private String id;
    /**
     * An Integer, so it can be null; unboxing a null value, for example in a comparator that
     * orders conditions by it, throws NullPointerException.
     */
    private Integer serialnum;                  //排序字段
    private String condOptions;             //选项内容
    private String showType;                //输入类型(input,checkbox,radio,select)
    private String condType; //用户类，系统类，用户参与活动类
    private String acType; //标示是否为抽奖 1，竞猜 2
    /**
     * Parent condition of the same type, which gives the conditions a tree shape; null leaves this
     * condition without a parent here.
     */
    private TYxPreconditionConfigDTO father;
    private String condName;                //字段名
    private String condCode;                //字段英文标示
    private TYxPreconditionAreaDTO area;
    private String unit;                //单位
    private String commonOptions;           //常用选项
    /**
     * Kept as the text "true" or "false", not a boolean; Boolean.parseBoolean turns any other
     * value, including null, into false.
     */
    private String allowCompare;                //是否允许比较(true,false)
    private String showStyle;               //显示样式(radio,select)
    private String conditionType;           //获取参与人群文件条件类型(filetarget,filelimitedid,fileblacklist,other)
    private String isDisplay;
    /**
     * Starts as an empty HashSet, so the getter returns an empty set rather than null until the
     * setter replaces it.
     */
    private Set<TYxPreconditionPurviewDTO> preconditionPurviews = new HashSet<>();

    // Constructors

    /**
     * default constructor
     */
    public AbstractTYxPreconditionConfigDTO() {
    }

    /** constructor with id */
    public AbstractTYxPreconditionConfigDTO(java.lang.String id) {
        this.setId(id);
    }

    // Property accessors

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public Integer getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(Integer serialnum) {
        this.serialnum = serialnum;
    }

    public java.lang.String getCondOptions() {
        return condOptions;
    }

    public void setCondOptions(java.lang.String condOptions) {
        this.condOptions = condOptions;
    }

    public java.lang.String getShowType() {
        return showType;
    }

    public void setShowType(java.lang.String showType) {
        this.showType = showType;
    }

    public java.lang.String getCondType() {
        return condType;
    }

    public void setCondType(java.lang.String condType) {
        this.condType = condType;
    }


    public java.lang.String getAcType() {
        return acType;
    }

    /**
     * 标示是否为抽奖 1，竞猜 2
     */
    public void setAcType(java.lang.String acType) {
        this.acType = acType;
    }


    public TYxPreconditionConfigDTO getFather() {
        return father;
    }

    public void setFather(TYxPreconditionConfigDTO father) {
        // Accepts any instance, including this one, and does not add this condition to any child
        // collection of the parent, since this class holds none.
        this.father = father;
    }

    public java.lang.String getCondName() {
        return condName;
    }

    public void setCondName(java.lang.String condName) {
        this.condName = condName;
    }

    public java.lang.String getCondCode() {
        return condCode;
    }

    public void setCondCode(java.lang.String condCode) {
        this.condCode = condCode;
    }


    public java.lang.String getUnit() {
        return unit;
    }

    public void setUnit(java.lang.String unit) {
        this.unit = unit;
    }

    public java.lang.String getCommonOptions() {
        return commonOptions;
    }

    public void setCommonOptions(java.lang.String commonOptions) {
        this.commonOptions = commonOptions;
    }

    public java.lang.String getAllowCompare() {
        return allowCompare;
    }

    public void setAllowCompare(java.lang.String allowCompare) {
        this.allowCompare = allowCompare;
    }

    public java.lang.String getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(java.lang.String showStyle) {
        this.showStyle = showStyle;
    }

    public java.lang.String getConditionType() {
        return conditionType;
    }

    public void setConditionType(java.lang.String conditionType) {
        this.conditionType = conditionType;
    }

    public TYxPreconditionAreaDTO getArea() {
        return area;
    }

    public void setArea(TYxPreconditionAreaDTO area) {
        this.area = area;
    }

    public Set<TYxPreconditionPurviewDTO> getPreconditionPurviews() {
        // Returns the live set, so changes through it alter this condition's purviews directly.
        return preconditionPurviews;
    }

    public void setPreconditionPurviews(
            Set<TYxPreconditionPurviewDTO> preconditionPurviews) {
        // Keeps the caller's set reference as it stands; passing null makes the getter return null
        // afterwards.
        this.preconditionPurviews = preconditionPurviews;
    }

    /**
     * 是否显示(0,不显示 1,显示)
     */
    public java.lang.String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(java.lang.String isDisplay) {
        this.isDisplay = isDisplay;
    }

}
