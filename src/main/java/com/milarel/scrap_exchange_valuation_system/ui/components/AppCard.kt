/*
 * Defines two flat, zero-elevation card wrappers used as app surfaces. AppCard builds one set of
 * styling values (border, colors, elevation, shape, full-width modifier) and feeds it to one of
 * two Material3 Card overloads, depending on whether a click handler is given. TintedCard is a
 * thin delegate that calls AppCard with the border turned off and a caller-chosen fill color.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * App-surface card wrapper — flat surface card with a hairline
 * border by default and no elevation. The card becomes clickable when
 * [onClick] is given; its content is laid out in a padded column with
 * [spacing] between children.
 *
 * Use [TintedCard] for a borderless card filled with a custom color.
 */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(Spacing.card),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    hasBorder: Boolean = true,
    spacing: Dp = Spacing.md,
    content: @Composable ColumnScope.() -> Unit,
) {
    // When hasBorder is false the border is null, so Card draws no outline at all; the hairline
    // color comes from the theme's extended palette.
    val border = if (hasBorder) {
        BorderStroke(1.dp, MaterialTheme.extendedColors.hairline)
    } else null

    val cardColors = CardDefaults.cardColors(containerColor = containerColor)
    // Default and pressed elevation are both zero, so a clickable card stays flat and does not
    // lift while pressed.
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
    )

    val shape = MaterialTheme.shapes.large
    // fillMaxWidth is chained after the caller's modifier, so a width the caller sets earlier
    // still bounds the card.
    val baseModifier = modifier.fillMaxWidth()

    // A non-null onClick selects Card's clickable overload, which adds press feedback and click
    // semantics; with null the card takes no input. The enabled flag is fixed at true.
    if (onClick != null) {
        Card(
            onClick = onClick,
            modifier = baseModifier,
            enabled = true,
            shape = shape,
            colors = cardColors,
            elevation = cardElevation,
            border = border,
        ) {
            // This Column matches the one in the other branch; a change to padding, spacing or
            // alignment must be made in both so the two cards look the same.
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.Start,
                content = content,
            )
        }
    } else {
        Card(
            modifier = baseModifier,
            shape = shape,
            colors = cardColors,
            elevation = cardElevation,
            border = border,
        ) {
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.Start,
                content = content,
            )
        }
    }
}

/**
 * Tinted card — a borderless [AppCard] filled with [containerColor].
 */
@Composable
fun TintedCard(
    containerColor: Color,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(Spacing.card),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Spacing is not forwarded, so tinted cards always use AppCard's default Spacing.md between
    // children.
    AppCard(
        modifier = modifier,
        onClick = onClick,
        contentPadding = contentPadding,
        containerColor = containerColor,
        hasBorder = false,
        content = content,
    )
}
