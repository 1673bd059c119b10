/* Stand-in for the maker's framework class com.melrolix.common.model.dto.DtoSupport (not available). */
package com.melrolix.common.model.dto;

import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;
import org.apache.struts.action.ActionForm;

/**
 * Base class of the DTOs: each is both a Hibernate entity and the Struts form of its screens.
 * Date fields of a form are filled from "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; empty gives null.
 */
public class DtoSupport extends ActionForm {

	private static final long serialVersionUID = 1L;

	private static final DateConverter DATES = new DateConverter(null);

	static {
		DATES.setPatterns(new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" });
	}

	/** Struts creates the form before it fills it; the ActionServlet's start resets the converters. */
	public DtoSupport() {
		if (ConvertUtils.lookup(Date.class) != DATES) {
			ConvertUtils.register(DATES, Date.class);
		}
	}
}
