/*
 * Shows an informational banner as a lazy-list item, asking the user to add a location and calling
 * onSetLocation when Add is tapped.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Place

private class LocationBannerItem(
    private val onSetLocation: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The scope is ignored and all text is fixed, so the title always names the country-wide
        // view.
        InlineBanner(message = "Add your location to your profile to see what's on near you.", actionLabel = "Add", onAction = onSetLocation, tone = BannerTone.Info, icon = Icons.Outlined.Place, title = "Showing events across Pakistan")
    }
}
