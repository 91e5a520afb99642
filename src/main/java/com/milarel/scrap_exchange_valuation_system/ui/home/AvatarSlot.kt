/*
 * Draws the small avatar from an optional profile. When the profile is null, Avatar receives null
 * for both the photo URL and the name.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes

internal class AvatarSlot(
    private val profile: ProfileData?,
) {
    @Composable
    operator fun invoke() {
        Avatar(
            photoUrl = profile?.photoUrl,
            name = profile?.name,
            size = Sizes.avatarSm,
        )
    }
}
