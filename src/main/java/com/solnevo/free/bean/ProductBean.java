/*
 * A mutable product record with getters and setters only: an id and number, a supplier and a
 * product type each held as an id plus display text, descriptive strings, two prices and a photo
 * string. No setter checks or converts its argument, so callers must keep each id and its name
 * consistent. Every field is a primitive or a String, so Java serialization needs no other types.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * One product. Serializable: it travels as the "product" extra. The prices are primitive, so
 * they are never null (an edit form shows them with +""). supplierNum and enterpriseId are only
 * filled by the Excel import.
 */
public class ProductBean implements Serializable {

    /**
     * An unassigned id reads as 0, the int default, so it cannot be told apart from a real id of
     * 0.
     */
    private int productId;
    /**
     * productNum is text, kept apart from the numeric productId, so a number like 00012 keeps its
     * leading zeros.
     */
    private String productNum;
    private String productName;
    /**
     * supplierId, supplierNum and supplierName are three independent fields for one supplier;
     * setting one never updates the others.
     */
    private int supplierId;
    private String supplierNum;
    private String supplierName;
    /**
     * productTypeId and productTypeName are likewise separate copies of one type's key and label.
     */
    private int productTypeId;
    private String productTypeName;
    private String standard;
    private String type;
    private String unit;
    private String area;
    private String barcode;
    /**
     * These are binary doubles, so a price such as 0.1 is not exact; ConvertUtil.getTwoDecimal
     * rounds half up to two places, turning 12.345 into 12.35.
     */
    private double buyPrice;
    private double salePrice;
    /**
     * Only a String is stored here; the class holds no image bytes.
     */
    private String smallPhoto;
    private int enterpriseId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierNum() {
        return supplierNum;
    }

    public void setSupplierNum(String supplierNum) {
        this.supplierNum = supplierNum;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public String getSmallPhoto() {
        return smallPhoto;
    }

    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
