package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback
import kotlinx.coroutines.flow.update

/**
 * Applies one state change to owner, chosen by kind. For kinds 2 and above, except 3, itemId is
 * the user to load.
 */
internal class StateRemoval(
  private val kind: Int,
  private val owner: GuardianViewModel,
  private val itemId: Int,
) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    when (kind) {
      // Only a loaded list is filtered; any other state is kept as is.
      0 ->         owner.state.update { current ->
          current.copy(
            announcements =
              (current.announcements as? LoadedState)
                ?.let { LoadedState(it.data.filterNot { a -> a.id == itemId }) }
                ?: current.announcements,
          )
        }
      1 ->         owner.state.update { current ->
          current.copy(
            disputes =
              (current.disputes as? LoadedState)
                ?.let { LoadedState(it.data.filterNot { item -> item.id == itemId }) }
                ?: current.disputes,
          )
        }
      2 -> owner.fetchUser(itemId)
      // Kind 3 needs an AppFeedback argument; anything else makes the cast throw.
      3 -> {
        // Keep the updated entry in place while it still matches the status
        // filter, otherwise drop it from the shown list
        val updated = it as AppFeedback
        owner.state.update { current ->
          val feedback = current.feedback
          // A null status filter matches every entry.
          val stillMatches = feedback.status == null || feedback.status == updated.status
          current.copy(
            feedback = feedback.copy(
              items = if (stillMatches) feedback.items.map { item ->
                if (item.id == itemId) updated.copy(user = item.user) else item
              } else feedback.items.filterNot { it.id == itemId },
            ),
          )
        }
      }
      else -> owner.fetchUser(itemId)
    }
  }
}
