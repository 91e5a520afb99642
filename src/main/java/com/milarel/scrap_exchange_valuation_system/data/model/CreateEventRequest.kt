/*
 * Describes a new event; start and end times are strings, and only capacity defaults to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CreateEventRequest(
    val title: String,
    val description: String,
    val kind: String,
    val venue: String,
    val city: String,
    val startsAt: String,
    val endsAt: String,
    val capacity: Int? = null
)
