/*
 * Sets the saved-listing alerts flag in state at once, then launches a task that is given both the
 * new and the previous value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import kotlinx.coroutines.flow.update

import app.viewmodel.FavoriteAlertsLambda
import app.viewmodel.FavoritesViewModel

internal class SetSavedListingAlertsAction(private val viewModel: FavoritesViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Read before the update, so the old flag is still available to pass to the task.
        val previous = viewModel.mutableState.value.savedListingAlerts
        viewModel.mutableState.update { it.copy(savedListingAlerts = enabled) }
        viewModel.launchTask(FavoriteAlertsLambda(viewModel, enabled, previous, null))
    }
}
