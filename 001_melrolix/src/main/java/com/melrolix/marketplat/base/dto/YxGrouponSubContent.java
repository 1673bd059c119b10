/*
 * Holds one content record linked to an acProductId: topic, content text, an Integer type and
 * state, a start and end time, and a city id. It extends DtoSupport and is Serializable, and
 * defines no equals or hashCode of its own. toString labels each field with descriptive text,
 * while toJson gives single-quoted key-value text.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.io.Serializable;
import java.util.Date;

/**
 * YxGrouponSubContent entity.
 */

public class YxGrouponSubContent extends DtoSupport implements Serializable {

	public static final String REF="YxGrouponSubContent";
	public static final String PROP_ID="id";
	public static final String PROP_ACPRODUCTID="acProductId";
	public static final String PROP_TOPIC="topic";
	public static final String PROP_CONTENT="content";
	public static final String PROP_TYPE="type";
	public static final String PROP_STARTTIME="starttime";
	public static final String PROP_ENDTIME="endtime";
	public static final String PROP_STATE="state";
	public static final String PROP_CITYID="cityId";

	// Fields

	private String id;
	private String acProductId;
	private String topic;
	private String content;
	/**
	 * type and state are Integers, so null must be checked before unboxing or comparing them
	 * numerically.
	 */
	private Integer type;
	/**
	 * Date fields are stored and returned by reference, so changing a Date obtained from a getter
	 * changes this record too.
	 */
	private Date starttime;
	private Date endtime;
	private Integer state;
	private String cityId;

	// Constructors

	/** default constructor */
	public YxGrouponSubContent() {
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcProductId() {
		return this.acProductId;
	}

	public void setAcProductId(String acProductId) {
		this.acProductId = acProductId;
	}

	public String getTopic() {
		return this.topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Date getStarttime() {
		return this.starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Date getEndtime() {
		return this.endtime;
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}

	public Integer getState() {
		return this.state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getCityId() {
		return this.cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public String toString() {
        StringBuilder buffer = new StringBuilder();
        // The labels carry long field descriptions into the output, so every toString result
        // includes that text; the values themselves are appended unchanged and nulls print as
        // null.
        buffer.append("{id(ID)=").append(id).append(",").append(
            "acProductId(活动ID)=").append(acProductId).append(",").append(
            "topic(回复语类型不同活动有不同的回复语如秒杀包括：成功提示、失败提示、成功短信提示团购包括：成功短信提示等哪类活动有哪些提示语配置在property文件中)=")
            .append(topic).append(",").append("content(回复语)=").append(content)
            .append(",").append("type(选择订阅:1：邮件；2：短信)=").append(type).append(
            ",").append("starttime()=").append(starttime).append(",").append(
            "endtime()=").append(endtime).append(",").append("state()=")
            .append(state).append(",").append("cityId()=").append(cityId).append(
            "}");

        return buffer.toString();
	}

	public String toJson() {
        StringBuilder buffer = new StringBuilder();
        // Dates are appended through Date.toString inside the quotes, so starttime and endtime
        // appear in that default text form rather than as epoch millis or an ISO string. Numbers
        // are quoted like strings, e.g. type:'1', and a null field appears as 'null'.
        buffer.append("{id:'").append(id).append("',").append("acProductId:'")
	        .append(acProductId).append("',").append("topic:'").append(topic)
	        .append("',").append("content:'").append(content).append("',")
	        .append("type:'").append(type).append("',").append("starttime:'")
	        .append(starttime).append("',").append("endtime:'").append(endtime)
	        .append("',").append("state:'").append(state).append("',").append(
	        "cityId:'").append(cityId).append("'}");

        return buffer.toString();
	}

}
