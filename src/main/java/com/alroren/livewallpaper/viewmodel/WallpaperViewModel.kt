/*
 * Exposes the chosen wallpaper as a read-only StateFlow that starts from a default LiveWPData and
 * is replaced whole by setWallpaper.
 */
package com.alroren.livewallpaper.viewmodel

import androidx.lifecycle.ViewModel
import com.alroren.livewallpaper.model.LiveWPData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WallpaperViewModel : ViewModel() {
    private val _wallpaper = MutableStateFlow<LiveWPData>(LiveWPData())
    val wallpaper = _wallpaper.asStateFlow()

    fun setWallpaper(wp: LiveWPData) {
        _wallpaper.update { wp }
    }
}
