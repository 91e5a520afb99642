package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.util.Calendar
import java.util.TimeZone

private const val HOUR_MS = 60 * 60 * 1000L

/**
 * A fixed 24-hour day is exact here because it is only added to UTC midnights, and UTC has no DST.
 */
private const val DAY_MS = 24 * HOUR_MS

// Date + duration picker: picks a start time and a 1/2/3/4-hour window.
private val DURATION_OPTIONS_HOURS = listOf(1, 2, 3, 4)

// Only the next 30 days are selectable.
private const val HORIZON_DAYS = 30L

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SlotPickerDialog(
    onDismiss: () -> Unit,
    onAdd: (startMs: Long, endMs: Long) -> Unit,
) {
    // The earliest/latest selectable days are local-today and local-today +
    // HORIZON_DAYS. The date picker represents days as UTC midnights, so the
    // local calendar date has to be converted into that representation first.
    val today = remember { localTodayAsUtcMidnight() }
    val dateState = rememberDatePickerState(
        initialSelectedDateMillis = today,
        selectableDates = object : SelectableDates {
            // Both ends are inclusive, so 31 days can be picked. The last is today + 30 ×
            // 86,400,000 = today + 2,592,000,000 ms.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                utcTimeMillis in today..(today + HORIZON_DAYS * DAY_MS)
        },
    )
    // Default the start time to the next full hour (rounding up) so a same-day
    // window is usable without fiddling.
    val initialHour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24
    // From 23:00 on, initialHour wraps to 0, so with today selected the default start is already
    // past and the error banner shows.
    val timeState = rememberTimePickerState(
        initialHour = initialHour,
        initialMinute = 0,
        is24Hour = true,
    )
    // The default must be one of DURATION_OPTIONS_HOURS, or no chip would appear selected.
    var durationHours by remember { mutableIntStateOf(2) }
    // Two steps in one dialog: pick the day first, then the time and duration.
    var pickingTime by remember { mutableStateOf(false) }

    if (!pickingTime) {
        DatePickerDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                GhostButton(
                    text = "Next",
                    onClick = { pickingTime = true },
                    enabled = dateState.selectedDateMillis != null,
                )
            },
            dismissButton = {
                GhostButton(text = "Cancel", onClick = onDismiss)
            },
            shape = MaterialTheme.shapes.extraLarge,
        ) {
            DatePicker(
                state = dateState,
                title = { Text("Pick a day") },
            )
        }
        // dateState outlives this early return, so Back reopens the picker on the same day.
        return
    }

    val startMillis = dateState.selectedDateMillis?.atLocalTime(timeState.hour, timeState.minute)
    // The start can't be in the past.
    val isFuture = startMillis != null && startMillis > System.currentTimeMillis()

    // The window is start plus a fixed number of milliseconds. Across a DST change the wall-clock
    // end moves by the shift, so 14:00 plus 3 h may show 16:00 or 18:00.
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add time") },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                TimePicker(state = timeState)
                Text("For how long?", style = MaterialTheme.typography.labelLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    DURATION_OPTIONS_HOURS.forEach { hours ->
                        ChoiceChip(
                            label = "$hours h",
                            selected = durationHours == hours,
                            onClick = { durationHours = hours },
                        )
                    }
                }
                if (!isFuture) {
                    InlineBanner(message = "Choose a time later than now.", tone = BannerTone.Error)
                }
            }
        },
        confirmButton = {
            PrimaryButton(
                text = "Add time",
                onClick = { if (startMillis != null) onAdd(startMillis, startMillis + durationHours * HOUR_MS) },
                enabled = isFuture,
                fullWidth = false,
            )
        },
        dismissButton = { GhostButton(text = "Back", onClick = { pickingTime = false }) },
    )
}

// Combines the selected calendar day (a UTC-midnight millis, as the date picker
// returns) with a local wall-clock hour/minute into local-time millis.
private fun Long.atLocalTime(hour: Int, minute: Int): Long {
    // The day fields are read in UTC because the picker stores each day as a UTC midnight. Reading
    // them in the local zone would give the previous day wherever the offset is negative.
    val dayUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = this@atLocalTime }
    return Calendar.getInstance().apply {
        // clear() zeroes MILLISECOND, which the six-argument set leaves alone. Without it the
        // start would carry the current sub-second part instead of landing on the exact minute.
        clear()
        set(dayUtc.get(Calendar.YEAR), dayUtc.get(Calendar.MONTH), dayUtc.get(Calendar.DAY_OF_MONTH), hour, minute, 0)
    }.timeInMillis
}

// Today's local calendar date as the UTC-midnight millis the date picker
// uses for day boundaries.
private fun localTodayAsUtcMidnight(): Long {
    val local = Calendar.getInstance()
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // Without clear() the hour, minute, second and millisecond of the current instant would
        // stay, and the result would not be a midnight.
        clear()
        set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis
}
