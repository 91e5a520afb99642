/*
 * Asks the fused location provider for a current location at balanced-power accuracy and returns
 * it as a latitude/longitude pair. It returns null when hasLocationAccess is false, when the
 * lookup fails, or when no location comes back. The Play Services task callbacks are bridged into
 * a suspending call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@SuppressLint("MissingPermission")
private suspend fun lastKnownFix(context: Context): Pair<Double, Double>? = if (hasLocationAccess(context)) {
    val fix = suspendCancellableCoroutine<Location?> { cont ->
        val token = CancellationTokenSource()
        LocationServices.getFusedLocationProviderClient(context)
            .getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, token.token)
            .addOnSuccessListener { location: Location? -> cont.resume(location) }
            .addOnFailureListener { cont.resume(null) }
        // Cancelling the waiting coroutine also cancels the pending location request through the
        // shared token.
        cont.invokeOnCancellation { token.cancel() }
    }
    // A failed lookup yields null, so the location stays blank rather than blocking.
    fix?.let { it.latitude to it.longitude }
} else {
    null
}
