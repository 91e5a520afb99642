/*
 * Builds the area below the profile form. It shows a fixed privacy notice, then an error banner
 * when the view model state carries a non-blank error, then a save button. The button sends the
 * current name, city and role holders to ProfileViewModel.updateProfile. The field holders belong
 * to the caller and are only read here.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import app.viewmodel.ProfileUiState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ProfileViewModel

@Composable
internal fun ProfileSetupActions(
    profileViewModel: ProfileViewModel,
    state: State<ProfileUiState>,
    name: MutableState<String>,
    location: MutableState<String>,
    selectedRole: MutableState<String>
) { Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(Spacing.lg)
) {
    InlineBanner(
        "Your location and contact details are private by default. You control what's visible in Privacy & data.",
        tone = BannerTone.Info,
        icon = Icons.Rounded.Lock,
    )
    // A null, empty or whitespace-only error shows no banner. Otherwise the error text is shown
    // with the Error tone.
    if (!state.value.error.isNullOrBlank()) { InlineBanner(state.value.error.orEmpty(), tone = BannerTone.Error) }
    // ifBlank turns a blank name or city into null, so "  " is sent as null while "Karachi" is
    // sent unchanged. The role string is always passed as it is. While isSaving is true, the
    // button gets enabled false and loading true.
    PrimaryButton(
        text = "Save and continue",
        onClick = { profileViewModel.updateProfile(
            name = name.value.ifBlank { null },
            location = location.value.ifBlank { null },
            role = selectedRole.value
        ) },
        enabled = !state.value.isSaving,
        loading = state.value.isSaving
    )
} }
