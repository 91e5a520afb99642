/*
 * Wraps GuardianDisputesScreen as a navigation destination: invoke composes the screen with the
 * shared GuardianViewModel, and choosing a user there navigates through the held NavController to
 * the GuardianUser route built from that user's id.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.GuardianViewModel
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianDisputesScreen

/**
 * Back navigation uses the onNavigateBack callback, while the user opener uses navController
 * directly.
 */
class GuardianDisputesRoute(
    private val onNavigateBack: () -> Unit,
    private val guardianViewModel: GuardianViewModel,
    private val navController: androidx.navigation.NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // No route arguments are read; the screen only gets back navigation and the
        // moderated-user opener.
        GuardianDisputesScreen(
            guardianViewModel,
            onNavigateBack,
            { id -> navController.navigate(Screen.GuardianUser.createRoute(id)) }
        )
    }
}
