package com.solnevo.free.bean;

/**
 * The published app version: its version code and the APK download URL.
 */
public class AppUpdateBean {

    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
