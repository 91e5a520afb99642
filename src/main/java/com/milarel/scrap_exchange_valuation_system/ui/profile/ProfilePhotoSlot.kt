package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import util.resolveMediaUrl
import app.viewmodel.ProfileUiState

/** Photo picker; while the name field is blank it shows the saved profile name. */
@Composable
internal fun ProfilePhotoSlot(
    stateDelegate: State<ProfileUiState>,
    nameDelegate: MutableState<String>,
    editPhoto: () -> Unit,
) {
    // Reading the state value here makes this slot recompose whenever the profile state changes.
    val state = stateDelegate.value
    val photoUrl = resolveMediaUrl(state.profile?.photoUrl)
    // A typed name always wins. The saved profile name shows only while the field is blank, so "
    // " falls back to it, and a null profile gives "".
    ProfilePhotoPicker(
        photoUrl = photoUrl,
        name = nameDelegate.value.ifBlank { stateDelegate.value.profile?.name.orEmpty() },
        onClick = editPhoto,
    )
}
