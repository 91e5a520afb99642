/*
 * Loading, failed or loaded states for a listing's related listings.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.RelatedListings

sealed interface RelatedState { data object Loading : RelatedState; data object Failed : RelatedState; data class Loaded(val related: RelatedListings) : RelatedState }
