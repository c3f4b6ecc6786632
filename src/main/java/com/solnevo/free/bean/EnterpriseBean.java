/*
 * Holds one enterprise's id, name, contact details, share code and QR code string behind getters
 * only; no field is assigned inside the class, so each stays at its Java default (0 for the id,
 * null for the strings) until filled from outside.
 */
package com.solnevo.free.bean;

/**
 * 企业信息
 */
public class EnterpriseBean {

    private int enterpriseId;
    private String enterpriseName;
    private String phone;
    private String enterpriseAddress;
    private String fax;
    private String email;
    private String shareCode;
    private String qrCode;

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getQrCode() {
        return qrCode;
    }

}
