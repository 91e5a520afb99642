/*
 * Describes one payment method; account fields are nullable, and type falls back to UNKNOWN.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PaymentMethod(
    val id: Int = 0,
    val type: PaymentMethodType = PaymentMethodType.UNKNOWN,
    val accountTitle: String? = null,
    val accountNumber: String? = null,
    val bankName: String? = null,
    val isDefault: Boolean = false
)
