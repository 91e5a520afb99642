package com.milarel.scrap_exchange_valuation_system.data.model

/** Real-world equivalents of an impact figure. */
data class ImpactEquivalents(
    val treeYears: Double = 0.0,   // in "tree-years"
    val carKm: Int = 0,            // km of car driving
    val homeDays: Double = 0.0     // days of a home's energy use
)
