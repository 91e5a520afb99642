/*
 * Shows a warning banner asking the user to add their city. Its "Add" action calls the profile
 * navigation callback, and no dismiss handler is passed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner

@Composable
internal fun ProfileBanner(onNavigateToProfile: () -> Unit) {
    InlineBanner(
        message = "Add your city so buyers and sellers can find you.",
        tone = BannerTone.Warning,
        title = "Finish your profile",
        actionLabel = "Add",
        onAction = onNavigateToProfile
    )
}
