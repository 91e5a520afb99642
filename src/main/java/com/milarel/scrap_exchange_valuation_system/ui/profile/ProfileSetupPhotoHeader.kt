/*
 * Shows ProfilePhotoPicker using the stored photo URL passed through resolveMediaUrl. The name is
 * the typed name, or the saved profile name when the typed name is blank, or empty if there is no
 * profile.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import app.viewmodel.ProfileUiState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import util.resolveMediaUrl

@Composable
internal fun ProfileSetupPhotoHeader(
    state: State<ProfileUiState>,
    name: MutableState<String>,
    editPhoto: () -> Unit
) { ProfilePhotoPicker(
    photoUrl = resolveMediaUrl(state.value.profile?.photoUrl),
    name = name.value.ifBlank { state.value.profile?.name.orEmpty() },
    onClick = editPhoto
) }
