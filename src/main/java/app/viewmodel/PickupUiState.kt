/*
 * Immutable state for pickup screens: one pickup's detail and tracking, the seller's payment
 * methods, a pickup list with its scope, a submitting flag and a one-off message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking

data class PickupUiState(
    val detail: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.Pickup> = IdleState,
    val tracking: PickupTracking? = null,
    val sellerPaymentMethods: List<com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod> = emptyList(),
    val isSubmitting: Boolean = false,
    val list: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.Pickup>> = IdleState,
    val listScope: String = "",
    val message: String? = null
)
