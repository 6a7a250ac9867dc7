/*
 * Three positions: top, bottom or none. getEntries hands back the same cached EnumEntries list,
 * built from values() when the class loads.
 */
package com.alroren.core.bads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CollapsiblePositionType {
    TOP,
    BOTTOM,
    NONE
    ;

    public static EnumEntries<CollapsiblePositionType> getEntries() {
        return entries;
    }

    private static final EnumEntries<CollapsiblePositionType> entries = EnumEntriesKt.enumEntries(values());
}
