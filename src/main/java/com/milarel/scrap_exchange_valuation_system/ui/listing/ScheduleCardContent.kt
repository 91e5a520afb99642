/*
 * Renders the scheduling section: an info banner showing when the listing will publish, followed
 * by a horizontal row of preset chips. The selected preset lives in a MutableState owned by the
 * caller and shared with each chip's SchedulePresetSelectAction, which writes to it on click and
 * reports the new time through onScheduledAtChange.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material.icons.rounded.Schedule

/**
 * Schedule card content: scheduled-time banner + preset quick-pick chips.
 */
internal class ScheduleCardContent(
    private val scheduledAt: String?,
    private val selectedPreset: MutableState<SchedulePreset?>,
    private val onScheduledAtChange: (String?) -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            // scheduledAt is passed to formatScheduledAt as is, including when it is null, and the
            // result fills the publishes-at string resource.
            val statusText =
                stringResource(
                    R.string.listing_schedule_publishes_at,
                    formatScheduledAt(scheduledAt),
                )
            renderBanner(statusText)
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // There is one chip per SchedulePreset entry, in declaration order. Selection is
                // decided by equality with selectedPreset.value, so at most one chip is
                // highlighted, and none while the value is null.
                items(SchedulePreset.entries) { preset ->
                    val label = stringResource(preset.labelRes)
                    val selected = preset == selectedPreset.value
                    // Only the custom preset shows an icon
                    val icon = if (preset == SchedulePreset.CUSTOM) Icons.Rounded.EditCalendar else null
                    // The remember keys are exactly the inputs the action captures, so the handler
                    // is rebuilt only when one of them changes. The (String?) -> Unit callback
                    // fits the action's (String) -> Unit parameter because function parameters are
                    // contravariant.
                    val onClick =
                        remember(selectedPreset, preset, onScheduledAtChange, context) {
                            SchedulePresetSelectAction(preset, onScheduledAtChange, context, selectedPreset)
                        }
                    ChoiceChip(
                        label,
                        selected,
                        onClick,
                        leadingIcon = icon,
                    )
                }
            }
        }
    }

    /**
     * Always uses the info tone, and its text is always the publishes-at string built in invoke.
     */
    @Composable
    private fun renderBanner(statusText: String) {
        InlineBanner(
            message = statusText,
            tone = BannerTone.Info,
            icon = Icons.Rounded.Schedule,
        )
    }
}
