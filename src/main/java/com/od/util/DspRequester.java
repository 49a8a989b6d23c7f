/*
 * Sends the own platform's requests as JSON POSTs through OkHttp. requestAd asks for an ad for a
 * spot and an ad type and passes the raw OkHttp callback through to the caller. postEvent reports
 * an impression or click with the ids of an earlier ad and only logs the outcome. Both go through
 * post, which enqueues the call, so results arrive on an OkHttp worker thread rather than the main
 * thread. appId must be set by OpenDsp.init first, or it is null.
 */
package com.od.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自有广告平台的请求：广告计划请求和曝光/点击事件上报
 */
public class DspRequester {
    private static final DspRequester INSTANCE = new DspRequester();
    /**
     * Media type of every request body: UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    //OpenDsp.init 传入的appId
    public static String appId;

    public static DspRequester getInstance() {
        return INSTANCE;
    }

    /**
     * 请求广告计划，结果交给callback
     */
    public void requestAd(String url, String spotId, int adType, Callback callback) {
        JSONObject body = new JSONObject();
        try {
            // On Android, putting a null value removes the key, so a null appId leaves appId out
            // of the body.
            body.put("appId", appId);
            body.put("adSpotId", spotId);
            body.put("adType", adType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, body, callback);
    }

    /**
     * 向平台上报广告事件（曝光、点击）
     */
    public void postEvent(final String url, ODData.Data data) {
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("impId", data.getImpId());
            // data must carry a bid, because its fields are read without a null check.
            ODData.Bid bid = data.getBid();
            body.put("bidId", bid.getBidId());
            body.put("adSpotId", bid.getAdSpotId());
            body.put("planId", bid.getPlanId());
            body.put("creativeId", bid.getCreativeId());
            body.put("advertiserId", bid.getAdvertiserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogReporter.getInstance().logError("odEvent", "事件上报失败" + url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response text is logged, and close then releases the response.
                LogReporter.getInstance().log("odEvent", response.body().string());
                response.close();
            }
        });
    }

    private void post(String url, JSONObject body, Callback callback) {
        // Each post builds a new client with a 5-second connect timeout; the read and write
        // timeouts stay at OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        // enqueue returns at once, and the callback later runs on an OkHttp worker thread.
        client.newCall(request).enqueue(callback);
    }
}
