/*
 * Shows a fixed warning-toned banner asking the user to add a city to their profile. Its "Add"
 * action calls the profile navigation callback, and unlike the announcement banner it passes no
 * dismiss handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner

internal class FinishProfileBannerSlot(
    private val onNavigateToProfile: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        InlineBanner(
            message = "Add your city so buyers and sellers can find you.",
            tone = BannerTone.Warning,
            title = "Finish your profile",
            actionLabel = "Add",
            onAction = onNavigateToProfile,
        )
    }
}
