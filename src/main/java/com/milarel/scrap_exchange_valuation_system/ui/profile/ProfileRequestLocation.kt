/*
 * Packages everything a location lookup needs into an object that is itself a no-argument
 * function, so it can be passed directly as an onClick handler. Each call forwards the seven
 * stored values, unchanged, to requestLocation. The class adds no logic of its own and keeps no
 * state beyond those references.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import android.location.Geocoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CoroutineScope

/** Click action that fills the city field from the device location. */
internal class ProfileRequestLocation(
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val locationClient: FusedLocationProviderClient,
    private val snackbarHostState: SnackbarHostState,
    private val geocoder: Geocoder,
    private val locationDelegate: MutableState<String>,
) : () -> Unit {

    /**
     * Every invocation starts a fresh requestLocation call with the same captured references.
     */
    override fun invoke() {
        requestLocation(
            permissionLauncher = permissionLauncher,
            scope = scope,
            context = context,
            locationClient = locationClient,
            snackbarHostState = snackbarHostState,
            geocoder = geocoder,
            locationDelegate = locationDelegate,
        )
    }
}
