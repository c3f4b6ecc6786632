/*
 * A mutable header record for one purchase bill. It holds its ids, the bill number and date, the
 * supplier, warehouse and user as display names, and a total price. Those parties are carried as
 * names rather than ids or objects.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * 采购单(入库/退货)主表
 */
public class PurchaseBean implements Serializable {

    private int purchaseId;
    /**
     * Kept next to purchaseId with no link between them in this class; both default to 0.
     */
    private int billId;
    private String purchaseNum;
    /**
     * An unparsed String, so its format is whatever the setter received.
     */
    private String purchaseDate;
    private String supplierName;
    private String warehouseName;
    private String userName;
    /**
     * Stored as given; nothing here sums detail lines into it.
     */
    private double totalPrice;

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
