/*
 * Shows a fixed snackbar message when placing an offer fails.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.material3.SnackbarHostState

suspend fun SnackbarHostState.showOfferFailureMessage() { showSnackbar("Couldn't place the offer. Check your connection and try again.") }
