/*
 * Renders the top-bar account button. Tapping it calls the settings callback, and its content is
 * the profile avatar, which receives null details when no profile is loaded.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData

@Composable
internal fun AccountTopBarContent(
    onNavigateToSettings: () -> Unit,
    profile: ProfileData?
) {
    IconButton(
        onClick = onNavigateToSettings,
        modifier = Modifier.semantics { contentDescription = "Account" }
    ) {
        ProfileAvatarContent(profile)
    }
}
