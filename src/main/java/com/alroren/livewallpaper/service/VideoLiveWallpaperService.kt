package com.alroren.livewallpaper.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.utils.LiveWallpaperUtils

/**
 * Plays the saved wallpaper video on the wallpaper surface, looping and silent. The preview uses
 * the preview-mode path. An online wallpaper's path is its downloaded file, a local one's is in the
 * assets; with nothing saved, the bundled default video plays.
 */
class VideoLiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var mediaPlayer: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val context = this@VideoLiveWallpaperService
            // The preview reads the preview-mode settings, so previewing does not change what the
            // live wallpaper plays.
            val path = if (isPreview) LiveWallpaperUtils.getVideoPathPreviewMode(context)
            else LiveWallpaperUtils.getVideoPath(context)
            val online = if (isPreview) LiveWallpaperUtils.isOnlineWallpaperPreviewMode(context)
            else LiveWallpaperUtils.isOnlineWallpaper(context)
            mediaPlayer = MediaPlayer().apply {
                when {
                    // An empty path means nothing is saved. The descriptors are closed by use
                    // after setDataSource.
                    path.isEmpty() -> resources.openRawResourceFd(R.raw.default_video).use { setDataSource(it) }
                    // An online path is a downloaded file, passed directly. A local path is an
                    // asset name opened through the AssetManager.
                    online -> setDataSource(path)
                    else -> assets.openFd(path).use { setDataSource(it) }
                }
                setSurface(holder.surface)
                isLooping = true
                setVolume(0f, 0f)
                // prepare blocks on the thread that delivered onSurfaceCreated.
                prepare()
                // If the surface is created while hidden, onVisibilityChanged starts playback
                // later.
                if (isVisible) start()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Before a surface exists, or after it is destroyed, visibility changes do nothing.
            val player = mediaPlayer ?: return
            if (visible) player.start() else if (player.isPlaying) player.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // The player is released with its surface, and the next surface builds a new one.
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
