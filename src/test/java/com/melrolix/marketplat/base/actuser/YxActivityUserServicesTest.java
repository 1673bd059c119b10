/*
 * Calls the user-list facades and DAOs straight from the Spring context, without going through
 * request paths. The first test saves target, limited and blacklist users in batches and checks
 * per-activity counts before and after the per-activity deletes. The second seeds activities
 * around the current time and checks which target and blacklist users the cache queries return.
 * Each test starts from empty user, approval and activity tables, and all dates are offsets in
 * days from now, using DAY.
 */
package com.melrolix.marketplat.base.actuser;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.dao.YxActivityUserBlacklistDAO;
import com.melrolix.marketplat.base.actuser.model.dao.YxActivityUserTargetDAO;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserBlacklistFacade;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserLimitedFacade;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserTargetFacade;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserLimitedDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserTargetDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

/** The user-list services that the condition pages (list uploads) and the cache loader call. */
public class YxActivityUserServicesTest extends ScreenTestBase {

	/**
	 * 86,400,000 ms. The long literal keeps the later multiplication by a day count in long
	 * arithmetic.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_ACTIVITY_USER_TARGET");
		jdbc.update("delete from YX_ACTIVITY_USER_LIMITED");
		jdbc.update("delete from YX_ACTIVITY_USER_BLACKLIST");
		jdbc.update("delete from YX_ACTIVITY_APPROVEINFO");
		jdbc.update("delete from YX_ACTIVITY");
	}

	private static TYxActivityUserTargetDTO target(String acId, String userId) {
		TYxActivityUserTargetDTO dto = new TYxActivityUserTargetDTO();
		dto.setAcId(acId);
		dto.setUserId(userId);
		dto.setIsInCommon("n");
		return dto;
	}

	/**
	 * Begin and end are now plus the day offsets. -1 and 1 give an entry valid now; -3 and -1 give
	 * one that ended a day ago.
	 */
	private static TYxActivityUserBlacklistDTO black(String acId, String userId, String isInCommon, long fromDays, long toDays) {
		TYxActivityUserBlacklistDTO dto = new TYxActivityUserBlacklistDTO();
		dto.setAcId(acId);
		dto.setUserId(userId);
		dto.setIsInCommon(isInCommon);
		dto.setAcType("T1,T2");
		dto.setBeginTime(new Date(System.currentTimeMillis() + fromDays * DAY));
		dto.setEndTime(new Date(System.currentTimeMillis() + toDays * DAY));
		return dto;
	}

	/**
	 * Takes user ids from either DTO type and sorts them, so the assertions do not depend on query
	 * order. Any other element type fails the cast.
	 */
	private static List<String> users(List list) {
		List<String> users = new ArrayList<String>();
		for (Object o : list) {
			users.add(o instanceof TYxActivityUserTargetDTO ? ((TYxActivityUserTargetDTO) o).getUserId()
					: ((TYxActivityUserBlacklistDTO) o).getUserId());
		}
		java.util.Collections.sort(users);
		return users;
	}

	@Test
	public void uploadedListsAreSavedCountedAndReplaced() throws Exception {
		YxActivityUserTargetFacade targets = (YxActivityUserTargetFacade) context.getBean("myYxActivityUserTargetFacade");
		YxActivityUserLimitedFacade limited = (YxActivityUserLimitedFacade) context.getBean("myYxActivityUserLimitedFacade");
		YxActivityUserBlacklistFacade blacks = (YxActivityUserBlacklistFacade) context.getBean("myYxActivityUserBlacklistFacade");

		List<TYxActivityUserTargetDTO> t = new ArrayList<TYxActivityUserTargetDTO>();
		// 102 target users for AC1 and one for AC2, saved in a single batch.
		for (int i = 0; i < 102; i++) {
			t.add(target("AC1", "u" + i));
		}
		t.add(target("AC2", "u1"));
		targets.batchSave(t);
		assertEquals(102, targets.listSize("AC1"));
		// users of a one-column file (no extra field) count too
		assertEquals(102, targets.listSizeByAcId("AC1"));
		// Deleting AC1's users leaves AC2's row.
		targets.deleteAllAcUsers("AC1");
		assertEquals(0, targets.listSize("AC1"));
		assertEquals(1, targets.listSize("AC2"));

		List<TYxActivityUserLimitedDTO> l = new ArrayList<TYxActivityUserLimitedDTO>();
		for (String user : new String[] { "u1", "u2" }) {
			TYxActivityUserLimitedDTO dto = new TYxActivityUserLimitedDTO();
			dto.setAcId("AC1");
			dto.setUserId(user);
			l.add(dto);
		}
		limited.batchSave(l);
		assertEquals(2, limited.listSize("AC1"));
		limited.deleteAllAcUsers("AC1");
		assertEquals(0, limited.listSize("AC1"));

		List<TYxActivityUserBlacklistDTO> b = new ArrayList<TYxActivityUserBlacklistDTO>();
		b.add(black("AC1", "u1", "n", -1, 1));
		b.add(black("AC1", "u2", "n", -1, 1));
		b.add(black("AC2", "u3", "n", -1, 1));
		blacks.batchSave(b);
		// deleteByAcId removes only AC1's two entries.
		blacks.deleteByAcId("AC1");
		assertEquals(0, blacks.listSize("AC1"));
		assertEquals(1, blacks.listSize("AC2"));
	}

