/*
 * Reports sign-out as a Boolean that defaults to false when not set.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SignOutEverywhereResponse(val signedOut: Boolean = false)
