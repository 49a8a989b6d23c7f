/*
 * Records every callback from six listener interfaces by a short name, so tests can assert one
 * ordered list no matter which interface the loader called. Callbacks that carry a view go through
 * on(), which also appends that view to viewed. The loadSuccess overloads collect the delivered
 * views in views.
 */
package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoContentListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;

import java.util.ArrayList;
import java.util.List;

/** The caller's listeners: records each callback by name, the views it is handed, and the view of each view callback. */
class Recorder implements OSETListener, OSETVideoListener, OSETInformationListener, OSETDrawInformationListener,
        OSETVideoContentListener, SDKErrorListener {
    /**
     * Every callback adds exactly one entry here, in call order.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Filled only by the two loadSuccess overloads; a list adds all its views in order.
     */
    final List<View> views = new ArrayList<>();
    /**
     * Gains an entry only for callbacks that carry a view, so its indexes do not line up with
     * events; tests read its last entry.
     */
    final List<View> viewed = new ArrayList<>();

    private void on(String event, View view) {
        events.add(event);
        viewed.add(view);
    }

    @Override public void onerror() { events.add("onerror"); }
    /**
     * Kept apart from "onerror": this one records "error " followed by the code.
     */
    @Override public void onError(String code, String message) { events.add("error " + code); }
    @Override public void onLoad() { events.add("load"); }
    @Override public void onShow() { events.add("show"); }
    @Override public void onClick() { events.add("click"); }
    @Override public void onClose() { events.add("close"); }
    @Override public void onVideoEnd() { events.add("end"); }
    @Override public void loadSuccess(View view) { events.add("loadSuccess"); views.add(view); }
    @Override public void loadSuccess(List<View> list) { events.add("loadSuccess"); views.addAll(list); }
    /**
     * Both render-success spellings, from different interfaces, record the same name, as do the
     * two onShow/onAdShow and onClick/onAdClicked pairs.
     */
    @Override public void onRenderSuess(View view) { on("renderSuccess", view); }
    @Override public void onRenderSuccess(View view) { on("renderSuccess", view); }
    @Override public void onRenderFail(View view) { on("renderFail", view); }
    @Override public void onRenderFail(View view, String message, int code) { on("renderFail", view); }
    @Override public void onShow(View view) { on("show", view); }
    @Override public void onAdShow(View view) { on("show", view); }
    @Override public void onClick(View view) { on("click", view); }
    @Override public void onAdClicked(View view) { on("click", view); }
    @Override public void onClose(View view) { on("close", view); }
    @Override public void onVideoPlayError(View view, String code, String message) { on("videoError", view); }
    @Override public void onVideoLoad() { events.add("videoLoad"); }
    @Override public void onVideoAdStartPlay() { events.add("start"); }
    @Override public void onVideoAdPaused() { events.add("paused"); }
    @Override public void onVideoAdContinuePlay() { events.add("continue"); }
    @Override public void onProgressUpdate(long current, long duration) { events.add("progress " + current + "/" + duration); }
    @Override public void onVideoAdComplete() { events.add("complete"); }
}
