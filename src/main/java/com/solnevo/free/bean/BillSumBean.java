/*
 * Holds one party's bill totals: id, name, number, three Double sums and a party type.
 */
package com.solnevo.free.bean;

public class BillSumBean {

    /**
     * partyId and partyType are primitive ints, so they read 0 when never set, while partyName and
     * partyNum stay null.
     */
    private int partyId;
    private String partyName;
    private String partyNum;
    /**
     * Each sum starts at 0.0 rather than null, so a bean whose setters are never called still
     * unboxes safely in arithmetic. Passing null to a setter brings the null back.
     */
    private Double allPayableSum = 0.0;
    private Double allActualSum = 0.0;
    private Double allBalanceSum = 0.0;
    private int partyType;

    public int getPartyId() {
        return partyId;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public Double getAllPayableSum() {
        return allPayableSum;
    }

    public void setAllPayableSum(Double allPayableSum) {
        this.allPayableSum = allPayableSum;
    }

    public Double getAllActualSum() {
        return allActualSum;
    }

    public void setAllActualSum(Double allActualSum) {
        this.allActualSum = allActualSum;
    }

    public Double getAllBalanceSum() {
        return allBalanceSum;
    }

    public void setAllBalanceSum(Double allBalanceSum) {
        this.allBalanceSum = allBalanceSum;
    }

    public int getPartyType() {
        return partyType;
    }

    public void setPartyType(int partyType) {
        this.partyType = partyType;
    }

    public String getPartyNum() {
        return partyNum;
    }

    public void setPartyNum(String partyNum) {
        this.partyNum = partyNum;
    }

}
