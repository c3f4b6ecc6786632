/*
 * Holds one day's sales totals, with the day kept as a String label beside the same quantity,
 * price and allMl fields used by the ranking beans.
 */
package com.solnevo.free.bean;

public class SaleDayTrendBean {

    /**
     * day is stored exactly as given; nothing here parses it or checks its format.
     */
    private String day;
    private int allQuantity;
    private Double allPrice;
    private Double allMl;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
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
