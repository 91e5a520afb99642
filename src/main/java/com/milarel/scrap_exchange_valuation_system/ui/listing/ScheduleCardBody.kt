/*
 * Draws the scheduling section of the listing form. An info banner shows when the listing will
 * publish, and a horizontal row of choice chips offers one chip per SchedulePreset. Each chip's
 * click is a remembered PresetChipAction. That action writes the shared selectedPreset state,
 * which decides the chip highlight, and reports the new time through onScheduledAtChange. The
 * caller owns both scheduledAt and selectedPreset, so the banner text and the highlight are driven
 * separately.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import icons.CustomScheduleIcon
import symbols.ScheduleInfoIcon

@Composable
internal fun AnimatedVisibilityScope.ScheduleCardBody(
    scheduledAt: String?,
    selectedPreset: MutableState<SchedulePreset?>,
    onScheduledAtChange: (String?) -> Unit,
    context: Context,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // The banner text is formatScheduledAt(scheduledAt) placed into the string resource, so it
        // changes only when the caller passes a new scheduledAt.
        InlineBanner(
            message = stringResource(
                R.string.listing_schedule_publishes_at,
                formatScheduledAt(scheduledAt),
            ),
            tone = BannerTone.Info,
            icon = ScheduleInfoIcon,
        )
        LazyRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Chips follow SchedulePreset.entries order. With no keys, each item is identified by
            // its position in that list.
            items(
                count = SchedulePreset.entries.size,
                key = null,
                contentType = { _ -> null },
            ) { i ->
                val preset = SchedulePreset.entries[i]
                // The highlight compares against selectedPreset.value, which PresetChipAction sets
                // on click. That is a separate value from scheduledAt.
                ChoiceChip(
                    label = stringResource(preset.labelRes),
                    selected = preset == selectedPreset.value,
                    onClick = remember(selectedPreset, preset, onScheduledAtChange, context) {
                        // This action is rebuilt only when one of its four remember keys changes.
                        PresetChipAction(preset, onScheduledAtChange, context, selectedPreset)
                    },
                    leadingIcon = if (preset == SchedulePreset.CUSTOM) {
                        // Only the CUSTOM preset gets a leading icon.
                        CustomScheduleIcon
                    } else {
                        null
                    },
                )
            }
        }
    }
}
