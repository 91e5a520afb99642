/*
 * Groups dealers into map clusters by snapping their coordinates to a grid whose cell size depends
 * on zoom, and turns each occupied cell into one DealerCluster at its dealers' average position.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import kotlin.math.floor
import kotlin.math.pow

private const val CELLS_PER_TILE = 4
const val CLUSTER_MAX_ZOOM = 15.0f

fun clusterDealers(dealers: List<DealerMapProfile>, zoom: Float): List<DealerCluster> {
    if (zoom >= CLUSTER_MAX_ZOOM) {
        return dealers.map { DealerCluster(it.latitude, it.longitude, listOf(it)) }
    }

    // Dealers are bucketed into grid cells whose size shrinks as the zoom level grows.
    val cellDegrees = 360.0 / 2.0.pow(zoom.toDouble()) / CELLS_PER_TILE
    // The LinkedHashMap orders clusters by the first dealer seen in each cell.
    val buckets = LinkedHashMap<Pair<Long, Long>, MutableList<DealerMapProfile>>()
    for (dealer in dealers) {
        val key = Pair(
            floor(dealer.latitude / cellDegrees).toLong(),
            floor(dealer.longitude / cellDegrees).toLong(),
        )
        buckets.getOrPut(key) { mutableListOf() }.add(dealer)
    }

    // An empty dealer list yields no clusters.
    return buckets.values.map { bucket ->
        DealerCluster(
            latitude = bucket.map { it.latitude }.average(),
            longitude = bucket.map { it.longitude }.average(),
            dealers = bucket,
        )
    }
}
