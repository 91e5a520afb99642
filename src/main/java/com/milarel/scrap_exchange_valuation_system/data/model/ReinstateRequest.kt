/*
 * Reinstatement request body whose only field, an optional note, defaults to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ReinstateRequest(val note: String? = null)
