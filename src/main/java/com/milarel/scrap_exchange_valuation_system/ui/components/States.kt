/*
 * Shared placeholder blocks for screens that are empty, failed, loading or centred. ErrorState is
 * EmptyState with the error icon, the message as its title and a Retry action, so both share one
 * layout. SkeletonList stacks SkeletonBox bars inside cards. Spacing and icon size come from the
 * theme's Spacing and Sizes scales.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Shown where a list has nothing to show: an icon, a title, a message and an optional action. */
@Composable
fun EmptyState(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    message: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // The caller's modifier comes first, so any size it sets is measured outside the 24 dp
    // padding.
    Column(
        modifier = modifier.padding(Spacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // contentDescription is null because the title under it carries the meaning. avatarMd
        // equals buttonHeight, which equals touchTarget, so the icon is 48 dp.
        Icon(icon, contentDescription = null, modifier = Modifier.size(Sizes.avatarMd), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        if (message != null) {
            Text(
                message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
        // The button needs both a label and a callback. If either is null, no button is drawn.
        if (actionLabel != null && onAction != null) {
            // fullWidth = false keeps the button at its own width in the centred column.
            PrimaryButton(text = actionLabel, onClick = onAction, fullWidth = false)
        }
    }
}

/** Shown when loading failed: the message and, when [onRetry] is given, a Retry button. */
@Composable
fun ErrorState(message: String, modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) {
    // The message becomes the title, so it is set in titleMedium and no body line is shown.
    // "Retry" is passed only with a callback, so a null onRetry hides the button.
    EmptyState(
        icon = Icons.Outlined.ErrorOutline,
        title = message,
        modifier = modifier,
        actionLabel = if (onRetry != null) "Retry" else null,
        onAction = onRetry,
    )
}

/** A centred spinner with an optional line under it. */
@Composable
fun LoadingState(modifier: Modifier = Modifier, message: String? = null) {
    Column(
        modifier = modifier.padding(Spacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // The indeterminate spinner has no progress value and keeps turning until this composable
        // leaves the composition.
        CircularProgressIndicator()
        if (message != null) {
            Text(message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** A grey placeholder block shown while content loads. */
@Composable
fun SkeletonBox(modifier: Modifier = Modifier, height: Dp = 16.dp) {
    // The default height is 16 dp. Only the modifier gives it a width, so without a width modifier
    // the bar has no visible area.
    Box(
        modifier = modifier
            .height(height)
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small),
    )
}

/** [count] placeholder cards standing in for a list that is loading. */
@Composable
fun SkeletonList(modifier: Modifier = Modifier, count: Int = 3) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // A count of 0 or less draws no cards and leaves an empty column.
        repeat(count) {
            AppCard {
                // The half-width bar above a full-width bar suggests a title over a line of text.
                SkeletonBox(modifier = Modifier.fillMaxWidth(0.5f))
                SkeletonBox(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

/** Fills the available space and centres [content]. */
@Composable
fun CenteredBox(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // fillMaxSize is chained after the caller's modifier, so padding the caller adds is applied
    // outside the full-size box.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center, content = content)
}
