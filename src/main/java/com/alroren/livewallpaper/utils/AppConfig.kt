package com.alroren.livewallpaper.utils

/**
 * Held in memory only, so it is true again in every new process.
 */
object AppConfig {
    /** Navigation from home goes through the loading screen (its length comes from remote config). */
    var showLoadingScreen = true
}
