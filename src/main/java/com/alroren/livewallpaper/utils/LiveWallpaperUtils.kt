/*
 * Keeps the wallpaper's video path and online flag in the private "live_wallpaper" preferences, in
 * two slots: the applied wallpaper and a preview mode. It also opens the system live wallpaper
 * picker for VideoLiveWallpaperService. The readers fall back: the applied path uses the preview
 * path while it is empty, and both online flags read true when never set. Writes use apply(),
 * which saves to disk asynchronously; reads in the same process see the new value at once.
 */
package com.alroren.livewallpaper.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.service.VideoLiveWallpaperService

class LiveWallpaperUtils {
    companion object {

        private const val VIDEO_PATH = "video_path"
        private const val VIDEO_PATH_PREVIEW_MODE = "video_path_preview_mode"
        private const val PREF_NAME = "live_wallpaper"
        private const val IS_ONLINE = "is_online"
        private const val IS_ONLINE_PREVIEW_MODE = "is_online_preview_mode"

        fun setVideoPath(context: Context, videoPath: String) {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(VIDEO_PATH, videoPath).apply()
        }

        fun setVideoPathPreviewMode(context: Context, videoPath: String) {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(VIDEO_PATH_PREVIEW_MODE, videoPath).apply()
        }

        fun getVideoPath(context: Context): String {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

            // Example: if only the preview path "a.mp4" was stored, this returns "a.mp4"; if
            // neither path was stored, it returns "".
            var videoPath: String = sharedPreferences.getString(VIDEO_PATH, null) ?: ""
            if (videoPath.isEmpty()) {
                videoPath = sharedPreferences.getString(VIDEO_PATH_PREVIEW_MODE, null) ?: ""
            }
            return videoPath
        }

        fun getVideoPathPreviewMode(context: Context): String {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getString(VIDEO_PATH_PREVIEW_MODE, null) ?: ""
        }

        fun setOnlineWallpaper(context: Context, isOnline: Boolean) {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean(IS_ONLINE, isOnline).apply()
        }

        fun setOnlineWallpaperPreviewMode(context: Context, isOnline: Boolean) {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // While no applied path is stored, the preview flag is copied into IS_ONLINE too. This
            // keeps isOnlineWallpaper matching the preview path that getVideoPath falls back to.
            val videoPath: String = sharedPreferences.getString(VIDEO_PATH, null) ?: ""
            if (videoPath.isEmpty()) {
                sharedPreferences.edit().putBoolean(IS_ONLINE, isOnline).apply()
            }
            // This is a separate edit and apply, so the preview flag is always written whether or
            // not IS_ONLINE was.
            sharedPreferences.edit().putBoolean(IS_ONLINE_PREVIEW_MODE, isOnline).apply()
        }

        fun isOnlineWallpaper(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // An unset flag counts as online.
            return sharedPreferences.getBoolean(IS_ONLINE, true)
        }

        fun isOnlineWallpaperPreviewMode(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(IS_ONLINE_PREVIEW_MODE, true)
        }

        fun setToWallPaper(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            try {
                // The component extra preselects this app's wallpaper service in the system
                // picker, and the result comes back through the caller's launcher.
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                        activity,
                        VideoLiveWallpaperService::class.java
                    )
                )
                launcher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    val wm = WallpaperManager.getInstance(activity)
                    wm.setResource(R.raw.default_wallpaper)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }
}
