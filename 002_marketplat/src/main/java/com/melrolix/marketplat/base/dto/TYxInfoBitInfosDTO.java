/*
 * Link DTO tying an information item to a category. It can also carry an uploaded Struts FormFile.
 * Equality and hashing use only the inherited id.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.struts.upload.FormFile;

public class TYxInfoBitInfosDTO extends AbstractTYxInfoBitInfosDTO{
	/**
	 * Uploaded file taken from a Struts form. It is not part of equality.
	 */
	private FormFile infoFiles;
	public TYxInfoBitInfosDTO() {
    }

	
	public TYxInfoBitInfosDTO (String id) {
		super(id);
	}
	/**
	 * Fills only infoId and bitId and does not set the id that equals and hashCode compare. Two
	 * links built this way are therefore told apart only by whatever id the parent holds.
	 */
	public TYxInfoBitInfosDTO (String bitId,String infoId) {
		setInfoId(infoId);
		setBitId(bitId);
	}

public boolean equals(Object other) {
        if ( !(other instanceof TYxInfoBitInfosDTO ) ) return false;
        TYxInfoBitInfosDTO castOther = (TYxInfoBitInfosDTO) other;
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
}
