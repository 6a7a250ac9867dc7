/*
 * Mutable pair of a language code and its display name.
 */
package com.alroren.livewallpaper.model

data class LanguageModel(
    var languageCode: String,
    var languageName: String,
)
