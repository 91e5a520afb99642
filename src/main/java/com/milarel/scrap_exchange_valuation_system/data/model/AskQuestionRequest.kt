/*
 * Bundles a question's required title and body with an optional material that stays null when
 * omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AskQuestionRequest(
    val title: String,
    val body: String,
    val material: String? = null
)
