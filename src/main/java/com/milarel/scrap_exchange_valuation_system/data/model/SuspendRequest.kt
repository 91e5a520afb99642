/*
 * Wraps the one reason string a suspend request needs, which has no default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SuspendRequest(val reason: String)
