/*
 * Carries a material guess with its label and confidence; by default, ready and sure are false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class QuickGuess(
    val ready: Boolean = false,
    val material: String? = null,
    val label: String? = null,
    val confidence: Float = 0f,
    val sure: Boolean = false,
    val reason: String? = null,
    val message: String? = null
)
