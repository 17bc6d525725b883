package app.hand;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Describes which side of the hand a finger corresponds to.
 */
public enum HandSide {
    LEFT,
    RIGHT,
    THUMBS,
    LEFT_THUMB,
    RIGHT_THUMB;

    /**
     * Kotlin entries list over all constants, in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
