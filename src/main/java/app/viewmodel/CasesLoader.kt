/*
 * Fetches one page of cases for a status and search pair and merges it into the host's cases
 * state. The fetch runs first, and the merge then checks inside updateState that the filter has
 * not changed meanwhile.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

/** Load a (status, search) page. Page 1 replaces; further pages append. No-op if the request is stale. */
internal class CasesLoader(
    private val host: GuardianViewModel,
    private val key: CasesKey,
    private val page: Int,
) {
    suspend fun load() {
        val (status, filter) = key
        val result = host.repository.cases(status = status, search = filter.query, page = page)
        host.updateState { s ->
            val cur = s.cases
            // The request finished after the user switched status or filter, so its answer is
            // discarded.
            if (cur.status to cur.filter != key) return@updateState s
            when (result) {
                is ApiResult.Success -> {
                    val payload = result.data
                    // For example, with 20 items shown, page 2 with 20 more gives 40, while page 1
                    // drops the old items.
                    val next = if (page == 1) payload.items else cur.items + payload.items
                    s.copy(cases = cur.copy(items = next, page = page, hasMore = payload.hasMore, isLoading = false, error = null))
                }
                is ApiResult.Error ->
                    s.copy(cases = cur.copy(isLoading = false, error = result.error.getUserMessage()))
                // A Loading answer leaves the state unchanged, isLoading included.
                ApiResult.Loading -> s
            }
        }
    }
}
