/*
 * Holds note text and an optional reporter, which stays null unless one is given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CaseNote(
    val note: String = "",
    val reporter: CommunityAuthor? = null
)
