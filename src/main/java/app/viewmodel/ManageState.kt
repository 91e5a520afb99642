package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult

/**
 * Star-projected types accept any element type; lastResult may be null.
 */
data class ManageState(
		val listings: ContentState<*>,
		val selected: Set<*>,
		val lastResult: BulkUpdateResult?
)
