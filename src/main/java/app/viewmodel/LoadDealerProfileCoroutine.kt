/*
 * Fetches one dealer's profile into the map view model's state: success stores the profile and its
 * favorited flag, failure stores a user message, and both clear isLoadingProfile.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

/** Fetches a dealer's profile; surfaces a friendly error on failure. */
private class LoadDealerProfileCoroutine(
    private val owner: MapViewModel,
    private val dealerId: Int
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val state = owner.mutableState
        // Any other result, such as Loading, falls to the else branch and leaves isLoadingProfile
        // untouched.
        when (val result = owner.repository.getDealerProfile(dealerId)) {
            is ApiResult.Success -> state.update {
                // isFavorited is copied from the fetched profile so the top-level flag matches it.
                it.copy(
                    selectedDealer = result.data,
                    isLoadingProfile = false,
                    isFavorited = result.data.isFavorited
                )
            }
            is ApiResult.Error -> state.update {
                it.copy(
                    profileError = result.error.getUserMessage(),
                    isLoadingProfile = false
                )
            }
            else -> Unit
        }
    }
}
