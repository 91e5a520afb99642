/*
 * Shows the user's avatar at the small avatar size from the profile's photo URL and name, both
 * null when no profile is loaded.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes

@Composable
internal fun ProfileAvatarContent(profile: ProfileData?) {
    Avatar(
        photoUrl = profile?.photoUrl,
        name = profile?.name,
        size = Sizes.avatarSm
    )
}
