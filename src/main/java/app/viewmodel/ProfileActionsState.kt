/*
 * Holds the review actions on a dealer profile; every field has a default, so
 * ProfileActionsState() is an empty starting value.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ReviewEligibility

data class ProfileActionsState(
    val dealerId: Int? = null,
    val eligibility: ReviewEligibility? = null,
    val submitting: Boolean = false,
    val reviewError: String? = null,
    val message: String? = null,
)
