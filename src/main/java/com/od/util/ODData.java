/*
 * Serializable model of the ad server's response: a status code, a message and a Data payload.
 * Data groups one ad's impression id with nested Bid, Image, Video, Word, Style, Track and Link
 * objects. ODSplash parses the response text into this model with ODJSONHelper and shows an ad
 * only when code is 1. It then loads Image.url, branches on Link.action and keys its once-only
 * event reports on impId. Each nested class also implements Serializable, which Java serialization
 * requires of every non-transient field reachable from an ODData.
 */
package com.od.util;

import java.io.Serializable;

public class ODData implements Serializable {

    /**
     * ODSplash shows an ad only when this is 1; any other value is passed with message to the
     * listener's onNo.
     */
    private int code;
    /**
     * Read by ODSplash only after code has been checked to be 1.
     */
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Holds one ad. ODSplash passes the same instance to the impression message, the click
     * handlers, DownloadHelper and the event posts, so every report for a shown ad carries the
     * same impId.
     */
    public static class Data implements Serializable {
        /**
         * Concatenated with "show" or "click" to form the AdStateStore keys, so two ads that share
         * an impId also share one impression report and one click report.
         */
        private String impId;

        private Bid bid;
        /**
         * ODSplash loads only the url of this image into the splash view; w and h are carried as
         * parsed.
         */
        private Image image;
        private Video video;
        private Word word;
        private Style style;
        private Track track;
        /**
         * Drives click handling in ODSplash through its action and landing fields.
         */
        private Link link;

        public String getImpId() {
            return impId;
        }

        public void setImpId(String impId) {
            this.impId = impId;
        }


        public Bid getBid() {
            return bid;
        }

        public void setBid(Bid bid) {
            this.bid = bid;
        }

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        public Video getVideo() {
            return video;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        public Word getWord() {
            return word;
        }

        public void setWord(Word word) {
            this.word = word;
        }

        public Style getStyle() {
            return style;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public Track getTrack() {
            return track;
        }

        public void setTrack(Track track) {
            this.track = track;
        }

        public Link getLink() {
            return link;
        }

        public void setLink(Link link) {
            this.link = link;
        }



    }

    public static class Bid implements Serializable{
        private String bidId;
        /**
         * Kept as a double, unlike the string identifiers around it.
         */
        private double auctionPrice;
        private int bidType;
        private String adSpotId;

        private String advertiserId;
        private String planId;
        private String creativeId;

        public String getAdSpotId() {
            return adSpotId;
        }

        public String getAdvertiserId() {
            return advertiserId;
        }

        public double getAuctionPrice() {
            return auctionPrice;
        }

        public String getBidId() {
            return bidId;
        }

        public int getBidType() {
            return bidType;
        }

        public String getCreativeId() {
            return creativeId;
        }

        public String getPlanId() {
            return planId;
        }

        public void setAdSpotId(String adSpotId) {
            this.adSpotId = adSpotId;
        }

        public void setAdvertiserId(String advertiserId) {
            this.advertiserId = advertiserId;
        }

        public void setAuctionPrice(double auctionPrice) {
            this.auctionPrice = auctionPrice;
        }

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public void setBidType(int bidType) {
            this.bidType = bidType;
        }

        public void setCreativeId(String creativeId) {
            this.creativeId = creativeId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }
    }

    public static class Image implements Serializable{
        private String url;
        private int w;
        private int h;

        public int getH() {
            return h;
        }

        public String getUrl() {
            return url;
        }

        public int getW() {
            return w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setW(int w) {
            this.w = w;
        }
    }

    public static class Video implements Serializable{
        private String url;

        private String appImageUrl;

        private int duration;

        private int skipSeconds;

        public String getAppImageUrl() {
            return appImageUrl;
        }

        public int getDuration() {
            return duration;
        }

        public int getSkipSeconds() {
            return skipSeconds;
        }

        public String getUrl() {
            return url;
        }

        public void setAppImageUrl(String appImageUrl) {
            this.appImageUrl = appImageUrl;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setSkipSeconds(int skipSeconds) {
            this.skipSeconds = skipSeconds;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class Word implements Serializable{
        private String title;
        private String description;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class Style implements Serializable{
        private int nativeStyle;

        public int getNativeStyle() {
            return nativeStyle;
        }

        public void setNativeStyle(int nativeStyle) {
            this.nativeStyle = nativeStyle;
        }
    }

    public static class Track implements Serializable{
        private String click;
        private String startVideo;
        private String endVideo;
        private String imp;

        public String getClick() {
            return click;
        }

        public String getEndVideo() {
            return endVideo;
        }

        public String getImp() {
            return imp;
        }

        public String getStartVideo() {
            return startVideo;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setEndVideo(String endVideo) {
            this.endVideo = endVideo;
        }

        public void setImp(String imp) {
            this.imp = imp;
        }

        public void setStartVideo(String startVideo) {
            this.startVideo = startVideo;
        }
    }

    /**
     * Click target of an ad. action selects the behaviour in ODSplash: 1 for a landing page and 2
     * for a download through DownloadHelper, which receives the whole Data and so can reach the
     * fields here.
     */
    public static class Link implements Serializable{
        private String appId;

        private String appName;

        private String packageName;

        private String download;

        /**
         * Only 1 and 2 trigger anything on click in ODSplash; any other value, including the int
         * default 0, makes the click do nothing.
         */
        private int action;

        /**
         * Passed as the "url" extra to ODWebViewActivity when action is 1.
         */
        private String landing;

        public int getAction() {
            return action;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getDownload() {
            return download;
        }

        public String getLanding() {
            return landing;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public void setLanding(String landing) {
            this.landing = landing;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
