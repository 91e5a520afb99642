/*
 * Applies the result of a finished action to the view model's state, with a numeric kind fixed at
 * construction choosing the change. Depending on the kind, it removes an announcement, drops a
 * dispute, reloads a user or merges an updated feedback item.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback
import kotlinx.coroutines.flow.update

/**
 * Success callback for an admin action; [kind] selects how the result is applied.
 */
class StateUpdater(
    private val owner: AnnouncementsViewModel3,
    private val id: Int,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // Kinds 0, 1 and 4 all remove the announcement. Unknown kinds reload the user, as kind 3
        // does.
        when (kind) {
            0 -> owner.removeAnnouncement(id)

            1 -> owner.removeAnnouncement(id)

            2 -> owner.state.update {
                // Disputes are filtered only when loaded; any other state is left as it is.
                it.copy(disputes = (it.disputes as? LoadedState)?.let {
                        d ->
                    LoadedState(d.value.filterNot { dispute -> dispute.id == id })
                } ?: it.disputes)
            }

            3 -> owner.loadUser(id)

            4 -> owner.removeAnnouncement(id)

            5 -> {
                val updated = result as AppFeedback
                owner.state.update { st ->
                    val inbox = st.feedback
                    // The item stays when the inbox has no status set or its new status still
                    // matches; it then replaces the old entry but keeps that entry's user,
                    // otherwise it is removed.
                    val keep = inbox.status == null || inbox.status == updated.status
                    st.copy(feedback = inbox.copy(items = if (keep) {
                        inbox.items.map { if (it.id == id) updated.copy(user = it.user) else it }
                    } else {
                        inbox.items.filterNot { it.id == id }
                    }))
                }
            }

            else -> owner.loadUser(id)
        }
    }
}
