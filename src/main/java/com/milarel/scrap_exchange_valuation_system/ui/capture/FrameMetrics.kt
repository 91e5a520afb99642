package com.milarel.scrap_exchange_valuation_system.ui.capture

/** Per-frame measurements from a 160×120 coarse grayscale grid. */
data class FrameMetrics(
    val brightness: Float,      // 0..255 mean luma
    val sharpness: Float,       // Laplacian variance — higher is sharper
    val darkLevel: Int,         // ~2nd percentile luma
    val brightLevel: Int,       // ~98th percentile luma
    val glareRatio: Float,      // fraction of near-blown pixels (specular highlight)
    val centerContrast: Float,  // std-dev of the center region
    val motion: Float,          // mean absolute diff vs. previous frame, 0 if none
)
