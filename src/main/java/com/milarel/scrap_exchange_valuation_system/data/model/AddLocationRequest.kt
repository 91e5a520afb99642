/*
 * A labelled latitude and longitude; all three fields must be supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AddLocationRequest(
    val label: String,
    val latitude: Double,
    val longitude: Double
)
