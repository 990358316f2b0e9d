/*
 * Static accessor that returns the JVM's default Locale, read fresh at each call.
 */
package com.spaghetti.fast.utils;

import java.util.Locale;

public final class SdkHelper {
    private SdkHelper() {}

    /**
     * The device's default locale.
     */
    public static Locale getDefault() {
        return Locale.getDefault();
    }
}
