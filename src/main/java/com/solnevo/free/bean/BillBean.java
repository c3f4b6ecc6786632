/*
 * Plain data holder for one bill. Setters store values as given and getters return them with no
 * checks, so the ranges in the class comment are not enforced here.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * One ledger row. billType 1-8 (purchase, purchase return, sale, sale return, supplier payment,
 * supplier refund, customer receipt, customer refund); partyType 1 supplier, 2 customer.
 * Serializable: it travels as the "bill" extra. The sums are boxed (callers call doubleValue) and
 * start at 0.0.
 */
public class BillBean implements Serializable {

    /**
     * Defaults to 0 when never set, which is outside 1-8.
     */
    private int billType;
    private String billNum;
    /**
     * Kept as text; nothing here parses the date or checks its format.
     */
    private String date;
    private String userName;
    /**
     * Defaults to 0 when never set, which matches neither supplier nor customer.
     */
    private int partyType;
    private String partyName;
    private String payTypeName;
    /**
     * Passing null to a setter replaces the 0.0 default. A later doubleValue call on the getter's
     * result then throws NullPointerException.
     */
    private Double payableSum = 0.0;
    private Double actualSum = 0.0;
    private Double balanceSum = 0.0;

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPartyType() {
        return partyType;
    }

    public void setPartyType(int partyType) {
        this.partyType = partyType;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public Double getPayableSum() {
        return payableSum;
    }

    public void setPayableSum(Double payableSum) {
        this.payableSum = payableSum;
    }

    public Double getActualSum() {
        return actualSum;
    }

    public void setActualSum(Double actualSum) {
        this.actualSum = actualSum;
    }

    public Double getBalanceSum() {
        return balanceSum;
    }

    public void setBalanceSum(Double balanceSum) {
        this.balanceSum = balanceSum;
    }
}
