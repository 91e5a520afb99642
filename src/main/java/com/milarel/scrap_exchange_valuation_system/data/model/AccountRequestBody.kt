package com.milarel.scrap_exchange_valuation_system.data.model

/** Request body for an account request. */
data class AccountRequestBody(
    val type: String = "",
    val reason: String? = null
)
