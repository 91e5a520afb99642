/*
 * Holds a single URL string for a material example, empty by default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MaterialExample(
    val url: String = ""
)
