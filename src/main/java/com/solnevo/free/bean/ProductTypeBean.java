/*
 * A mutable holder for one product type's int id, name and comment; setters store their arguments
 * as given, with no checks.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * One product type. Serializable: it travels as the "productType" extra.
 */
public class ProductTypeBean implements Serializable {

    /**
     * The fields are one int and two Strings, so Java serialization needs nothing more; an unset
     * id reads as 0.
     */
    private int productTypeId;
    private String productTypeName;
    private String comment;

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
