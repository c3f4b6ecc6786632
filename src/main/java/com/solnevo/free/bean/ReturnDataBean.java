/*
 * Getter-only holder of an int result code and a String payload, with no setters.
 */
package com.solnevo.free.bean;

/**
 * 接口返回数据: returnCode 10001 为成功, data 为结果字符串
 */
public class ReturnDataBean {

    private int returnCode;
    private String data;

    public int getReturnCode() {
        return returnCode;
    }

    public String getData() {
        return data;
    }

}
