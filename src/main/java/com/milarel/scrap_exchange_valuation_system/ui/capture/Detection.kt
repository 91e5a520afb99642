package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.RectF

/**
 * A detected region with its [label], [confidence] score and [boundingBox].
 */
data class Detection(
    val label: String,
    val confidence: Float,
    val boundingBox: RectF,
)
