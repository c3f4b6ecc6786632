/*
 * Holds one customer's sales totals: id and name as Strings, a quantity as an int, and price and
 * allMl amounts as Doubles that stay null until set.
 */
package com.solnevo.free.bean;

public class SaleCustomerRankingBean {

    /**
     * The customer id is a String here, whereas BillSumBean keeps its party id as an int, so
     * comparing the two needs a conversion.
     */
    private String customerID;
    private String customerName;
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

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
