/*
 * Holds the settings of one view placed on the screen: its text content, image, position,
 * rotation, size, boldness, tag and width, with one getter and one setter per field. It does no
 * checking or conversion, and every field keeps the Java default (0, 0.0, false or null) until its
 * setter is called.
 */
package com.solnevo.free.bean;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.Serializable;

/**
 * @Description: 界面添加文字bean类
 */

public class ViewParmasBean implements Serializable {

    private int format;

    private int viewType;

    /**
     * midPoint holds int coordinates while x and y are floats; their setters are independent, so
     * nothing keeps the two positions in step.
     */
    private Point midPoint;

    /**
     * The same Bitmap reference is stored and returned, so a change made to it through one holder
     * is seen by every other holder of it.
     */
    private Bitmap photo;

    private float rotation;

    private String content;

    private float x;

    private float y;

    private String viewTag;


    /*
     * 控件内容大小
     * */
    private float viewSize;

    private boolean isbold;



    /*
     * 控件宽度
     * */

    private String viewWidth;


    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Point getMidPoint() {
        return midPoint;
    }

    public void setMidPoint(Point midPoint) {
        this.midPoint = midPoint;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getViewTag() {
        return viewTag;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    public float getViewSize() {
        return viewSize;
    }

    public void setViewSize(float viewSize) {
        this.viewSize = viewSize;
    }

    /**
     * The getter is named isbold(), after the field, while the setter is setIsbold.
     */
    public boolean isbold() {
        return isbold;
    }

    public void setIsbold(boolean isbold) {
        this.isbold = isbold;
    }


    /**
     * Unlike viewSize, the width is kept as a String rather than a number.
     */
    public String getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(String viewWidth) {
        this.viewWidth = viewWidth;
    }
}
