package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.runtime.Composable

/**
 * Marker content for a dealer cluster: a [ClusterBubble] showing how many
 * dealers the cluster holds.
 */
@Composable
internal fun ClusterMarkerContent(cluster: DealerCluster) {
    // Shows the cluster's dealer count; an empty cluster shows 0.
    ClusterBubble(cluster.dealers.size)
}
