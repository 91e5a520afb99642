/*
 * Wraps the fused location client's task callbacks in one suspend call: success resumes with the
 * fix, which may itself be null, a failure resumes with null, and cancelling the caller cancels
 * the request's token.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** One current-location fix, or null when the request fails. */
suspend fun FusedLocationProviderClient.currentLocationOrNull(): Location? =
    suspendCancellableCoroutine { cont ->
        val cancellation = CancellationTokenSource()
        getCurrentLocation(100, cancellation.token)
            .addOnSuccessListener { cont.resume(it) }
            .addOnFailureListener { cont.resume(null) }
        // Without this hook, a cancelled caller would leave the location request running with
        // nothing waiting for its result.
        cont.invokeOnCancellation { cancellation.cancel() }
    }
