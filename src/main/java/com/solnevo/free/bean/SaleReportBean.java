/*
 * Groups a list of SaleReportDetailBean rows with summary totals: a quantity and two Double sums
 * that start at 0.0.
 */
package com.solnevo.free.bean;

import java.util.List;

public class SaleReportBean {

    /**
     * saleDetails stays null until it is set, so callers must check it before iterating. The sums
     * are stored separately and are not computed from this list.
     */
    private List<SaleReportDetailBean> saleDetails;
    private int sumQty;
    private Double sumTotal = 0.0;
    private Double sumMl = 0.0;

    public List<SaleReportDetailBean> getSaleDetails() {
        return saleDetails;
    }

    public void setSaleDetails(List<SaleReportDetailBean> saleDetails) {
        this.saleDetails = saleDetails;
    }

    public int getSumQty() {
        return sumQty;
    }

    public void setSumQty(int sumQty) {
        this.sumQty = sumQty;
    }

    public Double getSumTotal() {
        return sumTotal;
    }

    public void setSumTotal(Double sumTotal) {
        this.sumTotal = sumTotal;
    }

    public Double getSumMl() {
        return sumMl;
    }

    public void setSumMl(Double sumMl) {
        this.sumMl = sumMl;
    }

}
