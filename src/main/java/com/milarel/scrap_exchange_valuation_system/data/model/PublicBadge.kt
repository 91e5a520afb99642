/*
 * Badge code and label pair; both default to an empty string.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PublicBadge(val code: String = "", val label: String = "")
