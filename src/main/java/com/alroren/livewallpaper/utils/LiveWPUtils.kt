/*
 * Reads a JSON array of wallpaper entries from an asset, parses it with Gson, and marks entries
 * whose path appears in RemoteConfigExt.watchAdsList as needing an ad. It also filters lists by
 * category. A missing asset or a parse error yields an empty list instead of an exception.
 */
package com.alroren.livewallpaper.utils

import android.content.Context
import com.alroren.livewallpaper.model.LiveWPData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList

object LiveWPUtils {
    private fun loadJSONFromAsset(context: Context, fileName: String): String? {
        val json: String
        try {
            val input = context.assets.open(fileName)

            val size = input.available()

            val buffer = ByteArray(size)

            input.read(buffer)

            input.close()

            // The asset bytes are decoded as UTF-8; any IOException while opening or reading
            // returns null.
            json = String(buffer, charset("UTF-8"))

        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        return json
    }

    @JvmStatic
    fun filterByCategory(list: List<LiveWPData>?, category: String? = ""): List<LiveWPData> {
        // A null list or null category gives a new empty list; otherwise a new list is returned in
        // input order and the input is left untouched.
        if (list == null || category == null) {
            return arrayListOf()
        }
        val result = ArrayList<LiveWPData>()
        list.forEach {
            if (it.category.contains(category)) result.add(it)
        }
        return result
    }

    fun readLiveWPDataList(context: Context, jsonAssetFile: String): ArrayList<LiveWPData> {
        // A missing or unreadable asset gives an empty list without trying to parse.
        val json = loadJSONFromAsset(context, jsonAssetFile) ?: return arrayListOf()
        return try {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // LiveWPData objects rather than generic maps.
            val listType = object : TypeToken<ArrayList<LiveWPData>>() {}.type
            val list: ArrayList<LiveWPData> = gson.fromJson(json, listType)
            val watchAdList = RemoteConfigExt.watchAdsList
            // Entries are only ever set to watchAd = true here and are never reset to false.
            list.forEach {
                if (watchAdList.contains(it.path)) {
                    it.watchAd = true
                }
            }
            // sort returns the same list unchanged, or an empty list when given null.
            sort(list)
        } catch (e: Exception) {
            e.printStackTrace()
            return arrayListOf()
        }
    }

    @JvmStatic
    fun sort(list: ArrayList<LiveWPData>?): ArrayList<LiveWPData> {
        return list ?: arrayListOf()
    }
}
