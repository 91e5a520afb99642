/*
 * History screen state; defaults describe idle, empty and error-free.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord

data class HistoryUiState(
    val isLoading: Boolean = false,
    val scans: List<ScanRecord> = emptyList(),
    val error: String? = null
)
