/*
 * Carries a width in centimetres with a source label, defaulting to zero width.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EstimatedSize(val widthCm: Double = 0.0, val source: String = "")
