/*
 * Draws the pickup screen's scaffold content inside the given padding and switches on the load
 * state in uiState. It shows a centered loading indicator, a centered error whose retry calls
 * viewModel.refresh, or the loaded pickup. A loaded pickup gets a saved-data note above
 * PickupContent. PickupContent takes tracking, events and the submitting flag from the same state,
 * along with the view model and the callbacks. The repeat flow is started only by setting
 * showRepeat, and that state is read outside this class.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNote
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.LoadingState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ErrorState2
import app.viewmodel.LoadedPickup
import viewmodel.PickupScreenState
import app.viewmodel.PickupViewModel
import app.viewmodel.RecurringPickupViewModel
import app.viewmodel.StubState

class PickupScreenBody(
    private val viewModel: PickupViewModel,
    private val uiState: State<PickupScreenState>,
    private val onOpenTransaction: (Int) -> Unit,
    private val recurringViewModel: RecurringPickupViewModel?,
    private val showRepeat: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
      padding: PaddingValues,
      `$composer`: Composer,
      `$changed`: Int
    ) {
      // The parameter is copied into a local so padding's change flag can be merged in. When the
      // low bits are unset, composer.changed(padding) decides whether 4 or 2 is added.
      var `$changed` = `$changed`
      if ((`$changed` and 6) == 0) {
        `$changed` = `$changed` or (if (`$composer`.changed(padding)) 4 else 2)
      }
      // The masked value equals 18 only if 2 was merged, meaning padding did not change. A new
      // padding therefore always takes the drawing branch.
      if ((`$changed` and 19) == 18 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        Box(
          modifier = Modifier.fillMaxSize().padding(padding),
          contentAlignment = Alignment.TopStart
        ) {
          // uiState.value is read during composition, so each new state value recomposes this
          // body.
          when (val state = uiState.value.loadState) {
            // StubState is shown as still loading.
            StubState -> LoadingState(Modifier.align(Alignment.Center))
            is ErrorState2 -> ErrorState(
              state.message,
              Modifier.align(Alignment.Center),
              remember(viewModel) { RefreshAction(viewModel) }
            )
            is LoadedPickup -> Column(modifier = Modifier.fillMaxSize()) {
              // The note gets a single cache key built from the loaded pickup's id.
              SavedDataNote(
                arrayOf(CacheKeys.pickup(state.pickup.id)),
                Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.xs)
              )
              // weight(1f) gives the content all the height the Column has left below the note.
              Box(modifier = Modifier.weight(1f)) {
                // Repeating is only offered when a recurring view model is available.
                val onRepeat: (() -> Unit)? = if (recurringViewModel != null) {
                  // Remembered without keys, so the first lambda is kept and it always writes to
                  // the showRepeat given at construction.
                  remember { { showRepeat.value = true } }
                } else {
                  null
                }
                PickupContent(
                  state.pickup,
                  uiState.value.tracking,
                  uiState.value.events,
                  uiState.value.isSubmitting,
                  viewModel,
                  onOpenTransaction,
                  onRepeat
                )
              }
            }
            else -> throw NoWhenBranchMatchedException()
          }
        }
      }
    }
  }
