/*
 * Draws an informational inline banner for a lazy list item, with a location icon, a fixed title
 * and message, and an "Add" action. The banner keeps no state of its own. Tapping "Add" calls
 * onSetLocation directly, so the caller decides how the location gets set and when the banner
 * stops being shown.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn

// Banner offering to add a location to the profile.
internal class EventsBannerItem (
    private val onSetLocation: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        InlineBanner(
                message = "Add your location to your profile to see what's on near you.",
                tone = BannerTone.Info,
                icon = Icons.Outlined.LocationOn,
                title = "Showing events across Pakistan",
                actionLabel = "Add",
                onAction = onSetLocation,
        )
    }

}
