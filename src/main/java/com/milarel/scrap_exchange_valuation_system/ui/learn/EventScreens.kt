/*
 * Builds three Compose screens for community events: a list, a detail view and a form for
 * proposing new events. All three read one shared LearnViewModel state flow, start their loading
 * calls from LaunchedEffect, and send user actions back as view-model calls or navigation
 * callbacks. The detail screen hands calendar and maps work to two platform-intent helpers. The
 * proposal form keeps its fields in saveable local state and builds start and end timestamps from
 * a picked UTC day plus fixed hour menus. It sends the proposal only when every validation rule
 * passes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Directions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.EventAvailable
import androidx.compose.material.icons.outlined.Place
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState

@Composable
fun EventsScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit,
    onOpenEvent: (Int) -> Unit,
    onPropose: () -> Unit,
    onSetLocation: () -> Unit,
) {
    // Every screen here collects the same uiState, so a flag such as isSubmitting reflects
    // whichever request is currently running.
    val state by viewModel.uiState.collectAsState()
    // The Unit key runs the load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadEvents() }
    Scaffold(
        topBar = {
            AppTopBar(
                title = "Events",
                subtitle = "Workshops, drives and clean-ups",
                onBack = onNavigateBack,
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text("Propose") },
                icon = { Icon(Icons.Rounded.Add, contentDescription = null) },
                onClick = onPropose,
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The banner shows only when the state has a distance value but no location has been
            // set. Both fields come from the view model, and this screen doesn't change either of
            // them.
            if (state.distanceKm != null && !state.locationSet) {
                InlineBanner(
                    "Set your location to see events near you.",
                    tone = BannerTone.Info,
                    actionLabel = "Set location",
                    onAction = onSetLocation,
                    modifier = Modifier.padding(horizontal = Spacing.md, vertical = Spacing.xs),
                )
            }
            // Any state other than LoadedState shows the centred spinner, so this screen has no
            // separate error branch.
            when (val events = state.events) {
                is LoadedState -> {
                    val list = events.value
                    // When the list is empty, the heading depends on distanceKm: a non-null
                    // distance gives "Nothing nearby", and otherwise "No upcoming events".
                    if (list.isEmpty()) {
                        Column(
                            Modifier.fillMaxSize().padding(Spacing.screen),
                            verticalArrangement = Arrangement.spacedBy(Spacing.md, Alignment.CenterVertically),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                if (state.distanceKm != null) "Nothing nearby" else "No upcoming events",
                                style = MaterialTheme.typography.titleMedium,
                            )
                            Text(
                                "Know of a community event? Propose one — a moderator lists it.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            PrimaryButton("Propose an event", onPropose)
                        }
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().contentMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
                        ) {
                            // Keying rows by id keeps each row's composition attached to its event
                            // when the list changes. Compose requires these keys to be unique
                            // within the list.
                            items(list, key = { it.id }) { event ->
                                EventCard(event, { onOpenEvent(event.id) })
                            }
                        }
                    }
                }
                else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

@Composable
fun EventDetailScreen(
    viewModel: LearnViewModel,
    eventId: Int,
    onNavigateBack: () -> Unit,
) {
    // Reads the same uiState as the list screen; here the event field and isSubmitting drive the
    // content.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The flag uses plain remember, not rememberSaveable, so an open report dialog closes after a
    // configuration change.
    var showReport by remember { mutableStateOf(false) }
    // Keyed on eventId, so moving to a different event restarts the load while recomposition alone
    // does not.
    LaunchedEffect(eventId) { viewModel.loadEventDetail(eventId) }
    Scaffold(
        topBar = { AppTopBar(title = "Event", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            when (val eventState = state.event) {
                is LoadedState -> {
                    val event = eventState.value
                    // isGoing receives the shared isSubmitting flag, so the RSVP buttons also lock
                    // while any other submission, such as a report, is running.
                    EventContent(
                        event = event,
                        isGoing = state.isSubmitting,
                        onRsvp = { viewModel.toggleRsvp(eventId) },
                        onAddToCalendar = { addToCalendar(context, event) },
                        onGetDirections = { openDirections(context, event) },
                        onReport = { showReport = true },
                    )
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
    // When the event isn't loaded, reportedEvent is null and the dialog stays hidden even if
    // showReport is true.
    val reportedEvent = (state.event as? LoadedState<*>)?.value as CommunityEvent?
    if (showReport && reportedEvent != null) {
        // The first argument is the word used in the dialog's wording, and "EVENT" is the target
        // type passed to the report call.
        ReportDialog(
            "event",
            state.isSubmitting,
            { reason, details ->
                viewModel.report(reportedEvent.id, "EVENT", reason, details)
                // The dialog closes right after report is called, without waiting for the result.
                showReport = false
            },
            { showReport = false },
        )
    }
}

/** [isGoing] disables the RSVP buttons and shows their progress while set. */
@Composable
internal fun EventContent(
    event: CommunityEvent,
    isGoing: Boolean,
    onRsvp: () -> Unit,
    onAddToCalendar: () -> Unit,
    onGetDirections: () -> Unit,
    onReport: () -> Unit,
) {
    // Scrolls as one column; contentMaxWidth caps the width before the screen padding is applied.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).contentMaxWidth().padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(
                eventKindLabel(event.kind),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                event.title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
            )
            // Falls back to "a member" when the organizer is null.
            Text(
                "Organised by ${event.organizer?.name ?: "a member"}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Only PENDING and REJECTED get a banner. A rejection without a reason ends with a full
        // stop, and one with a reason reads, for example, "Not approved: duplicate".
        when (event.status) {
            "PENDING" -> InlineBanner(
                "Waiting for review. It will be listed once a moderator approves it.",
                tone = BannerTone.Warning,
            )
            "REJECTED" -> InlineBanner(
                "Not approved" + (event.rejectionReason?.let { ": $it" } ?: "."),
                tone = BannerTone.Error,
            )
            else -> Unit
        }
        AppCard(spacing = Spacing.md) {
            DetailRow(Icons.Outlined.CalendarMonth, eventWhen(event.startsAt, event.endsAt))
            // listOfNotNull drops missing parts. With venue "Hall", city "Leeds" and no distance,
            // the row reads "Hall · Leeds". When distanceKm is present, a third part "<compactKm>
            // away" is added.
            DetailRow(
                Icons.Outlined.Place,
                listOfNotNull(
                    event.venue,
                    event.city,
                    event.distanceKm?.let { "${ActivityFormat.compactKm(it)} away" },
                ).joinToString(" · "),
            )
            // With capacity 30 and rsvpCount 12 the row reads "12 of 30 places taken". With no
            // capacity it reads "12 going".
            DetailRow(
                Icons.Outlined.EventAvailable,
                event.capacity?.let { "${event.rsvpCount} of $it places taken" } ?: "${event.rsvpCount} going",
            )
        }
        Text(
            event.description,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )

        // RSVP, calendar, directions and report actions appear only for PUBLISHED events, so
        // pending or rejected proposals show no actions.
        if (event.status == "PUBLISHED") {
            // Checked before isFull, so an attendee can still cancel when the event is full. The
            // cancel and join buttons both call the same toggling onRsvp.
            if (event.going) {
                OutlineButton("Cancel my RSVP", onRsvp, enabled = !isGoing, loading = isGoing)
            } else if (event.isFull) {
                PrimaryButton("Event is full", {}, enabled = false)
            } else {
                PrimaryButton("I'm going", onRsvp, enabled = !isGoing, loading = isGoing, icon = Icons.Outlined.EventAvailable)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                OutlineButton(
                    "Add to calendar",
                    onAddToCalendar,
                    Modifier.weight(1f),
                    icon = Icons.Outlined.CalendarMonth,
                )
                // Directions needs both coordinates, which are exactly the values openDirections
                // puts into its geo URI.
                if (event.latitude != null && event.longitude != null) {
                    OutlineButton(
                        "Directions",
                        onGetDirections,
                        Modifier.weight(1f),
                        icon = Icons.Rounded.Directions,
                    )
                }
            }
            // Users can't report their own events.
            if (!event.isMine) {
                Row {
                    Spacer(Modifier.weight(1f))
                    GhostButton("Report event", onReport)
                }
            }
        }
    }
}

