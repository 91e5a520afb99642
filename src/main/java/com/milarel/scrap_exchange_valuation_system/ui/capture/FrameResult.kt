/*
 * Holds one frame's result: a detection that may be null, plus a quality result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

data class FrameResult(val detection: Detection?, val quality: QualityResult)
