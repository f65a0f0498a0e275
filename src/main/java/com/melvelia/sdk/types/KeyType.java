package com.melvelia.sdk.types;

/**
 * Account key types; the value is what the native layer takes.
 */
public enum KeyType {
    /**
     * Each number is what the native layer receives. Changing one changes the key type sent.
     */
    QXWZ_SDK_KEY_TYPE_AK(0),
    QXWZ_SDK_KEY_TYPE_DSK(1),
    QXWZ_SDK_KEY_TYPE_EXTERNAL(2);

    private final int value;

    KeyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
