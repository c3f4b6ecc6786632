/*
 * Describes a label paper by width, height, tail, a type code, a business code and a color, set
 * one by one or all together through setPaperStyle. getType and getBusiness turn the stored codes
 * into Chinese display names through getPaperType and getBusiness(int). toString joins them into a
 * summary line and leaves out the bracketed business part when that name is empty.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

public class PaperStyleBean implements Serializable {

    private int width;
    private int height;
    private int tail;
    /**
     * type and business hold raw codes; getType and getBusiness return display names, while
     * getTypeNum and getBusinessNum return the codes themselves.
     */
    private int type;
    private int business;
    public int color;

    //G型
    public static int G_STYLE;
    //J型
    public static int J_STYLE = 0x10;
    //T型
    public static int T_STYLE = 0x20;
    //F型
    public static int F_STYLE = 0x30;

    //电信
    public static int DX_BUSINESS = 1;
    //移动
    public static int TD_BUSINESS = 2;
    //联通
    public static int LT_BUSINESS = 3;


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTail() {
        return tail;
    }

    public void setTail(int tail) {
        this.tail = tail;
    }

    public String getType() {
        return getPaperType(type);
    }

    public int getTypeNum() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBusiness() {
        return getBusiness(business);
    }

    public int getBusinessNum() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * No range checks are made; a code outside the switch cases later shows as an empty name.
     */
    public void setPaperStyle(int width, int height, int tail, int type, int business, int color) {
        this.width = width;
        this.height = height;
        this.tail = tail;
        this.type = type;
        this.business = business;
        this.color = color;
    }

    @Override
    public String toString() {
        if(getBusiness(business)!=null && !getBusiness(business).equals("")){
            // For width 40, height 30, tail 10, type 0x20 and business 2, this gives "T型(移动): 40 *
            // 30 + 10".
            return getPaperType(type) + "(" + getBusiness(business) + "): " + width + " * " + height + " + " + tail;
        }else {
            // Reached when the business code is not 1, 2 or 3, because getBusiness then returns an
            // empty string.
            return getPaperType(type) + ": " + width + " * " + height + " + " + tail;
        }
    }

    public String getBusiness(int type) {

        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = "电信";
                break;
            case 2:
                typeStr = "移动";
                break;
            case 3:
                typeStr = "联通";
                break;
            // Any other code, including 0 from a field that was never set, yields an empty string,
            // never null.
            default:
                break;
        }
        return typeStr;
    }

    public String getPaperType(int type) {
        String typeStr = "";
        switch (type) {
            case 0:
            case 1:
                typeStr = "挂牌";
                break;
            case 0x10:
                typeStr = "矩型";
                break;
            case 0x20:
                typeStr = "T型";
                break;
            case 0x30:
                typeStr = "F型";
                break;
            // An unknown type code also gives an empty name, so toString then starts directly with
            // ": ".
            default:
                break;
        }
        return typeStr;
    }
}
