package com.alroren.core.listeners

import com.alroren.core.logger.BLog

/**
 * Keyed registry of listeners shared across the process.
 */
class BListenerSingleton private constructor() {

    companion object {
        @JvmStatic
        fun addListener(key: String, cb: Any) = getInstance()._addListener(key, cb)

        @JvmStatic
        fun doNotifyOnActivtyUpdate() = getInstance()._doNotifyOnActivtyUpdate()

        @JvmStatic
        fun getInstance() = Holder.INSTANCE

        @JvmStatic
        fun removeListener(key: String) = getInstance()._removeListener(key)
    }

    private val listenerDict = HashMap<String, Any>()

    /**
     * A repeated key replaces the earlier listener.
     */
    private fun _addListener(key: String, o: Any) {
        listenerDict[key] = o
        BLog.d("key = $key, listener = $o")
    }

    /**
     * Only entries that implement IActivityListener are notified; other stored objects are
     * skipped. The loop runs over a copy, so a listener may add or remove entries while it is
     * notified.
     */
    private fun _doNotifyOnActivtyUpdate() {
        for  ((_, value) in listenerDict.toMap()) {
            if (value is IActivityListener) {
                value.onNotifyActivityUpdate()
            }
        }
    }

    private fun _removeListener(key: String) {
        listenerDict.remove(key)
    }

    object Holder { val INSTANCE = BListenerSingleton() }
}
