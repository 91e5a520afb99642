/*
 * Renders the form for proposing an event and turns its fields into a CreateEventRequest that it
 * hands to the view model. Every form value lives in a MutableState that the caller supplies, so
 * the caller owns the form state and this class only reads and writes it, and each edit recomposes
 * the form. Whether the form may be sent arrives as the ready-made valid flag, and the busy state
 * is read from uiState. Choosing a date is handed off: the date button only sets pickingDate to
 * true, and the chosen day comes back through date.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.data.model.CreateEventRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.viewmodel.LearnViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth

/**
 * The form state is passed in by reference, but valid is a plain Boolean fixed at construction, so
 * it only reflects current input if the caller builds a new instance with a fresh value.
 */
class ProposeEventScreenSlot(
    private val title: MutableState<String>,
    private val description: MutableState<String>,
    private val venue: MutableState<String>,
    private val city: MutableState<String>,
    private val capacity: MutableState<String>,
    private val date: MutableState<Long?>,
    private val viewModel: LearnViewModel,
    private val kind: MutableState<String>,
    private val startHour: MutableState<Int>,
    private val duration: MutableState<Int>,
    private val onProposed: () -> Unit,
    private val valid: Boolean,
    private val pickingDate: MutableState<Boolean>,
    private val uiState: State<UiState>
) {

    /**
     * The caller's padding and imePadding come before verticalScroll, so the scrolling area
     * shrinks above the keyboard. Spacing.screen comes after it, so it pads the scrolled content
     * instead of the viewport.
     */
    @Composable
    fun invoke(padding: PaddingValues) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(padding).imePadding()
                        .verticalScroll(rememberScrollState())
                        .contentMaxWidth()
                        .padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.lg)
                ) {
                    // Kind picker — which class of event this is.
                    Row(
                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
                    ) {
                        // A chip shows as selected only when kind.value equals that element of
                        // KINDS, so a kind outside KINDS leaves every chip unselected.
                        for (k in KINDS) {
                            ChoiceChip(
                                label = eventKindLabel(k),
                                selected = kind.value == k,
                                onClick = { kind.value = k }
                            )
                        }
                    }

                    // take(120) cuts pasted text that is too long instead of rejecting it. The
                    // venue and city fields below do the same with limits of 200 and 100.
                    AppTextField(
                        value = title.value,
                        onValueChange = { title.value = it.take(120) },
                        label = "Title",
                        placeholder = "e.g. Copper sorting workshop"
                    )

                    // Warn as the proposer types if the description is short.
                    AppTextField(
                        value = description.value,
                        onValueChange = { description.value = it.take(2000) },
                        label = "What will happen?",
                        supportingText = if (description.value.isNotBlank() && description.value.trim().length < 20)
                            "At least 20 characters" else null,
                        minLines = 4
                    )
                    AppTextField(
                        value = venue.value,
                        onValueChange = { venue.value = it.take(200) },
                        label = "Venue",
                        placeholder = "e.g. Community hall, G-9 Markaz"
                    )
                    AppTextField(
                        value = city.value,
                        onValueChange = { city.value = it.take(100) },
                        label = "City"
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                        Text(
                            "Date and time",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // The picked day is shown in UTC, the zone it is stored in.
                        OutlineButton(
                            date.value?.let {
                                // A new formatter is built on each recomposition while a date is
                                // set. Month and weekday names follow the device locale, but the
                                // zone is pinned, so a value at midnight UTC shows as that same
                                // day even on a device set to UTC-5, where local time would still
                                // be the evening before.
                                SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault())
                                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                    .format(it)
                            } ?: "Choose a date",
                            onClick = { pickingDate.value = true },
                            icon = Icons.Outlined.CalendarMonth
                        )

                        Row(
                            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
                        ) {
                            // Every entry in START_HOURS gets its own chip, and tapping one stores
                            // that hour. The row scrolls sideways, so any number of hours fits.
                            for (hour in START_HOURS) {
                                ChoiceChip(
                                    label = "Starts ${hourLabel(hour)}",
                                    selected = startHour.value == hour,
                                    onClick = { startHour.value = hour }
                                )
                            }
                        }

                        // Unlike the start-hour row, this row has no horizontal scroll, so all
                        // DURATIONS chips share the screen width.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
                        ) {
                            // Only 1 takes the singular, so 1 gives "1 hour" and 3 gives "3
                            // hours".
                            for (hours in DURATIONS) {
                                ChoiceChip(
                                    label = if (hours == 1) "1 hour" else "$hours hours",
                                    selected = duration.value == hours,
                                    onClick = { duration.value = hours }
                                )
                            }
                        }
                    }

                    // Non-digits are stripped before the five-character cap, so "12a3" becomes
                    // "123" and the largest value is 99999. The hint appears for "0", "1" or "00"
                    // but not for an empty field, which means no limit.
                    AppTextField(
                        value = capacity.value,
                        onValueChange = { capacity.value = it.filter(Char::isDigit).take(5) },
                        label = "Places (optional)",
                        placeholder = "Leave empty for no limit",
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        supportingText = if (capacity.value.isNotBlank() && (capacity.value.toIntOrNull() ?: 0) < 2)
                            "At least 2 places" else null
                    )
                    // Without a chosen date the click does nothing, even if valid is true. Text
                    // fields are trimmed only here, at submission, so the stored state keeps
                    // whatever spacing the user typed. Both instants are built from the same day
                    // and start hour, with the end adding the chosen duration. An empty capacity
                    // field becomes null through toIntOrNull. onProposed is passed through, so
                    // when it runs is up to submitEvent.
                    PrimaryButton(
                        "Submit for review",
                        onClick = {
                            val day = date.value ?: return@PrimaryButton
                            viewModel.submitEvent(
                                CreateEventRequest(
                                    title = title.value.trim(),
                                    description = description.value.trim(),
                                    kind = kind.value,
                                    venue = venue.value.trim(),
                                    city = city.value.trim(),
                                    startsAt = eventInstant(day, startHour.value),
                                    endsAt = eventInstant(day, startHour.value, duration.value),
                                    capacity = capacity.value.toIntOrNull()
                                ),
                                onDone = onProposed
                            )
                        },
                        enabled = valid && !uiState.value.saving,
                        loading = uiState.value.saving
                    )
                    // This note is always shown beneath the submit button, whatever the form or
                    // save state.
                    Text(
                        "Events are placed at the location saved in your profile and listed after a moderator approves them.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
    }
}
