/*
 * A mutable stock record that ties one product (by id, name, number and photo string) to one
 * warehouse (by name and number). It also holds the quantity, prices and safe-stock bounds. Every
 * field is a primitive, a String or a Double, so Java serialization of the bean needs no other
 * types.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * 库存
 */
public class StockBean implements Serializable {

    /**
     * stockId and productId are separate ints, both 0 until set; the class links neither to a
     * ProductBean object.
     */
    private int stockId;
    private int productId;
    private String productName;
    private String productNum;
    private String smallPhoto;
    private String warehouseName;
    private String warehouseNum;
    private int stockQuantity;
    /**
     * buyPrice and salePrice are primitive, so they are never null.
     */
    private double buyPrice;
    private double salePrice;
    /**
     * costPrice alone is a boxed Double, so it can be null; unboxing a null from getCostPrice()
     * into a double throws NullPointerException.
     */
    private Double costPrice;
    /**
     * Nothing here checks that minSafeStock <= maxSafeStock or compares stockQuantity against
     * either bound; that is left to callers.
     */
    private int minSafeStock;
    private int maxSafeStock;
    /**
     * An int code whose values this class does not define; it is stored and returned as given.
     */
    private int stockWarning;

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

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

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseNum() {
        return warehouseNum;
    }

    public void setWarehouseNum(String warehouseNum) {
        this.warehouseNum = warehouseNum;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    public int getMinSafeStock() {
        return minSafeStock;
    }

    public void setMinSafeStock(int minSafeStock) {
        this.minSafeStock = minSafeStock;
    }

    public int getMaxSafeStock() {
        return maxSafeStock;
    }

    public void setMaxSafeStock(int maxSafeStock) {
        this.maxSafeStock = maxSafeStock;
    }

    public int getStockWarning() {
        return stockWarning;
    }

    public void setStockWarning(int stockWarning) {
        this.stockWarning = stockWarning;
    }
}
