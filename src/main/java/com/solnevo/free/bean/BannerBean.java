package com.solnevo.free.bean;

/**
 * One home banner: the image file name under /imgs/ and the link opened on tap.
 */
public class BannerBean {

    private String bannerImgs;
    private String bannerUrl;

    public String getBannerImgs() {
        return bannerImgs;
    }

    public void setBannerImgs(String bannerImgs) {
        this.bannerImgs = bannerImgs;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
