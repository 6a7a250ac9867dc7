/*
 * Returns a Context whose resources use the language saved in PrefUtils, or the device language
 * when none is saved. It also sets the JVM default locale. The first call to onAttach records the
 * device language in localLanguage.
 */
package com.alroren.livewallpaper.utils

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import java.util.Locale

object LocaleHelper {

    @JvmStatic
    var localLanguage: String = ""

    fun onAttach(context: Context): Context {
        // localLanguage is filled only while it is empty, so later calls leave the first value in
        // place.
        if (TextUtils.isEmpty(localLanguage)) {
            localLanguage = LanguageUtil.getCurrentLocale(context).language
        }
        val lang = PrefUtils.getLanguage(context) ?: LanguageUtil.getCurrentLocale(context).language
        return setLocale(context, lang)
    }

    fun setLocale(context: Context, language: String): Context {
        return updateResources(context, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale: Locale = Locale(language) // your language code
        Locale.setDefault(locale)
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Deriving layout direction from the locale makes languages such as "ar" lay out right to
        // left.
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
