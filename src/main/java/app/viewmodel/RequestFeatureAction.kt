package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal suspend fun FeaturedViewModel.requestFeature(listingId: Int, name: String, note: String) {
        when (val result = repository.request(listingId, name, note)) {
            is ApiResult.Success -> viewState.update {
                // Records this request as the listing's latest, replacing any earlier entry under
                // the same listingId.
                it.copy(
                    isSending = false,
                    sent = true,
                    latest = it.latest + (listingId to result.data),
                    message = "Request sent. We will confirm your payment soon.",
                )
            }
            is ApiResult.Error -> viewState.update {
                // sent stays unchanged on error.
                it.copy(isSending = false, error = result.error.userMessage)
            }
            ApiResult.Loading -> Unit
        }
    }
