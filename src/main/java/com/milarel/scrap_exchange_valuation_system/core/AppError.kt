package com.milarel.scrap_exchange_valuation_system.core

/**
 * Sealed, so a `when` over the subclasses needs no else branch; message overrides Exception's
 * nullable one with a non-null value.
 */
sealed class AppError(override val message: String) : Exception(message) {

    data class NetworkError(
        override val message: String = "No internet connection",
        /**
         * True when the backend itself could not be reached, as opposed to the
         * device being offline. Lets the UI give a helpful message.
         */
        val serverUnreachable: Boolean = false
    ) : AppError(message)

    /**
     * The helpers read code as an HTTP status: 401–429 map to fixed lines, 426 means update
     * required, and 500 or above hides the message.
     */
    data class ApiError(
        val code: Int,
        override val message: String,
        val qualityIssues: List<QualityIssue> = emptyList(),
        /**
         * Seconds to wait before retrying. Non-null characterises the error as
         * transient busyness rather than a genuine failure.
         */
        val retryAfterSeconds: Int? = null,
        /**
         * Machine-readable error code from the backend, when present (e.g.
         * `"AI_UNAVAILABLE"`). Lets the UI decide how to degrade without
         * string-matching human-readable messages.
         */
        val errorCode: String? = null
    ) : AppError(message)

    data class UnknownError(
        override val message: String = "An unexpected error occurred"
    ) : AppError(message)

    /**
     * Not an AppError itself; plain detail data carried in ApiError.qualityIssues.
     */
    data class QualityIssue(
        val code: String,
        val message: String,
    )
}
