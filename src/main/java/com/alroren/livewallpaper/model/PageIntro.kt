/*
 * One intro page, with its position, integer title and image values, and a native-ad flag.
 */
package com.alroren.livewallpaper.model

class PageIntro(
    val position: Int,
    val title: Int,
    val img: Int,
    val isNativeAd: Boolean = false,
)
