package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/** A selectable chip for picking one option of a group. */
@Composable
fun ChoiceChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: ImageVector? = null,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        modifier = modifier,
        enabled = enabled,
        leadingIcon = leadingIcon?.let { icon ->
            { Icon(icon, contentDescription = null, modifier = Modifier.size(FilterChipDefaults.IconSize)) }
        },
    )
}

/** Container and content colours of a [ChipTone]. */
@Composable
private fun ChipTone.colors(): Pair<Color, Color> {
    val scheme = MaterialTheme.colorScheme
    val extended = MaterialTheme.extendedColors
    return when (this) {
        ChipTone.Neutral -> scheme.surfaceVariant to scheme.onSurfaceVariant
        ChipTone.Brand -> scheme.primaryContainer to scheme.onPrimaryContainer
        ChipTone.Success -> extended.successContainer to extended.onSuccessContainer
        ChipTone.Warning -> extended.warningContainer to extended.onWarningContainer
        ChipTone.Error -> scheme.errorContainer to scheme.onErrorContainer
    }
}

/** A small non-interactive status label. */
@Composable
fun StatusChip(
    label: String,
    modifier: Modifier = Modifier,
    tone: ChipTone = ChipTone.Neutral,
    icon: ImageVector? = null,
) {
    val (container, content) = tone.colors()
    Surface(modifier = modifier, shape = RoundedCornerShape(50), color = container, contentColor = content) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.sm, vertical = Spacing.xs),
            horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(Sizes.iconSm))
            Text(label, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/** A neutral tag, such as a material or a condition. */
@Composable
fun TagChip(text: String, modifier: Modifier = Modifier) {
    StatusChip(label = text, modifier = modifier)
}
