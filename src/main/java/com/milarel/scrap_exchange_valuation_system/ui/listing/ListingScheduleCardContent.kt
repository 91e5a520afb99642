/*
 * Renders a card that lets the user either publish a listing right away or schedule it. Every
 * change goes up to the parent as a schedule string, or null, through onScheduledAtChange. The
 * switch's checked state comes from scheduledAt itself, but the highlighted chip lives only in
 * local remembered state, so the parent owns the value and this card only proposes new ones. The
 * switch calls toggle and every chip calls pickPreset; both helpers update the highlight and emit
 * the new value, with the custom chip emitting only once the picker reports a selection.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.util.Date

/**
 * Optional scheduled publish — defaults to publishing immediately (default OFF).
 *
 * When the toggle is turned ON the [SchedulePreset.TOMORROW_MORNING] preset is auto-selected
 * (writing its ISO through [onScheduledAtChange]); turning it OFF clears the schedule.
 */
@Suppress("FunctionName")
@Composable
fun ListingScheduleCard(
    scheduledAt: String?,
    onScheduledAtChange: (String?) -> Unit,
) {
    // The switch state is derived, not stored: the switch and the expandable section follow
    // whatever scheduledAt the parent passes back. If the parent does not store a change, the
    // switch stays where it was on the next recomposition.
    val enabled = scheduledAt != null
    // Tracks only which chip is highlighted and is never rebuilt from scheduledAt, so a card shown
    // with an existing schedule starts with no chip selected. It survives recomposition but resets
    // when the card leaves the composition.
    var selectedPreset by remember { mutableStateOf<SchedulePreset?>(null) }
    // Read here because the custom picker is launched from a click callback, and composition
    // locals cannot be read there.
    val context = LocalContext.current

    // Local functions are recreated on each recomposition, so they capture the latest scheduledAt
    // and context.
    fun toggle(on: Boolean) {
        if (on) {
            // Default to the morning preset when turning scheduling on.
            val preset = SchedulePreset.TOMORROW_MORNING
            selectedPreset = preset
            // Requires TOMORROW_MORNING.calendar() to return non-null: the !! throws
            // NullPointerException otherwise, whereas pickPreset skips a null calendar.
            onScheduledAtChange(toScheduleIso(preset.calendar()!!))
        } else {
            selectedPreset = null
            // Once the parent stores this null, enabled turns false, which unchecks the switch and
            // collapses the preset section.
            onScheduledAtChange(null)
        }
    }

    // The highlight changes at once, before any value is emitted. Fixed presets emit immediately,
    // while CUSTOM emits only from the picker callback, so the CUSTOM chip is highlighted as soon
    // as the picker opens.
    fun pickPreset(preset: SchedulePreset) {
        selectedPreset = preset
        if (preset == SchedulePreset.CUSTOM) {
            // Try to pre-seed the picker from the current scheduledAt if it parses as our
            // local ISO-minute format; otherwise default to tomorrow's morning.
            val seed = parseAppCalendar(scheduledAt)?.getTime() ?: Date(tomorrowMorning().timeInMillis)
            // The seed is converted to the picker's minute format. The returned string is cut with
            // firstN(iso, 16) and given ":00", so a yyyy-MM-dd'T'HH:mm result becomes
            // yyyy-MM-dd'T'HH:mm:00. The seed falls back to tomorrowMorning() whenever
            // parseAppCalendar returns null.
            showSchedulePicker(
                context = context,
                initial = toPickerIsoMinute(seed),
                onSelected = { iso ->
                    onScheduledAtChange(firstN(iso, 16) + ":00")
                },
            )
        } else {
            // When calendar() returns null nothing is emitted, but the chip stays highlighted
            // because selectedPreset was already set above.
            preset.calendar()?.let { onScheduledAtChange(toScheduleIso(it)) }
        }
    }

    AppCard {
        // Toggle row: publish now (OFF) vs scheduled.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Outlined.Schedule,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconMd),
                tint = MaterialTheme.colorScheme.primary,
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = stringResource(R.string.listing_schedule_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = stringResource(R.string.listing_schedule_subtitle),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // checked is the derived enabled flag. The explicit Role.Switch semantics let
            // accessibility services announce this control as a switch.
            Switch(
                checked = enabled,
                onCheckedChange = { toggle(it) },
                modifier = Modifier.semantics { role = Role.Switch },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                    checkedTrackColor = MaterialTheme.colorScheme.primary,
                    uncheckedThumbColor = MaterialTheme.colorScheme.outline,
                    uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                    uncheckedBorderColor = MaterialTheme.colorScheme.outline,
                ),
            )
        }

        // The presets and the status lines are composed only while a schedule exists, expanding
        // and collapsing with the theme's transitions.
        AnimatedVisibility(
            visible = enabled,
            enter = Motion.expandEnter,
            exit = Motion.collapseExit,
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(top = Spacing.sm)) {
                // Chip row: Beta-gated presets plus the custom date/time picker.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = PrevContent,
                ) {
                    // CUSTOM is filtered out here and drawn separately below with its own label
                    // and a calendar trailing icon. The remaining presets appear in enum
                    // declaration order, each labelled from its labelRes.
                    SchedulePreset.entries.filter { it != SchedulePreset.CUSTOM }.forEach { preset ->
                        BetaBadge {
                            // selected compares against the local selectedPreset, not scheduledAt,
                            // so the highlight shows the last chip tapped.
                            FilterChip(
                                selected = selectedPreset == preset,
                                onClick = { pickPreset(preset) },
                                label = { Text(stringResource(preset.labelRes)) },
                                leadingIcon = { Icon(
                                    imageVector = Icons.Outlined.Schedule,
                                    contentDescription = null,
                                    modifier = Modifier.size(Sizes.iconMd),
                                ) },
                            )
                        }
                    }
                    // Custom: open the native date+time picker. Beta-gated like the others.
                    BetaBadge {
                        FilterChip(
                            selected = selectedPreset == SchedulePreset.CUSTOM,
                            onClick = { pickPreset(SchedulePreset.CUSTOM) },
                            label = { Text(stringResource(R.string.listing_schedule_custom)) },
                            leadingIcon = {
                                Icon(
                                    imageVector = Icons.Outlined.Schedule,
                                    contentDescription = null,
                                    modifier = Modifier.size(Sizes.iconMd),
                                )
                            },
                            trailingIcon = {
                                Icon(
                                    imageVector = Icons.Outlined.CalendarToday,
                                    contentDescription = "Pick custom date and time",
                                    modifier = Modifier.size(Sizes.iconMd),
                                )
                            },
                        )
                    }
                }

                // Reassurance / confirmation line.
                Text(
                    text = stringResource(R.string.listing_schedule_reassure),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(top = Spacing.sm),
                )

                // Scheduled badge + friendly next-publish time.
                val whenText = friendlyScheduleTime(scheduledAt)
                // The generic text is used whenever friendlyScheduleTime returns blank text for
                // the current scheduledAt.
                val badgeText = if (whenText.isNotBlank()) {
                    "Scheduled · $whenText"
                } else {
                    "Scheduled for a later time"
                }
                Text(
                    text = badgeText,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(top = Spacing.xs),
                )
            }
        }
    }
}
