package com.fl.saas;

/**
 * The corner a floating ad sits in, each with its int code.
 */
public enum FloatPosition {
    /**
     * Codes run 1 to 4. Any other code, 0 included, has no entry, so fromValue returns null for
     * it.
     */
    FLOAT_TOP_LEFT(1),
    FLOAT_TOP_RIGHT(2),
    FLOAT_BOTTOM_LEFT(3),
    FLOAT_BOTTOM_RIGHT(4);

    private final int value;

    FloatPosition(int value) {
        this.value = value;
    }

    // Returns null for an unknown code; AdSource.getFloatPosition then answers FLOAT_TOP_RIGHT.
    public static FloatPosition fromValue(int value) {
        for (FloatPosition position : values()) {
            if (position.value == value) {
                return position;
            }
        }
        return null;
    }
}
