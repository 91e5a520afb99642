/*
 * Shows one of five Learn screens chosen by an integer kind, wiring each screen to the shared
 * LearnViewModel and to callbacks that pop the navigation back stack. The five route builders
 * below each return a composable destination lambda that ignores its animation scope and forwards
 * the back stack entry with a fixed kind. Kinds 0 to 4 map in order to question detail, share
 * story, impact calculator, event detail and propose event. Only kinds 0 and 3 read an id argument
 * from the entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.EventDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.learn.ImpactCalculatorScreen
import com.milarel.scrap_exchange_valuation_system.ui.learn.ProposeEventScreen
import com.milarel.scrap_exchange_valuation_system.ui.learn.QuestionDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.learn.ShareStoryScreen

/**
 * Kinds 0 and 3 expect the entry's arguments to carry a string id, and any kind other than 0 to 3
 * falls through to the propose-event screen.
 */
@Composable
internal fun LearnScreenRoutes(
    session: LearnViewModel,
    navigator: NavController,
    kind: Int,
    entry: NavBackStackEntry,
) {
    when (kind) {
        0 -> {
            // The argument is declared as a string, so a missing or non-numeric id gives -1.
            val questionId = entry.arguments?.getString("questionId")?.toIntOrNull() ?: -1
            // remember keyed on navigator keeps the same lambda across recompositions until the
            // controller changes, so the screen receives a stable callback.
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            QuestionDetailScreen(session, questionId, onBack)
        }
        1 -> {
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            // Finishing a share also just pops, so it returns to the same screen as pressing back
            // does.
            val onShared: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            ShareStoryScreen(session, onBack, onShared)
        }
        2 -> {
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            ImpactCalculatorScreen(session, onBack)
        }
        3 -> {
            // As with questionId, a missing or non-numeric id gives -1.
            val eventId = entry.arguments?.getString("eventId")?.toIntOrNull() ?: -1
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            EventDetailScreen(session, eventId, onBack)
        }
        else -> {
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            // Kind 4 and any unknown kind land here, and submitting a proposal pops the stack just
            // as back does.
            val onSubmitted: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            ProposeEventScreen(session, onBack, onSubmitted)
        }
    }
}

/** The graph's Learn destinations, each one kind of [LearnScreenRoutes]. */
fun QuestionDetailRoute(questionId: String, learnViewModel: LearnViewModel, onNavigate: (String) -> Unit, navController: NavController): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { _, entry -> LearnScreenRoutes(learnViewModel, navController, 0, entry) }

/**
 * Kind 1, like the other kinds without an id, leaves the entry's arguments unread.
 */
fun ShareStoryRoute(learnViewModel: LearnViewModel, onNavigate: (String) -> Unit, navController: NavController): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { _, entry -> LearnScreenRoutes(learnViewModel, navController, 1, entry) }

fun ImpactRoute(learnViewModel: LearnViewModel, onNavigate: (String) -> Unit, navController: NavController): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { _, entry -> LearnScreenRoutes(learnViewModel, navController, 2, entry) }

fun EventDetailRoute(eventId: String, learnViewModel: LearnViewModel, onNavigate: (String) -> Unit, navController: NavController): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { _, entry -> LearnScreenRoutes(learnViewModel, navController, 3, entry) }

fun ProposeEventRoute(learnViewModel: LearnViewModel, onNavigate: (String) -> Unit, navController: NavController): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { _, entry -> LearnScreenRoutes(learnViewModel, navController, 4, entry) }
