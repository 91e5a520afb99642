/*
 * Shows a floating "Watch a material" button that sets adding to true when tapped. The button
 * appears only when adding is allowed and the watchlist already holds items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.Watchlist

@Composable
internal fun AddWatchButton(
    canAdd: Boolean,
    list: Watchlist?,
    adding: MutableState<Boolean>
) {
    // The && short-circuits, so list is read only when canAdd is true. In that case list must be
    // non-null. If canAdd is true but the list is empty, no button is shown.
    if (canAdd && list!!.items.isNotEmpty()) {
        // The icon has no content description, so the text label alone names the action.
        ExtendedFloatingActionButton(
            text = { Text("Watch a material") },
            icon = { Icon(Icons.Default.Search, contentDescription = null) },
            onClick = { adding.value = true },
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
    }
}
