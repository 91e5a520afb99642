/*
 * Bundles a listing id, per-kg start price and duration in hours, with an optional reserve price
 * that defaults to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class StartAuctionRequest(
  val listingId: Int,
  val startPricePerKg: Double,
  val reservePricePerKg: Double? = null,
  val durationHours: Int,
)
