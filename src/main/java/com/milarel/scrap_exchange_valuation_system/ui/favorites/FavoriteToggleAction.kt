package com.milarel.scrap_exchange_valuation_system.ui.favorites

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// One shared lambda body; [kind] selects which of the merged bodies runs.
class FavoriteToggleAction(
    val enabled: Boolean,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * A cast throws ClassCastException when item does not match the kind.
     */
    override fun invoke(item: Any?): Any =
        when (kind) {
            0 -> saveListingSemantics(enabled, item as SemanticsPropertyReceiver)
            1 -> applyTriedSemantics(enabled, item as SemanticsPropertyReceiver)
            // Kind 2 copies the search with isActive set to enabled; kinds above 2 get the
            // opposite.
            2 -> (item as SavedSearch).copy(active = enabled)
            else -> (item as SavedSearch).copy(active = !enabled)
        }
}

/** Kind 0: the save-listing heart reads as a switch whose state is Saved or Not saved. */
private fun saveListingSemantics(saved: Boolean, receiver: SemanticsPropertyReceiver) {
    receiver.role = Role.Switch
    receiver.stateDescription = if (saved) "Saved" else "Not saved"
}

/** Kind 1: a tutorial row's state reads Tried or Not tried yet. */
private fun applyTriedSemantics(done: Boolean, receiver: SemanticsPropertyReceiver) {
    receiver.stateDescription = if (done) "Tried" else "Not tried yet"
}
