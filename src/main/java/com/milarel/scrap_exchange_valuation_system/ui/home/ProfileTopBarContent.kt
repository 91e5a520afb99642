/*
 * Supplies the top app bar's account action: an icon button that shows the user's avatar and calls
 * the settings callback when tapped.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData

internal class ProfileTopBarContent(
    private val onNavigateToSettings: () -> Unit,
    private val profile: ProfileData?,
) {
    // scope is the top app bar's actions row.
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(
            onClick = onNavigateToSettings,
            modifier =
                Modifier.semantics {
                    // The button's only content is the avatar, so this semantics label gives
                    // accessibility services the name "Account" for it.
                    contentDescription = "Account"
                },
        ) {
            // A fresh AvatarSlot is built on each composition and invoked at once. It is a plain
            // holder of the profile and is not remembered.
            AvatarSlot(profile).invoke()
        }
    }
}
