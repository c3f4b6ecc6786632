/*
 * Carries a product's sales and purchase totals: quantities as ints, money amounts as Doubles,
 * plus an average cost price.
 */
package com.solnevo.free.bean;

public class ProductRecordBean {

    /**
     * allSaleQuantity and allPurchaseQuantity are independent fields. Nothing here keeps them
     * equal to the sum of the Cd and Th, or Rk and Th, quantities; whatever fills the bean decides
     * how they relate.
     */
    private int allPurchaseQuantity;
    private int allSaleQuantity;

    /**
     * The price fields are boxed Doubles without initializers, so they stay null until set.
     * Unboxing one that was never set, for example in arithmetic, throws a NullPointerException,
     * unlike the sums in BillSumBean, which start at 0.0.
     */
    private Double allSalePrice;
    private Double allPurchasePrice;

    private Double saleCdPrice;
    private Double saleThPrice;

    private Double purchaseRkPrice;
    private Double purchaseThPrice;

    /**
     * avgCostPrice is stored as given. It is not computed from the price and quantity fields, so
     * it does not follow changes to them.
     */
    private Double avgCostPrice;

    /**
     * The quantity fields are primitive ints and read 0 when never set, so an unset quantity
     * cannot be told apart from a real zero, whereas an unset price is null.
     */
    private int saleCdQuantity;
    private int saleThQuantity;
    private int purchaseRkQuantity;
    private int purchaseThQuantity;

    public int getSaleCdQuantity() {
        return saleCdQuantity;
    }

    public void setSaleCdQuantity(int saleCdQuantity) {
        this.saleCdQuantity = saleCdQuantity;
    }

    public int getSaleThQuantity() {
        return saleThQuantity;
    }

    public void setSaleThQuantity(int saleThQuantity) {
        this.saleThQuantity = saleThQuantity;
    }

    public int getPurchaseRkQuantity() {
        return purchaseRkQuantity;
    }

    public void setPurchaseRkQuantity(int purchaseRkQuantity) {
        this.purchaseRkQuantity = purchaseRkQuantity;
    }

    public int getPurchaseThQuantity() {
        return purchaseThQuantity;
    }

    public void setPurchaseThQuantity(int purchaseThQuantity) {
        this.purchaseThQuantity = purchaseThQuantity;
    }

    public Double getSaleCdPrice() {
        return saleCdPrice;
    }

    public void setSaleCdPrice(Double saleCdPrice) {
        this.saleCdPrice = saleCdPrice;
    }

    public Double getSaleThPrice() {
        return saleThPrice;
    }

    public void setSaleThPrice(Double saleThPrice) {
        this.saleThPrice = saleThPrice;
    }

    public Double getAllSalePrice() {
        return allSalePrice;
    }

    public void setAllSalePrice(Double allSalePrice) {
        this.allSalePrice = allSalePrice;
    }

    public int getAllSaleQuantity() {
        return allSaleQuantity;
    }

    public void setAllSaleQuantity(int allSaleQuantity) {
        this.allSaleQuantity = allSaleQuantity;
    }


    public Double getPurchaseRkPrice() {
        return purchaseRkPrice;
    }

    public void setPurchaseRkPrice(Double purchaseRkPrice) {
        this.purchaseRkPrice = purchaseRkPrice;
    }

    public Double getPurchaseThPrice() {
        return purchaseThPrice;
    }

    public void setPurchaseThPrice(Double purchaseThPrice) {
        this.purchaseThPrice = purchaseThPrice;
    }

    public Double getAllPurchasePrice() {
        return allPurchasePrice;
    }

    public void setAllPurchasePrice(Double allPurchasePrice) {
        this.allPurchasePrice = allPurchasePrice;
    }

    public int getAllPurchaseQuantity() {
        return allPurchaseQuantity;
    }

    public void setAllPurchaseQuantity(int allPurchaseQuantity) {
        this.allPurchaseQuantity = allPurchaseQuantity;
    }

    public Double getAvgCostPrice() {
        return avgCostPrice;
    }

    public void setAvgCostPrice(Double avgCostPrice) {
        this.avgCostPrice = avgCostPrice;
    }
}
