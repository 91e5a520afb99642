/*
 * Wraps a list of ScanRecord items; scans default to empty and pagination may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ScanHistoryResponse(
    val scans: List<ScanRecord> = emptyList(),
    val pagination: PaginationMeta? = null
)