/**
 * Draws one detail line: a 20dp decorative icon with no content description, followed by the text.
 */
@Composable
private fun DetailRow(icon: ImageVector, text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

// ACTION_INSERT pre-fills the calendar app's create-event form. Returns false when the start
// time can't be read or no app can take the intent.
internal fun addToCalendar(context: Context, event: CommunityEvent): Boolean {
    // If startsAt can't be parsed, the function returns false before any intent is built.
    val start = PickupTime.parse(event.startsAt)?.time ?: return false
    // An unreadable or missing end time falls back to the start time, which gives a zero-length
    // calendar entry.
    val end = PickupTime.parse(event.endsAt)?.time ?: start
    // The detail screen calls this from a lambda and ignores the Boolean result, so a failure is
    // silent there.
    val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        .putExtra(CalendarContract.Events.TITLE, event.title)
        .putExtra(CalendarContract.Events.EVENT_LOCATION, "${event.venue}, ${event.city}")
        .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
    // startActivity throws ActivityNotFoundException when no app handles the intent, and that case
    // is returned as false.
    return try {
        context.startActivity(intent)
        true
    } catch (_: ActivityNotFoundException) {
        false
    }
}

// Opens the venue pin in any maps app.
internal fun openDirections(context: Context, event: CommunityEvent) {
    // Encoding the venue keeps spaces and parentheses in its name from breaking the query part of
    // the URI.
    val label = Uri.encode(event.venue)
    // The coordinates appear twice, once as the map centre and once in the q query. The label in
    // parentheses gives the pin its venue name.
    val uri = Uri.parse(
        "geo:${event.latitude},${event.longitude}?q=${event.latitude},${event.longitude}($label)",
    )
    // The detail screen offers this action only when both coordinates are non-null.
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (_: ActivityNotFoundException) {
        // No maps app installed; nothing to open.
    }
}

/**
 * List order sets the order of the chips, and the form's default kind, "WORKSHOP", is the first
 * entry.
 */
internal val KINDS = listOf(
    "WORKSHOP",
    "COLLECTION_DRIVE",
    "CLEANUP",
    "MEETUP",
)
/**
 * Start hours use the 24-hour clock, and the form's default of 11 is one of them.
 */
internal val START_HOURS = listOf(9, 11, 14, 16, 18)
/**
 * Durations are whole hours added to the start hour. The latest end is 18 + 4 = 22, so an event
 * never crosses midnight.
 */
internal val DURATIONS = listOf(1, 2, 3, 4)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProposeEventScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit,
    onProposed: () -> Unit,
) {
    // Only isSubmitting is read from the shared state, to show the submit button's progress.
    val state by viewModel.uiState.collectAsState()
    // rememberSaveable keeps every field through configuration changes and process recreation.
    var title by rememberSaveable { mutableStateOf("") }
    var description by rememberSaveable { mutableStateOf("") }
    var kind by rememberSaveable { mutableStateOf("WORKSHOP") }
    var venue by rememberSaveable { mutableStateOf("") }
    var city by rememberSaveable { mutableStateOf("") }
    var capacity by rememberSaveable { mutableStateOf("") }
    // The time slot is a fixed menu so it's never malformed.
    var dateMillis by rememberSaveable { mutableStateOf<Long?>(null) }
    // 11 and 2 are the preselected chips. They must stay members of START_HOURS and DURATIONS, or
    // no chip shows as selected.
    var startHour by rememberSaveable { mutableStateOf(11) }
    var durationHours by rememberSaveable { mutableStateOf(2) }
    var showDatePicker by rememberSaveable { mutableStateOf(false) }

    // Earliest selectable day: tomorrow at UTC midnight, the date picker's own day boundary.
    val tomorrowUtc = remember {
        // Remembered once while the screen is in composition, so if the form stays open past
        // midnight the lower bound stays one day behind.
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // Adding a day and then clearing the time fields gives the next UTC midnight. For
            // example, any moment of 9 March UTC becomes 10 March 00:00 UTC.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    // All limits apply to trimmed text. A title of 4 characters is rejected and one of 5 is
    // accepted. The description needs 20 or more characters, the venue 3 and the city 2.
    val valid = title.trim().length in 5..120 &&
        description.trim().length >= 20 &&
        venue.trim().length >= 3 &&
        city.trim().length >= 2 &&
        dateMillis != null &&
        (capacity.isBlank() || (capacity.toIntOrNull() ?: 0) >= 2)

    Scaffold(
        topBar = { AppTopBar(title = "Organise an event", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            Modifier.padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            InlineBanner(
                "Events are reviewed by the community team before they're listed, so spam stays out.",
                tone = BannerTone.Info,
            )

            Text("What & where", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = title,
                onValueChange = { title = it },
                label = { Text("Event title") },
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                label = { Text("Description") },
                minLines = 5,
                modifier = Modifier.fillMaxWidth(),
            )
            Text("Type of event", style = MaterialTheme.typography.titleSmall)
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                // Each chip shows the readable label from eventKindLabel but stores the raw kind
                // code.
                KINDS.forEach { option ->
                    FilterChip(
                        selected = kind == option,
                        onClick = { kind = option },
                        label = { Text(eventKindLabel(option)) },
                    )
                }
            }

            Text("When", style = MaterialTheme.typography.titleMedium)
            // Formatted in UTC because dateMillis is UTC midnight. Formatting it in a zone behind
            // UTC would show the previous day.
            val dateLabel = dateMillis?.let {
                DateFormat.getDateInstance(DateFormat.MEDIUM)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date(it))
            }
            OutlineButton(
                dateLabel ?: "Choose a date",
                { showDatePicker = true },
                Modifier.fillMaxWidth(),
                icon = Icons.Outlined.CalendarMonth,
            )
            Text("Start time", style = MaterialTheme.typography.titleSmall)
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                // Chips store the 24-hour value and display it through hourLabel.
                START_HOURS.forEach { hour ->
                    FilterChip(
                        selected = startHour == hour,
                        onClick = { startHour = hour },
                        label = { Text(hourLabel(hour)) },
                    )
                }
            }
            Text("Duration", style = MaterialTheme.typography.titleSmall)
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                // Chooses the singular "hour" only for 1, so the chips read "1 hour", "2 hours"
                // and so on.
                DURATIONS.forEach { hours ->
                    FilterChip(
                        selected = durationHours == hours,
                        onClick = { durationHours = hours },
                        label = { Text("$hours hour${if (hours == 1) "" else "s"}") },
                    )
                }
            }

            Text("Location", style = MaterialTheme.typography.titleMedium)
            Text(
                "Use a public venue, not a private address.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            OutlinedTextField(
                value = venue,
                onValueChange = { venue = it },
                label = { Text("Venue") },
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = city,
                onValueChange = { city = it },
                label = { Text("City") },
                modifier = Modifier.fillMaxWidth(),
            )

            Text("Capacity", style = MaterialTheme.typography.titleMedium)
            // Keeps only digits and at most 5 of them, so the largest value is 99999 and always
            // fits in an Int.
            OutlinedTextField(
                value = capacity,
                onValueChange = { capacity = it.filter(Char::isDigit).take(5) },
                label = { Text("Maximum attendees (optional)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )

            PrimaryButton(
                "Send for review",
                {
                    // The button is enabled only when valid, which needs a date. This local copy
                    // still gives a non-null Long for the calls below.
                    val date = dateMillis ?: return@PrimaryButton
                    // Both timestamps use the same picked day and start hour. Choosing 14 and 3
                    // hours gives a start at 14:00 and an end at 17:00 local time.
                    viewModel.propose(
                        title = title.trim(),
                        description = description.trim(),
                        kind = kind,
                        venue = venue.trim(),
                        city = city.trim(),
                        capacity = capacity.toIntOrNull(),
                        startsAt = eventInstant(date, startHour),
                        endsAt = eventInstant(date, startHour, durationHours),
                        onSuccess = onProposed,
                    )
                },
                Modifier.fillMaxWidth(),
                enabled = valid,
                loading = state.isSubmitting,
            )
        }
    }

    // The picker state is created inside this branch, so each opening starts again from the saved
    // date or from tomorrow.
    if (showDatePicker) {
        // Both the initial selection and the selectable range are measured from tomorrowUtc.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = dateMillis ?: tomorrowUtc,
            selectableDates = object : SelectableDates {
                // From tomorrow up to 364 days after it.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    utcTimeMillis >= tomorrowUtc && utcTimeMillis <= tomorrowUtc + 364L * 24 * 60 * 60 * 1000
            },
        )
        // OK copies the picker's selection, which may be null and then clears the date. Cancel or
        // dismiss leaves dateMillis unchanged.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        dateMillis = datePickerState.selectedDateMillis
                        showDatePicker = false
                    },
                ) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showDatePicker = false }) { Text("Cancel") } },
        ) {
            // The picker reports its selection as UTC midnight of the chosen day, which
            // eventInstant and dateLabel rely on.
            DatePicker(state = datePickerState)
        }
    }
}

