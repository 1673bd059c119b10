/*
 * Holds three string keys, each named for a lottery recharge or reconciliation task.
 */
package com.melrolix.marketplat.base.common;

public abstract class SystemTokenCons {
	public static final String LOTTERY_RECHARGE_RECON="lottery_recharge_recon";
	public static final String LOTTERY_TIMING_RECHARGE="lottery_timing_recharge";
	public static final String LOTTERY_AC_PRECREC="lottery_ac_prec";
}
