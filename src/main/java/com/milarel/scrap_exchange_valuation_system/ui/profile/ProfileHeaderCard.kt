/*
 * Wraps the profile header content in an AppCard and passes the possibly null profile through
 * unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard

@Composable
public fun ProfileHeaderCard(
    profile: ProfileData?
) {
    AppCard {
        ProfileHeaderCardContent(profile)
    }
}
