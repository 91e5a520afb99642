package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.runtime.MutableState

/** Applies a suggested price and clears any price error. */
internal fun CounterOfferPriceAction(
    asText: String,
    price: MutableState<String>,
    priceError: MutableState<String?>
): () -> Unit = {
    price.value = asText
    priceError.value = null
}
