/*
 * A mutable line record of a sale bill: product id, name, number and photo string, the sale price
 * and quantity, and a stock quantity. Unlike SaleBean, it is not Serializable.
 */
package com.solnevo.free.bean;

/**
 * 销售单明细
 */
public class SaleDetailBean {

    private int productId;
    private String productName;
    private String productNum;
    private String smallPhoto;
    /**
     * A primitive double, so it is never null; any line total, such as 3.0 times 5 = 15.0, is left
     * to the caller.
     */
    private double salePrice;
    private int saleQuantity;
    /**
     * Independent of saleQuantity; nothing here subtracts one from the other.
     */
    private int stockQuantity;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getSmallPhoto() {
        return smallPhoto;
    }

    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
