/*
 * Holds a nullable signedOut string, unlike the Boolean flag in SignOutEverywhereResponse.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SessionSignedOut(val signedOut: String? = null)
