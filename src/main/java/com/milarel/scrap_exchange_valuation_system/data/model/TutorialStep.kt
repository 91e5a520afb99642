package com.milarel.scrap_exchange_valuation_system.data.model

/** One instruction in a tutorial. */
data class TutorialStep(
    val title: String = "",
    val body: String = "",
    val tip: String? = null
)
