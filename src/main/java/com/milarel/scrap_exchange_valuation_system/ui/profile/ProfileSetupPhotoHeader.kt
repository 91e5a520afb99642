package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import util.resolvePhotoUrl

/**
 * Shows the typed name, and falls back to the loaded profile's name while the field is blank.
 */
@Composable
internal fun ProfileSetupPhotoHeader(
    state: State<ProfileSetupState>,
    name: MutableState<String>,
    editPhoto: () -> Unit
) { ProfilePhotoPicker(
    photoUrl = resolvePhotoUrl(state.value.profile?.photoUrl),
    name = name.value.ifBlank { state.value.profile?.name.orEmpty() },
    onClick = editPhoto
) }
