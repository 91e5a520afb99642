/*
 * Pairs one ApiOffer with a list of ApiOffer history entries, defaulting to a default-constructed
 * offer and an empty list.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class OfferDetailsResponse(
    val offer: ApiOffer = ApiOffer(),
    val history: List<ApiOffer> = emptyList()
)
