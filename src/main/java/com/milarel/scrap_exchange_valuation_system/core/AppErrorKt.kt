package com.milarel.scrap_exchange_valuation_system.core

import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityInterceptor

/** The message to show the user; the same as [getUserMessage]. */
val AppError.userMessage: String @JvmName("userMessage") get() = getUserMessage()

fun AppError.getUserMessage(): String = when (this) {
    is AppError.NetworkError -> if (serverUnreachable) {
        // The backend itself isn't up/reachable — not a device connectivity issue.
        "Can't reach Scrap Exchange right now. Please try again in a moment."
    } else {
        "No internet connection. Check your network and try again."
    }

    is AppError.ApiError -> {
        // Branch order decides the text. A busy error wins even with an unreachable or 5xx code.
        // Any other 5xx shows the generic line even when its message is presentable.
        when {
            // Busy: trust a presentable server-provided message; otherwise give
            // the canned line.
            isBusy() -> if (message.isPresentable()) {
                // The fallback interpolates retryAfterSeconds, which isBusy() proves non-null; 30
                // gives "in 30 seconds".
                message
            } else {
                "Scrap Exchange is busy right now. Please try again in $retryAfterSeconds seconds."
            }

            // Backend unreachable / not serving — its own canned line, never a
            // bare HTTP-status string.
            code in ConnectivityInterceptor.UNREACHABLE_CODES &&
                    !message.isPresentable() -> "Can't reach Scrap Exchange right now. Please try again in a moment."

            // Server error: never surface a raw stack trace or internal message.
            code >= 500 -> "Something went wrong on our side. Please try again in a moment."

            // Reached only for non-busy codes below 500, so a presentable message beats the status
            // table.
            message.isPresentable() -> message

            else -> {
                // Only when the message was rejected; unlisted codes get the generic request line.
                when (code) {
                    401 -> "Your session has expired. Please sign in again."
                    403 -> "You don't have permission to do that."
                    404 -> "We couldn't find that. It may have been removed."
                    408 -> "The server took too long to respond. Please try again."
                    429 -> "Too many attempts. Please wait a moment and try again."
                    else -> "We couldn't complete that request. Please check the details and try again."
                }
            }
        }
    }

    is AppError.UnknownError -> "Something went wrong. Please try again."
}

/** True for transient-busy errors, i.e. those carrying a retry-after hint. */
fun AppError.ApiError.isBusy(): Boolean = retryAfterSeconds != null

/**
 * True when the backend reports material detection as unavailable
 * (`AI_UNAVAILABLE`).
 */
fun AppError.isMaterialDetectionUnavailable(): Boolean =
    this is AppError.ApiError && errorCode == "AI_UNAVAILABLE"

/**
 * True when the backend reports that it can't deliver SMS
 * (`SMS_UNAVAILABLE`).
 */
fun AppError.isSmsUnavailable(): Boolean =
    this is AppError.ApiError && errorCode == "SMS_UNAVAILABLE"

/**
 * True when the backend requires this app build to be updated (HTTP 426).
 */
fun AppError.isUpdateRequired(): Boolean =
    this is AppError.ApiError && code == 426

/** True for a connectivity problem: a network failure, or an unreachable-backend
 * HTTP code. False for a busy error and for other API errors. */
fun AppError.isConnectivityProblem(): Boolean = when (this) {
    is AppError.NetworkError -> true
    is AppError.ApiError ->
        code in ConnectivityInterceptor.UNREACHABLE_CODES && !isBusy()

    else -> false
}

/** Technical-leak markers; a match means the message is for a developer and
 * must never reach a user surface. */
private val TECHNICAL_MARKERS = listOf(
    "exception", "stacktrace", "stack trace", "undefined", "prisma", "sql",
    "econn", "errno", "unknown api error", "unknown error", "internal server",
    "cannot read prop", "typeerror", "null pointer",
)

/**
 * True when [this] plausibly reads as user copy — non-empty, short, not starting
 * with markup or structured data, and free of technical-leak markers.
 */
private fun String.isPresentable(): Boolean {
    val text = trim()
    // Trimmed first, so a whitespace-only message counts as empty; a 161-character message is
    // rejected.
    if (text.isEmpty() || text.length > 160) return false
    // Rejects raw JSON bodies and HTML pages.
    if (text.startsWith("{") || text.startsWith("[") || text.startsWith("<")) return false
    val lower = text.lowercase()
    // Case-insensitive substring test: "ECONNREFUSED" matches "econn" and "Prisma error" matches
    // "prisma".
    return TECHNICAL_MARKERS.none { it in lower }
}
