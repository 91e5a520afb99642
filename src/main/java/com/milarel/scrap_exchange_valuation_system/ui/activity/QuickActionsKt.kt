/*
 * Lays out quick-action items as a grid of equal-width tiles and draws each tile. QuickActionGrid
 * splits the list into rows and passes each item to QuickTile with a click callback bound to that
 * item. QuickTile works out its spoken label, colors and badge text from whether item.badge is
 * null, so every badge-dependent choice follows that one check.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * A grid of big, glanceable tiles, 3 columns by default; the last
 * row keeps its items LEFT-aligned (partial rows pad with weighted spacers).
 * Each tile is an `AppCard` with a badged icon and label; a badged tile states
 * its count in the accessibility label.
 */
@Composable
fun QuickActionGrid(
    items: List<QuickActionItem>,
    onClick: (QuickActionItem) -> Unit,
    modifier: Modifier = Modifier,
    columns: Int = 3,
) {
    // The caller's modifier applies to the whole grid, and rows are spaced by Spacing.md.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // With 7 items and columns = 3, chunked yields rows of 3, 3 and 1. An empty list produces
        // an empty Column, and chunked throws if columns is zero or negative.
        items.chunked(columns).forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // Every tile gets weight 1f, so tiles share the row width equally. In the 7-item
                // example, the last tile plus two spacers keeps the tile at one third of the width
                // instead of stretching it.
                row.forEach { item ->
                    QuickTile(
                        item = item,
                        onClick = { onClick(item) },
                        modifier = Modifier.weight(1f),
                    )
                }
                // Keep a partial row LEFT-aligned (invisible weighted spacers).
                repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun QuickTile(
    item: QuickActionItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // For a label of "Pickups" and a badge of 3, the label becomes "Pickups, 3 waiting".
    val a11y =
        if (item.badge != null) "${item.label}, ${item.badge} waiting"
        else item.label
    // mergeDescendants makes the whole card one accessibility node that speaks a11y in place of
    // its children's text.
    AppCard(
        modifier =
            modifier
                .heightIn(min = 96.dp)
                .semantics(mergeDescendants = true) { contentDescription = a11y },
        onClick = onClick,
        containerColor =
            if (item.badge != null) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surfaceContainerLowest,
        contentPadding = PaddingValues(Spacing.sm),
    ) {
        // When badge is null the badge slot emits nothing, so no empty badge dot is drawn.
        BadgedBox(badge = {
            if (item.badge != null) {
                // A badge of 150 shows "99+", while 42 shows "42".
                Badge { Text(if (item.badge > 99) "99+" else "${item.badge}") }
            }
        }) {
            Icon(
                imageVector = item.icon,
                contentDescription = null, // The tile's label IS its content description.
                modifier = Modifier.size(Sizes.iconLg),
                tint =
                    if (item.badge != null) MaterialTheme.colorScheme.onPrimaryContainer
                    else MaterialTheme.colorScheme.primary,
            )
        }
        // maxLines = 2 stops long labels from growing the tile past its content.
        Text(
            text = item.label,
            style = MaterialTheme.typography.labelLarge,
            maxLines = 2,
            modifier = Modifier.fillMaxWidth(),
            color =
                if (item.badge != null) MaterialTheme.colorScheme.onPrimaryContainer
                else MaterialTheme.colorScheme.onSurface,
        )
    }
}
