/*
 * Holds an author id with an optional name, photo URL and location, all with defaults.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CommunityAuthor(
    val id: Int = 0,
    val name: String? = null,
    val photoUrl: String? = null,
    val location: String? = null
)
