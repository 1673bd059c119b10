/*
 * Holds one time window as mutable properties on an abstract base extending DtoSupport: an id, a
 * begin Date, an end Date and a timelimitId key. The setters take the dates as given, so a begin
 * later than the end, or a null on either side, is stored without complaint.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 限时配置表 (T_YX_SYS_TIMEASSIGNED)
 *
 */
public abstract class AbstractTYxSysTimeassignedDTO extends DtoSupport 
{

    /**
     * id
    */

    private String id;

    /**
     * 开始时间
    */

    private Date assignedBegin;

    /**
     * 结束时间
    */

    private Date assignedEnd;

    /**
     * 限时ID
    */
    private String timelimitId;

    public AbstractTYxSysTimeassignedDTO()
    {
    }

    public AbstractTYxSysTimeassignedDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    /**
     * Both dates are kept by reference, so changing a Date after setting it changes the window
     * held here.
     */
    public Date getAssignedBegin() { return this.assignedBegin; }
    public void setAssignedBegin(Date assignedBegin) { this.assignedBegin = assignedBegin; }

    public Date getAssignedEnd() { return this.assignedEnd; }
    public void setAssignedEnd(Date assignedEnd) { this.assignedEnd = assignedEnd; }

    public java.lang.String getTimelimitId() { return this.timelimitId; }
    public void setTimelimitId(java.lang.String timelimitId) { this.timelimitId = timelimitId; }


}
