/*
 * Runs the settlement job by calling the MethodInvoker held in subjectScheduler's
 * subjectStateJobDetail, then checks which activity products became overdue. cronOff() clears
 * run.cronb after each test, because the job only scans when that system property is "true", and a
 * leftover value would carry into later tests in the same JVM.
 */
package com.melrolix.marketplat.base.subject;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.springframework.util.MethodInvoker;

/** The scheduled settlement of the products of the subject activities on line (ActivityProductStateJob). */
public class SubjectSettlementTest extends SubjectTestBase {

	@After
	public void cronOff() {
		System.clearProperty("run.cronb");
	}

	private String state(String acpId) {
		return value("select STATE from YX_AC_PRODUCT where ID = ?", acpId);
	}

	/** What Spring's MethodInvokingJob does when the trigger of the settlement fires. */
	private void runScheduledJob() throws Exception {
		Scheduler scheduler = (Scheduler) context.getBean("subjectScheduler");
		JobDetail job = scheduler.getJobDetail("subjectStateJobDetail", Scheduler.DEFAULT_GROUP);
		((MethodInvoker) job.getJobDataMap().get("methodInvoker")).invoke();
	}

	@Test
	public void soldOutAndEndedProductsAreSettled() throws Exception {
		// A1 is in state 4 and A2 in state 3. OFF has ended but stays available, so only products
		// of A1 were settled.
		subject("A1", "4", "sysdate - 2", "sysdate + 2");
		subject("A2", "3", "sysdate - 2", "sysdate + 2");
		// Each product has a stock of 3. ENDED's end time lies a day in the past.
		product("SOLD", "A1", "available", 3, "sysdate + 1");
		product("OPEN", "A1", "available", 3, "sysdate + 1");
		product("ENDED", "A1", "available", 3, "sysdate - 1");
		product("OFF", "A2", "available", 3, "sysdate - 1");
		// SOLD has 2 paid and 1 stage-paid, which makes 3 and reaches its stock. OPEN has 2 paid
		// and 1 unpaid, and stays available, so the unpaid order is not counted.
		order("O1", "SOLD", "u1", "valid", "payed", 2);
		order("O2", "SOLD", "u2", "waiting", "stagepayed", 1);
		order("O3", "OPEN", "u1", "valid", "payed", 2);
		order("O4", "OPEN", "u3", "waiting", null, 1);

		// the scan runs only where the system property run.cronb is "true"
		runScheduledJob();
		assertEquals("available", state("SOLD"));
		assertEquals("available", state("ENDED"));

		System.setProperty("run.cronb", "true");
		runScheduledJob();
		assertEquals("overdue", state("SOLD"));
		assertEquals("available", state("OPEN"));
		assertEquals("overdue", state("ENDED"));
		assertEquals("available", state("OFF"));
	}
}
