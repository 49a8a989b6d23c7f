/*
 * Requests one interstitial ad for a placement and shows it in an InsertDialog. showInsert first
 * rejects emulators and failed initialization through the listener. It then stores the activity
 * and listener and starts the ad request. The OkHttp callback runs off the UI thread, so every
 * outcome is posted to the handler. Message 1 carries the ad data and builds the dialog; message 2
 * carries a map with a code and a message and ends in listener.onNo.
 */
package com.od.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.od.util.AdStateStore;
import com.od.util.DspRequester;
import com.od.util.LogReporter;
import com.od.util.ODData;
import com.od.util.ODJSONHelper;
import com.od.util.ODListener;
import com.kc.openset.device.ResourceHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ODInsertView {
    private ODListener listener;
    private ODInsertView() {}

    /**
     * A new instance is returned on every call, so the activity and listener stored by showInsert
     * belong to that one request.
     */
    public static synchronized ODInsertView getInstance() {
        return new ODInsertView();
    }
    /**
     * Created with the instance through the no-argument constructor, so dialog creation and
     * listener calls run on the looper of the thread that called getInstance.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // If the activity was destroyed while the request was pending, no dialog is
                    // built and the listener is not called.
                    if (!activity.isDestroyed()) {
                        InsertDialog insertDialog = new InsertDialog(activity, listener, (ODData.Data) message.obj);
                        insertDialog.show();
                    }
                    break;

                case 2: {
                    // Error payloads are maps holding an Integer under "code" and a String under
                    // "message", built the same way by each failure path below.
                    Map<String, Object> err = (Map<String, Object>) message.obj;
                    listener.onNo((Integer) err.get("code"), (String) err.get("message"));
                }
                break;

                default:
                    break;
            }

        }
    };
    private Activity activity;

    /**
     * Both precondition checks return before any field is stored or any request is sent: the
     * emulator case reports 70009 and the initialization failure reports 70010.
     */
    public void showInsert(final Activity activity, String posId, final ODListener odListener) {
        if (AdStateStore.isEmulator) {
            LogReporter.getInstance().logError("odInitError", "模拟器不能展示广告");
            odListener.onNo(70009, "od模拟器不能展示广告");
            return;
        }
        if (AdStateStore.initFailed) {
            LogReporter.getInstance().logError("odInitError", "初始化失败了，不能调用广告");
            odListener.onNo(70010, "od初始化失败了，不能调用广告");
            return;
        }
        // These must be stored before the request, because the handler reads them when the
        // response arrives.
        this.activity = activity;
        this.listener = odListener;
        ResourceHelper.setContext(this.activity);
        DspRequester.getInstance().requestAd("https://dsp.adplatform.example/adplan/search_plan", posId, 2, new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                LogReporter.getInstance().log("odhttpresponse", e.getMessage());
                {

                    Message message = new Message();
                    message.what = 2;
                    Map<String, Object> err = new HashMap<>();
                    // A transport failure becomes code 70001 with the exception's own message.
                    err.put("code", 70001);
                    err.put("message", e.getMessage());
                    message.obj = err;
                    handler.sendMessage(message);
                }
            }

            @Override
            public final void onResponse(Call call, Response response) {

                try {
                    // Reads the whole body as one string; a read failure is caught by the
                    // IOException branch below.
                    String js = response.body().string();
                    LogReporter.getInstance().log("odhttpresponse", js);
                    JSONObject jsonObject = new JSONObject(js);
                    ODData odData = ODJSONHelper.parseObject(jsonObject, ODData.class);
                    // Success needs code 1 and a non-null data object. Any other code, or code 1
                    // with no data, goes to onNo with the server's code and message; for example,
                    // code 1 with null data gives onNo(1, message).
                    if (odData.getCode() == 1 && odData.getData() != null) {
                        Message message1 = new Message();
                        message1.obj = odData.getData();
                        message1.what = 1;
                        handler.sendMessage(message1);
                    } else {
                        Message message1 = new Message();
                        message1.what = 2;
                        Map<String, Object> err = new HashMap<>();
                        err.put("code", odData.getCode());
                        err.put("message", odData.getMessage());
                        message1.obj = err;
                        handler.sendMessage(message1);

                    }

                } catch (IOException e) {
                    e.printStackTrace();

                    // Read failures and JSON parse failures both report code 70008 and differ only
                    // in the message text.
                    Message message = new Message();
                    message.what = 2;
                    Map<String, Object> err = new HashMap<>();
                    err.put("code", 70008);
                    err.put("message", "od:IOException获取数据失败，请联系开发人员");
                    message.obj = err;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    Map<String, Object> err = new HashMap<>();
                    err.put("code", 70008);
                    err.put("message", "od:JSONException数据解析失败，请联系开发人员");
                    message.obj = err;
                    handler.sendMessage(message);
                }
            }
        });
    }
}
