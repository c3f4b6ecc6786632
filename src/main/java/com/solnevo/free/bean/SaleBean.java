/*
 * A mutable header record for one sale bill, mirroring PurchaseBean with a customer name in place
 * of the supplier. It holds ids, the bill number, the date as text, customer, warehouse and user
 * names, and a total price.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * 销售单(出货/退货)主表
 */
public class SaleBean implements Serializable {

    private int saleId;
    /**
     * Held beside saleId with no relation enforced here; both read 0 until set.
     */
    private int billId;
    private String saleNum;
    /**
     * Kept as an unparsed String, in whatever format the setter got.
     */
    private String saleDate;
    private String customerName;
    private String warehouseName;
    private String userName;
    /**
     * Stored as given; the class does not derive it from detail lines.
     */
    private double totalPrice;

    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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
