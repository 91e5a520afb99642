/*
 * Click handler for one schedule preset chip, written as a function object. It marks the preset as
 * selected, then reports an ISO schedule string from the preset's calendar, or from a user-picked
 * date when there is none.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Functional companion: onClick handler for a single schedule preset chip.
 */
internal class SchedulePresetSelectAction(
    private val preset: SchedulePreset,
    private val onScheduledAtChange: (String) -> Unit,
    private val context: Context,
    private val selectedPreset: MutableState<SchedulePreset?>,
) : () -> Unit {
    override fun invoke() {
        selectedPreset.value = preset
        val cal = preset.calendar()
        // A null calendar sends the result through the picker callback instead of reporting it
        // straight away.
        if (cal != null) {
            onScheduledAtChange(cal.toScheduleIso())
        } else {
            pickCustomDateTime(context) { picked -> onScheduledAtChange(picked.toScheduleIso()) }
        }
    }
}
