/*
 * Carries a single integer vote value; no range is enforced here.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class VoteRequest(val value: Int)
