package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import x9.ec_2

/**
 * Payment-method screen content kept as one lambda instance each, built once when the object
 * loads. The add-button icon passes a null content description, so accessibility services treat it
 * as decorative.
 */
object ComposableSingletonsPaymentMethodsScreen {
    // Hint above the list of payment methods.
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        val textStyle = MaterialTheme.typography.l
        Text(
            text = "Buyers see these during a pickup with you. Your default is listed first.",
            color = MaterialTheme.colorScheme.s,
            style = textStyle,
        )
    }

    // Icon of the add button.
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(ec_2.a(), contentDescription = null, tint = MaterialTheme.colorScheme.a)
    }

    // Label of the add button.
    internal val `lambda-3`: @Composable () -> Unit = {
        Text("Add payment method", style = MaterialTheme.typography.g)
    }
}
