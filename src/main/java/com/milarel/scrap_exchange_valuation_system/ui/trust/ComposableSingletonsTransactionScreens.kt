/*
 * Keeps one shared divider block for the transaction screens, drawn in the hairline color taken
 * from the theme's extended colors.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.material3.HorizontalDivider
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * The block takes no receiver or arguments, so any composable slot can use it.
 */
object ComposableSingletonsTransactionScreens {
    // Divider drawn in the theme's hairline color.
    internal val `lambda-1`: @Composable () -> Unit = {
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
    }
}
