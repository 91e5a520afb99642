/*
 * Supplies four fixed composable pieces for a pickup screen: the labels for the "Cancel pickup"
 * and "Accept" buttons, a small close icon and a payment question title. Each lambda is an object
 * property, so it is created once on first access and the same instance is passed wherever it is
 * used.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

@Suppress("ObjectPropertyName", "MatchingDeclarationName")
internal object ComposableSingletonsPickupScreenKt {
    /**
     * The RowScope receiver lets this and the next lambda fill row-based content slots such as a
     * button's content.
     */
    val `lambda_1`: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel pickup",
            style = MaterialTheme.typography.labelLarge,
        )
    }

    val `lambda_2`: @Composable RowScope.() -> Unit = {
        Text(text = "Accept")
    }

    /**
     * The icon is fixed at 16 dp and still has a content description, so screen readers announce
     * the remove action despite its size.
     */
    val `lambda_3`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Remove this time",
            modifier = Modifier.size(16.dp),
        )
    }

    val `lambda_4`: @Composable () -> Unit = {
        Text(
            text = "How were you paid?",
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
