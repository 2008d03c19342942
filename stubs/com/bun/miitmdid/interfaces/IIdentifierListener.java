// Stand-in for the MSA device-id (OAID) SDK (not served by any registry): the listener its helper calls with the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