/**
 * Only the hour matters here. The calendar starts at the current moment, so its date never appears
 * in the "h a" pattern. For example, 14 formats as "2 PM" under an English locale.
 */
internal fun hourLabel(hour: Int): String =
    SimpleDateFormat("h a", Locale.getDefault()).format(Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
    }.time)

// The date picker reports UTC midnight of the chosen day; combine that day with an hour in
// [zone], shifted by [hoursAfter], and return it as an ISO timestamp.
fun eventInstant(
    dateMillis: Long,
    hour: Int,
    hoursAfter: Int = 0,
    zone: TimeZone = TimeZone.getDefault(),
): String {
    // Reading year, month and day in UTC recovers the day the user picked, whatever the device's
    // zone offset.
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = dateMillis }
    // Adding hours to dateMillis directly would be wrong in zones behind UTC, where that instant
    // is still the previous day locally.
    val local = Calendar.getInstance(zone).apply {
        // clear() zeroes milliseconds and other leftover fields from getInstance, so equal inputs
        // always give the same instant.
        clear()
        set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), hour, 0, 0)
        // Hours roll into the next day if needed. A picked 10 March with hour 18 and hoursAfter 4
        // gives 22:00 on 10 March in zone.
        add(Calendar.HOUR_OF_DAY, hoursAfter)
    }
    // Formatting is left to PickupTime.toIso, the same helper family that addToCalendar uses to
    // parse these values back.
    return PickupTime.toIso(local.timeInMillis)
}
