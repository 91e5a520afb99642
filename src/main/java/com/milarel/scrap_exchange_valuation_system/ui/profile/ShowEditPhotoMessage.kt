/*
 * Shows a message in a Compose snackbar without a dismiss button.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.material3.SnackbarHostState

private suspend fun showEditPhotoMessage(
    snackbarHostState: SnackbarHostState,
    message: String
) {
    // Suspends the caller until the snackbar is dismissed or times out.
    snackbarHostState.showSnackbar(
        message = message,
        withDismissAction = false
    )
}
