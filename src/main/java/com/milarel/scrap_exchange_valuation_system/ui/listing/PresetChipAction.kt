/*
 * Runs when a schedule preset chip is tapped. It records the preset as selected, then either sends
 * the preset's resolved time as a schedule ISO string or opens a date-time picker.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

internal class PresetChipAction(
    private val preset: SchedulePreset,
    private val onScheduledAtChange: (String?) -> Unit,
    private val context: android.content.Context,
    private val selectedPreset: androidx.compose.runtime.MutableState<SchedulePreset?>,
) : Function0<Unit> {
    override fun invoke() {
        selectedPreset.value = preset
        // A null calendar means the preset has no fixed time. In that case the picker supplies the
        // time later, through ScheduleCalendarCallback.
        val resolved = preset.calendar()
        if (resolved != null) {
            onScheduledAtChange(toScheduleIso(resolved))
        } else {
            pickCustomDateTime(context, ScheduleCalendarCallback(onScheduledAtChange))
        }
    }
}
