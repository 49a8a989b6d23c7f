/*
 * Requests device identifiers through DSMiitHelper. A usable OAID is stored in PrefsHelper as the
 * device id, with device type "oaid". An empty result or an error falls back to
 * ClientId.getClientId.
 */
package com.kc.openset.device;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.kc.openset.net.ClientId;
import com.od.util.DSMiitHelper;

public class DeviceIdInitializer {
    public static void loadDeviceIds(final Context context) {
        new DSMiitHelper(new DSMiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(final String oaid) {
                // Null and the empty string are both treated as no OAID.
                if (oaid != null && !oaid.equals("")) {
                    PrefsHelper.saveDeviceId(context, oaid);
                    PrefsHelper.saveDeviceType(context, "oaid");
                } else {
                    ClientId.getClientId(context);
                }

            }

            @Override
            public void OnError(final String error) {
                ClientId.getClientId(context);
            }
        }).getDeviceIds(context);
    }

    /**
     * Any exception from JLibrary.InitEntry propagates to the caller.
     */
    public static void initMiitLibrary(Context context) throws Exception {
        JLibrary.InitEntry(context);
    }
}
