package com.kc.openset.news.bean;

import java.util.List;

/**
 * One answer of the content API: data is null when the answer has none, and message then says why.
 */
public class BaseBean {
    /**
     * Has a setter but no getter; read the public field.
     */
    public int code;
    public String message;
    public int newBatch;
    /**
     * Null when the answer has no items; check before iterating.
     */
    public List<NewsBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNewBatch() {
        return newBatch;
    }

    public void setNewBatch(int newBatch) {
        this.newBatch = newBatch;
    }

    public List<NewsBean> getData() {
        return data;
    }

    public void setData(List<NewsBean> data) {
        this.data = data;
    }
}
