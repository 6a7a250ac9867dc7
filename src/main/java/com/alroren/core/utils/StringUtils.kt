/*
 * Resolves a string resource, returning "no_string" when the context is null or the lookup throws.
 */
package com.alroren.core.utils

import android.content.Context

object StringUtils {
    fun getString(context: Context?, id: Int): String {
        return try {
            context?.getString(id) ?: "no_string"
        } catch (_: Exception) {
            "no_string"
        }
    }
}
