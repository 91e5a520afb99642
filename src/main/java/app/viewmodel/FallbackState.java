/*
 * Provides one shared FallbackState instance, created once when the class loads.
 */
package app.viewmodel;

import w9.s9_2;

public final class FallbackState extends s9_2 {

    public static final FallbackState instance;

    static {
        instance = new FallbackState();
    }
}
