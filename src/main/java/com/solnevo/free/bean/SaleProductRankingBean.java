/*
 * Holds one product's sales totals: id, name and a smallPhoto String, a quantity as an int, and
 * price and allMl amounts as Doubles that stay null until set.
 */
package com.solnevo.free.bean;

public class SaleProductRankingBean {

    private String productID;
    private String productName;
    private int allQuantity;
    private Double allPrice;
    private Double allMl;
    /**
     * smallPhoto is stored as given; nothing here checks its form or whether it is empty.
     */
    private String smallPhoto;

    public int getAllQuantity() {
        return allQuantity;
    }

    public void setAllQuantity(int allQuantity) {
        this.allQuantity = allQuantity;
    }

    public Double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(Double allPrice) {
        this.allPrice = allPrice;
    }

    public Double getAllMl() {
        return allMl;
    }

    public void setAllMl(Double allMl) {
        this.allMl = allMl;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSmallPhoto() {
        return smallPhoto;
    }

    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }
}
