/*
 * Holds one capture angle's key, texts and capture flag, with an optional photo File and step.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import java.io.File

data class CaptureAngle(
    val key: String = "",
    val label: String = "",
    val instruction: String = "",
    val isCaptured: Boolean = false,
    val capturedFile: File? = null,
    val step: CaptureStep? = null
)
