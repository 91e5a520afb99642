/*
 * Email and password both default to null, so a request may leave out either one.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EmailCodeRequest(
    val email: String? = null,
    val password: String? = null,
)
