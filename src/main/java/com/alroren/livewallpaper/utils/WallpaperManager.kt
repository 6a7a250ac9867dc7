/*
 * Holds one shared wallpaper list and returns it by category with pinned items first. addAll
 * replaces the list with a shuffled copy. getWallpaperList reads the pinned paths from
 * RemoteConfigExt, filters by category unless CATEGORY_ALL is given, and reorders the result with
 * getRankListBy.
 */
package com.alroren.livewallpaper.utils

import com.alroren.livewallpaper.model.LiveWPData

object WallpaperManager {
    private var wallpaperList = ArrayList<LiveWPData>()

    const val CATEGORY_NEW_YEAR = "NewYear"
    const val CATEGORY_ANIME = "Anime"
    const val CATEGORY_ROBOT = "Robot"
    const val CATEGORY_SILLY_SMILEY = "SillySmiley"
    const val CATEGORY_ALL = "All"

    /**
     * Pinned matches come first in pinned order and the rest keep their order, so [A,B,C] with
     * pinned [C,X,A] gives [C,A,B]; a repeated pinned path finds nothing the second time.
     */
    private fun getRankListBy(list: List<LiveWPData>, pinedList: List<String>): List<LiveWPData> {
        if (pinedList.isEmpty()) return list
        val rkList = ArrayList<LiveWPData>()
        val filteredList = list.toMutableList()

        pinedList.forEach { namePath ->
            val matches = ArrayList<LiveWPData>()
            filteredList.forEach {
                if (namePath == it.path) {
                    matches.add(it)
                }
            }
            filteredList.removeAll(matches)
            rkList.addAll(matches)
        }

        if (rkList.isNotEmpty()) {
            val result = ArrayList<LiveWPData>()
            result.addAll(rkList)
            result.addAll(filteredList)
            return result
        }

        // With no match, the input list itself is returned, not a copy.
        return list
    }

    fun addAll(wallpapers: ArrayList<LiveWPData>) {
        wallpaperList.clear()
        // The caller's list is copied before shuffling, so its order stays unchanged.
        wallpaperList.addAll(wallpapers.toMutableList().apply { shuffle() })
    }

    fun clear() {
        wallpaperList.clear()
    }

    fun getWallpaperList(categoryName: String): List<LiveWPData> {
        val pinedList = RemoteConfigExt.pinedList
        if (categoryName == CATEGORY_ALL) return getRankListBy(wallpaperList, pinedList)
        val filtered = LiveWPUtils.filterByCategory(wallpaperList, categoryName)
        return getRankListBy(filtered, pinedList)
    }

    fun shuffled() {
        wallpaperList.shuffle()
    }
}
