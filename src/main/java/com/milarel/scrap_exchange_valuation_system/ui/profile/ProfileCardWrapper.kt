/*
 * Puts the profile card body inside an AppCard, passing the profile through unchanged even when it
 * is null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard

internal class ProfileCardWrapper(
    private val profile: ProfileData?,
) {
    @Composable
    operator fun invoke() {
        AppCard {
            // Builds ProfileCardContent, then invokes it with the card's receiver scope as this.
            ProfileCardContent(profile)(this)
        }
    }
}
