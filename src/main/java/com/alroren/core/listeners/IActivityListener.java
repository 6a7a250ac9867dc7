/*
 * Declares one no-argument callback; DefaultImpls offers a static version that does nothing.
 */
package com.alroren.core.listeners;

public interface IActivityListener {
    void onNotifyActivityUpdate();


    public final static class DefaultImpls {
        public static void onNotifyActivityUpdate(IActivityListener listener) {
        }
    }
}
