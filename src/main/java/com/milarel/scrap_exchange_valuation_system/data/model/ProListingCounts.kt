/*
 * Counts listings by state (live, paused and drafts), with each count zero when not supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ProListingCounts(val live: Int = 0, val paused: Int = 0, val drafts: Int = 0)
