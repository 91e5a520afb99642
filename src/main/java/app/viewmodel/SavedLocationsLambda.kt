/*
 * Fetches saved locations from the map repository and writes them, or the error text, into the map
 * state, ending the loading flag in both cases.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

/** Loads the saved locations into the map state. */
class SavedLocationsLambda(
    private val owner: MapViewModel,
) {
    suspend operator fun invoke() {
        val c = owner.mutableState
        val result = owner.repository.getSavedLocations()
        // Loading and any other result fall to the empty branch, leaving isLoadingLocations as it
        // is.
        when (result) {
            is ApiResult.Error -> {
                // Retry until compareAndSet succeeds against the value just read.
                while (true) {
                    val e = c.value
                    val userMessage = result.error.getUserMessage()
                    if (c.compareAndSet(e, e.copy(isLoadingLocations = false, locationsError = userMessage))) {
                        break
                    }
                }
            }

            is ApiResult.Success -> {
                // locationsError is not cleared on success.
                while (true) {
                    val e = c.value
                    if (c.compareAndSet(
                            e,
                            e.copy(savedLocations = result.data, isLoadingLocations = false)
                        )
                    ) {
                        break
                    }
                }
            }

            else -> {}
        }
    }
}
