/*
 * Lets SavedSearchViewModel's setActive action be passed around as a two-argument function. The
 * untyped invoke casts its arguments to an Int id and a Boolean flag and forwards them. The typed
 * invoke passes a FavoriteToggleAction carrying the flag and the id to updateSearch, then launches
 * SavedSearchToggleJob with the same id and flag on the view model's scope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FavoriteToggleAction
import kotlinx.coroutines.launch
import app.viewmodel.SavedSearchToggleJob
import app.viewmodel.SavedSearchViewModel

// Bound reference to SavedSearchViewModel::setActive.
internal class SetActiveReference(viewModel: SavedSearchViewModel) :
    kotlin.jvm.internal.k(2, 0, SavedSearchViewModel::class.java, viewModel, "setActive", "setActive(IZ)V"),
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // If the first argument is not a Number or the second is not a Boolean, the cast throws
        // ClassCastException before any state changes.
        invoke(
            (p1 as Number).toInt(),
            p2 as Boolean
        )
        return Unit
    }

    public fun invoke(p1: Int, p2: Boolean) {
        val viewModel = receiver as SavedSearchViewModel
        // Update the local copy first, then persist the change in the background.
        viewModel.updateSearch(FavoriteToggleAction(p2, 2), p1)
        viewModel.viewModelScope.launch(
            CrashReporter.coroutineHandler,
            block = SavedSearchToggleJob(viewModel, p1, p2, null)
        )
    }
}
