package com.melvelia.sdk.types;

/**
 * Broadcast BDS data formats; the value is what the native layer takes.
 */
public enum BdsFormat {
    /**
     * The native layer gets getValue, not ordinal, so reordering constants keeps their numbers.
     */
    BDS2(0),
    BDS3(1);

    private final int value;

    BdsFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
