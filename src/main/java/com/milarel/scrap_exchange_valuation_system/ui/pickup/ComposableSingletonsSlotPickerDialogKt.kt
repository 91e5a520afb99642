/*
 * Supplies two fixed title texts for a slot picker dialog, one asking for the day and one for the
 * start time. Each is built once as an object property and shared by every use.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Suppress("ObjectPropertyName", "MatchingDeclarationName")
internal object ComposableSingletonsSlotPickerDialogKt {
    /**
     * Only this title pads itself, using start and top spacing from the shared scale, and it uses
     * the medium title style. The time title below has no padding and uses the larger style.
     */
    val `lambda_1`: @Composable () -> Unit = {
        Text(
            text = "Which day works?",
            modifier = Modifier.padding(start = Spacing.xl, top = Spacing.lg),
            style = MaterialTheme.typography.titleMedium,
        )
    }

    val `lambda_2`: @Composable () -> Unit = {
        Text(
            text = "From what time?",
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
