/*
 * Holds the two availability messages as compile-time constants; DetectionNotice uses UNAVAILABLE
 * and LOADING as the messages of AI_UNAVAILABLE and AI_LOADING.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

/** Shared copy for material detection availability. */
public final class MaterialDetectionCopy {
    public static final int $stable = 0;
    public static final MaterialDetectionCopy INSTANCE = new MaterialDetectionCopy();

    /**
     * Private, so INSTANCE is the only object.
     */
    private MaterialDetectionCopy() {}

    public static final String UNAVAILABLE =
            "Material detection is unavailable right now. You can still list your scrap and choose the material yourself.";

    public static final String LOADING =
            "Material detection is starting up. Try again in a minute, or choose the material yourself.";
}
