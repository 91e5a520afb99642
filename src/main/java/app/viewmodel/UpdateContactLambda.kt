/*
 * Sends a contact update for a user through the pro repository and returns the raw response
 * without inspecting it.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdateRequest

internal class UpdateContactLambda(
    private val viewModel: DealViewModel,
    private val userId: Int,
    private val name: String?,
    private val email: String?,
    private val shareWithBuyer: Boolean,
) {
    suspend operator fun invoke(): Any {
        // A null name or email is sent as an empty string, and present values lose surrounding
        // whitespace, so " Metals " is sent as "Metals".
        val raw = this.viewModel.proRepository.updateContact(
        userId = userId,
        body = NetworkUpdateRequest(
            companyName = name?.trim() ?: "",
            contactEmail = email?.trim() ?: "",
            shareWithBuyer = shareWithBuyer
        )
    )
        return raw
    }
}
