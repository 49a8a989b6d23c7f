/*
 * Stand-in for the Mintegral SDK's factory (an ad network SDK that isn't served): hands out the one
 * SDK object of the process.
 */
package com.mintegral.msdk.out;

import com.mintegral.msdk.MIntegralSDK;

public class MIntegralSDKFactory {
    private static final MIntegralSDK SDK = new MIntegralSDK();

    public static MIntegralSDK getMIntegralSDK() {
        return SDK;
    }
}
