/*
 * A mutable row of a sales report that joins the sale number and date, the product, user and
 * customer names, a sale type code, a price and a quantity; it does no arithmetic of its own.
 */
package com.solnevo.free.bean;

/**
 * 销售报表明细
 */
public class SaleReportDetailBean {

    private String saleNum;
    private String saleDate;
    private String productName;
    private String userName;
    private String customerName;
    /**
     * An int code whose values this class neither defines nor checks.
     */
    private int saleType;
    /**
     * A boxed Double, unlike the primitive price in SaleDetailBean, so it can be null; unboxing a
     * null into a double throws NullPointerException.
     */
    private Double salePrice;
    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int saleQuantity;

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }
}
