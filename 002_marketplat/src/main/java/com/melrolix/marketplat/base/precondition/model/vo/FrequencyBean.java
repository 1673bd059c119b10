package com.melrolix.marketplat.base.precondition.model.vo;

/**
 * The participation-count query handed to YxActivityCommonFacade.getCurrActTimes. The default
 * facade reads none of its values, so it carries none yet.
 */
public class FrequencyBean {
}
