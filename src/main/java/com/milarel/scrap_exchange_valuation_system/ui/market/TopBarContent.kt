/*
 * Builds the marketplace top bar with a back action and hands the action slot to
 * SavedSearchTopBarActions, passing the optional view model, callbacks and save-search flag
 * through unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import app.viewmodel.SavedSearchViewModel

internal class TopBarContent(
    private val onNavigateBack: () -> Unit,
    private val savedSearchViewModel: SavedSearchViewModel?,
    private val onOpenAuctions: (() -> Unit)?,
    private val onOpenSavedSearches: (() -> Unit)?,
    private val onOpenFavorites: (() -> Unit)?,
    private val showSaveSearchDelegate: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The title is fixed and the back arrow calls onNavigateBack directly. The actions lambda
        // creates a new SavedSearchTopBarActions each time the slot composes and passes its own
        // row scope as the argument.
        AppTopBar(
            title = "Marketplace",
            onBack = onNavigateBack,
            actions = {
                SavedSearchTopBarActions(
                    savedSearchViewModel,
                    onOpenAuctions,
                    onOpenSavedSearches,
                    onOpenFavorites,
                    showSaveSearchDelegate,
                ).invoke(this)
            },
        )
    }
}
