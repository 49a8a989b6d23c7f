/*
 * Stand-in for the OAID SDK's callback type (an outside device SDK that isn't served).
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
