/*
 * Asynchronous OkHttp helpers. Each call builds a new client with a 2-second connect timeout and
 * sends a token header. postJson adds deviceId to the caller's map and posts it as JSON. sendGet
 * adds appId, turns the map into a query string and only logs the outcome. reportEvent builds
 * event parameters, drops repeated clicks for one request id, then calls sendGet.
 */
package com.kc.openset.net;

import android.content.Context;

import com.kc.openset.device.AdLogger;
import com.kc.openset.device.PrefsHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtil {


    public static void postJson(Context context, String url, Map<String, Object> bodyMap, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(2, TimeUnit.SECONDS).build();
        // Writes into the caller's map, so the caller sees deviceId added.
        bodyMap.put("deviceId", PrefsHelper.getDeviceId(context));
        JSONObject body = new JSONObject(bodyMap);
        // The body is the JSON text, labelled application/json.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), body.toString());
        Request request = new Request.Builder().url(url).post(requestBody).addHeader("token", "YOUR_API_TOKEN").build();
        // enqueue returns at once and calls the callback on an OkHttp worker thread.
        client.newCall(request).enqueue(callback);
    }

    public static void getAsync(String url, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(2, TimeUnit.SECONDS).build();

        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", "YOUR_API_TOKEN")
                .get()
                .build();
        client.newCall(request).enqueue(callback);

    }

    /**
     * The first key starts the query with "?" and each later key adds "&". For {a=1, b=2} the
     * result is url?a=1&b=2, in HashMap iteration order. appId is added to the caller's map before
     * the loop.
     */
    public static void sendGet(Context context, String url, Map<String, String> params) {
        String parm = "";
        params.put("appId", ClientId.appId);
        int i = 0;
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (i == 0) {
                parm = key + "=" + value;
                url = url + "?" + parm;
            } else {
                parm = key + "=" + value;
                url = url + "&" + parm;
            }
            i++;
        }

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(2, TimeUnit.SECONDS).build();

        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", "YOUR_API_TOKEN")
                .get()
                .build();
        // The result is only logged, and nothing is returned to the caller.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AdLogger.error("httperror","上报失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AdLogger.debug("httpstarck", response.body().string());
            }
        });
    }

    public static void reportEvent(String url, Context c, String requestId, String adSlotId, int adType, String plat) {
        // Click events (other than type 5) are reported only once per request
        if (url.equals("http://track.adnetwork.example/track/event/click") && adType != 5) {
            if (!PrefsHelper.getAdxString(c, requestId + "click").equals("")) {
                return;
            }
            PrefsHelper.putAdxString(c, requestId + "click", "1111");
        }
        Map<String, String> value = new HashMap<>();
        value.put("requestId", requestId);
        value.put("adSpotId", adSlotId);
        value.put("requestId", requestId);
        // An empty plat is left out of the query.
        if (!plat.equals("")) {
            value.put("plat", plat);
        }
        value.put("adType", adType + "");
        value.put("deviceId", PrefsHelper.getDeviceId(c));
        HttpUtil.sendGet(c, url, value);
    }

}
