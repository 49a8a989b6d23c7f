/*
 * Stand-in for the OAID SDK's id holder (an outside device SDK that isn't served).
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
