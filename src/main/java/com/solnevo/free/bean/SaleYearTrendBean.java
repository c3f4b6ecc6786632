/*
 * Holds one period's sales totals, keyed by a String months label, with the same quantity, price
 * and allMl fields as the day trend bean.
 */
package com.solnevo.free.bean;

public class SaleYearTrendBean {

    /**
     * months is stored as given; nothing here parses it or checks its format.
     */
    private String months;
    private int allQuantity;
    private Double allPrice;
    private Double allMl;

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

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

}
