/*
 * Holds the address at which one platform reaches one system interface, joining a platform id to
 * an interface id with a URL and a status. platformName, interfaceName and the nested
 * TYxSysInterfaceDTO are search inputs only, and the nested object gives a form a place to put an
 * interface code.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 平台接口地址表 (YX_PLATFORM_INTERFACE)
 */
public class TYxPlatformInterfaceDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String platformId;		// 平台id
	private String interfaceId;		// 系统接口id
	/**
	 * The URL is stored as given; this class neither parses nor checks it.
	 */
	private String webserviceUrl;		// 接口地址
	private String status;		// 状态
	private String platformName;		// 查询条件：平台名称 (不存库)
	private String interfaceName;		// 查询条件：接口名称 (不存库)
	/** Starts empty so that a form field tbTYxSysInterfaceDTO.interfaceCode can be filled. */
	private TYxSysInterfaceDTO tbTYxSysInterfaceDTO = new TYxSysInterfaceDTO();	// 查询条件：接口编码 (不存库)

	/** default constructor */
	public TYxPlatformInterfaceDTO() {
	}

	/** constructor with id */
	public TYxPlatformInterfaceDTO(String id) {
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(String interfaceId) {
		this.interfaceId = interfaceId;
	}

	public String getWebserviceUrl() {
		return webserviceUrl;
	}

	public void setWebserviceUrl(String webserviceUrl) {
		this.webserviceUrl = webserviceUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public TYxSysInterfaceDTO getTbTYxSysInterfaceDTO() {
		return tbTYxSysInterfaceDTO;
	}

	/**
	 * Passing null replaces the empty object from the field initialiser, after which
	 * getTbTYxSysInterfaceDTO returns null and a form path through it has nothing to fill.
	 */
	public void setTbTYxSysInterfaceDTO(TYxSysInterfaceDTO tbTYxSysInterfaceDTO) {
		this.tbTYxSysInterfaceDTO = tbTYxSysInterfaceDTO;
	}
}
