/*
 * Calls the precondition record, history and sync-log services straight from the Spring context
 * rather than through requests, after emptying their tables. The first test saves three records
 * and checks counting, summing and single lookups through a LimitInfo filter. The second test
 * seeds opportunities, an interface and two sync logs with SQL, then checks the joined map listing
 * with and without a filter.
 */
package com.melrolix.marketplat.base.precondopp;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPcRecSynLogDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondRecHistoryDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondRecordDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxAcPcRecSynLogBPO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxAcPrecondRecordBPO;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcPrecondRecHistoryFacade;
import com.melrolix.marketplat.test.ScreenTestBase;

/** The precondition services that no screen reaches, through their Spring beans. */
public class PrecondRecordServicesTest extends ScreenTestBase {

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_AC_PRECOND_RECORD");
		jdbc.update("delete from YX_AC_PRECOND_REC_HISTORY");
		jdbc.update("delete from YX_AC_PC_REC_SYN_LOG");
		jdbc.update("delete from YX_AC_PRECOND_OPP");
		// Only interface rows whose ids carry the rec- prefix are removed, so the other rows in
		// those tables stay.
		jdbc.update("delete from YX_PLATFORM_INTERFACE where ID like 'rec-%'");
		jdbc.update("delete from YX_SYS_INTERFACE where ID like 'rec-%'");
	}

	private TYxAcPrecondRecordDTO record(String acId, String userId, long actTimes) {
		TYxAcPrecondRecordDTO r = new TYxAcPrecondRecordDTO();
		r.setAcId(acId);
		r.setUserId(userId);
		r.setActTimes(actTimes);
		return r;
	}

	@Test
	public void recordsAndHistoryAreSavedAndCounted() throws Exception {
		YxAcPrecondRecordBPO records = (YxAcPrecondRecordBPO) context.getBean("myYxAcPrecondRecordBPO");
		records.saveTX(record("a1", "u1", 2));
		records.saveTX(record("a1", "u2", 3));
		records.saveTX(record("a2", "u1", 7));
		// Both a1 records match, so the count is 2 and getSumCount adds their actTimes, 2 + 3 = 5.
		LimitInfo ofA1 = limit(HqlProperty.getEq("acId", "a1"));
		assertEquals(2, records.getCount(ofA1));
		assertEquals(5, records.getSumCount(ofA1));
		assertEquals("u2", records.get(limit(HqlProperty.getEq("userId", "u2"))).getUserId());
		// When the filter matches no record, get returns null instead of failing.
		assertEquals(null, records.get(limit(HqlProperty.getEq("userId", "nobody"))));

		YxAcPrecondRecHistoryFacade history = (YxAcPrecondRecHistoryFacade) context.getBean("myYxAcPrecondRecHistoryFacade");
		TYxAcPrecondRecHistoryDTO h = new TYxAcPrecondRecHistoryDTO();
		h.setAcId("a1");
		history.save(h);
		assertEquals(1, history.list(new LimitInfo()).size());
	}

	/**
	 * Wraps one filter in a new LimitInfo; each call builds its own, so filters never pile up
	 * across lookups.
	 */
	private static LimitInfo limit(HqlProperty filter) {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(filter);
		return limit;
	}

	@Test
	public void syncLogsOfOneConditionAreListedWithTheirInterface() throws Exception {
		jdbc.update("insert into YX_AC_PRECOND_OPP (ID, AC_ID) values ('o1', 'a1'), ('o2', 'a1')");
		jdbc.update("insert into YX_SYS_INTERFACE (ID, INTERFACE_CODE) values ('rec-i', 'oppsyn')");
		// This row ties platform pf to the oppsyn interface, and the listing joins that interface
		// in as interfaceCode.
		jdbc.update("insert into YX_PLATFORM_INTERFACE (ID, PLATFORM_ID, INTERFACE_ID) values ('rec-pi', 'pf', 'rec-i')");
		jdbc.update("insert into YX_AC_PC_REC_SYN_LOG (ID, AC_ID, OPP_ID, PLATFORM_ID, STATUS) values"
				+ " ('l1', 'a1', 'o1', 'pf', 'new'), ('l2', 'a1', 'o2', 'pf', 'new')");
		YxAcPcRecSynLogBPO logs = (YxAcPcRecSynLogBPO) context.getBean("myYxAcPcRecSynLogBPO");
		// With neither filter given, both logs are listed.
		assertEquals(2, logs.listMap(null, null).size());
		TYxAcPcRecSynLogDTO ofOpp = new TYxAcPcRecSynLogDTO();
		// Filtering on opportunity o2 keeps only log l2.
		ofOpp.setOppId("o2");
		List list = logs.listMap(ofOpp, null);
		assertEquals(1, list.size());
		assertEquals("l2", ((Map) list.get(0)).get("id"));
		assertEquals("oppsyn", ((Map) list.get(0)).get("interfaceCode"));
	}
}
