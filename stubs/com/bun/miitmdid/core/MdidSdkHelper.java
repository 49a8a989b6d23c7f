/*
 * Stand-in for the OAID SDK's entry point (an outside device SDK that isn't served).
 * The device's advertising id is its Settings.Secure android_id: set, it is supported and given
 * as the OAID; unset, it is not supported and the OAID is empty. Before JLibrary.InitEntry the
 * listener gets no supplier.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (!JLibrary.ready) {
            listener.OnSupport(false, null);
            return 1008612;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = id == null ? "" : id;
        listener.OnSupport(!oaid.isEmpty(), new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
