/*
 * Stand-in for the Mintegral SDK's constants (an ad network SDK that isn't served): the key of the
 * placement id in the properties an interstitial handler is built with.
 */
package com.mintegral.msdk;

public class MIntegralConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
