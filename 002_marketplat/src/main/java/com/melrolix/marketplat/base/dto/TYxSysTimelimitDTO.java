package com.melrolix.marketplat.base.dto;

import java.util.List;

/**
 * Time limit of a data row of an activity (YX_SYS_TIMELIMIT). The transient fields are filled by
 * YxSysTimelimitDAO.getSysTimelimit for the time-tag page: the day range of the term "a~b", the
 * hour and minute of beginTime and endTime ("HH:mm"), and the limit's assigned ranges.
 */
public class TYxSysTimelimitDTO extends AbstractTYxSysTimelimitDTO {

	private static final long serialVersionUID = 1L;

	private String startDay;
	private String endDay;
	private String startHour;
	private String startMinute;
	private String endHour;
	private String endMinute;
	private List assigneLists;

	public TYxSysTimelimitDTO() {
	}

	public TYxSysTimelimitDTO(String id) {
		super(id);
	}

	public String getStartDay() {
		return startDay;
	}

	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}

	public String getEndDay() {
		return endDay;
	}

	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public String getStartMinute() {
		return startMinute;
	}

	public void setStartMinute(String startMinute) {
		this.startMinute = startMinute;
	}

	public String getEndHour() {
		return endHour;
	}

	public void setEndHour(String endHour) {
		this.endHour = endHour;
	}

	public String getEndMinute() {
		return endMinute;
	}

	public void setEndMinute(String endMinute) {
		this.endMinute = endMinute;
	}

	public List getAssigneLists() {
		return assigneLists;
	}

	public void setAssigneLists(List assigneLists) {
		this.assigneLists = assigneLists;
	}

}
