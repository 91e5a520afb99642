package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.theme.getExtendedColors
import u1.w7_2

/**
 * One shared divider instance; its hairline color is read from the theme at each composition.
 */
object ComposableSingletonsTransactionScreens {
    // Divider drawn in the theme's hairline color.
    internal val `lambda-1`: @Composable () -> Unit = {
        w7_2.i(color = MaterialTheme.getExtendedColors().hairline)
    }
}
