/*
 * Sends an edited contact through the valuation view model's pro repository and returns the
 * repository's result as is.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdateRequest

private class UpdateContactAction(private val owner: ValuationViewModel, private val contactId: Int, private val name: String?, private val phone: String?, private val isOptedIn: Boolean) {
    /**
     * Name and phone are trimmed, and null becomes an empty string.
     */
    suspend operator fun invoke(): Any? =
        owner.proRepository.updateContact(
            id = contactId,
            request = NetworkUpdateRequest(name = name?.trim() ?: "", phone = phone?.trim() ?: "", isOptedIn = isOptedIn),
        )
}
