/*
 * Delivers the batch of draw-feed ad views collected by DrawFeedLoadListener to the app listener's
 * loadSuccess on the UI thread.
 */
package com.kc.openset.ads;

import java.util.List;

public class DrawSuccessRunnable implements Runnable {

    public final DrawFeedLoadListener outer;
    public final List list;

    public DrawSuccessRunnable(DrawFeedLoadListener outer, List list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        outer.listener.loadSuccess(list);
    }

}
