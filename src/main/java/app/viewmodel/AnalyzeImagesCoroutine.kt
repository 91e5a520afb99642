/*
 * Reads a bulk row's photo bytes and sends them to the analysis repository while holding the
 * debouncer lock, so analyses run one at a time; each outcome is stored on the row through
 * updateItem keyed by the row's key.
 */
package app.viewmodel

import app.callbacks2.CallbackDispatcher
import app.callbacks2.ErrorCallback
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.sync.withLock
import scrap.mapping.ModelMapper

private suspend fun ValuationViewModel.analyzeImages(key: BulkRow) {
        debouncer.withLock {
            val bytes = userSession.invoke(key.photoUri)
            // With no bytes for the photo URI, the row is updated without calling the repository.
            if (bytes == null) {
                updateItem(key.key, ModelMapper(27))
                return
            }
            when (val result = analysisRepository.analyzeImages(listOf(bytes))) {
                is ApiResult.Success -> updateItem(key.key, CallbackDispatcher(14, this, result))
                is ApiResult.Error -> updateItem(key.key, ErrorCallback(14, result))
                // Loading leaves the row unchanged.
                ApiResult.Loading -> Unit
            }
        }
    }
