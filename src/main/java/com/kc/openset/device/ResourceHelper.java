/*
 * Holds a static context and resolves layout and view id resources by name in that context's
 * package. It returns 0 when no context has been set or the name is not found, so callers cannot
 * tell those two cases apart.
 */
package com.kc.openset.device;

import android.content.Context;

public class ResourceHelper {
    public static Context appContext;

    /**
     * Null is ignored, so the last non-null context passed in stays in use.
     */
    public static void setContext(Context context) {
        if (context != null) {
            appContext = context;
        }
    }

    public static int getLayoutResId(String layoutName) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(layoutName, "layout", appContext.getPackageName());
    }

    public static int getIdResId(String idName) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(idName, "id", appContext.getPackageName());
    }
}
