/*
 * A mutable label-style record holding a name, a paper style, a format flag, a group of raw String
 * settings with a bold flag, and a list of saved parameter beans. Setters store references as
 * given, so the list passed to setParmaslist stays the caller's own object and later changes to it
 * show through here.
 */
package com.solnevo.free.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A saved label style (kept in /sdcard/pq/saveStyle.xml). New-format styles (isNew) keep their
 * elements in parmaslist; old-format ones in the ";"-separated strings. Serializable: it travels as
 * the "style" extra.
 */
public class StyleBean implements Serializable {

    /**
     * The name is just a String; the class does not check it for emptiness or uniqueness.
     */
    private String name;
    /**
     * Java serialization of this bean also needs the PaperStyleBean held here and every list
     * element to be serializable, or writing it throws NotSerializableException.
     */
    private PaperStyleBean labelStyle;
    /**
     * With the accessor pair isNew()/setNew(), JavaBeans introspection names this property "new",
     * not "isNew".
     */
    private boolean isNew;
    /**
     * These strings are stored raw; this class neither splits nor validates them.
     */
    private String number1;
    private String number2;
    private String number3;
    private String rotation;
    private String position;
    private String font;
    private String details;
    private String qr1code;
    private String qr2code;
    private String thickness;
    /**
     * Defaults to false when never set.
     */
    private boolean bold;
    /**
     * May be null until set; getParmaslist() returns the stored list itself, not a copy.
     */
    private List<SaveParmasBean> parmaslist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PaperStyleBean getLabelStyle() {
        return labelStyle;
    }

    public void setLabelStyle(PaperStyleBean labelStyle) {
        this.labelStyle = labelStyle;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public String getNumber2() {
        return number2;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }

    public String getNumber3() {
        return number3;
    }

    public void setNumber3(String number3) {
        this.number3 = number3;
    }

    public String getRotation() {
        return rotation;
    }

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getQr1code() {
        return qr1code;
    }

    public void setQr1code(String qr1code) {
        this.qr1code = qr1code;
    }

    public String getQr2code() {
        return qr2code;
    }

    public void setQr2code(String qr2code) {
        this.qr2code = qr2code;
    }

    public String getThickness() {
        return thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public List<SaveParmasBean> getParmaslist() {
        return parmaslist;
    }

    public void setParmaslist(List<SaveParmasBean> parmaslist) {
        this.parmaslist = parmaslist;
    }
}
