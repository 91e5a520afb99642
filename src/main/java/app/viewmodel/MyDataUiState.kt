/*
 * Holds account requests, a nullable CSV export with its progress flag, and send progress, result
 * and message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.repository.CsvExport

data class MyDataUiState(val requests: List<com.milarel.scrap_exchange_valuation_system.data.model.AccountRequest>, val exporting: Boolean, val export: CsvExport?, val sending: Boolean, val sent: Boolean, val message: String?)
