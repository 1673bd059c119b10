/* Stand-in for the maker's framework class com.melrolix.common.model.bpo.BpoSupport (not available). */
package com.melrolix.common.model.bpo;

/**
 * Base class of the business objects; transactions are applied by Spring to methods ending in TX.
 */
public class BpoSupport {
}
