/*
 * Immutable snapshot of recurring pickups: list content, a nullable busyId, proposal flags and an
 * optional message.
 */
package app.viewmodel

data class RecurringPickupUiState(
    val items: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.RecurringPickup>>,
    val busyId: Int?,
    val isProposing: Boolean,
    val proposed: Boolean,
    val message: String?,
)
