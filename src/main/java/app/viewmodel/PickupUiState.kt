package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import pickup.PickupDetail
import pickup.PickupList

/**
 * Immutable snapshot of the pickup screen; change it through copy.
 */
data class PickupUiState(
    val detail: PickupDetail,
    val tracking: PickupTracking?,
    val sellerPaymentMethods: List<Any>,
    val isSubmitting: Boolean,
    val list: PickupList,
    val listScope: String,
    val message: String?
)
