/*
 * Groups a payment method's required type with optional account details; every other field
 * defaults to null, so isDefault can be left unset rather than false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CreatePaymentMethodRequest(
    val type: PaymentMethodType,
    val accountTitle: String? = null,
    val accountNumber: String? = null,
    val bankName: String? = null,
    val isDefault: Boolean? = null
)
