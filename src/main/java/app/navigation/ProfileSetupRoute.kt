package app.navigation

import androidx.compose.runtime.remember
import app.functions.ComposableScreen
import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreen
import app.viewmodel.ProfileViewModel

/**
 * The callbacks are remembered against navController, so ProfileSetupScreen keeps the same
 * instances across recompositions.
 */
fun ProfileSetupRoute(
    viewModel: ProfileViewModel,
    navController: NavController,
): ComposableScreen = ComposableScreen { _, _, _, _ ->
    ProfileSetupScreen(
        viewModel = viewModel,
        onNavigateToLogin = remember(navController) { NavigationAction(navController, 17) },
        onProfileComplete = remember(navController) { NavigationAction(navController, 18) },
    )
}
