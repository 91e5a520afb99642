/*
 * Fetches one page of community questions for a sort, material and search-text triple and merges
 * it into the CommunityViewModel's question state. The triple is checked again inside the atomic
 * update, so a response for filters that have changed since the request is discarded.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

private class LoadQuestionsJob(
  private val viewModel: CommunityViewModel,
  private val key: Triple<String, String, String>,
  private val page: Int,
) {
  suspend fun run() {
    // Blank or whitespace-only text is sent as null, while the staleness check below compares the
    // untrimmed text.
    val query = key.third.trim().takeIf { it.isNotEmpty() }
    val result = viewModel.repository.getQuestions(key.first, page, key.second, query)
    viewModel.mutableState.update { state ->
      val current = state.questions
      if (current.sort != key.first ||
        current.material != key.second ||
        current.query != key.third
      ) {
        return@update state
      }
      // Page 1 replaces the list, and later pages append and drop repeated ids; for example,
      // existing ids 1,2,3 plus fetched ids 3,4 give 1,2,3,4.
      when (result) {
        is ApiResult.Success ->
          state.copy(
            questions =
              current.copy(
                items =
                  if (page == 1) result.data.items
                  else (current.items + result.data.items).distinctBy { it.id },
                isLoading = false,
                hasMore = result.data.hasMore,
                page = page,
                error = null,
              ),
          )
        is ApiResult.Error ->
          state.copy(
            questions =
              current.copy(
                isLoading = false,
                error = result.error.userMessage,
              ),
          )
        is ApiResult.Loading -> state
      }
    }
  }
}
