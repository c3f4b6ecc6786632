/*
 * Carries a stock-check header (id, number, date, warehouse name and user name) with no logic.
 * Because it is Serializable, it can be put into an Intent or Bundle whole.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * 盘点单主表
 */
public class CheckBean implements Serializable {

    /**
     * An int, so an id that was never set reads as 0.
     */
    private int checkId;
    private String checkNum;
    /**
     * The date is plain text; nothing here parses or checks it.
     */
    private String checkDate;
    private String warehouseName;
    private String userName;

    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
