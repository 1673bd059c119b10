/*
 * Holds one prize type record as an id, a display name and four coded settings, each kept as a
 * plain String behind a getter and setter pair. It adds no logic to DtoSupport, so a concrete
 * subclass is needed to create one, and its fields can be read or written in any order.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

public abstract class AbstractTYxAcLotPrizeTypeDTO extends DtoSupport {
    private String id;
	private String typeName;
	private String grantMethod;
	private String synInterface;
	private String obainWay;
	private String recycleWay;
    public String getId(){
        return this.id;
    }
    public void setId(String value) {
        this.id = value;
    }
    /**     
     *名称       
     */
    public String getTypeName(){
        return this.typeName;
    }
    /**     
     *名称       
     */
    public void setTypeName(String value) {
        this.typeName = value;
    }
    /**     
     *发放方式 1直接发放，2申请发放，3自助领取      
     */
    public String getGrantMethod(){
        return this.grantMethod;
    }
    /**     
     *发放方式 1直接发放，2申请发放，3自助领取      
     */
    public void setGrantMethod(String value) {
        // Stores the value as given without checking it against the documented codes, so an
        // unknown value such as "4", an empty string or null is accepted and must be handled by
        // whoever reads it.
        this.grantMethod = value;
    }
    /**     
     *1即时0异时      
     */
    public String getSynInterface(){
        return this.synInterface;
    }
    /**     
     *1即时0异时      
     */
    public void setSynInterface(String value) {
        this.synInterface = value;
    }
    /**     
     *  获得途径   
     */
    public String getObainWay(){
        return this.obainWay;
    }
    /**     
     *  获得途径   
     */
    public void setObainWay(String value) {
        this.obainWay = value;
    }
    /**     
     *1可复用,0不可复用      
     */
    public String getRecycleWay(){
        return this.recycleWay;
    }
    /**     
     *1可复用,0不可复用      
     */
    public void setRecycleWay(String value) {
        this.recycleWay = value;
    }
}
