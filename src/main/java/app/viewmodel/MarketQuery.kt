package app.viewmodel

/** The market filter: location scope, radius in km and number of days. */
data class MarketQuery(val scope: String, val radiusKm: Int, val days: Int)
