/*
 * Holds process-wide values (appId, sequence, retryCount) and a client id kept through
 * PrefsHelper. getClientId returns the stored id when it is non-empty and its stored type is not
 * "oaid". Otherwise it generates a new id, saves it and marks its type "custom".
 */
package com.kc.openset.net;

import android.content.Context;

import com.kc.openset.device.PrefsHelper;

public class ClientId {
    public static String appId;
    public static int sequence=0;
    public static int retryCount=0;

    public static String getClientId(Context context) {
        // An "oaid" id is never returned here. It is overwritten by a generated one.
        if (!PrefsHelper.getDeviceId(context).equals("") && !PrefsHelper.getDeviceType(context).equals("oaid")){
            return PrefsHelper.getDeviceId(context);
        }else{
            String clientId = generateClientId();
            PrefsHelper.saveDeviceId(context,clientId);
            PrefsHelper.saveDeviceType(context,"custom");
            return clientId;
        }
    }

    public static boolean hasClientId(Context context) {
        if (PrefsHelper.getDeviceId(context).equals("")){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Builds the digits of the current epoch milliseconds followed by three letters. Math.random()
     * * 26 lies in [0, 26), so each letter is 'a' to 'z'.
     */
    public static String generateClientId() {
        String clientId = Long.toString(System.currentTimeMillis());
        // Append three random lowercase letters
        for (int index = 0; index < 3; index++) {
            clientId += (char) (Math.random() * 26 + 'a');
        }
        return clientId;
    }
}
