/*
 * Loads one rewarded video ad and then opens the playback screen for it. It follows the same flow
 * as the full-screen loader: emulator and init checks, an ad request, then storing data and
 * listener and calling onLoad on success. The request passes 4 as its third argument. showAd
 * starts ODRewardVideoActivity with the full-screen flag false, so the activity never shows the
 * skip button and the viewer can only close after the video completes.
 */
package com.od.reward;

import android.app.Activity;
import android.content.Intent;

import com.od.util.AdStateStore;
import com.od.util.DspRequester;
import com.od.util.LogReporter;
import com.od.util.ODData;
import com.od.util.ODJSONHelper;
import com.od.util.ODVideoListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ODRewardVideo {

    private static ODRewardVideo instance;

    private ODRewardVideo() {
    }

    public static ODRewardVideo getInstance() {
        if (instance == null) {
            instance = new ODRewardVideo();
        }
        return instance;
    }

    /**
     * Ad kept from the last successful request; showAd refuses while it is null, and it stays set
     * after showing.
     */
    ODData.Data data;
    //加载出data的那次请求的监听，展示时交给视频页
    ODVideoListener listener;

    public void showAd(Activity activity) {
        if (data != null) {
            // Must be assigned before startActivity, because the activity calls onShow, onVideoEnd
            // and the other callbacks through this static field.
            AdStateStore.videoListener = listener;
            Intent intent = new Intent(activity, ODRewardVideoActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("isFull", false);
            activity.startActivity(intent);
        } else {
            LogReporter.getInstance().logError("odError", "请先执行showReward方法，且等待onLoad回调执行成功");
        }
    }

    public void showReward(String url, final ODVideoListener iodVideoListener) {
        if (AdStateStore.isEmulator) {
            LogReporter.getInstance().logError("dspInitError", "模拟器不能展示广告");
            iodVideoListener.onNo(70009, "od模拟器不能展示广告");
            return;
        } else if (AdStateStore.initFailed) {
            LogReporter.getInstance().logError("dspInitError", "初始化失败了，不能调用广告");
            iodVideoListener.onNo(70010, "od初始化失败了，不能调用广告");
            return;
        }
        // Error paths below use 70001 for a failed request and 70008 for a body that cannot be
        // read or parsed.
        DspRequester.getInstance().requestAd("https://dsp.adserver.example/adplan/search_plan", url, 4, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iodVideoListener.onNo(70001, "od网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    LogReporter.getInstance().log("odhttpresponse", json);
                    ODData returnResultData = ODJSONHelper.parseObject(new JSONObject(json), ODData.class);
                    // The ad counts as loaded only when the code is 1 and data is present; in both
                    // other cases onNo gets the server's own code and message.
                    if (returnResultData.getCode() == 1) {
                        if (returnResultData.getData() != null) {
                            // Data and listener are stored before onLoad, so a caller that calls
                            // showAd from inside onLoad already finds them.
                            data = returnResultData.getData();
                            listener = iodVideoListener;
                            iodVideoListener.onLoad();
                        } else {
                            iodVideoListener.onNo(returnResultData.getCode(), returnResultData.getMessage());
                        }
                    } else {
                        iodVideoListener.onNo(returnResultData.getCode(), returnResultData.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    iodVideoListener.onNo(70008, "od:IOException获取数据失败，请联系开发人员");
                } catch (JSONException e) {
                    e.printStackTrace();
                    iodVideoListener.onNo(70008, "od:JSONException数据解析失败，请联系开发人员");
                }
            }
        });
    }


}
