package com.milarel.scrap_exchange_valuation_system.ui.capture

/** Result of a quality check over a single frame. */
data class QualityResult(
    val isTooDark: Boolean,
    val isTooLight: Boolean,
    val isTooBlurry: Boolean,
    val noObjectDetected: Boolean,
    val brightness: Float,
    val blurScore: Float,
    val isLensSmudged: Boolean = false,
    val hasGlare: Boolean = false,
    val isShaky: Boolean = false,
    /** Which problem (if any) to surface first. */
    val hint: ScanHint = ScanHint.READY,
    /** False when the frame is too degraded to be used for a guess. */
    val usableForGuess: Boolean = true,
)
