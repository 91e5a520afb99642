/*
 * Renders the add-watch form, where the user picks a material, sees its current spot price and
 * enters a target and a direction. The form's values live in three caller-owned MutableState
 * strings. The composable reads them through readMaterial, readTarget and readDirection. Every
 * edit goes back through the companion helpers into the matching update function, so the caller
 * that owns the states sees each change on the next recomposition.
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
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.WatchableMaterial
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * available supplies the chip options, while chosen only drives the price hint. chosen is not
 * derived from materialState here, so the hint follows chosen even when a different chip is
 * highlighted.
 */
private class AddWatchDialogContent(
    private val available: List<WatchableMaterial>,
    private val chosen: WatchableMaterial?,
    private val materialState: MutableState<String>,
    private val targetState: MutableState<String>,
    private val directionState: MutableState<String>,
) {

    /**
     * The helpers take the state as an argument instead of reading instance fields, so they hold
     * no reference to a dialog instance.
     */
    companion object {
        internal fun selectMaterial(
            materialOption: WatchableMaterial,
            materialState: MutableState<String>,
        ) {
            // Stores the option's material key, not its label, because the chip's selected check
            // in invoke compares against that key.
            updateMaterial(materialState, materialOption.material)
        }

        internal fun setDirection(
            direction: String,
            directionState: MutableState<String>,
        ) = updateDirection(directionState, direction)

        internal fun setTarget(
            nextValue: String,
            targetState: MutableState<String>,
        ) = updateTarget(targetState, nextValue)
    }

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Chips scroll sideways rather than wrap, so a long material list stays on one line.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // The "mixed" bucket is not offered as a chip
                available.filter { it.material != "mixed" }.forEach { option ->
                    ChoiceChip(
                        option.label,
                        readMaterial(materialState) == option.material,
                        { selectMaterial(option, materialState) },
                    )
                }
            }
            // No hint is shown when nothing is chosen or when the chosen material has no price.
            // For example, a price of 42 renders as "Now about " followed by perKg(42.0).
            chosen?.price?.let { spot ->
                Text(
                    text = "Now about ${perKg(spot.toDouble())}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // TargetFields gets plain strings and callbacks and never sees the MutableState
            // objects, so writes happen only through setTarget and setDirection.
            TargetFields(
                targetPrice = readTarget(targetState),
                onTargetChange = { setTarget(it, targetState) },
                direction = readDirection(directionState),
                onDirectionChange = { setDirection(it, directionState) },
            )
        }
    }
}
