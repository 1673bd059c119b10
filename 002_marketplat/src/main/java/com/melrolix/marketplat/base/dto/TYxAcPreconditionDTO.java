/*
 * Extends the precondition DTO with three Struts upload files: target list, limited ids and
 * blacklist. Equality and hash codes depend only on the inherited id. Because of that, two objects
 * with the same id count as the same even if their files or other fields differ.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.struts.upload.FormFile;

public class TYxAcPreconditionDTO extends AbstractTYxAcPreconditionDTO {
	/**
	 * The upload fields play no part in equals or hashCode.
	 */
	private FormFile fileTarget;
	private FormFile fileLimitedID;
	private FormFile fileBlackList;

	public TYxAcPreconditionDTO() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public TYxAcPreconditionDTO(String id) {
		super(id);
	}

	public FormFile getFileTarget() {
		return fileTarget;
	}

	public void setFileTarget(FormFile fileTarget) {
		this.fileTarget = fileTarget;
	}

	public FormFile getFileLimitedID() {
		return fileLimitedID;
	}

	public void setFileLimitedID(FormFile fileLimitedID) {
		this.fileLimitedID = fileLimitedID;
	}

	public FormFile getFileBlackList() {
		return fileBlackList;
	}

	public void setFileBlackList(FormFile fileBlackList) {
		this.fileBlackList = fileBlackList;
	}


	/**
	 * The instanceof check returns false for null and accepts subclasses; EqualsBuilder treats two
	 * null ids as equal, so two unsaved objects compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TYxAcPreconditionDTO)) {
			return false;
		}
		TYxAcPreconditionDTO castOther = (TYxAcPreconditionDTO) other;
		return new EqualsBuilder()
				.append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * Built from the id alone, in line with equals, so equal objects always share a hash code, and
	 * changing the id after insertion into a hash set loses the entry.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(this.getId())
				.toHashCode();
	}
}
