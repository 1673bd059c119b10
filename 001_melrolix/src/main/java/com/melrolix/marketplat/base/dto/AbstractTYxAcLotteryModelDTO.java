/*
 * Holds a lottery model: an id, a name and five coded settings for uniqueness checks, grouping and
 * how prizes become available. Every value is a String set and read through accessor pairs with no
 * validation or defaults, so a new instance starts with all fields null.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

public abstract class AbstractTYxAcLotteryModelDTO extends DtoSupport {
    private String id;
	private String modelName;
	private String drawUnique;
	private String drawGroupby;
	private String timeUique;
	private String availableRule;
	private String availablePrize;
    public String getId(){
        return this.id;
    }
    public void setId(String value) {
        this.id = value;
    }
    public String getModelName(){
        return this.modelName;
    }
    public void setModelName(String value) {
        this.modelName = value;
    }
    /**     
     * 抽奖时是否唯一判断    1是0否    
     */
    public String getDrawUnique(){
        return this.drawUnique;
    }
    /**     
     * 抽奖时是否唯一判断    1是0否    
     */
    public void setDrawUnique(String value) {
        // The flag is kept as text, so readers need String equality against "1" rather than a
        // numeric test, and null means the flag was never set.
        this.drawUnique = value;
    }
    /**     
     * 抽奖分组类型    1抽奖前判断    
     */
    public String getDrawGroupby(){
        return this.drawGroupby;
    }
    /**     
     * 抽奖分组类型    1抽奖前判断    
     */
    public void setDrawGroupby(String value) {
        this.drawGroupby = value;
    }
    /**     
     * 不同时间周期 唯一性判断    1是0否    
     */
    public String getTimeUique(){
        return this.timeUique;
    }
    /**     
     * 不同时间周期 唯一性判断    1是0否    
     */
    public void setTimeUique(String value) {
        this.timeUique = value;
    }
    /**     
     * 可用规则    1按顺序占用2随机3固定    
     */
    public String getAvailableRule(){
        return this.availableRule;
    }
    /**     
     * 可用规则    1按顺序占用2随机3固定    
     */
    public void setAvailableRule(String value) {
        // Accepts any text; the documented codes 1 to 3 are not enforced at this level.
        this.availableRule = value;
    }
    /**     
     * 可用奖品    1当前活动下不同机会2活动下不同机会    
     */
    public String getAvailablePrize(){
        return this.availablePrize;
    }
    /**     
     * 可用奖品    1当前活动下不同机会2活动下不同机会    
     */
    public void setAvailablePrize(String value) {
        this.availablePrize = value;
    }
}
