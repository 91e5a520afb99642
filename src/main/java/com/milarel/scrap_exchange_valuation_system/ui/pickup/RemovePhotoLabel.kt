/*
 * Draws the close icon for a photo's remove badge, with a screen-reader description that names the
 * photo by its position as users count it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/** Slot-specific accessibility text for the remove-photo badge. */
@Composable
internal fun RemovePhotoLabel(index: Int) {
    // The index is zero-based, so adding one gives the visible position: index 2 is announced as
    // "Remove photo 3".
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Remove photo ${index + 1}",
        tint = MaterialTheme.extendedColors.onImage,
        modifier = Modifier.size(Sizes.iconMd),
    )
}
