/*
 * Builds the body of the dialog for editing one price watch. It shows the current per-kg price as
 * a hint, then the target and direction fields, then a destructive button that stops the watch.
 * All input is kept in state that the caller passes in.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun EditAlertDialog(
    watch: PriceWatch,
    target: MutableState<String>,
    direction: MutableState<String>,
    onRemove: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Now ${perKg(watch.price)}. Leave the target empty to turn the alert off.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // Each edit is written straight into the caller's MutableState holders. This composable
        // keeps no state of its own and saves nothing.
        TargetFields(
            targetPrice = target.value,
            onTargetChange = { target.value = it },
            direction = direction.value,
            onDirectionChange = { direction.value = it }
        )
        // The label is lowercased only for the button text. onRemove is passed through unchanged.
        OutlineButton("Stop watching ${watch.label.lowercase()}", onClick = onRemove, destructive = true)
    }
}
