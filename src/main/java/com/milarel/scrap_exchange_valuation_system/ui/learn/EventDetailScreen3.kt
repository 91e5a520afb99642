/*
 * Shows the body of the event detail screen by reading the load state from a FeedState that the
 * caller owns. The idle state shows placeholder skeletons. The error state shows a retry that
 * reloads the same eventId. The loaded state hands the CommunityEvent to EventContent, along with
 * four callbacks. One runs a view-model request for the event, one adds it to the calendar, one
 * opens directions and one raises the reporting flag. Because each callback re-reads load.value
 * when it fires, it always works on the event that was shown when that state was composed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState as ErrorStateView
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ErrorState
import app.viewmodel.EventRequestCallback
import app.viewmodel.EventRequestTask
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadState
import app.viewmodel.LoadedState
import app.viewmodel.LearnViewModel

internal class EventDetailScreen3 (
    private val viewModel: LearnViewModel,
    private val eventId: Int,
    private val context: Context,
    private val uiStateDelegate: State<FeedState>,
    private val reportingDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The delegate is read inside the Box, so a change to FeedState recomposes this block
            // and the when picks the matching branch again.
            val uiState by uiStateDelegate
            when (val load: LoadState = uiState.load) {
                      IdleLoadState -> {
                   // Placeholder skeletons while the event loads
                   Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                   ) {
                     // This draws three skeleton sections of three lines each.
                     repeat(times = 3) { SectionSkeleton(lines = 3) }
                   }
                  }
                 is ErrorState -> {
                   ErrorStateView(
                    message = load.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.loadEventDetail(eventId) },
                   )
                  }
                 is LoadedState -> {
                   // Precondition: a LoadedState here must carry a CommunityEvent, because the
                   // cast throws for any other value.
                   val event = load.value as CommunityEvent
                   EventContent(
                    event,
                    uiState.showSummary,
                    {
                     val id = (load.value as CommunityEvent).id
                     // The task and the callback both get the same event id and the same constant
                     // 1. Null is passed as the first argument to runRequest.
                     viewModel.runRequest(null, EventRequestTask(viewModel, id, null, 1), EventRequestCallback(viewModel, id, 1))
                    },
                    {
                     // A false result from addToCalendar is turned into a view-model error message
                     // instead of being dropped.
                     if(!addToCalendar(context, load.value as CommunityEvent)) {
                      viewModel.setError("No calendar app found on this phone.")
                     }
                    },
                    { openDirections(context, load.value as CommunityEvent) },
                    { reportingDelegate.value = true },
                   )
                  }
                }
        }
    }

}
