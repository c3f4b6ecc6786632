package com.solnevo.free.bean;

/**
 * One tutorial video: its title and the URL opened on tap.
 */
public class VideoBean {

    private String videoName;
    private String url;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
