/*
 * Builds the privacy screen's top bar with a back action. Its actions slot receives the view
 * model, the profile, newsletter, email and phone toggle states, and the profile data state, and
 * passes them to the Save button. The location sharing state is not among those passed on.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import app.viewmodel.ProfileViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun PrivacyTopBar(
    onBack: () -> Unit,
    profileViewModel: ProfileViewModel,
    showProfile: androidx.compose.runtime.MutableState<Boolean>,
    newsletter: androidx.compose.runtime.MutableState<Boolean>,
    showEmail: androidx.compose.runtime.MutableState<Boolean>,
    showPhone: androidx.compose.runtime.MutableState<Boolean>,
    state: State<ProfileData>,
) {
    AppTopBar(
        title = "Privacy & data",
        onBack = onBack,
        actions = {
            PrivacyTopBarContent(
                profileViewModel,
                showProfile,
                newsletter,
                showEmail,
                showPhone,
                state
            )
        },
    )
}
