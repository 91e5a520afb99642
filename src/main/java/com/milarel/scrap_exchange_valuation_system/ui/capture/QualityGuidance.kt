package com.milarel.scrap_exchange_valuation_system.ui.capture

/** Title, message and tip text of a piece of capture guidance. */
internal data class QualityGuidance(val title: String, val message: String, val tip: String)
