package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile

/**
 * A point on the map: either a single dealer or a group of dealers sitting close together at the
 * current zoom level. [key] is built from the ids of the dealers in the cluster.
 */
data class DealerCluster(
    val latitude: Double,
    val longitude: Double,
    val dealers: List<DealerMapProfile>,
) {
    val isGroup: Boolean get() = dealers.size > 1
    /**
     * Depends on list order, so the same dealers listed in a different order yield a different
     * key.
     */
    val key: String
        get() = dealers.joinToString(",") { it.id.toString() }
}
