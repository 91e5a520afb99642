/*
 * Requests an earnings statement for one account and date range and puts the result into the
 * activity state as the pending export, clearing the exporting flag.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

/** Fetch the earnings statement export and store it as the pending export. */
internal class EarningsLoader(
    private val store: ActivityViewModel,
    private val acct: String,
    private val from: String,
    private val to: String,
) {
    suspend fun load() {
        val result = store.repository.earningsStatement(acct, from, to)
        // An error keeps any earlier pendingExport and sets message instead.
        store.updateState { s ->
            when (result) {
                is ApiResult.Success -> s.copy(pendingExport = result.data, isExporting = false)
                is ApiResult.Error -> s.copy(isExporting = false, message = result.error.getUserMessage())
                // Loading leaves isExporting as it was.
                ApiResult.Loading -> s
            }
        }
    }
}
