/*
 * A plain mutable holder for one payment account (an int id, a name and a free-text comment) whose
 * setters store their arguments unchecked.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * One payment account. Serializable: it travels as the "payType" extra.
 */
public class PayTypeBean implements Serializable {

    /**
     * An unset id reads as 0, since int fields default to zero.
     */
    private int payTypeId;
    private String payTypeName;
    private String comment;

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
