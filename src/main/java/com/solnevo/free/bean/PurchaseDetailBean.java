/*
 * A mutable line record of a purchase bill: the product's id, name, number and photo string, the
 * purchase price and quantity, and a stock quantity. Unlike the PurchaseBean header, it is not
 * Serializable.
 */
package com.solnevo.free.bean;

/**
 * 采购单明细
 */
public class PurchaseDetailBean {

    private int productId;
    private String productName;
    private String productNum;
    private String smallPhoto;
    /**
     * No line total is computed here; a caller that needs one multiplies price by quantity itself,
     * e.g. 2.5 times 4 = 10.0.
     */
    private double purchasePrice;
    private int purchaseQuantity;
    /**
     * Separate from purchaseQuantity; the class never compares one with the other or updates one
     * from the other.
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

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public void setPurchaseQuantity(int purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
