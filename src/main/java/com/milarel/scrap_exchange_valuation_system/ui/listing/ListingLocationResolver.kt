package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.TaskExecutors
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.PakistanCities
import app.viewmodel.pickCity
import app.viewmodel.setLocationName
import java.util.Locale

/**
 * Resolves coordinates + human-readable location for the listing editor. Covers:
 *   - city dropdown selection (static lookup + Geocoder fallback)
 *   - one-shot GPS fix with reverse geocoding
 *   - permission gating
 */
class ListingLocationResolver(
    private val context: Context,
    private val viewModel: ListingEditorViewModel,
    private val launchPermissions: () -> Unit,
    private val launchGeocode: (suspend () -> Unit) -> Unit
) {
    private val geocoder: Geocoder by lazy { Geocoder(context, Locale.getDefault()) }
    private val locationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    fun hasPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        // Either grant is enough; with coarse only, the fix is approximate.
        return fine || coarse
    }

    /**
     * Fast path: hasPermission already true → fetch a single fix.
     * Otherwise → triggers the runtime-permission launcher.
     */
    fun requestAutoLocation() {
        if (hasPermission()) fetchAutoLocation() else launchPermissions()
    }

    fun fetchAutoLocation() {
        // This is public and can be reached after a denied permission prompt, so it checks again.
        if (!hasPermission()) return
        try {
            locationClient.lastLocation
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location -> onAutoLocationResult(location) }
        } catch (ignored: SecurityException) {
            // Permission may have been revoked mid-call.
        }
    }

    private fun onAutoLocationResult(location: Location?) {
        if (location != null) {
            onFix(location.latitude, location.longitude)
            return
        }
        // No cached fix: request a fresh one at priority 102 (balanced power/accuracy).
        val cancellationToken = object : CancellationToken() {
            override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                CancellationTokenSource().token

            override fun isCancellationRequested(): Boolean = false
        }
        locationClient.getCurrentLocation(
            102,
            cancellationToken
        ).addOnSuccessListener(TaskExecutors.MAIN_THREAD) { loc -> onLocationReceived(loc) }
    }

    private fun onLocationReceived(location: Location?) {
        // A null fresh fix leaves the editor state untouched.
        if (location != null) onFix(location.latitude, location.longitude)
    }

    private fun onFix(lat: Double, lon: Double) {
        // Coordinates are stored before geocoding. If the address lookup fails or returns nothing,
        // the coordinates stay and the previous area label is kept.
        viewModel.setCoordinates(lat, lon)
        launchGeocode {
            // Any geocoder failure, such as no network or no backend, is treated the same as an
            // empty result.
            val addr = try {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(lat, lon, 1)
            } catch (ignored: Throwable) {
                null
            }?.firstOrNull()
            if (addr != null) {
                // Uses the most specific name available. "Pakistan" is used only when the address
                // has no locality, sub-admin or admin area.
                val area = addr.locality ?: addr.subAdminArea ?: addr.adminArea ?: "Pakistan"
                viewModel.setLocationName(area)
            }
        }
    }

    /** City dropdown pick — static lookup first, Geocoder fallback for unknown cities. */
    fun selectCity(cityName: String) {
        // The picked name is tagged and shown in the search field at once. If the lookup below
        // finds nothing, the existing coordinates are left unchanged.
        viewModel.pickCity(cityName)
        val c = PakistanCities.cityCoordinates[cityName]
        if (c != null) {
            viewModel.setCoordinates(c.first, c.second)
        } else {
            launchGeocode {
                @Suppress("DEPRECATION")
                val addr = try {
                    // Adding the country narrows name matches to Pakistan.
                    geocoder.getFromLocationName("$cityName, Pakistan", 1)
                } catch (ignored: Throwable) {
                    null
                }?.firstOrNull()
                if (addr != null) {
                    viewModel.setCoordinates(addr.latitude, addr.longitude)
                }
            }
        }
    }
}
