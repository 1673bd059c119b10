/*
 * Spring routing data source that picks each connection's target from the key DsContextHelper
 * holds for the current thread.
 */
package com.melrolix.marketplat.common.db;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class MultiDataSource extends AbstractRoutingDataSource{

	@Override
	protected Object determineCurrentLookupKey() {
		return DsContextHelper.getDsType();
	}

}
