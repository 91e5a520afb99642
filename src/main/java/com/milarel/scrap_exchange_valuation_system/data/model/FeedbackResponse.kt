/*
 * Holds a stored feedback entry; every field has a default, so absent values become zero, false,
 * null or empty strings.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FeedbackResponse(
    val id: Int = 0,
    val analysisRecordId: Int = 0,
    val isCorrect: Boolean = false,
    val correctedMaterial: String? = null,
    val feedbackNote: String? = null,
    val createdAt: String = "",
    val updatedAt: String = ""
)
