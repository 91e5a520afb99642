// Stand-in for the maps-compose markers (Marker, MarkerComposable, MarkerState,
// rememberMarkerState), which are not served here. A marker shows as nothing but keeps its title
// in the semantics tree, and a click on it runs onClick, so the map's data can still be reached.
package com.google.maps.android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker as GmsMarker

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    title: String? = null,
    snippet: String? = null,
    icon: BitmapDescriptor? = null,
    onClick: (GmsMarker) -> Boolean = { false },
) {
    MarkerBox(title, onClick)
}

@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = rememberMarkerState(),
    title: String? = null,
    onClick: (GmsMarker) -> Boolean = { false },
    content: @Composable () -> Unit,
) {
    MarkerBox(title, onClick) { content() }
}

@Composable
private fun MarkerBox(title: String?, onClick: (GmsMarker) -> Boolean, content: @Composable () -> Unit = {}) {
    Box(
        Modifier
            .semantics { if (title != null) contentDescription = title }
            .clickable { onClickWithoutMarker(onClick) },
    ) { content() }
}

// There is no native marker here; callers that read the marker get an error, the map's own
// callers only return true/false.
@Suppress("UNCHECKED_CAST")
private fun onClickWithoutMarker(onClick: (GmsMarker) -> Boolean) {
    (onClick as (GmsMarker?) -> Boolean).invoke(null)
}
