/*
 * Represents one extended property record with an id, type, condition code, data id, value and
 * optional file and clob ids. getMap turns a multi-select value held in propValue, with choices
 * joined by "@_@", into a map that marks each choice as "checked". toString and toJson render all
 * seven fields, in labelled form and in quoted key-value form.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.marketplat.base.common.DatePaltUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * YxAcExtprop entity.
 */

public class YxAcExtprop implements Serializable {

	public static final String REF="YxAcExtprop";
	public static final String PROP_ID="id";
	public static final String PROP_PROPTYPE="propType";
	public static final String PROP_CONDCODE="condCode";
	public static final String PROP_DATAID="dataId";
	public static final String PROP_PROPVALUE="propValue";
	public static final String PROP_FILEID="fileId";
	public static final String PROP_CLOBID="clobId";

	// Fields

	private String id;
	private String propType;
	private String condCode;
	private String dataId;
	private String propValue;
	private String fileId;
	private String clobId;

	/**
	 * setMap fills this field, but getMap builds a fresh map from propValue on every call, so a
	 * map passed to setMap is not what getMap returns.
	 */
	private Map map;
	// Constructors

	/** default constructor */
	public YxAcExtprop() {
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPropType() {
		return this.propType;
	}

	public void setPropType(String propType) {
		this.propType = propType;
	}

	public String getCondCode() {
		return this.condCode;
	}

	public void setCondCode(String condCode) {
		this.condCode = condCode;
	}

	public String getDataId() {
		return this.dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getPropValue() {
		return this.propValue;
	}

	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}

	public String getFileId() {
		return this.fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getClobId() {
		return this.clobId;
	}
	//获取多选的map
	public Map getMap() {
		String val =propValue;
		// When DatePaltUtil.StringVerify accepts the value, the split runs on an empty string
		// instead; splitting "" still yields one empty element, so the map then holds the single
		// key "" set to "checked".
		if(DatePaltUtil.StringVerify(val)){
			val="";
		}
		// split takes a regex, but "@_@" has no special characters and matches literally; trailing
		// empty pieces are dropped, so "a@_@b@_@" gives [a, b].
		String [] arr=val.split("@_@");
		Map map=new HashMap();
		for(int i=0;i<arr.length;i++){
			// Repeated choices collapse into one key, so "a@_@a" yields a single entry.
			map.put(arr[i], "checked");
		}
		return map;
	}
	//set多选的map
	public void setMap(Map map) {
		this.map = map;
	}

	public void setClobId(String clobId) {
		this.clobId = clobId;
	}

	@Override
	public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("{id()=").append(id).append(",").append("propType()=")
            .append(propType).append(",").append("condCode()=")
            .append(condCode).append(",").append("dataId()=").append(dataId)
            .append(",").append("propValue()=").append(propValue).append(",")
            .append("fileId()=").append(fileId).append(",").append("clobId()=")
            .append(clobId).append("}");

        return buffer.toString();
	}

	/**
	 * Each value goes inside single quotes unchanged, and a null field is written as the text
	 * null, e.g. id:'null'.
	 */
	public String toJson() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("{id:'").append(id).append("',").append("propType:'")
	        .append(propType).append("',").append("condCode:'")
	        .append(condCode).append("',").append("dataId:'").append(dataId)
	        .append("',").append("propValue:'").append(propValue).append("',")
	        .append("fileId:'").append(fileId).append("',").append("clobId:'")
	        .append(clobId).append("'}");

        return buffer.toString();
	}

}
