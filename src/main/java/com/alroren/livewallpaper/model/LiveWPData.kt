/*
 * Gson-mapped wallpaper entry whose JSON keys are fixed by the annotations; keys absent from the
 * JSON keep the defaults set here, such as rank 1 and an empty category list.
 */
package com.alroren.livewallpaper.model

import com.google.gson.annotations.SerializedName

open class LiveWPData {
    @SerializedName("online")
    var online = false

    @SerializedName("path")
    var path: String? = null

    @SerializedName("thumb")
    var thumb: String? = null

    @SerializedName("watch_ad")
    var watchAd = false

    @SerializedName("rank")
    var rank = 1

    @SerializedName("category")
    var category: ArrayList<String> = ArrayList()
}
