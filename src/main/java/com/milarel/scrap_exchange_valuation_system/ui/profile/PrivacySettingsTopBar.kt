/*
 * Top bar of the privacy screen with back navigation and a Save action that wraps the shared
 * toggle states in a PrivacySaveAction, which calls the view model's savePrivacy when tapped.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import app.viewmodel.ProfileViewModel

@Composable
internal fun PrivacySettingsTopBar(
    onBack: () -> Unit,
    profileViewModel: ProfileViewModel,
    showProfile: MutableState<Boolean>,
    newsletter: MutableState<Boolean>,
    showEmail: MutableState<Boolean>,
    showPhone: MutableState<Boolean>,
    saving: Boolean,
) {
    // Save is disabled while saving is true to block repeat submits; shareLocation is not passed
    // in, so this button does not save it.
    AppTopBar(
        title = "Privacy & data",
        onBack = onBack,
        actions = {
            GhostButton(
                text = "Save",
                onClick =
                    PrivacySaveAction(
                        profileViewModel,
                        showProfile,
                        newsletter,
                        showEmail,
                        showPhone,
                    ),
                enabled = !saving,
            )
        },
    )
}
