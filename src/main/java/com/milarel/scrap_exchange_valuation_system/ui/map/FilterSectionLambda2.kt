/*
 * Renders a collapsible filter panel: a tappable header flips the expanded flag, an animated
 * region shows FilterSectionContent only while that flag is true, and a divider closes the panel.
 * The flag lives in a MutableState owned by the caller, so the caller can read or reset it. Every
 * filter value and callback passes straight through to FilterSectionContent, and this panel
 * neither reads nor changes any of them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * The map's filter bar: a header that toggles [isExpandedState], the expandable
 * [FilterSectionContent], and a hairline separator.
 */
@Composable
internal fun FilterSectionPanel(
    isExpandedState: MutableState<Boolean>,
    radius: Double,
    onRadiusChange: (Double) -> Unit,
    showFavoritesOnly: Boolean,
    onToggleFavoritesOnly: () -> Unit,
    selectedMaterial: String?,
    onMaterialSelect: (String?) -> Unit,
    selectedBadge: String?,
    onBadgeSelect: (String?) -> Unit,
) {
    // Property delegation reads and writes the caller's MutableState directly, so the panel keeps
    // no expansion state of its own, and a change the caller makes shows on the next
    // recomposition.
    var isExpanded by isExpandedState
    // Child order sets the layout: header, then animated content, then divider. The divider
    // therefore sits under the header when collapsed and under the filters when expanded.
    Column {
        // Title + toggle
        Surface(
            onClick = { isExpanded = !isExpanded },
            modifier = Modifier.fillMaxWidth(),
            color = Color.Transparent,
        ) {
            // The whole Surface is the click target, so a tap anywhere across the padded header
            // row, chevron included, toggles expansion.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Spacing.lg,
                        vertical = Spacing.md
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the icon and title all the width the chevron does not use, and
                // SpaceBetween then pins the chevron to the end edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f)
                ) {
                    // Decorative, since the title text beside it already names the control.
                    Icon(
                        Icons.Default.Tune,
                        contentDescription = null,
                        modifier = Modifier.size(Sizes.iconMd)
                    )
                    Spacer(modifier = Modifier.width(Spacing.sm))
                    Text(
                        text = "Filters",
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // The chevron points up while expanded and down while collapsed.
                Icon(
                    if (isExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = "Toggle filters",
                    modifier = Modifier.size(Sizes.iconMd)
                )
            }
        }
        // Expandable content
        AnimatedVisibility(
            visible = isExpanded,
            enter = Motion.expandEnter,
            exit = Motion.collapseExit,
        ) {
            // Values and callbacks are forwarded unchanged, so whoever calls FilterSectionPanel
            // owns the filter state.
            FilterSectionContent(
                radius = radius,
                onRadiusChange = onRadiusChange,
                showFavoritesOnly = showFavoritesOnly,
                onToggleFavoritesOnly = onToggleFavoritesOnly,
                selectedMaterial = selectedMaterial,
                onMaterialSelect = onMaterialSelect,
                selectedBadge = selectedBadge,
                onBadgeSelect = onBadgeSelect,
            )
        }
        // Subtle separator
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
    }
}
