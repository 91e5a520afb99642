/*
 * Marks one analysis record correct or not; correction and note may be omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FeedbackRequest(
    val analysisRecordId: Int,
    val isCorrect: Boolean,
    val correctedMaterial: String? = null,
    val feedbackNote: String? = null
)