	/**
	 * Inserts an activity with the given state and with dates offset from now. When approved is
	 * true it also adds an approval-info row.
	 */
	private void activity(String id, String state, long fromDays, long toDays, boolean approved) {
		long now = System.currentTimeMillis();
		jdbc.update("insert into YX_ACTIVITY (ID, STATE, BEGIN_TIME, END_TIME) values (?, ?, ?, ?)", id, state,
				new Timestamp(now + fromDays * DAY), new Timestamp(now + toDays * DAY));
		if (approved) {
			jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID) values (?, ?)", "ap" + id, id);
		}
	}

	@Test
	public void cacheLoaderTakesRunningApprovedActivitiesAndValidCommonBlacklist() throws Exception {
		// Only RUN is in state 4, running now and approved. NOAPPROVE lacks approval, ENDED has
		// ended, and DRAFT is in state 3.
		activity("RUN", "4", -1, 1, true);
		activity("NOAPPROVE", "4", -1, 1, false);
		activity("ENDED", "4", -3, -1, true);
		activity("DRAFT", "3", -1, 1, true);
		List<TYxActivityUserTargetDTO> t = new ArrayList<TYxActivityUserTargetDTO>();
		List<TYxActivityUserBlacklistDTO> b = new ArrayList<TYxActivityUserBlacklistDTO>();
		for (String ac : new String[] { "RUN", "NOAPPROVE", "ENDED", "DRAFT" }) {
			t.add(target(ac, ac + "-t"));
			b.add(black(ac, ac + "-b", "n", -1, 1));
		}
		t.add(target("RUN", "RUN-t2"));
		// Two common entries with no activity: one valid now, one that ended a day ago.
		b.add(black(null, "common", "y", -1, 1));
		b.add(black(null, "expired", "y", -3, -1));
		((YxActivityUserTargetFacade) context.getBean("myYxActivityUserTargetFacade")).batchSave(t);
		((YxActivityUserBlacklistFacade) context.getBean("myYxActivityUserBlacklistFacade")).batchSave(b);

		// as CacheAllBPO asks: state 4, running now
		TYxActivityDTO running = new TYxActivityDTO();
		// Asks for state 4 with begin and end both set to now.
		running.setState("4");
		running.setBeginTime(new Date());
		running.setEndTime(new Date());
		YxActivityUserTargetDAO targetDao = (YxActivityUserTargetDAO) context.getBean("myYxActivityUserTargetDAO");
		YxActivityUserBlacklistDAO blackDao = (YxActivityUserBlacklistDAO) context.getBean("myYxActivityUserBlacklistDAO");
		// Only RUN's users come back: both of its targets and its one blacklist entry.
		assertEquals(java.util.Arrays.asList("RUN-t", "RUN-t2"), users(targetDao.listCache(new LimitInfo(), running)));
		assertEquals(java.util.Arrays.asList("RUN-b"), users(blackDao.listCache(new LimitInfo(), running)));
		// The valid-blacklist query returns only the common entry still in its date range. It
		// skips the expired common entry and every per-activity entry.
		assertEquals(java.util.Arrays.asList("common"), users(blackDao.listValidBlackList(new LimitInfo())));
	}
}
