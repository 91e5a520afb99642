/*
 * Describes a pickup confirmation: only paymentMethod is required, and every other field defaults
 * to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ConfirmPickupRequest(
    val paymentMethod: PaymentMethodType,
    val receivedAmount: Double? = null,
    val refLast4: String? = null,
    val shortfallAccepted: Boolean? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracyM: Double? = null
)
