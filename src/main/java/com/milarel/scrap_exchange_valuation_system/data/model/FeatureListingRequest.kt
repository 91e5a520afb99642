/*
 * Pairs a payment method with its reference, both required non-null strings.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FeatureListingRequest(
    val paymentMethod: String,
    val paymentRef: String
)
