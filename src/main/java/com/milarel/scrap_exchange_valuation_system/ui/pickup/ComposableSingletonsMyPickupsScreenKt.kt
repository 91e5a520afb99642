/*
 * Supplies two fixed composable pieces for a pickups screen: an outlined repeat icon labelled
 * "Repeat pickups" and a divider. Each lambda is an object property, so it is built once on first
 * use and then shared by every caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Repeat

@Suppress("ObjectPropertyName", "MatchingDeclarationName")
internal object ComposableSingletonsMyPickupsScreenKt {
    val `lambda_1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Repeat,
            contentDescription = "Repeat pickups",
        )
    }

    /**
     * The colour is read from the extended theme colours whenever this composes, so the divider
     * follows the active theme.
     */
    val `lambda_2`: @Composable () -> Unit = {
        Divider(
            color = MaterialTheme.extendedColors.hairline,
        )
    }
}
