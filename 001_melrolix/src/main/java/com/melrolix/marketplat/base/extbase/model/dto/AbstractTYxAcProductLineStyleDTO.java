/*
 * An abstract bean holds one product-line style record, with every value kept as a String and no
 * checks in any setter.
 */
package com.melrolix.marketplat.base.extbase.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

public abstract class AbstractTYxAcProductLineStyleDTO extends DtoSupport {
    // Fields
    private String id;
    private String acId;
    private String lineNum;
    private String productIdStyle;
    private String columns;
    private String lineStyle ;
    private String lineTemplate ;
    private String lineTitlePic;

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public String getProductIdStyle() {
        return productIdStyle;
    }

    public void setProductIdStyle(String productIdStyle) {
        this.productIdStyle = productIdStyle;
    }
   
    public String getColumns() {
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
	}

	public String getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(String lineStyle) {
		this.lineStyle = lineStyle;
	}

	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets only the id; all other fields stay null until set.
     */
    public AbstractTYxAcProductLineStyleDTO(String id) {
        this.id = id;
    }

    /**
     * Leaves every field null; subclasses calling super() with no arguments land here.
     */
    public AbstractTYxAcProductLineStyleDTO() {
    }

	/**
	 * @param lineTemplate the lineTemplate to set
	 */
	public void setLineTemplate(String lineTemplate) {
		this.lineTemplate = lineTemplate;
	}

	/**
	 * @return the lineTemplate
	 */
	public String getLineTemplate() {
		return lineTemplate;
	}

	public String getLineTitlePic() {
		return lineTitlePic;
	}

	public void setLineTitlePic(String lineTitlePic) {
		this.lineTitlePic = lineTitlePic;
	}

}
