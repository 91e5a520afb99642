/*
 * Flags which sign-in methods are available; password and google default to false, while
 * authenticator stays null when unreported.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SignInMethods(
    val password: Boolean = false,
    val google: Boolean = false,
    val passwordChangedAt: String? = null,
    /** Optional; null when not reported. */
    val authenticator: Boolean? = null,
)
