/*
 * Lays out the bottom of the profile screen: a fixed privacy notice, an error banner when the view
 * model reports one, and the save button. Saving reads the three form delegates at the moment of
 * the tap and passes them to ProfileViewModel.updateProfile. isSaving from the shared
 * ProfileUiState both disables the button and shows its loading state, so no second tap is
 * accepted while that flag is true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import app.viewmodel.ProfileUiState
import app.viewmodel.ProfileViewModel

/** Privacy note, error banner and save action. */
@Composable
internal fun ProfileSaveSection(
    profileViewModel: ProfileViewModel,
    nameDelegate: MutableState<String>,
    locationDelegate: MutableState<String>,
    selectedRoleDelegate: MutableState<String>,
    stateDelegate: State<ProfileUiState>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        InlineBanner(
            message = "Your location and contact details are private by default. You control what's visible in Privacy & data.",
            tone = BannerTone.Info,
            icon = Icons.Rounded.Lock,
        )
        // The banner appears only when error is non-null and has at least one non-whitespace
        // character. This null check is what makes the !! below hold.
        if (stateDelegate.value.error?.isNotBlank() == true) {
            InlineBanner(
                message = stateDelegate.value.error!!,
                tone = BannerTone.Error,
            )
        }
        // The lambda is keyed on the delegates rather than their text, so it stays the same while
        // the user types yet still reads the latest values when it runs. For example, a name of
        // two spaces reaches updateProfile as null. The role string is never turned into null,
        // even when it is empty.
        val onSaveClicked = remember(
            profileViewModel,
            nameDelegate,
            locationDelegate,
            selectedRoleDelegate,
        ) {
            {
                // Blank fields are sent as null.
                profileViewModel.updateProfile(
                    name = nameDelegate.value.ifBlank { null },
                    location = locationDelegate.value.ifBlank { null },
                    role = selectedRoleDelegate.value,
                )
            }
        }
        PrimaryButton(
            text = "Save and continue",
            onClick = onSaveClicked,
            enabled = !stateDelegate.value.isSaving,
            loading = stateDelegate.value.isSaving,
        )
    }
}
