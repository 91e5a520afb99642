/*
 * Immutable snapshot of recurring pickups: list content, a nullable busyId, proposal flags and an
 * optional message.
 */
package app.viewmodel

data class RecurringPickupUiState(
    val items: ContentState<List<RecurringPickupDto>>,
    val busyId: Int?,
    val isProposing: Boolean,
    val proposed: Boolean,
    val message: String?,
)
