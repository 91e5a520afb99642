/*
 * A payment method with its label and account details; every field has a default, and bankName and
 * iban may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import androidx.annotation.Keep

@Keep
data class FeatureMethod(
    val method: String = "",
    val label: String = "",
    val accountName: String = "",
    val accountNumber: String = "",
    val bankName: String? = null,
    val iban: String? = null
)
