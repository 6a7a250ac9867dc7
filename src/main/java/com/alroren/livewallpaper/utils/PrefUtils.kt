/*
 * Stores the user's chosen language code, which LocaleHelper reads to pick the locale.
 */
package com.alroren.livewallpaper.utils

import android.content.Context

class PrefUtils {
    companion object {
        private const val PREF_NAME = "LIVE_WALLPAPER"
        private const val KEY_LANGUAGE = "KEY_LANGUAGE"

        fun getLanguage(context: Context?): String? {
            // Returns null when the context is null or no language has been saved.
            return context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    ?.getString(KEY_LANGUAGE, null)
        }

        fun setLanguage(context: Context, language: String?) {
            // Passing null removes the key, so getLanguage returns null afterwards.
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit().putString(KEY_LANGUAGE, language).apply()

        }
    }
}
