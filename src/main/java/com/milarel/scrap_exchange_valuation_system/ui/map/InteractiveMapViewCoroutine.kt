/*
 * Animates the map camera to a position with the zoom raised two levels and capped at 15. It
 * suspends until the animation finishes or the coroutine is cancelled.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

/** Zoom the map camera in by 2 steps, to a max of zoom 15. */
internal suspend fun CoroutineScope.updateCameraToZoom(
    cameraPositionState: CameraPositionState,
    position: LatLng,
    zoom: Float,
) {
    val newZoom = zoom + 2.0f

    // For example, zoom 10 becomes 12, while zoom 14 would become 16 and is clamped to 15.
    val finalZoom = if (newZoom > 15.0f) 15.0f else newZoom
    val update = CameraUpdateFactory.newLatLngZoom(
        position,
       finalZoom
    )
    // Passing Int.MAX_VALUE as the duration makes CameraPositionState.animate use the map's
    // default animation length.
    cameraPositionState.animate(update, Int.MAX_VALUE)
}
