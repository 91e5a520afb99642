package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult

/**
 * The loaded listings and the ids selected among them; lastResult may be null.
 */
data class ManageState(
		val listings: ContentState<List<ApiListing>>,
		val selectedIds: Set<Int>,
		val lastResult: BulkUpdateResult?
)
