/*
 * Fetches the device OAID through the device-identifier SDK and passes it to an AppIdsUpdater.
 * getDeviceIds initializes the SDK with this object as its listener. The SDK later calls
 * OnSupport, which forwards the OAID, or logs and reports an error when no supplier is given.
 */
package com.od.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public final class DSMiitHelper implements IIdentifierListener {
    /**
     * May be null, in which case both the OAID and the error are dropped after logging.
     */
    public AppIdsUpdater updater;

    public DSMiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public final void OnSupport(boolean issupport, IdSupplier idSupplier) {
        if (idSupplier == null) {
            LogReporter.getInstance().logError("oaid获取失败", "idSupplier为null");
            if (updater != null) {
                updater.OnError("idSupplier为null");
            }
            return;
        }
        String oaid = idSupplier.getOAID();
        if (updater != null) {
            updater.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);

        void OnError(String error);
    }
}
