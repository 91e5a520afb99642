/*
 * RSVP outcome holding a going flag and an RSVP count, defaulting to false and zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RsvpResult(val going: Boolean = false, val rsvpCount: Int = 0)
