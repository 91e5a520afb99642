/*
 * Holds fixed composable content for listing tools as shared fields on a singleton object. None of
 * the lambdas reads state, so each instance can be reused every time the content is needed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close

object ComposableSingletonsListingToolsScreens {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Text("Leave without publishing?")
    }

    /**
     * The second argument is the content description, the label accessibility services announce
     * for this close icon.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Rounded.Close, "Remove this photo")
    }

    // Unit suffix shown next to the weight field
    @JvmField
    val lambda_3: @Composable () -> Unit = {
        Text(
            "kg",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
