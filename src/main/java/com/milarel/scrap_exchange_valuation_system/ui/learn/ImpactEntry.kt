package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Editable recycling-activity row (material and weight) backed by Compose state. */
@Stable
class ImpactEntry(material: String, weight: String) {
    /**
     * Separate state per field; weight stays a String so partial input keeps what was typed.
     */
    var material by mutableStateOf(material)
    var weight by mutableStateOf(weight)
}
