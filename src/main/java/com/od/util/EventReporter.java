/*
 * Sends a one-shot GET to the tracking URL that an ad's own data holds for one of four event
 * names, and logs the outcome through LogReporter. The request runs on OkHttp's worker threads, so
 * report returns before the server answers.
 */
package com.od.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调用广告自带的监测地址（track）：曝光、点击、视频播放、视频结束
 */
public class EventReporter {
    /**
     * Eager singleton; the class keeps no other fields, so every caller shares one instance.
     */
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The event must equal one of the four names exactly; any other name, or an empty or null URL,
     * returns without a request. The track object is read only when the event matches a name.
     */
    public void report(ODData.Data data, final String event) {
        ODData.Track track = data.getTrack();
        String url = null;
        if ("曝光".equals(event)) {
            url = track.getImp();
        } else if ("点击".equals(event)) {
            url = track.getClick();
        } else if ("视频播放".equals(event)) {
            url = track.getStartVideo();
        } else if ("视频结束".equals(event)) {
            url = track.getEndVideo();
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        // A new client is built for each report, with a five-second connect timeout; enqueue
        // returns at once and the callbacks run later, off the calling thread.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build();
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogReporter.getInstance().logError("odTrack", event + "监测上报失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogReporter.getInstance().log("odTrack", event + "监测上报" + response.code());
                // Closing the response frees its connection; the body is never read.
                response.close();
            }
        });
    }
}
