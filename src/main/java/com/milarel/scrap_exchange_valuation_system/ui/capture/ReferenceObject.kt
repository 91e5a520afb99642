package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A familiar everyday object of known size used as a physical scale reference in the photo.
 *
 * @property widthCm  typical width in centimetres.
 * @property heightCm typical height in centimetres.
 */
data class ReferenceObject(
    val name: String,
    val widthCm: Float,
    val heightCm: Float,
    val icon: ImageVector,
)
