/*
 * Holds one user's sales totals: id and name as Strings, a quantity as an int, and price and allMl
 * amounts as Doubles that stay null until set.
 */
package com.solnevo.free.bean;

public class SaleUserRankingBean {

    /**
     * userID is a String, so ids are compared as text; "01" and "1" count as different ids.
     */
    private String userID;
    private String userName;
    private int allQuantity;
    private Double allPrice;
    private Double allMl;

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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
