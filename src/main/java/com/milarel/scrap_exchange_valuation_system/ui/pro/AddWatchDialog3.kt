/*
 * Renders the body of the watch dialog as a composable function object. Its editable state lives
 * in three MutableState holders owned by the caller, so every edit made here writes straight back
 * to them. The chip row writes the selected material key, and the target and direction fields
 * receive setter lambdas. The live price line reads the separately passed chosen material, so it
 * follows whatever the caller supplies rather than the key picked here.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.WatchableMaterial
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Content of the add/edit watch dialog: material chips, live price and target fields. Used by [AddWatchDialog]. */
internal class AddWatchDialog3(
    private val chosen: WatchableMaterial?,
    private val targetDelegate: MutableState<String>,
    private val directionDelegate: MutableState<String>,
    private val available: List<WatchableMaterial>,
    private val materialDelegate: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Delegating to the holders means reads during composition subscribe to the state and
        // writes trigger recomposition, so the dialog redraws on each change.
        var target by targetDelegate
        var direction by directionDelegate
        var material by materialDelegate
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // Scrollable chip row of the watchable materials, "mixed" left out.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // The filter runs on every recomposition. A chip counts as selected by comparing
                // keys, and tapping the chip that is already selected sets the same key again. If
                // material starts as "mixed", no chip is highlighted.
                available.filter { it.material != "mixed" }.forEach { m ->
                    ChoiceChip(
                        label = m.label,
                        selected = material == m.material,
                        onClick = { material = m.material },
                    )
                }
            }

            // Current price of the chosen material, when known.
            chosen?.price?.let { livePrice ->
                Text(
                    text = "Now about ${perKg(livePrice)}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // Arguments go in value-then-setter pairs: target first, then direction.
            TargetFields(
                target,
                { target = it },
                direction,
                { direction = it },
            )
        }
    }
}
