package com.melrolix.marketplat.common.util;

import java.util.Random;

/**
 * Number helpers of the project.
 */
public class NumberUtil {

	private static final Random RANDOM = new Random();

	/** True for text that Integer.parseInt reads: an optional sign and digits. */
	public static boolean isInt(String value) {
		return value != null && value.matches("[-+]?\\d{1,9}");
	}

	/** A random serial number of 8 digits. */
	public static String getRandomSN8() {
		return String.valueOf(10000000 + RANDOM.nextInt(90000000));
	}
}
