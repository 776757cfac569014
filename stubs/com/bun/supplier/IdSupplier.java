// Stand-in for the device id service's result holder.
package com.bun.supplier;

/**
 * Only getOAID here; the real IdSupplier also offers other ids.
 */
public interface IdSupplier {
    String getOAID();
}
