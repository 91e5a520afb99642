/*
 * Renders the journey photo screen for one timeline item, found by id in the activity view model's
 * state, and wires up its back, sell and timeline actions. The item lookup is cached per id and
 * the callbacks per navigation controller. The sell action hands the controller, the listing view
 * model and the profile view model to handleQuickTarget with the SELL target.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.ActivityViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.LoadedState
import app.viewmodel.ProfileViewModel
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.ui.activity.JourneyPhotoScreen

internal class JourneyPhotoRoute(
    private val itemId: String,
    private val onNavigate: (String) -> Unit,
    private val listingViewModel: ListingEditorViewModel,
    private val profileViewModel: ProfileViewModel,
    private val activityViewModel: ActivityViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val photoPickerState = profileViewModel
        val journeyTimelineState = listingViewModel
        val photoState = activityViewModel
        val itemId = this.itemId

        // Looks the item up in the timeline first, then in the loaded recent items.
        val timelineItem = remember(itemId) {
            // A linear scan that stops at the first item whose id equals itemId, so with duplicate
            // ids the earliest one wins; the whole block reruns only when itemId changes, so an
            // item that shows up in either list later isn't seen while this route stays composed.
            val itemsList = photoState.state.value.timeline.items
            val iterator = itemsList.iterator()
            var match: TimelineItem? = null
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.id == itemId) {
                    match = item
                    break
                }
            }

            if (match == null) {
                val recentState = photoState.state.value.recent
                // Recent items count only in a LoadedState with a non-null value; any other state
                // leaves the match null.
                if (recentState is LoadedState) {
                    val recentItems = recentState.value
                    if (recentItems != null) {
                        val recentIterator = recentItems.iterator()
                        var recentMatch: TimelineItem? = null
                        while (recentIterator.hasNext()) {
                            val item = recentIterator.next()
                            if (item.id == itemId) {
                                recentMatch = item
                                break
                            }
                        }
                        match = recentMatch
                    } else {
                        match = null
                    }
                } else {
                    match = null
                }
            }

            // This is null when neither list holds the id, and the screen then receives a null
            // item.
            match
        }

        // Back and open-timeline become NavigationAction instances of kinds 7 and 8, rebuilt only
        // when navController changes.
        val onBackCallback = remember(navController) { NavigationAction(navController, 7) }
        // Keyed on all three captured values, so a new controller or a new view model instance
        // replaces the sell callback.
        val onQuickActionCallback = remember(navController, photoPickerState, journeyTimelineState) { { handleQuickTarget(navController, journeyTimelineState, photoPickerState, QuickTarget.SELL) } }
        val onTimelineCallback = remember(navController) { NavigationAction(navController, 8) }

        JourneyPhotoScreen(
            item = timelineItem,
            onNavigateBack = onBackCallback,
            onSell = onQuickActionCallback,
            onOpenTimeline = onTimelineCallback
        )
    }
}
