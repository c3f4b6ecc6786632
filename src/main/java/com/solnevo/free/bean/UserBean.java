/*
 * A getter-only record of one user. It holds identity, password and contact fields, the
 * enterprise's id, name and address, and role data with nine per-area authority ints. No field is
 * assigned inside the class, so all read as 0 or null until filled from outside.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

/**
 * 用户信息, 含所属企业资料与角色权限 (1 为有权限)
 */
public class UserBean implements Serializable {

    /**
     * Every field is an int or a String, so Java serialization of the bean needs no other types.
     */
    private int userId;
    private String userNum;
    private String userName;
    private String password;
    private String phone;
    private String address;
    /**
     * enterpriseId, enterpriseName and enterpriseAddress overlap EnterpriseBean; this class has no
     * share code or QR code field.
     */
    private int enterpriseId;
    private String enterpriseName;
    private String enterpriseAddress;
    private String fax;
    private String email;
    /**
     * An int kept apart from the per-area authority flags; this class never combines them.
     */
    private int superUser;
    /**
     * authorityId and authorityName identify the role; each of the nine ints after them is read on
     * its own through a separate getter.
     */
    private int authorityId;
    private String authorityName;
    private int enterpriseAuthority;
    private int productAuthority;
    private int supplierAuthority;
    private int saleAuthority;
    private int purchaseAuthority;
    private int customerAuthority;
    private int stockAuthority;
    private int financeAuthority;
    private int costAuthority;

    public int getUserId() {
        return userId;
    }

    public String getUserNum() {
        return userNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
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

    public int getSuperUser() {
        return superUser;
    }

    public int getAuthorityId() {
        return authorityId;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public int getEnterpriseAuthority() {
        return enterpriseAuthority;
    }

    public int getProductAuthority() {
        return productAuthority;
    }

    public int getSupplierAuthority() {
        return supplierAuthority;
    }

    public int getSaleAuthority() {
        return saleAuthority;
    }

    public int getPurchaseAuthority() {
        return purchaseAuthority;
    }

    public int getCustomerAuthority() {
        return customerAuthority;
    }

    public int getStockAuthority() {
        return stockAuthority;
    }

    public int getFinanceAuthority() {
        return financeAuthority;
    }

    public int getCostAuthority() {
        return costAuthority;
    }

}
