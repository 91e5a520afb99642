/*
 * Builds the header row of the map filter section: an icon, a title, the current radius and a
 * chevron. The row only reads isExpanded and never changes it. Reading .value inside the lambda
 * makes the chevron recompose when that state flips.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal fun FilterSectionContent(
    radius: Double,
    isExpanded: MutableState<Boolean>,
): @Composable () -> Unit = {
    Row(
        modifier =
            Modifier
                .heightIn(min = Sizes.touchTarget)
                .padding(horizontal = Spacing.lg, vertical = Spacing.sm),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is null because the title text beside the icon already names the
        // section.
        Icon(Icons.Rounded.FilterList, null, Modifier.size(Sizes.iconMd), MaterialTheme.colorScheme.primary)
        Text(
            stringResource(R.string.map_filters_title),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
        )
        // toInt() truncates toward zero, so a radius of 4.9 is shown as 4.
        Text(
            stringResource(R.string.map_radius_value, radius.toInt()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        // The icon and its accessibility label switch on the same flag. When expanded, the row
        // shows ExpandLess with the collapse label, and when collapsed it shows ExpandMore with
        // the expand label.
        Icon(
            if (isExpanded.value) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore,
            stringResource(if (isExpanded.value) R.string.map_filters_collapse else R.string.map_filters_expand),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
