package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.BulkCreateResult

/**
 * allRowsValid() is false for an empty row list, even though no row has errors.
 */
data class BulkState(
    val rows: List<BulkRow> = emptyList(),
    val shareWithNetwork: Boolean = true,
    val asDrafts: Boolean = false,
    val isPublishing: Boolean = false,
    val result: BulkCreateResult? = null
) {
    /** Number of rows still being analyzed. */
    fun countAnalyzing(): Int = rows.count { it.status == BulkRowStatus.ANALYZING }

    /** True when there is at least one row and no row has validation errors. */
    fun allRowsValid(): Boolean =
        rows.isNotEmpty() && rows.all { it.validationErrors.isEmpty() }
}
