/*
 * Syncs activity data from a map for a given type and reports success as a boolean.
 */
package com.melrolix.marketplat.groupon.intfself;

import java.util.Map;

public interface AcSynchroInterFace {
	public boolean synActivityInfo(Map m,String type);
}
