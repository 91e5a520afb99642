/*
 * Draws the user's own position marker plus one marker per dealer cluster on a Google Maps Compose
 * map. Dealers are grouped by clusterDealers for the current whole zoom level, and each cluster is
 * composed under its own key so marker state follows the cluster, not its list position. Tapping a
 * group marker animates the camera two levels closer on it; the new integer zoom then triggers
 * re-clustering, which splits the group. Tapping a single-dealer marker passes that dealer's id to
 * onDealerClick.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberMarkerState
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun InteractiveMapViewContent(
    userLat: Double,
    userLon: Double,
    myLocationHint: String,
    myLocationTitle: String,
    cameraPositionState: CameraPositionState,
    dealers: List<DealerMapProfile>,
    scope: CoroutineScope,
    onDealerClick: (Int) -> Unit
) {
    // Fixed marker at the user's coordinates with the default pin icon, shown before any dealer
    // markers.
    Marker(
        state = MarkerState(position = LatLng(userLat, userLon)),
        title = myLocationTitle,
        snippet = myLocationHint,
        icon = BitmapDescriptorFactory.defaultMarker()
    )
    // Whole zoom levels only, so clusters are rebuilt when the level changes
    val currentZoom = cameraPositionState.position.zoom.toInt().toFloat()
    // Recomputed only when the dealer list or the truncated zoom changes; zooms 12.2 and 12.9 both
    // give 12f and reuse the same clusters.
    val clusters = remember(dealers, currentZoom) {
        clusterDealers(dealers, currentZoom)
    }
    // key(cluster.key) keeps each cluster's remembered marker state attached to that cluster when
    // the list reorders or changes length.
    clusters.forEach { cluster ->
        key(cluster.key) {
            val markerPos = LatLng(cluster.latitude, cluster.longitude)
            if (cluster.isGroup) {
                // The remembered state is also keyed by cluster.key, so a different cluster never
                // inherits another's position.
                val markerState = rememberMarkerState(
                    key = cluster.key,
                    position = markerPos
                )
                val title = pluralStringResource(
                    R.plurals.map_cluster_title,
                    cluster.dealers.size,
                    cluster.dealers.size
                )
                // The dealer count is passed as a key, so the composable icon is redrawn when the
                // count changes.
                MarkerComposable(
                    cluster.dealers.size,
                    state = markerState,
                    title = title,
                    onClick = {
                        scope.launch {
                            // Zooms in by two whole levels, for example from 12 to 14, centred on
                            // the group; returning true consumes the tap.
                            cameraPositionState.animate(
                                CameraUpdateFactory.newLatLngZoom(markerPos, currentZoom + 2f)
                            )
                        }
                        true
                    }
                ) {
                    Text(text = cluster.dealers.size.toString())
                }
            } else {
                // A non-group cluster is treated as holding exactly one dealer, its first.
                val dealer = cluster.dealers.first()
                val markerState = rememberMarkerState(key = cluster.key, position = markerPos)
                // The snippet shows the average rating with a star and the review count; returning
                // true consumes the tap.
                Marker(
                    state = markerState,
                    title = dealer.name,
                    snippet = "${dealer.averageRating}★ · ${dealer.reviewCount}",
                    onClick = { onDealerClick(dealer.id); true }
                )
            }
        }
    }
}
