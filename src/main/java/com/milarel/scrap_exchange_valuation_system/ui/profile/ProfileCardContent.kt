package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import android.location.Geocoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.location.FusedLocationProviderClient
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.CoroutineScope
import viewmodel.ProfileUiState

/** App card wrapping the profile form fields. */
@Composable
internal fun ProfileCardContent(
    nameDelegate: MutableState<String>,
    locationDelegate: MutableState<String>,
    stateDelegate: State<ProfileUiState>,
    context: Context,
    scope: CoroutineScope,
    locationClient: FusedLocationProviderClient,
    geocoder: Geocoder,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    snackbarHostState: SnackbarHostState,
    selectedRoleDelegate: MutableState<String>,
) {
    // This is a pass-through. All state holders and services come from the caller, so the form
    // edits the caller's state rather than holding its own.
    AppCard(
        contentPadding = Spacing.lg,
    ) {
        // ProfileFormContent is a ColumnScope extension, so it can be called here only because
        // AppCard's content lambda provides a ColumnScope receiver.
        ProfileFormContent(
            nameDelegate = nameDelegate,
            locationDelegate = locationDelegate,
            stateDelegate = stateDelegate,
            context = context,
            scope = scope,
            locationClient = locationClient,
            geocoder = geocoder,
            permissionLauncher = permissionLauncher,
            snackbarHostState = snackbarHostState,
            selectedRoleDelegate = selectedRoleDelegate,
        )
    }
}
