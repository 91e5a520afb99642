/*
 * Fetches one page of saved listings and folds it into the favorites state, along with the set of
 * saved listing ids.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun FavoritesViewModel.SavedListingsPageLoader(page: Int) {
  val result = repository.savedListings(page = page)
  mutableState.update { current ->
    when (result) {
      is ApiResult.Success -> {
        // Page 1 replaces the list. Later pages are appended, and the first copy of any repeated
        // listingId is kept, so [A,B] plus [B,C] gives [A,B,C].
        val items = if (page == 1) result.data.items else (current.listings.items + result.data.items).distinctBy { it.listingId }
        val hasNext = result.data.pagination.hasNext
        val listings = FavoritesListState(items = items, page = page, hasNext = hasNext, loaded = true)
        val savedIds = when {
          // Only a first page with no next page holds every saved listing, so only then is the id
          // set rebuilt. Otherwise ids only accumulate.
          page == 1 && !hasNext -> items.map { it.listingId }.toSet()
          else -> (current.savedIds + items.map { it.listingId })
        }
        current.copy(listings = listings, savedIds = savedIds)
      }
      is ApiResult.Error -> current.copy(listings = current.listings.copy(error = result.error.getUserMessage(), isLoading = false))
      ApiResult.Loading -> current
    }
  }
}
