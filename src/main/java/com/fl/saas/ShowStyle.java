package com.fl.saas;

/**
 * How an ad is shown, each with its int code.
 */
public enum ShowStyle {
    /**
     * DEFAULT holds code 0 and is also the fallback, so any unknown code shows as default.
     */
    DEFAULT(0),
    HALF_SCREEN(1),
    FULL_SCREEN(2);

    private final int value;

    ShowStyle(int value) {
        this.value = value;
    }

    // Never null: an unknown code maps to DEFAULT.
    public static ShowStyle fromValue(int value) {
        for (ShowStyle style : values()) {
            if (style.value == value) {
                return style;
            }
        }
        return DEFAULT;
    }
}
