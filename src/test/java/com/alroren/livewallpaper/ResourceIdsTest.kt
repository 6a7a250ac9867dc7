/*
 * Checks by reflection that each constant in Resources' nested classes that R also declares has
 * the same int value in both.
 */
package com.alroren.livewallpaper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Resources.java keeps fixed numbers: each resource the app ships must have that number in R. */
class ResourceIdsTest {
    @Test
    fun shippedResourcesKeepTheNumbersOfResourcesJava() {
        var checked = 0
        for (type in Resources::class.java.declaredClasses) {
            val generated = R::class.java.declaredClasses.single { it.simpleName == type.simpleName }
            for (field in type.declaredFields) {
                // Fields with no namesake in R are skipped, not failed.
                val rField = runCatching { generated.getField(field.name) }.getOrNull() ?: continue
                field.isAccessible = true
                assertEquals("${type.simpleName}.${field.name}", field.getInt(null), rField.getInt(null))
                checked++
            }
        }
        // More than 200 comparisons are required, so a run that matched almost nothing fails.
        assertTrue(checked > 200)
    }
}
