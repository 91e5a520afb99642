/*
 * Wraps the profile-visibility toggles in a titled section: a header above a zero-padding card
 * whose column content is ProfileVisibilityItems.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * All four states belong to the caller and are passed on unchanged; context and permissionLauncher
 * only reach the location row, which uses them to check and request coarse location permission.
 */
@Composable
internal fun ProfileVisibilityContent(
    showProfile: MutableState<Boolean>,
    showEmail: MutableState<Boolean>,
    showPhone: MutableState<Boolean>,
    shareLocation: MutableState<Boolean>,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        SectionHeader(title = "Profile visibility")
        // ProfileVisibilityItems is a ColumnScope extension, so it has to be called inside this
        // card content.
        AppCard(contentPadding = PaddingValues(0.dp)) {
            ProfileVisibilityItems(
                showProfile = showProfile,
                showEmail = showEmail,
                showPhone = showPhone,
                shareLocation = shareLocation,
                context = context,
                permissionLauncher = permissionLauncher
            )
        }
    }
}
