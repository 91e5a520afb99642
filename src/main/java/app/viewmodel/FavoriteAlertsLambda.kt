/*
 * Changes the saved-listing alert setting through the favorites repository and writes the outcome
 * into the favorites state. The state is updated with a compareAndSet retry loop, so a concurrent
 * edit made between read and write is not overwritten. Failure restores the prior setting along
 * with the error text; success shows a confirmation message and drops any pending undo.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

/** Sets saved-listing alerts; on failure puts [savedAlerts] back into the state with the error message. */
class FavoriteAlertsLambda(
    private val owner: FavoritesViewModel,
    private val enabled: Boolean,
    private val savedAlerts: Boolean?,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        when (val result = owner.repository.setSavedListingAlerts(enabled)) {
            // Loading leaves the state untouched.
            ApiResult.Loading -> return
            is ApiResult.Error -> {
                while (true) {
                    val c = owner.mutableState.value
                    // Recomputed on each retry; the text is the same every time.
                    val message = result.error.getUserMessage()
                    if (owner.mutableState.compareAndSet(
                            c,
                            c.copy(savedListingAlerts = savedAlerts, message = message)
                        )
                    ) break
                }
            }

            is ApiResult.Success -> {
                // Wording follows the server's answer in result.data, not the requested enabled
                // value.
                val message = if (result.data.savedListingAlerts) {
                    "Alerts for saved listings are on"
                } else {
                    "Alerts for saved listings are off"
                }
                // Only message and undo change; savedListingAlerts keeps whatever the state
                // already holds.
                while (true) {
                    val c = owner.mutableState.value
                    if (owner.mutableState.compareAndSet(
                            c,
                            c.copy(message = message, undo = null)
                        )
                    ) break
                }
            }
        }
    }
}
