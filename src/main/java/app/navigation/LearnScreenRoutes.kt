package app.navigation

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

@Composable
internal fun LearnScreenRoutes(
    session: LearnViewModel,
    navigator: NavController,
    kind: Int,
    entry: NavBackStackEntry,
) {
    when (kind) {
        0 -> {
            // Bundle.getInt returns 0 for a missing key, so -1 appears only when the arguments
            // bundle itself is null.
            val questionId = entry.arguments?.getInt("questionId") ?: -1
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            QuestionDetailScreen(session, questionId, onBack)
        }
        1 -> {
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            // Sharing just pops the screen, the same as back.
            val onShared: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            ShareStoryScreen(session, onBack, onShared)
        }
        2 -> {
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            ImpactCalculatorScreen(session, onBack)
        }
        3 -> {
            // As with questionId, a missing key yields 0, and -1 only when there are no arguments.
            val eventId = entry.arguments?.getInt("eventId") ?: -1
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            EventDetailScreen(session, eventId, onBack)
        }
        else -> {
            val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            val onSubmitted: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
            ProposeEventScreen(session, onBack, onSubmitted)
        }
    }
}
