/*
 * Places a Save ghost button in the top bar row. Its click handler is whatever PrivacySaveAction
 * returns for the view model and the four toggle states, rebuilt only when one of those inputs
 * changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.RowScope
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import app.viewmodel.ProfileViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
internal fun RowScope.PrivacyTopBarContent(
    profileViewModel: ProfileViewModel,
    showProfile: androidx.compose.runtime.MutableState<Boolean>,
    newsletter: androidx.compose.runtime.MutableState<Boolean>,
    showEmail: androidx.compose.runtime.MutableState<Boolean>,
    showPhone: androidx.compose.runtime.MutableState<Boolean>,
    state: State<ProfileData>,
) {
    GhostButton(
        text = "Save",
        onClick = remember(profileViewModel, showProfile, newsletter, showEmail, showPhone) {
            // PrivacySaveAction is called during composition to produce the handler, so its
            // returned function, not this call, runs on tap.
            PrivacySaveAction(profileViewModel, showProfile, newsletter, showEmail, showPhone)
        },
        enabled = !state.value.isSaving,
    )
}
