/*
 * Stand-in for the Pangle ad SDK's ad manager (an outside ad network SDK that isn't served).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /** The loader's ad views are made with this context. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
