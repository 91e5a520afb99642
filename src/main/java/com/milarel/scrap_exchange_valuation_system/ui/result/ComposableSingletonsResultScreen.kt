/*
 * Keeps one shared piece of row content: a single Text inviting the user to pick a material from
 * the examples.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsResultScreen {
	internal val `lambda-1`: @Composable RowScope.() -> Unit = { Text(text = "Not the right material? Pick from examples") }
}
