/*
 * Wraps a single answer's text in the body field.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AnswerRequest(
    val body: String
)
