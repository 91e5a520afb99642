/*
 * Picks what the pickup screen shows from the view model's UI state, reading detail, tracking and
 * isSubmitting from one State object so that a change to any of them recomposes this body. Retry
 * goes back to the view model through reloadPickup. A loaded pickup is passed to PickupContent
 * together with the transaction callback and an optional repeat action. That action only flips
 * showRepeatDelegate to true, so whoever owns that state is the one that shows the repeat flow.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.viewmodel.ErrorState as PickupLoadError
import app.viewmodel.PickupLoaded
import app.viewmodel.ContentState.Loading as PickupLoading
import app.viewmodel.PickupUiState
import app.viewmodel.PickupViewModel
import app.viewmodel.RecurringPickupViewModel
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNote
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.LoadingState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Body of the pickup screen: a loading indicator, an error with retry, or the loaded pickup
 * below a note about saved data.
 */
@Suppress("FunctionNaming")
internal class PickupScreenLambda5(
    private val viewModel: PickupViewModel,
    private val uiStateDelegate: State<PickupUiState>,
    private val onOpenTransaction: (String) -> Unit,
    private val recurringViewModel: RecurringPickupViewModel?,
    private val showRepeatDelegate: MutableState<Boolean>,
) {
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Reading uiStateDelegate.value during composition subscribes this body to it, so each
            // new detail value runs this choice again.
            when (val loadState = uiStateDelegate.value.detail) {
                PickupLoading -> {
                    LoadingState(Modifier.align(Alignment.Center))
                }
                is PickupLoadError -> {
                    // Retry is just a reference to reloadPickup, and nothing here changes the
                    // shown state directly.
                    ErrorState(loadState.message, Modifier.align(Alignment.Center), viewModel::reloadPickup)
                }
                is PickupLoaded -> {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The key is built from the loaded pickup's id, so the note is tied to
                        // that pickup's cache entry and not to the screen as a whole.
                        SavedDataNote(
                            CacheKeys.pickup(loadState.pickup.id),
                            modifier = Modifier.padding(
                                horizontal = Spacing.screen,
                                vertical = Spacing.xs,
                            ),
                        )
                        // weight(1f) gives the content whatever height is left in the Column after
                        // the note.
                        Box(modifier = Modifier.weight(1f)) {
                            // tracking and isSubmitting come from the current UI state, not from
                            // loadState, so they can change while the same pickup stays loaded.
                            PickupContent(
                                loadState.pickup,
                                uiStateDelegate.value.tracking,
                                uiStateDelegate.value.isSubmitting,
                                viewModel,
                                onOpenTransaction,
                                // Repeating is only offered when a recurring-pickup view model is available.
                                if (recurringViewModel != null) {
                                    { showRepeatDelegate.value = true }
                                } else {
                                    // Null is passed instead of a no-op lambda, so PickupContent
                                    // can tell that repeating is not available.
                                    null
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
