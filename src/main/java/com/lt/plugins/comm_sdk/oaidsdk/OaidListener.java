/*
 * Receives the identifier-supplier result, caches the OAID in OaidCache and forwards it to an
 * optional callback.
 */
package com.lt.plugins.comm_sdk.oaidsdk;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.lt.plugin.SimpleCallback;

class OaidListener implements IIdentifierListener {

    final SimpleCallback callback;

    OaidListener(SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        // An unsupported device, a null supplier or a null OAID all store an empty string, so
        // neither the cache nor the callback ever sees null.
        OaidCache.oaid = (supported && idSupplier != null) ? idSupplier.getOAID() : "";
        if (OaidCache.oaid == null) OaidCache.oaid = "";
        if (callback != null) {
            callback.callback(OaidCache.oaid);
        }
    }
}
