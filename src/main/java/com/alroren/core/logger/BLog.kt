/*
 * A logging facade over android.util.Log in which the one-argument overloads use the fixed tag
 * "BAdsLib". Only debug output is gated: d writes only when BLibInitializer.isDebugMode() returns
 * true, while e, i and w always write.
 */
package com.alroren.core.logger

import android.util.Log
import com.alroren.core.BLibInitializer

object BLog {
    @JvmStatic
    fun d(tag: String?, msg: String) {
        if (BLibInitializer.isDebugMode()) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String?, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String?, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        e("BAdsLib", msg)
    }

    @JvmStatic
    fun i(msg: String) {
        i("BAdsLib", msg)
    }

    @JvmStatic
    fun w(msg: String) {
        w("BAdsLib", msg)
    }

    @JvmStatic
    fun d(msg: String) {
        d("BAdsLib", msg)
    }
}
