/*
 * Builds the string keys under which cached responses are stored. Screens that have one cached
 * result get a fixed name. Per-item and per-query data get a builder that appends an id, status,
 * scope or query text to a fixed lead. The prefix constants repeat those leads, so code can match
 * every key of one kind.
 */
package com.milarel.scrap_exchange_valuation_system.data.local.db

object CacheKeys {
    const val PROFILE = "profile"
    const val MY_LISTINGS = "listings:mine"
    const val MY_OFFERS = "offers:mine"
    const val RECEIVED_OFFERS = "offers:received"
    const val MARKET_TRENDS = "market:trends"

    /**
     * The scope and the integer coordinates are joined with colons. For example, scope "x", lat 12
     * and lng -3 give "activity:market:x:12:-3", which begins with LOCAL_MARKET_PREFIX.
     */
    fun localMarket(
        lat: Int,
        lng: Int,
        scope: String,
    ) = "activity:market:$scope:$lat:$lng"

    const val ACTIVITY_OVERVIEW = "activity:overview"
    const val TRUST_SUMMARY = "trust:summary"
    const val ANNOUNCEMENTS = "announcements"
    const val DRAFTS = "listings:drafts"
    const val MY_LISTINGS_OVERVIEW = "listings:mine:overview"

    /** Key for a market-search result set. Entries are sorted so equal queries give the same key. */
    fun marketSearch(query: Map<String, String>): String =
        "$MARKET_SEARCH_PREFIX" + query.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }

    fun listing(id: Int) = "listing:$id"

    fun listingOffers(id: Int) = "listing-offers:$id"

    fun offer(id: Int) = "offer:$id"

    fun chat(listingId: Int) = "chat:$listingId"

    fun pickups(status: String) = "pickups:$status"

    fun pickup(id: Int) = "pickup:$id"

    fun savedSearchResults(searchId: Int) = "saved-search:$searchId"

    // Key prefixes. Must agree with the builders above.
    const val LISTING_PREFIX = "listing:"
    /**
     * This is distinct from LISTING_PREFIX: "listing-offers:7" does not begin with "listing:", so
     * matching one prefix never sweeps in keys of the other kind.
     */
    const val LISTING_OFFERS_PREFIX = "listing-offers:"
    const val OFFER_PREFIX = "offer:"
    const val CHAT_PREFIX = "chat:"
    const val PICKUPS_PREFIX = "pickups:"
    const val PICKUP_PREFIX = "pickup:"
    const val LOCAL_MARKET_PREFIX = "activity:market:"
    const val MARKET_SEARCH_PREFIX = "market:search:"
    const val SAVED_SEARCHES = "saved-searches"
    const val SAVED_SEARCH_RESULTS_PREFIX = "saved-search:"
}
