/*
 * Reports the Kotlin standard library version found on the classpath as a string, or null when
 * that library is absent; it keeps no state and can be called at any time.
 */
package com.google.firebase.platforminfo;

/**
 * Returns the string form of {@code kotlin.KotlinVersion.CURRENT}, or null when its class cannot be loaded.
 */
public final class KotlinDetector {
    public static String detectVersion() {
        try {
            // A class that cannot be loaded surfaces as NoClassDefFoundError, so callers must
            // handle null.
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError exception) {
            return null;
        }
    }
}
