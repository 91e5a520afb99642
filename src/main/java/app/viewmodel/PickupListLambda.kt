/*
 * Reloads the recurring pickup list and stores the outcome in the view model's state, retrying the
 * compareAndSet until it lands.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

class PickupListLambda(
    private val owner: RecurringPickupViewModel,
) {
    suspend operator fun invoke() {
        val result = owner.repository.list()
        val b = owner.state
        while (true) {
            val c = b.value
            val copy = when (result) {
                is ApiResult.Success -> c.copy(status = LoadedState(result.data))

                // Keep already loaded data and only show the error message.
                is ApiResult.Error -> when (c.status) {
                    is LoadedState -> c.copy(error = result.error.getUserMessage())
                    else -> c.copy(status = ErrorMessage(result.error.getUserMessage()))
                }

                // Loading writes the same value back, so the loop ends at once.
                ApiResult.Loading -> c
            }
            // On a failed swap the branch is recomputed from the fresh value, so the loaded-or-not
            // check stays current.
            if (b.compareAndSet(c, copy)) break
        }
    }
}
