/*
 * Describes one buyer payment: method, amount, and optional receiver, sender and reference
 * details.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Defaults: UNKNOWN method, zero amount, currentRound true, other flags false.
 */
data class BuyerPayment(
    val method: PaymentMethodType = PaymentMethodType.UNKNOWN,
    val amount: Double = 0.0,
    val paidAtShop: Boolean = false,
    val receiverName: String? = null,
    val senderLast3: String? = null,
    val hasReference: Boolean = false,
    val transactionRef: String? = null,
    val declaredAt: String? = null,
    val currentRound: Boolean = true,
    val refUsedBefore: Boolean = false,
)
