/*
 * A mutable record of one supplier: an int id, a text number and name, phone, address, contact
 * person and phone, fax, email, zip code, QQ and comment. Every field but the id is a String, and
 * every setter stores its argument unchecked.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * One supplier of the enterprise. Serializable: it travels as the "supplier" extra.
 */
public class SupplierBean implements Serializable {

    /**
     * The int id and the text supplierNum are separate fields; setting one leaves the other as it
     * was.
     */
    private int supplierId;
    private String supplierNum;
    private String supplierName;
    /**
     * Keeping phone numbers as String preserves leading zeros and symbols such as + or -, which a
     * number type would drop.
     */
    private String phone;
    private String address;
    private String person;
    private String personPhone;
    private String fax;
    private String email;
    /**
     * Also a String, so a code such as 010010 keeps its leading zero.
     */
    private String zipCode;
    /**
     * Held as text like the phones; no format is enforced.
     */
    private String qq;
    private String comment;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public void setPersonPhone(String personPhone) {
        this.personPhone = personPhone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
