/*
 * Builds the language choices from a string array of language codes, each paired with that
 * language's name as written in the current UI locale. It also maps language codes to flag
 * drawables. The current locale is the first entry of the resources configuration's locale list.
 */
package com.alroren.livewallpaper.utils

import android.content.Context
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.model.LanguageModel
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class LanguageUtil {
    companion object {
        fun getCurrentLocale(context: Context): Locale {
            return context.resources.configuration.locales[0]!!
        }

        fun initLanguage(mContext: Context): ArrayList<LanguageModel> {
            val array = mContext.resources.getStringArray(R.array.entries_list_language)
            val mList: ArrayList<LanguageModel> = ArrayList()
            for (i in array.indices) {
                // getDisplayLanguage renders the code in the current locale, e.g. "de" becomes
                // "German" under an English UI and "allemand" under a French one.
                mList.add(LanguageModel(array[i], Locale(array[i]).getDisplayLanguage(getCurrentLocale(mContext))!!))
            }
            return mList
        }

        fun getCountryFlag(countryCode:String): Int {
            val items = HashMap<String,Int>()
            items["en"] = R.drawable.flag_english
            items["ar"] = R.drawable.flag_arabic
            items["zh"] = R.drawable.flag_chinese
            items["nl"] = R.drawable.flag_dutch
            items["fr"] = R.drawable.flag_france
            items["de"] = R.drawable.flag_german
            items["hi"] = R.drawable.flag_hindi
            items["it"] = R.drawable.flag_italian
            items["ja"] = R.drawable.flag_japanese
            items["ko"] = R.drawable.flag_korean
            items["pl"] = R.drawable.flag_polish
            items["pt"] = R.drawable.flag_portugal
            items["es"] = R.drawable.flag_spainsh
            items["th"] = R.drawable.flag_thailand
            items["tr"] = R.drawable.flag_turkey
            items["vi"] = R.drawable.flag_vietnam
            items["id"] = R.drawable.flag_indonesia
            // The map is rebuilt on each call, and any code not listed falls back to the English
            // flag.
            return items[countryCode] ?: R.drawable.flag_english
        }
    }
}
