/*
 * Carries a named permission set with an id, a comment, an enterprise id and a series of int
 * authority values for enterprise, product, supplier, sale, purchase, customer, stock, finance and
 * cost.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can be placed in an Intent extra or Bundle. Every field is a
 * primitive or a String, which serialize without extra code. No serialVersionUID is declared, so
 * Java derives one from the class structure; adding or removing a field changes it, and instances
 * serialized under the old structure then fail to deserialize.
 */
public class AuthorityBean implements Serializable {

    /**
     * authorityId is an int and reads 0 when never set, so an unset id cannot be told apart from
     * an id of 0.
     */
    private int authorityId;
    private String authorityName;
    private String comment;

    private int enterpriseId;
    private int enterpriseAuthority;

    /**
     * Each authority value is a plain int that defaults to 0. Nothing here limits its range or
     * ties one value to another.
     */
    private int productAuthority;
    private int supplierAuthority;
    private int saleAuthority;
    private int purchaseAuthority;
    private int customerAuthority;
    private int stockAuthority;

    /**
     * financeAuthority and costAuthority work the same way as the per-module values above; their
     * getters and setters follow the comment accessors further down.
     */
    private int financeAuthority;
    private int costAuthority;

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getEnterpriseAuthority() {
        return enterpriseAuthority;
    }

    public void setEnterpriseAuthority(int enterpriseAuthority) {
        this.enterpriseAuthority = enterpriseAuthority;
    }

    public int getProductAuthority() {
        return productAuthority;
    }

    public void setProductAuthority(int productAuthority) {
        this.productAuthority = productAuthority;
    }

    public int getSupplierAuthority() {
        return supplierAuthority;
    }

    public void setSupplierAuthority(int supplierAuthority) {
        this.supplierAuthority = supplierAuthority;
    }

    public int getSaleAuthority() {
        return saleAuthority;
    }

    public void setSaleAuthority(int saleAuthority) {
        this.saleAuthority = saleAuthority;
    }

    public int getPurchaseAuthority() {
        return purchaseAuthority;
    }

    public void setPurchaseAuthority(int purchaseAuthority) {
        this.purchaseAuthority = purchaseAuthority;
    }

    public int getCustomerAuthority() {
        return customerAuthority;
    }

    public void setCustomerAuthority(int customerAuthority) {
        this.customerAuthority = customerAuthority;
    }

    public int getStockAuthority() {
        return stockAuthority;
    }

    public void setStockAuthority(int stockAuthority) {
        this.stockAuthority = stockAuthority;
    }

    public int getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(int authorityId) {
        this.authorityId = authorityId;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public int getFinanceAuthority() {
        return financeAuthority;
    }

    public void setFinanceAuthority(int financeAuthority) {
        this.financeAuthority = financeAuthority;
    }


    public int getCostAuthority() {
        return costAuthority;
    }

    public void setCostAuthority(int costAuthority) {
        this.costAuthority = costAuthority;
    }
}
