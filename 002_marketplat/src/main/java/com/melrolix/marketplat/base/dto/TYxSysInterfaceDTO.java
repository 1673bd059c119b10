/*
 * Holds one system interface entry: its name, code, the name of its implementing class, its type
 * and its provider. TYxPlatformInterfaceDTO keeps one of these as a holder for the interface code
 * it searches by. The class only stores text; it does not load interfaceClass or check that such a
 * class exists.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 系统接口表 (YX_SYS_INTERFACE)
 */
public class TYxSysInterfaceDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String interfaceName;		// 接口名称
	/**
	 * This is the field that the platform-interface search fills through its nested instance.
	 */
	private String interfaceCode;		// 接口编码
	private String interfaceClass;		// 接口实现类
	private String interfaceType;		// 接口类型
	private String provider;		// 提供方

	/** default constructor */
	public TYxSysInterfaceDTO() {
	}

	/** constructor with id */
	public TYxSysInterfaceDTO(String id) {
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getInterfaceCode() {
		return interfaceCode;
	}

	public void setInterfaceCode(String interfaceCode) {
		this.interfaceCode = interfaceCode;
	}

	public String getInterfaceClass() {
		return interfaceClass;
	}

	public void setInterfaceClass(String interfaceClass) {
		this.interfaceClass = interfaceClass;
	}

	public String getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}
}
