/* Stand-in for the BMS sign-in client's department bean com.melrolix.bms.client.bean.Location (not available). */
package com.melrolix.bms.client.bean;

import java.io.Serializable;

/**
 * A department (location) of the BMS, below its parent department.
 */
public class Location implements Serializable {

	private static final long serialVersionUID = 1L;

	private String locationId;
	private String locationName;
	private String parentId;

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
