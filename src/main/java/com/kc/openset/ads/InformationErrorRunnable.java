/*
 * Runs on the UI thread when an information load fails. It logs the string code with an S prefix
 * and the message, then notifies the error listener, which receives neither value.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class InformationErrorRunnable implements Runnable {
    public final InformationListener informationListener;
    public final String code;
    public final String msg;

    public InformationErrorRunnable(InformationListener informationListener, String code, String msg) {
        this.informationListener = informationListener;
        this.code = code;
        this.msg = msg;
    }


    @Override
    public void run() {
        AdLogger.error("showInformationError", "code:S" + code + "--message:" + msg);
        informationListener.errorListener.onerror();
    }
}
