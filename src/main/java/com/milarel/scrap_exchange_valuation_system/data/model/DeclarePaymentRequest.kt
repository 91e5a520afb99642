/*
 * Carries a declared payment: a required method and amount, plus optional reference, shop flag,
 * sender, account and note.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DeclarePaymentRequest(
    val method: PaymentMethodType,
    val amount: Double,
    val transactionRef: String? = null,
    val paidAtShop: Boolean? = null,
    val senderNumber: String? = null,
    val toAccount: String? = null,
    val note: String? = null
)
