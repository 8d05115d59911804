package com.fl.saas;

/**
 * The library's global settings. The shake switch starts at 0 (off); 1 turns shake pricing on.
 */
public class SdkConfig {
    /**
     * Volatile so a switch set on one thread is seen by the others.
     */
    private static volatile int shakeSwitch = 0;

    public static int getShakeSwitch() {
        return shakeSwitch;
    }

    public static void setShakeSwitch(int value) {
        shakeSwitch = value;
    }
}
