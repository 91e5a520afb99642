/*
 * Draws the controls shown above a bulk batch and hands each user action to a callback from the
 * caller, never changing state itself. The share switch shows whatever share value it was given,
 * so it only moves once the caller's state changes and a new instance is built. The material
 * dropdown fires a one-off "apply to all" rather than holding a batch-wide choice. The add button
 * depends on canAdd alone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.learn.MaterialDropdown
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add

/**
 * Body of the batch-controls AppCard: a switch row for telling the dealer
 * network, a hairline divider, a material-for-all dropdown and, while there
 * is room, a GhostButton to add more photos.
 */
private class BatchControlsContent(
    private val share: Boolean,
    private val onShare: (Boolean) -> Unit,
    private val onMaterialForAll: (String) -> Unit,
    private val canAdd: Boolean,
    private val onAdd: () -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The whole row is toggleable, so a tap anywhere on it calls onShare with the flipped
        // value; the 48dp minimum height keeps that target large enough to touch.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .toggleable(value = share, role = Role.Switch, onValueChange = onShare),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the two labels all the width the switch leaves, which pushes the
            // switch to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text("Tell my dealer network", style = MaterialTheme.typography.bodyLarge)
                Text(
                    "One message to each saved contact when these go live",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // With a null handler the switch only mirrors share and takes no clicks of its own, so
            // one tap reaches onShare once, through the row, and not twice.
            Switch(checked = share, onCheckedChange = null)
        }

        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)

        // Value stays null, so after a pick the field shows empty again; a choice is pushed to
        // every row at that moment and is not remembered here.
        MaterialDropdown(
            value = null,
            // A cleared selection is not applied to the rows.
            onSelect = { it?.let(onMaterialForAll) },
            label = "Same material for every photo (optional)",
        )
        // When canAdd is false the button is left out entirely rather than shown disabled.
        if (canAdd) {
            GhostButton(text = "Add more photos", onClick = onAdd, icon = Icons.Rounded.Add)
        }
    }
}
