/*
 * Generic value-and-ad callback; DefaultImpls.onAdValue is a static no-op.
 */
package com.alroren.core.bads;

public interface ITrackAdValue<T, V> {
    void onAdValue(T value, V ad);

    final class DefaultImpls {
        public static <T, V> void onAdValue(ITrackAdValue<T, V> tracker, T value, V ad) {
        }
    }
}
