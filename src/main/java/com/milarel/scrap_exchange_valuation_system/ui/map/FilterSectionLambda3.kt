/*
 * Lays out the filter controls shown when the map filter bar is expanded, as a padded column of
 * stacked rows. It holds no state: each control displays the value passed in and reports input
 * through its callback, so nothing changes on screen until the caller feeds back a new value. The
 * radius slider moves in steps of 5 between 5 and 100, favourites-only is a whole-row toggle, and
 * materials and badges are horizontally scrolling chip rows where null means no filter.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Expanded contents of the map filter bar: the radius slider, favourites-only
 * switch, material chips, and badge chips.
 */
@Composable
internal fun FilterSectionContent(
    radius: Double,
    onRadiusChange: (Double) -> Unit,
    showFavoritesOnly: Boolean,
    onToggleFavoritesOnly: () -> Unit,
    selectedMaterial: String?,
    onMaterialSelect: (String?) -> Unit,
    selectedBadge: String?,
    onBadgeSelect: (String?) -> Unit,
) {
    // spacedBy puts an equal small gap between the radius header, slider, favourites row and both
    // chip rows. Only the start, end and bottom are padded, so there is no top padding.
    Column(
        modifier = Modifier.padding(
            start = Spacing.lg,
            end = Spacing.lg,
            bottom = Spacing.md
        ),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // Radius slider
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            // Weight 1f stretches the label across the row so the numeric value sits flush at the
            // end.
            Text(
                text = stringResource(R.string.map_radius),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // toInt truncates rather than rounds, so a radius of 12.9 would read as 12. Values set
            // through the slider are already whole multiples of 5.
            Text(
                text = stringResource(R.string.map_radius_value, radius.toInt()),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // steps = 18 adds 18 stops between the ends, giving 20 positions spaced (100 − 5) / 19 = 5
        // apart: 5, 10, …, 100. The callback gets the slider's Float converted back to Double.
        Slider(
            value = radius.toFloat(),
            onValueChange = { onRadiusChange(it.toDouble()) },
            valueRange = 5f..100f,
            steps = 18,
        )

        // Favorites toggle
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = showFavoritesOnly,
                    role = Role.Switch,
                    onValueChange = { onToggleFavoritesOnly() },
                )
                .heightIn(min = Sizes.touchTarget),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row's toggleable ignores the new value it is handed and just calls
            // onToggleFavoritesOnly, so the caller must flip showFavoritesOnly. Until it does,
            // icon and switch keep showing the old state. The icon shows a filled heart with
            // primary tint when on and an outlined, muted heart when off. It has no description
            // because the text and switch carry the meaning.
            Icon(
                imageVector = if (showFavoritesOnly) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconMd),
                tint = if (showFavoritesOnly) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
            )
            // Weight 1f stretches the label so the switch is pushed to the row's end.
            Text(
                text = stringResource(R.string.map_favorites_only),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The whole row handles the toggle, so the switch itself is display-only.
            Switch(
                checked = showFavoritesOnly,
                onCheckedChange = null,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                    checkedTrackColor = MaterialTheme.colorScheme.primary,
                    uncheckedThumbColor = MaterialTheme.colorScheme.outline,
                    uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                    uncheckedBorderColor = MaterialTheme.colorScheme.outline,
                ),
            )
        }

        // Material filter chips
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // The "all" chip is selected only when no material is set, and tapping it sends null
            // to clear the material filter. Each chip row remembers its own scroll state, so
            // scrolling one row does not move the other.
            ChoiceChip(
                label = stringResource(R.string.map_material_all),
                selected = selectedMaterial == null,
                onClick = { onMaterialSelect(null) },
            )
            // Only the incoming selection is lowercased, so a selection that differs from a key
            // only in letter case still highlights that chip. The keys are compared as they are.
            // Tapping an already selected material sends the same key again instead of clearing
            // it, unlike the badge chips.
            Materials.ALL.forEach { mat ->
                ChoiceChip(
                    label = mat.label,
                    selected = selectedMaterial?.lowercase() == mat.key,
                    onClick = { onMaterialSelect(mat.key) },
                )
            }
        }

        // Badge filter chips; tapping the selected badge clears the filter.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Selected only when selectedBadge is null, and a tap always sends null.
            ChoiceChip(
                label = stringResource(R.string.map_badge_all),
                selected = selectedBadge == null,
                onClick = { onBadgeSelect(null) },
            )
            // Each BADGE_FILTERS entry is destructured into a filter value and a string resource
            // id for its label. Selection compares the value exactly, with no case folding, unlike
            // the material chips.
            BADGE_FILTERS.forEach { (value, labelRes) ->
                ChoiceChip(
                    label = stringResource(labelRes),
                    selected = selectedBadge == value,
                    onClick = { onBadgeSelect(if (selectedBadge == value) null else value) },
                )
            }
        }
    }
}
