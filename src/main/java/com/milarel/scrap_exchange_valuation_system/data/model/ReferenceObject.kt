/*
 * Holds a named object with an id, description and approximate size.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ReferenceObject(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val approximateSize: String = ""
)
