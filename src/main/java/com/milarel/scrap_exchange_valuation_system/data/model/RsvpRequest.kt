/*
 * Wraps a single Boolean, going, which has no default, so every caller must supply it.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RsvpRequest(
    val going: Boolean
)
