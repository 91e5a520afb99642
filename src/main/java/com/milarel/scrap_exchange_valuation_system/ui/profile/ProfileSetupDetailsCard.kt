/*
 * Wraps the profile input fields in an AppCard with Spacing.lg padding on every side. All ten
 * parameters are passed to ProfileSetupDetailsFields unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import app.viewmodel.ProfileUiState
import androidx.compose.foundation.layout.PaddingValues
import android.location.Geocoder
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * context, scope, locationClient, geocoder, permissionLauncher and snackbarHostState are not used
 * at this level. They travel through ProfileSetupDetailsFields to DetectLocationButton in the city
 * field.
 */
@Composable
internal fun ProfileSetupDetailsCard(
    state: State<ProfileUiState>,
    name: MutableState<String>,
    location: MutableState<String>,
    selectedRole: MutableState<String>,
    snackbarHostState: SnackbarHostState,
    context: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    locationClient: com.google.android.gms.location.FusedLocationProviderClient,
    geocoder: Geocoder,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Boolean>
) { AppCard(contentPadding = PaddingValues(Spacing.lg)) { ProfileSetupDetailsFields(
    state = state,
    name = name,
    location = location,
    selectedRole = selectedRole,
    snackbarHostState = snackbarHostState,
    context = context,
    scope = scope,
    locationClient = locationClient,
    geocoder = geocoder,
    permissionLauncher = permissionLauncher
) } }
