/*
 * Renders the location icon button at the end of the city field and turns a tap into a
 * ProfileRequestLocation call. The click handler object is built inside remember and kept across
 * recompositions, so IconButton receives the same instance until one of its keys changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import android.location.Geocoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CoroutineScope

/** Trailing button of the city field that requests the current location. */
@Composable
internal fun ProfileLocationAction(
    context: Context,
    scope: CoroutineScope,
    locationClient: FusedLocationProviderClient,
    geocoder: Geocoder,
    locationDelegate: MutableState<String>,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    snackbarHostState: SnackbarHostState,
) {
    // Only six of the seven inputs are keys. snackbarHostState is not one of them, so a different
    // host passed later reaches the handler only when one of the other keys also changes.
    val requestLocation = remember(
        context,
        scope,
        locationClient,
        geocoder,
        locationDelegate,
        permissionLauncher,
    ) {
        ProfileRequestLocation(
            permissionLauncher = permissionLauncher,
            scope = scope,
            context = context,
            locationClient = locationClient,
            snackbarHostState = snackbarHostState,
            geocoder = geocoder,
            locationDelegate = locationDelegate,
        )
    }
    IconButton(onClick = requestLocation) {
        // contentDescription is null, so the icon itself gives accessibility services no label.
        Icon(imageVector = Icons.Outlined.MyLocation, contentDescription = null)
    }
}
