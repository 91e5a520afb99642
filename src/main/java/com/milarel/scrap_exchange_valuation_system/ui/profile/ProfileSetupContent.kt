/*
 * Lays out the profile setup form as the details card followed by the save actions. Both receive
 * the same state and field holders, so the values edited in the card are the ones the save button
 * submits. The location-detection dependencies are passed on to the card only.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import app.viewmodel.ProfileUiState
import android.location.Geocoder
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.ProfileViewModel

/**
 * Adds no container of its own, so the parent layout decides how the two children are arranged.
 */
@Composable
internal fun ProfileSetupContent(
    profileViewModel: ProfileViewModel,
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
) { ProfileSetupDetailsCard(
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
)
// Comes after the card, so the privacy notice, any error and the save button appear below the
// inputs.
ProfileSetupActions(
    profileViewModel = profileViewModel,
    state = state,
    name = name,
    location = location,
    selectedRole = selectedRole
) }
