package com.milarel.scrap_exchange_valuation_system.data.local

/**
 * Why the session ended, shown on the sign-in screen.
 *
 * @property title the headline.
 * @property message why the user was signed out and what to do now.
 */
data class SignOutNotice(val title: String, val message: String)
