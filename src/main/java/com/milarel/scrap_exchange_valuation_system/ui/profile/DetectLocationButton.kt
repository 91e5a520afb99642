/*
 * Shows an icon button in the city field that, when tapped, passes the permission launcher,
 * coroutine scope, location client, geocoder, shared location holder and snackbar host to
 * requestLocation.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.location.Geocoder
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The click lambda is wrapped in remember keyed on all seven inputs. The same lambda instance is
 * therefore reused across recompositions and rebuilt only when one of those inputs changes.
 */
@Composable
internal fun DetectLocationButton(
    context: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    locationClient: com.google.android.gms.location.FusedLocationProviderClient,
    geocoder: Geocoder,
    location: MutableState<String>,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Boolean>,
    snackbarHostState: SnackbarHostState
) { IconButton(
    onClick = remember(context, scope, locationClient, geocoder, location, permissionLauncher, snackbarHostState) { { requestLocation(
        launcher = permissionLauncher,
        scope = scope,
        context = context,
        locationClient = locationClient,
        snackbarHostState = snackbarHostState,
        geocoder = geocoder,
        location = location
    ) } }
) { Icon(Icons.Outlined.MyLocation, contentDescription = "Detect my location") } }
