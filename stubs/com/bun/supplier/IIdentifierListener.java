// Stand-in for the device id service's result callback.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean idSupported, IdSupplier supplier);
}
