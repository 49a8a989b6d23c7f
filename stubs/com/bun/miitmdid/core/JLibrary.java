/*
 * Stand-in for the OAID SDK's library loader (an outside device SDK that isn't served).
 * InitEntry marks the SDK ready; MdidSdkHelper answers only after it.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static boolean ready;

    public static void InitEntry(Context context) {
        ready = context != null;
    }
}
