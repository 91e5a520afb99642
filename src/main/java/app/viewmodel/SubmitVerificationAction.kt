/*
 * Passes a pickup's verification details straight to the pickup repository and returns its result
 * unchanged.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ApiPickupItem
import com.milarel.scrap_exchange_valuation_system.data.model.ScaleReading

/**
 * No UI state is updated here; the caller must handle the returned result.
 */
internal suspend fun PickupViewModel.submitVerification(
    pickupId: Int,
    items: List<ApiPickupItem>,
    batchWeightKg: Double,
    payoutRate: Double,
    clientUuid: String,
    reading: ScaleReading?,
) = pickupRepository.submitVerification(pickupId, items, batchWeightKg, payoutRate, clientUuid, reading)
