/*
 * Selects one learn-section screen for a navigation destination by the fixed screenIndex and hands
 * it the shared LearnViewModel plus navigation callbacks. Each call reads any id argument from the
 * back stack entry, builds the callbacks once per navController through remember, and passes them
 * to the screen. Index 0 is question detail, 1 story sharing, 2 the impact calculator, 3 event
 * detail, and any other value event proposal.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.learn.EventDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.learn.ImpactCalculatorScreen
import com.milarel.scrap_exchange_valuation_system.ui.learn.ProposeEventScreen
import com.milarel.scrap_exchange_valuation_system.ui.learn.QuestionDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.learn.ShareStoryScreen
import app.viewmodel.LearnViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * screenIndex is set at construction, so a given instance renders the same screen on every call.
 */
class LearnRouteContent(
    val learnViewModel: LearnViewModel,
    val navController: NavHostController,
    val screenIndex: Int,
) {
    @Composable
    operator fun invoke(
        context: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Any index outside 0..3, negative ones included, falls through to the event-proposal
        // branch.
        when (screenIndex) {
            0 -> {
                // -1 appears only when the entry has no argument bundle at all; a bundle lacking
                // the key makes getInt return 0 instead.
                val id = entry.arguments?.getInt("questionId") ?: -1
                // remember keyed on navController keeps the same callback object across
                // recompositions, so the screen is not handed a new lambda each frame; a different
                // controller rebuilds it.
                val onBack = androidx.compose.runtime.remember(navController) {
                    SecondaryNavigationAction(navController, 8)
                }
                QuestionDetailScreen(learnViewModel, id, onBack)
            }
            1 -> {
                val onPop = androidx.compose.runtime.remember(navController) {
                    SecondaryNavigationAction(navController, 11)
                }
                val onSuccess = androidx.compose.runtime.remember(navController) {
                    SecondaryNavigationAction(navController, 12)
                }
                ShareStoryScreen(learnViewModel, onPop, onSuccess)
            }
            2 -> {
                val onPop = androidx.compose.runtime.remember(navController) {
                    SecondaryNavigationAction(navController, 27)
                }
                ImpactCalculatorScreen(learnViewModel, onPop)
            }
            3 -> {
                // Same defaulting as questionId: -1 for a missing bundle, 0 for a missing key.
                val eventId = entry.arguments?.getInt("eventId") ?: -1
                val onBack = androidx.compose.runtime.remember(navController) {
                    NavigateUpdatesCallback(navController, 0)
                }
                EventDetailScreen(learnViewModel, eventId, onBack)
            }
            else -> {
                val onSuccess = androidx.compose.runtime.remember(navController) {
                    NavigateUpdatesCallback(navController, 1)
                }
                val onPop = androidx.compose.runtime.remember(navController) {
                    NavigateUpdatesCallback(navController, 2)
                }
                ProposeEventScreen(learnViewModel, onSuccess, onPop)
            }
        }
    }
}
