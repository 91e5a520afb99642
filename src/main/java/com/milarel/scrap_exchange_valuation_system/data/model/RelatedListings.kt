package com.milarel.scrap_exchange_valuation_system.data.model

/** Listings related to one listing: more from its seller and similar ones; either may be missing. */
data class RelatedListings(
    val fromSeller: List<PublicListing>? = null,
    val similar: List<PublicListing>? = null,
)
