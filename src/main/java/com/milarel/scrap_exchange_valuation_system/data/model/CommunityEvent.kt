/*
 * Holds one community event as a plain value record: schedule, place, capacity, review status, and
 * viewer-relative flags like going and distanceKm.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every property has a default, so an event can be built with no arguments.
 */
data class CommunityEvent(
    val id: Int = 0,
    val organizerId: Int = 0,
    val title: String = "",
    val description: String = "",
    val kind: String = "",
    val venue: String = "",
    val city: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val startsAt: String = "",
    val endsAt: String = "",
    val capacity: Int? = null,
    val rsvpCount: Int = 0,
    val status: String = "",
    val rejectionReason: String? = null,
    val going: Boolean = false,
    val isMine: Boolean = false,
    val isFull: Boolean = false,
    val distanceKm: Double? = null,
    val organizer: CommunityAuthor? = null
)
