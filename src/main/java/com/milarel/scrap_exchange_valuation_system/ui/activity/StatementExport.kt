/*
 * Builds the monthly statement export sheet and the list of months it offers. recentMonths
 * produces StatementMonth entries, newest first, with a yyyy-MM key and a short label, both
 * computed in the Asia/Karachi zone. ExportSheet shows them as chips and keeps the chosen key in
 * saveable state. It passes that key, with the format string "pdf" or "csv", to onExportMonth. The
 * full-period button calls onExportPeriod without any month.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * None of the export buttons calls onDismiss, so closing the sheet after an export is left to the
 * caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportSheet(
    months: List<StatementMonth>,
    onExportPeriod: () -> Unit,
    onExportMonth: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Preselect the second entry (the previous month), falling back to the first one.
    var selected by rememberSaveable { mutableStateOf(months.getOrNull(1)?.key ?: months.firstOrNull()?.key) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp).navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Monthly statement", style = MaterialTheme.typography.titleMedium)
            Text(
                "Every completed deal in the month with totals by material.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A chip is highlighted by key equality, so entries sharing a key would highlight
                // and select together.
                months.forEach { month -> ChoiceChip(month.label, month.key == selected, { selected = month.key }) }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // selected is null only when months was empty at first composition, so both
                // buttons stay disabled then; the let guards the callback as well.
                Button({ selected?.let { onExportMonth(it, "pdf") } }, Modifier.weight(1f), enabled = selected != null) { Text("PDF") }
                OutlinedButton({ selected?.let { onExportMonth(it, "csv") } }, Modifier.weight(1f), enabled = selected != null) { Text("CSV") }
            }
            HorizontalDivider()
            // Unlike the month buttons, this ignores the selection and is always enabled.
            TextButton(onExportPeriod) { Text("Export full period") }
        }
    }
}

/**
 * With count 3 and a time in March, it returns March, February and January of that year. The
 * current month comes first, so the sheet's default pick at index 1 is the previous month.
 */
internal fun recentMonths(nowMillis: Long = System.currentTimeMillis(), count: Int = 12): List<StatementMonth> {
    // Setting the day to 1 before stepping back prevents month subtraction from clamping, such as
    // the 31st moving into a 30-day month.
    val calendar = Calendar.getInstance(PKT, Locale.US).apply {
        timeInMillis = nowMillis
        set(Calendar.DAY_OF_MONTH, 1)
    }
    val key = SimpleDateFormat("yyyy-MM", Locale.US).apply { timeZone = PKT }
    val label = SimpleDateFormat("MMM yyyy", Locale.US).apply { timeZone = PKT }
    // Each element formats the current calendar month and then moves back one month, so a count of
    // 0 returns an empty list.
    return List(count) {
        StatementMonth(key.format(calendar.time), label.format(calendar.time)).also {
            calendar.add(Calendar.MONTH, -1)
        }
    }
}

/**
 * The calendar and both formatters share this zone, so keys and labels agree on which month a
 * moment falls in, whatever the device zone.
 */
private val PKT = TimeZone.getTimeZone("Asia/Karachi")
