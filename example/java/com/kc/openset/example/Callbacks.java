/*
 * Gathers every SDK listener interface into one object, so a single instance can serve as both the
 * ad listener and the error listener of any channel call. Each callback method turns its name,
 * plus any count or code, into text and passes it to heard. heard adds the job name and hands the
 * line to the Log. A subclass can react to one callback by overriding heard alone, as
 * ExampleActivity's showOnLoad does.
 */
package com.kc.openset.example;

import android.view.View;

import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoContentListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;

import java.util.List;

/**
 * The example app's listeners for one button: every callback becomes a line in the log.
 */
public class Callbacks implements OSETListener, OSETVideoListener, OSETInformationListener,
        OSETDrawInformationListener, OSETVideoContentListener, SDKErrorListener {

    /** Where the lines go. */
    public interface Log {
        /**
         * Receives one finished line per callback; the implementation decides where it ends up.
         */
        void line(String text);
    }

    /**
     * Prefixed to every line so the log shows which button produced it.
     */
    private final String job;
    private final Log log;

    public Callbacks(String job, Log log) {
        this.job = job;
        this.log = log;
    }

    /**
     * Every callback in this class ends here. log may be null only in a subclass that overrides
     * this method, so the null log is never read.
     */
    protected void heard(String callback) {
        log.line(job + ": " + callback);
    }

    @Override
    public void onerror() {
        // The error listener's callback carries no code or message, so only its interface name is
        // logged.
        heard("SDKErrorListener.onerror");
    }

    @Override
    public void onShow() {
        heard("onShow");
    }

    @Override
    public void onClick() {
        heard("onClick");
    }

    @Override
    public void onClose() {
        heard("onClose");
    }

    @Override
    public void onError(String code, String message) {
        heard("onError " + code + " " + message);
    }

    @Override
    public void onLoad() {
        heard("onLoad");
    }

    @Override
    public void onVideoEnd() {
        heard("onVideoEnd");
    }

    @Override
    public void loadSuccess(List<View> list) {
        // Logs only the number of views; ExampleActivity's override of this method places them on
        // screen.
        heard("loadSuccess with " + list.size() + " views");
    }

    @Override
    public void loadSuccess(View view) {
        heard("loadSuccess with the entry view");
    }

    @Override
    public void onRenderSuess(View view) {
        heard("onRenderSuess");
    }

    @Override
    public void onRenderSuccess(View view) {
        heard("onRenderSuccess");
    }

    @Override
    public void onRenderFail(View view) {
        heard("onRenderFail");
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // The code is written before the message, in the reverse of the parameter order.
        heard("onRenderFail " + code + " " + message);
    }

    @Override
    public void onShow(View view) {
        heard("onShow (view)");
    }

    @Override
    public void onClick(View view) {
        heard("onClick (view)");
    }

    @Override
    public void onClose(View view) {
        heard("onClose (view)");
    }

    @Override
    public void onVideoPlayError(View view, String code, String message) {
        heard("onVideoPlayError " + code);
    }

    @Override
    public void onAdShow(View view) {
        heard("onAdShow");
    }

    @Override
    public void onAdClicked(View view) {
        heard("onAdClicked");
    }

    @Override
    public void onVideoLoad() {
        heard("onVideoLoad");
    }

    @Override
    public void onVideoAdStartPlay() {
        heard("onVideoAdStartPlay");
    }

    @Override
    public void onVideoAdPaused() {
        heard("onVideoAdPaused");
    }

    @Override
    public void onVideoAdContinuePlay() {
        heard("onVideoAdContinuePlay");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // Logs both values exactly as passed, for example 3000/15000, with no unit conversion.
        heard("onProgressUpdate " + current + "/" + duration);
    }

    @Override
    public void onVideoAdComplete() {
        heard("onVideoAdComplete");
    }
}
