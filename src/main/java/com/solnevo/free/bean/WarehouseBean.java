/*
 * A mutable record of one warehouse: an int id, a text number and name, phone, address, contact
 * person and phone, and fax. Its setters store each argument unchecked.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * One warehouse of the enterprise. Serializable: it travels as the "warehouse" extra.
 */
public class WarehouseBean implements Serializable {

    /**
     * The int id and the text warehouseNum are independent; StockBean carries only the number and
     * name, not this id.
     */
    private int warehouseId;
    private String warehouseNum;
    private String warehouseName;
    /**
     * Phones and fax are Strings, so leading zeros and symbols such as + survive.
     */
    private String phone;
    private String address;
    /**
     * person and personPhone describe one contact but are set separately; nothing keeps them in
     * step.
     */
    private String person;
    private String personPhone;
    private String fax;

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseNum() {
        return warehouseNum;
    }

    public void setWarehouseNum(String warehouseNum) {
        this.warehouseNum = warehouseNum;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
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
}
