/*
 * Holds the featured-offer screen state: the offer content, the latest requests keyed by Int, and
 * the progress of a send.
 */
package app.viewmodel

data class FeaturedUiState(
    val offer: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.FeatureOffer>?,
    val latest: Map<Int, com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequest?>,
    val isSending: Boolean,
    val sendError: String?,
    val sent: Boolean,
    val message: String?
)
