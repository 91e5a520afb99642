package com.milarel.scrap_exchange_valuation_system.ui.market

/**
 * The buyer marketplace's toolbar + filter sheet state, with value semantics.
 * Used for both the marketplace GET query and the toolbar chips.
 */
data class MarketFilters(
    val search: String = "",
    val material: String? = null,
    val minPrice: Double? = null,
    val maxPrice: Double? = null,
    val minWeight: Double? = null,
    val conditions: Set<String> = setOf(),
    val radiusKm: Int? = null,
    val near: Pair<Double, Double>? = null,
    val sort: MarketSort = MarketSort.BEST,
) {
    /** Number of applied sheet filters — the sheet's count badge. */
    val sheetCount: Int
        get() = listOf(
            minPrice != null || maxPrice != null,
            minWeight != null,
            conditions.isNotEmpty(),
            radiusKm != null,
            sort != MarketSort.BEST,
        ).count { it }

    /**
     * A non-default sort also counts here, because sheetCount includes it, so a re-sorted but
     * otherwise unfiltered view reads as filtered.
     */
    val isFiltered: Boolean get() = search.isNotBlank() || material != null || sheetCount > 0

    /** Query map for the marketplace listings request. */
    fun toQuery(): Map<String, String> = buildMap {
        put("limit", "40")
        // Sort fields are always sent, even for the default BEST.
        put("sortBy", sort.sortBy)
        put("sortOrder", sort.order)
        // A whitespace-only search is left out rather than sent as an empty term.
        search.trim().takeIf { it.isNotEmpty() }?.let { put("search", it) }
        material?.let { put("material", it) }
        minPrice?.let { put("minPrice", plain(it)) }
        maxPrice?.let { put("maxPrice", plain(it)) }
        minWeight?.let { put("minWeight", plain(it)) }
        // Conditions are sent as a single comma-separated value
        if (conditions.isNotEmpty()) put("condition", conditions.sorted().joinToString(","))
        // Near + radius → geographic search
        if (radiusKm != null) {
            // lat, lng and radiusKm are sent together or not at all, so a radius with no known
            // location adds nothing to the query.
            near?.let {
                put("lat", it.first.toDouble().toString())
                put("lng", it.second.toDouble().toString())
                put("radiusKm", radiusKm.toString())
            }
        }
    }

    /** Whole numbers without the decimal — "500", not "500.0". */
    private fun plain(d: Double) =
        if (d % 1.0 == 0.0) d.toLong().toString() else d.toString()

    companion object {
        val CONDITIONS = listOf("Excellent", "Good", "Average", "Poor")

        /** Distance options (km). */
        val DISTANCES = listOf(5, 10, 25, 50)
    }
}
