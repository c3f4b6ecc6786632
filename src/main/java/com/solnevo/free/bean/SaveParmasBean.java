/*
 * Stores the saved settings of one view: position x and y, size, width, bold flag, rotation, text
 * content, a view type and a format code. It is Serializable so it can be passed whole. Its
 * toString prints every field, with viewWidth and content in single quotes.
 */
package com.solnevo.free.bean;

import java.io.Serializable;

public class SaveParmasBean implements Serializable {

   private float x;
   private float y;
   private float viewSize;
   /**
    * viewWidth is a String while x, y and viewSize are floats, so any numeric use of the width
    * needs parsing by the caller.
    */
   private String viewWidth;
   private boolean isbold;
   private float rotation;
   private String content;
   /**
    * viewType and format are plain ints that read 0 when never set; nothing here limits their
    * values.
    */
   private int viewType;
   private int format;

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

   public String getViewWidth() {
      return viewWidth;
   }

   public void setViewWidth(String viewWidth) {
      this.viewWidth = viewWidth;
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

   public float getViewSize() {
      return viewSize;
   }

   public void setViewSize(float viewSize) {
      this.viewSize = viewSize;
   }

   /**
    * Following the boolean getter pattern, the accessor reads the field directly.
    */
   public boolean isbold() {
      return isbold;
   }

   public void setIsbold(boolean isbold) {
      this.isbold = isbold;
   }


   @Override
   public String toString() {
      // For viewType 1, content "A" and every other field unset, this gives
      // SaveParmasBean{viewType=1, viewSize=0.0, viewWidth='null', rotation=0.0, content='A',
      // isbold=false, format=0, x=0.0, y=0.0}, because a null String is joined as the text null.
      return "SaveParmasBean{" +
              "viewType=" + viewType +
              ", viewSize=" + viewSize +
              ", viewWidth='" + viewWidth + '\'' +
              ", rotation=" + rotation +
              ", content='" + content + '\'' +
              ", isbold=" + isbold +
              ", format=" + format +
              ", x=" + x +
              ", y=" + y +
              '}';
   }
}
