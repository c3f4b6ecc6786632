/*
 * Holds one stock-check line for a product, with plain getters and setters. Unlike CheckBean it is
 * not Serializable, so it cannot be passed whole as a Serializable extra.
 */
package com.solnevo.free.bean;

/**
 * 盘点单明细
 */
public class CheckDetailBean {

    /**
     * Reads as 0 until set.
     */
    private int productId;
    private String productName;
    private String productNum;
    private String smallPhoto;
    /**
     * Both quantities are ints that default to 0, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int nowQuantity;
    /**
     * A primitive double that defaults to 0.0; it cannot hold null.
     */
    private double nowPrice;
    private int checkQuantity;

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

    public int getNowQuantity() {
        return nowQuantity;
    }

    public void setNowQuantity(int nowQuantity) {
        this.nowQuantity = nowQuantity;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public int getCheckQuantity() {
        return checkQuantity;
    }

    public void setCheckQuantity(int checkQuantity) {
        this.checkQuantity = checkQuantity;
    }
}
