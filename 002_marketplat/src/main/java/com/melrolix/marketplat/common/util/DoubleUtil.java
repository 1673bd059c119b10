package com.melrolix.marketplat.common.util;

/**
 * Number helpers for prices; YxProductMngAction keeps one instance and calls none of its members.
 */
public class DoubleUtil {
}
