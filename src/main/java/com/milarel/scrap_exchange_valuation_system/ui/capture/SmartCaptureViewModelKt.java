/*
 * Gathers smart-capture constants: a scale key, eight common material names, six capture tips and
 * an analysis timeout.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import java.util.List;

/** Smart Capture constants. */
public final class SmartCaptureViewModelKt {

    /**
     * Spelled the same as the SCALE case that CaptureGuides.frame matches on.
     */
    public static final String SCALE_KEY = "SCALE";

    static final List<String> COMMON_MATERIALS = kotlin.collections.CollectionsKt.listOf(new String[]{
            "Iron", "Steel", "Copper", "Aluminum", "Plastic", "Glass", "Paper", "Cardboard"});

    static final List<String> CAPTURE_TIPS = kotlin.collections.CollectionsKt.listOf(new String[]{
            "Hold the phone steady for best results",
            "Ensure the item is well-lit before capturing",
            "Capture multiple angles for higher accuracy",
            "Clean the camera lens for sharper images",
            "Use natural light when possible",
            "Keep the item centered in the guide frame"});

    /**
     * 90_000 ms is 90 seconds.
     */
    private static final long ANALYSIS_TIMEOUT_MS = 90_000L;
}
