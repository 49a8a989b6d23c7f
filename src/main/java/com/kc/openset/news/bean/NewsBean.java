/*
 * One row of the news list. A row is either a news entry whose text fields are filled through the
 * setters or the public fields, or, when built with the View constructor, an ad that brings its
 * own ready-made view.
 */
package com.kc.openset.news.bean;

import android.view.View;

/**
 * One item of the news list: a news entry, or an ad that carries its own view.
 */
public class NewsBean {
    public String title;
    public String author_name;
    public String date;
    public String thumbnail_pic_s;
    public String thumbnail_pic_s02;
    public String thumbnail_pic_s03;
    public String url;
    /**
     * Null for news entries. A non-null view marks an ad row. It has no setter, so it is set only
     * by the constructor or by direct field access.
     */
    public View view;

    /**
     * Leaves every field null; the setters fill in the news entry.
     */
    public NewsBean() {
    }

    /**
     * Sets only the view; every text field of an ad row stays null.
     */
    public NewsBean(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getThumbnail_pic_s() {
        return thumbnail_pic_s;
    }

    public void setThumbnail_pic_s(String thumbnail_pic_s) {
        this.thumbnail_pic_s = thumbnail_pic_s;
    }

    public String getThumbnail_pic_s02() {
        return thumbnail_pic_s02;
    }

    public void setThumbnail_pic_s02(String thumbnail_pic_s02) {
        this.thumbnail_pic_s02 = thumbnail_pic_s02;
    }

    public String getThumbnail_pic_s03() {
        return thumbnail_pic_s03;
    }

    public void setThumbnail_pic_s03(String thumbnail_pic_s03) {
        this.thumbnail_pic_s03 = thumbnail_pic_s03;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
