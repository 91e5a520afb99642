package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.CoroutineScope

/**
 * A single recurring row was acted on server-side: reflect the returned row in
 * place (DECLINED and ENDED rows leave the list).
 */
class RecurringActContinuation(
    private val viewModel: RecurringPickupViewModel,
    private val recurringId: Int,
    private val tab: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The server call runs once, outside the loop, so a retried state update never repeats the
        // action.
        val result = viewModel.repository.act(recurringId, tab)
        // Rebuild from the latest state and retry until no concurrent update intervened.
        while (true) {
            val current = viewModel.state.value
            // Items that are not yet loaded count as an empty list.
            val list = (current.items as? LoadedState)?.data
                ?: emptyList()
            val next = when (result) {
                is ApiResult.Success -> current.copy(
                    items = LoadedState(
                        if (result.data.status in setOf("DECLINED", "ENDED")) list.filterNot { it.id == recurringId }
                        else list.map { if (it.id == recurringId) result.data else it }
                    ),
                    busyId = null,
                    message = (RecurringPickupViewModel.messageMap as Map<*, *>)[tab] as String?
                )
                is ApiResult.Error -> current.copy(busyId = null, message = result.error.userMessage)
                // Loading keeps the state; the same value always wins compareAndSet.
                ApiResult.Loading -> current
            }
            if (viewModel.state.compareAndSet(current, next)) break
        }
    }
}
