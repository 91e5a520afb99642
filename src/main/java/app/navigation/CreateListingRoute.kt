/*
 * Shows either the listing editor or a prompt to become a seller, depending on the role in the
 * collected profile state, and turns each screen's callbacks into back-stack pops or route
 * navigation. The profile is refreshed once when the route enters composition. The screen
 * recomposes whenever uiState emits, so the gate switches branches by itself once a seller-capable
 * role arrives.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.listing.CreateListingScreen
import com.milarel.scrap_exchange_valuation_system.ui.listing.StartSellingScreen
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.requestSellerRole

// ── Route: CreateListing (role-gated) ─────────────────────────────────────
class CreateListingRoute(
    val profileViewModel: ProfileViewModel,
    val onNavigate: (String) -> Unit,
    val listingViewModel: ListingEditorViewModel,
    val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
      animatedScope: AnimatedContentScope,
      entry: NavBackStackEntry
    ) {
        val viewModel = profileViewModel
        val listingState = listingViewModel
        val uiState by viewModel.uiState.collectAsState()
        // Keyed on Unit, so the refresh runs once each time this route enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.refresh()
        }
        // Lowercased so role strings match the set below whatever their case, e.g. "Seller" passes
        // the gate; a null profile or role yields null here.
        val role = uiState.profile?.role?.lowercase()
        // the error is only shown after the user asked to become a seller
        var showSellerError by rememberSaveable { mutableStateOf(false) }
        // A null role falls through to the editor branch; only a known role outside seller, both
        // and admin shows the start-selling prompt, with isStaff set for moderators.
        if (role != null && role !in setOf("seller", "both", "admin")) {
            val error = uiState.error
            StartSellingScreen(
                isStaff = role == "moderator",
                saving = uiState.isLoading,
                error = if (error != null && showSellerError) error else null,
                onStartSelling = {
                    showSellerError = true
                    viewModel.requestSellerRole()
                },
                onNavigateBack = { navController.popBackStack() }
            )
        } else {
            // Falls back to an empty string when the route carries no captured image argument.
            val capturedUri = entry.arguments?.getString("capturedImageUri") ?: ""
            CreateListingScreen(
                viewModel = listingState,
                onSuccess = { navController.popBackStack() },
                onNavigateBack = { navController.popBackStack() },
                capturedImageUri = capturedUri,
                onNavigateToDrafts = { onNavigate(Screen.DraftList.route) },
                onScan = { onNavigate(Screen.SmartCapture.route) },
            )
        }
    }
}
