/*
 * Holds at most one sign-out notice for the whole process and exposes it as a read-only StateFlow.
 * Each event method builds a title and message and overwrites any earlier notice, so the latest
 * event wins. clear resets it to null. A new collector gets the current notice at once, even one
 * set before it started.
 */
package com.milarel.scrap_exchange_valuation_system.data.local

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the latest sign-out notice so the sign-in screen can explain why the user was
 * signed out. Only one notice is held at a time.
 */
object SessionEvents {
    private val _notice = MutableStateFlow<SignOutNotice?>(null)
    val notice: StateFlow<SignOutNotice?> = _notice.asStateFlow()

    /** @param reason the optional reason to show, if any. */
    fun accountSuspended(reason: String?) {
        // A blank reason is dropped so no empty "Reason: " line is shown.
        val reasonOrNull = reason?.trim()?.takeIf { it.isNotEmpty() }?.let { "Reason: $it" }
        // For example, reason "  spam " gives "Reason: spam" and then the support line. A null or
        // blank reason leaves only the support line.
        val detail = listOfNotNull(reasonOrNull, "If you think this is a mistake, contact support.")
            .joinToString("\n")
        _notice.value = SignOutNotice(
            title = "Your account has been suspended",
            message = detail,
        )
    }

    /**
     * Until this is called, every new collector keeps getting the last notice.
     */
    fun clear() { _notice.value = null }

    /**
     * Picks a title from the sign-out [code]; a non-blank [serverMessage] is shown as is,
     * otherwise a generic message is used.
     */
    fun sessionEnded(code: String?, serverMessage: String?) {
        // A null or unknown code falls back to the generic title.
        val title = when (code) {
            "SESSION_REPLACED" -> "Signed in on another phone"
            "PASSWORD_CHANGED" -> "Password changed"
            else -> "You were signed out"
        }
        _notice.value = SignOutNotice(
            title = title,
            message = serverMessage?.takeIf { it.isNotBlank() } ?: "Please sign in again.",
        )
    }

    /** A saved sign-in existed but could not be read. */
    fun sessionUnreadable() {
        _notice.value = SignOutNotice(
            title = "Please sign in again",
            message = "For your security, we couldn't read your saved sign-in on this phone. " +
                "Sign in again to carry on. Your listings, offers and pickups are safe.",
        )
    }
}
