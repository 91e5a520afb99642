/*
 * Shows the profile setup screen as a composable route, passing the view model and back callback
 * through and remembering the completion action per nav controller so recomposition reuses it.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreen
import app.viewmodel.ProfileViewModel

@Composable
fun ProfileSetupRoute(
    profileViewModel: ProfileViewModel,
    onNavigateBack: () -> Unit,
    navController: NavController,
) {
    ProfileSetupScreen(
        profileViewModel = profileViewModel,
        onBack = onNavigateBack,
        onComplete = remember(navController) { NavigationAction(navController, 18) },
    )
}
