/*
 * Information-item DTO that also carries an uploaded Struts file and the id and name of the
 * category it is shown under. These three extra fields live only in this class. Equality and
 * hashing use only the inherited id.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.struts.upload.FormFile;

public class TYxInfosDTO extends AbstractTYxInfosDTO{
	/**
	 * Uploaded attachment from a Struts form. It is held only here and is not used in equality.
	 */
	private FormFile infoFiles;
	private String bitId;//分类Id
	private String bitName;//分类名称
	public TYxInfosDTO() {
    }

	
	public TYxInfosDTO (String id) {
		super(id);
	}

/**
 * Only id is compared. Two items with the same id are equal even if they are attached to different
 * categories through bitId.
 */
public boolean equals(Object other) {
        if ( !(other instanceof TYxInfosDTO ) ) return false;
        TYxInfosDTO castOther = (TYxInfosDTO) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }
    
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getId())
            .toHashCode();
    }


	public FormFile getInfoFiles() {
		return infoFiles;
	}


	public void setInfoFiles(FormFile infoFiles) {
		this.infoFiles = infoFiles;
	}


	public String getBitId() {
		return bitId;
	}


	public void setBitId(String bitId) {
		this.bitId = bitId;
	}


	public String getBitName() {
		return bitName;
	}


	public void setBitName(String bitName) {
		this.bitName = bitName;
	}
}
