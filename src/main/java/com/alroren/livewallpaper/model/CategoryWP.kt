/*
 * Holds a category's display label and the id given to its wallpaper page.
 */
package com.alroren.livewallpaper.model

data class CategoryWP(
    val name: String,
    val id: String,
)
