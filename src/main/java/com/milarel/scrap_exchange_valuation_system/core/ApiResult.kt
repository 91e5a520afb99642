package com.milarel.scrap_exchange_valuation_system.core

/**
 * A unified wrapper for handling the state of data fetching operations.
 *
 * @param T The type of data returned on success.
 */
sealed class ApiResult<out T> {
    /**
     * Represents a successful operation, containing the fetched data.
     */
    data class Success<out T>(val data: T) : ApiResult<T>()

    /**
     * Represents a failed operation, containing the error details.
     */
    data class Error(val error: AppError) : ApiResult<Nothing>()

    /**
     * Represents a loading state, useful for updating the UI while network requests are in progress.
     */
    object Loading : ApiResult<Nothing>()
}
