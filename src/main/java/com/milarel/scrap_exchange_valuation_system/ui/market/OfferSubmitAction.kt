/*
 * Wraps an offer submission as a plain no-argument callback, capturing the view model, listing,
 * form state and result callbacks so a button can fire it directly.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import app.viewmodel.OfferViewModel

internal class OfferSubmitAction(
    private val offerViewModel: OfferViewModel,
    private val listing: ApiListing,
    private val priceDelegate: MutableState<String>,
    private val weightDelegate: MutableState<String>,
    private val errorDelegate: MutableState<String?>,
    private val submittingDelegate: MutableState<Boolean>,
    private val onPlaced: (String) -> Unit,
    private val onFailed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Passes every captured value to submit in the same order as the constructor.
        submit(offerViewModel, listing, priceDelegate, weightDelegate, errorDelegate, submittingDelegate, onPlaced, onFailed)
    }
}
