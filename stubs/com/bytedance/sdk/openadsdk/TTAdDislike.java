/*
 * Stand-in for the Pangle ad SDK's dislike dialog type (an outside ad network SDK that isn't
 * served): only its callback is used. The callback a TTNativeExpressAd is given is kept in its
 * dislikeCallback field.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
