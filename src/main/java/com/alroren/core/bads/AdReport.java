/*
 * Enum of report codes; getEntries returns a Kotlin EnumEntries list that is built once from
 * values() during class initialization.
 */
package com.alroren.core.bads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdReport {
    NONE,
    ACTIVITY_NULL,
    APP_IS_PREMIUM,
    AdFailedToShowFullScreenContent,
    ON_AD_CLOSED,
    ;

    public static EnumEntries<AdReport> getEntries() {
        return entries;
    }

    private static final EnumEntries<AdReport> entries = EnumEntriesKt.enumEntries(values());
}
