/*
 * Renders the listing editor's form pieces: the AI photo-analysis panel, the location card with
 * automatic or manual city choice, price and quality cards, the schedule picker, the action bar
 * and the overlay shown after publishing. Most composables hold no state of their own. They draw
 * from ListingUiState or plain parameters and report taps through callbacks, so the caller applies
 * every change. rememberListingLocationResolver links a permission launcher to a
 * ListingLocationResolver: a granted location permission leads to fetchAutoLocation, and a denial
 * switches the view model to manual location. Scheduled times pass between ListingScheduleCard,
 * pickCustomDateTime and formatScheduledAt as local date-time text in the ISO_LOCAL pattern.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.DocumentScanner
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality
import com.milarel.scrap_exchange_valuation_system.data.model.PriceSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.suggestedPerKg
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SecondaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.common.FormatUtils.formatPricePerUnit
import app.common.FormatUtils.formatPrice
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.viewmodel.ListingUiState
import app.viewmodel.ListingEditorViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * toScheduleIso writes this pattern and formatScheduledAt reads it, so the two must stay
 * identical. It has no zone or offset, so SimpleDateFormat reads and writes the text in the
 * device's default time zone.
 */
private const val ISO_LOCAL = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * Fixed shortcuts shown as buttons in ManualLocationPicker. Tapping one passes the name straight
 * to onSelectCity without changing the search query.
 */
private val POPULAR_CITIES = listOf(
    "Islamabad", "Lahore", "Karachi", "Rawalpindi", "Peshawar", "Multan", "Faisalabad", "Quetta"
)

/** Spacer used between groups in the listing form. */
@Composable
fun SectionGap() =
    Spacer(Modifier.height(Spacing.xs))

/** AI photo analysis button with its hint and the result banners. */
@Composable
fun AiAnalyzePanel(
    photoCount: Int,
    analyzing: Boolean,
    aiFilled: List<String>?,
    aiError: String?,
    onAnalyze: () -> Unit,
    onUndo: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Lays out the button, the optional hint and the banners top to bottom, spaced by Spacing.sm.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        // The label reads "Analyze with AI" until a result or an error exists. The button is
        // disabled with zero photos and shows its loading state while analyzing is true.
        SecondaryButton(
            text = if (aiFilled == null && aiError == null) "Analyze with AI" else "Analyze again",
            onClick = onAnalyze,
            enabled = photoCount > 0,
            loading = analyzing,
            icon = Icons.Outlined.AutoAwesome
        )

        // Picks a hint in priority order: analyzing beats the photo count, which beats the
        // first-run text. Once a result or an error exists, no hint shows and the banners below
        // take over.
        val hint = when {
            analyzing -> "Analyzing your photos. This takes a few seconds."
            photoCount == 0 -> "Add a photo and the AI fills in the material, weight, title and description. You can change everything."
            aiFilled == null && aiError == null -> "The AI reads your photos and fills only the empty fields. You can change everything."
            else -> null
        }
        // A polite live region lets screen readers announce hint changes, such as analysis
        // starting, without cutting off current speech.
        if (hint != null) {
            Text(
                hint,
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // Result banners hide while a new analysis runs, so an old outcome doesn't sit beside the
        // loading button.
        if (!analyzing && aiFilled != null) {
            // An empty list means the analysis ran but filled nothing. It shows as an info banner
            // with no undo, because there is nothing to revert.
            if (aiFilled.isEmpty()) {
                InlineBanner(
                    message = "The AI checked your photos and kept everything you entered. Suggestions are under each field.",
                    tone = BannerTone.Info,
                    onDismiss = onDismiss
                )
            } else {
                // A non-empty list gets a success banner naming the fields through
                // aiFilledSentence, plus an undo action that calls onUndo.
                InlineBanner(
                    message = aiFilledSentence(aiFilled),
                    tone = BannerTone.Success,
                    actionLabel = stringResource(R.string.action_undo),
                    onAction = onUndo,
                    onDismiss = onDismiss
                )
            }
        }

        // This check is separate from the aiFilled one, so when both aiFilled and aiError are
        // non-null, both banners appear, and each dismiss calls the same onDismiss.
        if (!analyzing && aiError != null) {
            InlineBanner(
                message = aiError,
                tone = BannerTone.Warning,
                onDismiss = onDismiss
            )
        }
    }
}

/** Location card that switches between the automatic status and the manual city picker. */
@Composable
fun ListingLocationCard(
    state: ListingUiState,
    onToggle: (Boolean) -> Unit,
    onQueryChange: (String) -> Unit,
    onSelectCity: (String) -> Unit,
    onRequestPermissions: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The card shows a header, the auto-location switch and then exactly one of two bodies, chosen
    // by state.isAutoLocation.
    AppCard(modifier = modifier) {
        CardHeader(
            icon = Icons.Outlined.LocationOn,
            title = stringResource(R.string.listing_location_title)
        )
        // The label takes the remaining width through weight, which keeps the switch at the row's
        // end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.listing_location_use_current),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            // The switch only reports the new value through onToggle. It moves, and the body
            // swaps, only after the caller updates state.isAutoLocation.
            Switch(checked = state.isAutoLocation, onCheckedChange = onToggle)
        }
        if (state.isAutoLocation) {
            AutoLocationStatus(state = state, onRetry = onRequestPermissions)
        } else {
            ManualLocationPicker(state = state, onQueryChange = onQueryChange, onSelectCity = onSelectCity)
        }
    }
}

/** City search field with popular-city shortcuts and the search results. */
@Composable
internal fun ManualLocationPicker(
    state: ListingUiState,
    onQueryChange: (String) -> Unit,
    onSelectCity: (String) -> Unit
) {
    // The resolved name is read once so the smart-cast checks below and the banner use the same
    // value.
    val locationName = state.resolvedLocationName
    // Here hasCost needs both coordinates and a resolved name. AutoLocationStatus, by contrast,
    // accepts coordinates without a name.
    val hasCost = state.latitude != null && state.longitude != null && locationName != null

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // Typing only reports through onQueryChange. Search results come back to this picker as
        // state.locationSuggestions.
        AppTextField(
            value = state.locationQuery,
            onValueChange = onQueryChange,
            label = stringResource(R.string.listing_location_search_label),
            placeholder = stringResource(R.string.listing_location_search_hint),
            leadingIcon = Icons.Outlined.Search,
            trailingIcon = if (hasCost && locationName == state.locationQuery) {
                { Icon(Icons.Outlined.CheckCircle, contentDescription = null) }
            } else {
                // With no match, the trailing slot is left empty. The check icon appears only when
                // the query text equals the resolved name exactly, so editing the query after a
                // selection removes the check while the coordinates remain.
                null
            }
        )

        // The popular-city label and its horizontal row of buttons are grouped with tighter
        // spacing than the outer column.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(
                stringResource(R.string.listing_location_popular),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // A lazy horizontal row, so the fixed city list scrolls sideways rather than wrapping.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // Each button sends its city name through the same onSelectCity as a tapped search
                // result.
                items(POPULAR_CITIES) { city ->
                    SecondaryButton(text = city, onClick = { onSelectCity(city) })
                }
            }
        }

        // The results panel is left out completely when there are no suggestions, so no empty
        // surface shows.
        if (state.locationSuggestions.isNotEmpty()) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surfaceContainerLowest
            ) {
                Column {
                    // Each result string is passed unchanged to onSelectCity, so the view model
                    // must accept the same text it put into locationSuggestions.
                    state.locationSuggestions.forEach { result ->
                        Text(
                            result,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onSelectCity(result) }
                                .padding(horizontal = Spacing.md, vertical = Spacing.sm),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        }

        // The !! cannot fail here, because hasCost already requires locationName to be non-null.
        if (hasCost) {
            InlineBanner(
                message = stringResource(R.string.listing_location_tagged, locationName!!),
                tone = BannerTone.Success
            )
        }
    }
}

/**
 * Shows the automatic-location status. With both coordinates, it shows a tagged label, the
 * coordinates and a steady success dot. Otherwise it shows a locating message, a pulsing warning
 * dot and a retry button that calls onRetry.
 */
@Composable
internal fun AutoLocationStatus(
    state: ListingUiState,
    onRetry: () -> Unit
) {
    // Only the two coordinates count here, and the resolved name is optional.
    val hasCost = state.latitude != null && state.longitude != null
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerLowest
    ) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.md, vertical = Spacing.sm),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Success colour once coordinates exist, warning colour while still locating.
            val dotColor = if (hasCost) MaterialTheme.extendedColors.success else MaterialTheme.extendedColors.warning
            // The dot pulses only while coordinates are missing, and holds still once tagged.
            PulsingDot(isActive = !hasCost, color = dotColor)
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                if (hasCost) {
                    val tagged = state.resolvedLocationName
                    // Without a resolved name, it falls back to the coordinates-only string
                    // instead of showing no label.
                    val label = tagged?.let { stringResource(R.string.listing_location_tagged, it) }
                        ?: stringResource(R.string.listing_location_tagged_coords)
                    Text(
                        label,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    // Locale.US keeps a dot as the decimal separator on every device. Four
                    // decimals round, so 33.68447 prints as 33.6845.
                    Text(
                        String.format(Locale.US, "%.4f, %.4f", state.latitude, state.longitude),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                } else {
                    // Shown until both coordinates arrive. Nothing here times out, so the message
                    // stays until state changes or the user retries.
                    Text(
                        stringResource(R.string.listing_location_locating),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    Text(
                        stringResource(R.string.listing_location_locating_hint),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // Retry is offered only while locating. In ListingLocationCard, it is wired to
            // onRequestPermissions.
            if (!hasCost) {
                IconButton(onClick = onRetry) {
                    Icon(Icons.Outlined.Refresh, contentDescription = "Retry")
                }
            }
        }
    }
}

/** Small coloured dot that pulses while [isActive]. */
@Composable
private fun PulsingDot(isActive: Boolean, color: Color) {
    // While active, alpha runs from 0.3 to 1 over 900 ms with linear easing and then reverses, so
    // one full pulse takes 1.8 s. The infinite transition is created only in this branch, so it
    // exists only while isActive.
    val pulseAlpha = if (isActive) {
        rememberInfiniteTransition(label = "gpsPulse").animateFloat(
            initialValue = 0.3f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(900, easing = LinearEasing), RepeatMode.Reverse),
            label = "gpsPulseAlpha"
        ).value
    } else {
        // An inactive dot is drawn at full opacity with no animation.
        1f
    }
    // The alpha layer comes before clip and background, so the whole 10 dp circle fades as one.
    Box(
        modifier = Modifier
            .size(10.dp)
            .graphicsLayer { alpha = pulseAlpha }
            .clip(CircleShape)
            .background(color)
    )
}

/**
 * Builds one ListingLocationResolver per view model and connects it to a location-permission
 * request. The resolver receives a callback that launches a request for fine and coarse location,
 * and a runner that starts a suspend block in this composition's coroutine scope. The permission
 * result reaches the resolver through resolverHolder, because the launcher has to be registered
 * before the resolver that uses it is built.
 */
@Composable
fun rememberListingLocationResolver(viewModel: ListingEditorViewModel): ListingLocationResolver {
    // The context and scope are captured once into the remembered resolver for as long as the view
    // model stays the same.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Set by also right after the resolver is built. The permission callback reads it with a
    // null-safe call, so a result that arrives while it is still null does nothing.
    var resolverHolder by remember { mutableStateOf<ListingLocationResolver?>(null) }
    // Granting either fine or coarse location is enough to fetch. Denying both calls
    // setUseAutoLocation(false), which flips ListingLocationCard to the manual picker.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        if (granted[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            granted[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        ) {
            // The fetch runs only after a grant, so the resolver is never asked for a location
            // without permission from this path.
            resolverHolder?.fetchAutoLocation()
        } else {
            viewModel.setUseAutoLocation(false)
        }
    }
    // Keyed on viewModel: a different view model builds a new resolver and replaces
    // resolverHolder, while recompositions with the same one reuse the existing instance.
    return remember(viewModel) {
        ListingLocationResolver(
            context,
            viewModel,
            {
                // Both permissions are requested together, so the user can grant approximate
                // location alone and the check above still passes.
                permissionLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                )
            },
            { block -> scope.launch { block() } }
        ).also { resolverHolder = it }
    }
}

// ---------------------------------------------------------------------------------------------------------
// Clear, readable price suggestion card.
// ---------------------------------------------------------------------------------------------------------

@Composable
fun PriceSuggestionCard(
    suggestion: PriceSuggestion,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
    areaLabel: String? = null,
    onUndo: (() -> Unit)? = null
) {
    // A caller-supplied areaLabel wins. Otherwise a generic area string fills the basis line.
    val area = areaLabel ?: stringResource(R.string.listing_price_area_fallback)
    // A low-emphasis card: a summary row with the range and basis, then an action row.
    AppCard(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
        spacing = Spacing.sm
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Outlined.Payments,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconLg),
                tint = MaterialTheme.colorScheme.primary
            )
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // The range shows pricePerKg.min and max, each formatted by formatPrice, inside
                // one localized template.
                Text(
                    stringResource(
                        R.string.listing_price_range,
                        formatPrice(suggestion.pricePerKg.min),
                        formatPrice(suggestion.pricePerKg.max)
                    ),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // The basis line names the area the range refers to, filled from areaLabel or the
                // fallback above.
                Text(
                    stringResource(R.string.listing_price_basis, area),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The apply label shows suggestedPerKg per kg. onApply takes no argument, so the
            // caller decides what value to write into the form.
            SecondaryButton(
                text = stringResource(R.string.listing_price_apply, formatPricePerUnit(suggestion.suggestedPerKg, "kg")),
                onClick = onApply,
                fullWidth = false
            )
            // Undo appears only when the caller passes a callback, typically after a suggestion
            // has been applied.
            if (onUndo != null) {
                GhostButton(text = stringResource(R.string.action_undo), onClick = onUndo)
            }
        }
    }
}

/**
 * Overlay shown after publishing. Closes itself after [autoDismissMillis] (one second longer
 * for a scheduled listing) unless the published listing is shown.
 */
@Composable
fun PublishSuccessOverlay(
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    scheduledAt: String? = null,
    autoDismissMillis: Long = 3000L,
    listing: ApiListing? = null,
    highlighted: Boolean? = null,
    onViewListing: () -> Unit = onDone,
    onShare: (() -> Unit)? = null,
    message: String? = null,
    canShare: Boolean? = null,
    onCreateAnother: (() -> Unit)? = null
) {
    // A scheduled publish always uses the plain confirmation, even when a listing is passed in.
    val scheduled = scheduledAt != null
    val showListing = listing != null && !scheduled
    // With the listing view there is no timer: the overlay stays until the user acts, and a back
    // press calls onDone. Otherwise a timer closes it.
    if (showListing) {
        BackHandler(onBack = onDone)
    } else {
        // Keyed on Unit, so the timer starts once when the overlay enters composition. A later
        // change to autoDismissMillis doesn't restart it. With the default, that is 3000 ms, or
        // 4000 ms when scheduled.
        LaunchedEffect(Unit) {
            delay(if (scheduled) autoDismissMillis + 1000 else autoDismissMillis)
            onDone()
        }
    }
    // The full-screen scrim sits above the form. The tap detector has an empty handler, so it only
    // absorbs taps.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.extendedColors.scrim)
            // Consumes taps so nothing behind the overlay reacts.
            .pointerInput(Unit) { detectTapGestures { } },
        contentAlignment = Alignment.Center
    ) {
        // The card stays inside the safe-drawing insets and is capped at 420 dp wide. Vertical
        // padding is larger in plain mode.
        AppCard(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(Spacing.xl)
                .widthIn(max = 420.dp),
            contentPadding = PaddingValues(
                horizontal = Spacing.xl,
                vertical = if (showListing) Spacing.xl else Spacing.xxl
            ),
            spacing = Spacing.lg
        ) {
            if (showListing) {
                // The listing view always starts with the success title, then optional lines
                // chosen by the flags below.
                Text(
                    stringResource(R.string.listing_success_title),
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
                // The body line appears only when highlighted is exactly true, so null behaves
                // like false.
                if (highlighted == true) {
                    Text(
                        stringResource(R.string.listing_success_body),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                }
                // The publish result's own message, when it returned one.
                if (message != null) {
                    // Shown as given, with no formatting or length limit apart from the card's
                    // width.
                    Text(
                        message,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                }
                // onViewListing defaults to onDone, so with no separate callback this button and
                // Done both just close.
                PrimaryButton(text = stringResource(R.string.listing_success_action), onClick = onViewListing)
                // canShare false hides sharing even when a share callback is given.
                if (onShare != null && canShare != false) {
                    // Only an explicit false hides it. A null canShare still shows the button when
                    // onShare is present.
                    OutlineButton(text = stringResource(R.string.action_share), onClick = onShare)
                }
                // Offered only when the caller supplies a way to start a new listing.
                if (onCreateAnother != null) {
                    OutlineButton(text = stringResource(R.string.listing_live_another), onClick = onCreateAnother)
                }
                // Done is always present in the listing view, alongside the back handler set up
                // above.
                GhostButton(text = stringResource(R.string.action_done), onClick = onDone)
            } else {
                // Plain mode: title, body and the redirect indicator, while the timer above runs.
                PlainPublishedContent(scheduledAt = scheduledAt, onDone = onDone)
            }
        }
    }
}

/** Plain-text confirmation shown after publishing, with the scheduled time when there is one. */
@Composable
private fun PlainPublishedContent(
    scheduledAt: String?,
    onDone: () -> Unit
) {
    // Any non-null value, blank included, picks the scheduled wording. formatScheduledAt then
    // turns a blank value into an empty time.
    val isScheduled = scheduledAt != null
    Text(
        stringResource(if (isScheduled) R.string.listing_success_scheduled_title else R.string.listing_success_title),
        style = MaterialTheme.typography.headlineSmall,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center
    )
    Text(
        if (isScheduled) {
            // The time text comes from formatScheduledAt, which gives back the raw string when it
            // can't parse it.
            stringResource(R.string.listing_success_scheduled_body, formatScheduledAt(scheduledAt))
        } else {
            stringResource(R.string.listing_success_body)
        },
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center
    )
    // This button calls onDone, the same action the auto-dismiss timer takes, so a tap just closes
    // sooner.
    PrimaryButton(
        text = stringResource(R.string.listing_success_action),
        onClick = onDone
    )
    // A small indeterminate spinner with a label. It tracks no real progress and only signals that
    // the timer is running.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(Sizes.iconSm),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            strokeWidth = 2.dp
        )
        Text(
            stringResource(R.string.listing_success_redirecting),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * A tappable card with a scan icon and title. Taps anywhere on the card go to onClick.
 */
@Composable
fun SmartScanEntry(onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppCard(
        modifier = modifier,
        onClick = onClick,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
        spacing = Spacing.xs
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Outlined.DocumentScanner,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconLg),
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                stringResource(R.string.listing_smart_scan_title),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/** Collapsible row of suggestions for a single field. */
@Composable
fun SuggestionRow(
    title: String,
    suggestions: List<String>,
    current: String?,
    loading: Boolean,
    onApply: (String) -> Unit,
    modifier: Modifier = Modifier,
    onUndo: (() -> Unit)? = null,
    maxVisible: Int? = null
) {
    // Visible while loading or when there are suggestions. Not loading with an empty list
    // collapses the whole block, including the title and undo.
    AnimatedVisibility(
        visible = loading || suggestions.isNotEmpty(),
        modifier = modifier,
        enter = Motion.expandEnter,
        exit = Motion.collapseExit
    ) {
        // Title on top, then a progress bar or chips, then an optional undo.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(
                title,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The progress bar replaces the chips while loading, so stale chips can't be tapped.
            if (loading) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            } else {
                // A null maxVisible shows all suggestions. Negative values become 0, so take
                // doesn't throw. For example, maxVisible 3 with five suggestions shows the first
                // three, and -1 shows none.
                val shown = maxVisible?.let { suggestions.take(it.coerceAtLeast(0)) } ?: suggestions
                LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    // A chip counts as selected when its text equals current exactly, so a null
                    // current selects none. Tapping a selected chip still calls onApply.
                    items(shown) { suggestion ->
                        FilterChip(
                            selected = suggestion == current,
                            onClick = { onApply(suggestion) },
                            label = { Text(suggestion) }
                        )
                    }
                }
            }
            // Undo sits outside the loading branch, so it stays available while new suggestions
            // load.
            if (onUndo != null) {
                GhostButton(text = stringResource(R.string.action_undo), onClick = onUndo)
            }
        }
    }
}

@Composable
fun ListingQualityLine(quality: ListingQuality, modifier: Modifier = Modifier) {
    // Maps the grade to a display word and colour through qualityStyle.
    val (label, tone) = qualityStyle(quality.grade)
    // Only the first tip is used, prefixed with ". ". Grade "good", score 72 and first tip "Add a
    // photo" give "Good listing (72/100). Add a photo". With no tips, nothing is added.
    val tip = quality.tips.firstOrNull()?.let { ". $it" } ?: ""
    // Capped at two lines. No overflow is set, so a longer tip is cut off at the second line.
    Text(
        "$label listing (${quality.score}/100)$tip",
        modifier = modifier,
        color = tone,
        style = MaterialTheme.typography.bodySmall,
        maxLines = 2
    )
}

@Composable
fun ListingStrengthCard(quality: ListingQuality, modifier: Modifier = Modifier) {
    // Same label and colour as ListingQualityLine, but this card lists every tip.
    val (label, tone) = qualityStyle(quality.grade)
    AppCard(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
        spacing = Spacing.sm
    ) {
        // The headline matches ListingQualityLine's, without a tip.
        Text(
            "$label listing (${quality.score}/100)",
            style = MaterialTheme.typography.titleSmall,
            color = tone
        )
        // Progress is score divided by 100, so 72 becomes 0.72. A score outside 0 to 100 is passed
        // through unchanged.
        LinearProgressIndicator(
            progress = { quality.score / 100f },
            modifier = Modifier.fillMaxWidth(),
            color = tone
        )
        // Each tip is a separate line, in list order.
        quality.tips.forEach { tip ->
            Text(
                tip,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * The grade must match exactly in lowercase. Any other value, such as "Good" or an empty string,
 * falls into Weak with the error colour.
 */
@Composable
private fun qualityStyle(grade: String): Pair<String, Color> = when (grade) {
    "excellent" -> "Excellent" to MaterialTheme.extendedColors.success
    "good" -> "Good" to MaterialTheme.colorScheme.primary
    "fair" -> "Fair" to MaterialTheme.extendedColors.warning
    else -> "Weak" to MaterialTheme.colorScheme.error
}

@Composable
fun ListingScheduleCard(
    scheduledAt: String?,
    onScheduledAtChange: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The dialogs are built with this context, so they need an Activity-backed one from the
    // current composition.
    val context = LocalContext.current
    // Decides both whether the header shows a formatted subtitle and whether the clear button is
    // offered.
    val isScheduled = scheduledAt != null
    var preset by rememberSaveable { mutableStateOf<SchedulePreset?>(null) }
    AppCard(modifier = modifier) {
        // The subtitle is the readable scheduled time, or the raw value if it doesn't parse.
        CardHeader(
            icon = Icons.Outlined.Schedule,
            title = stringResource(R.string.listing_schedule_title),
            subtitle = if (isScheduled) formatScheduledAt(scheduledAt) else null
        )
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // Opens the date dialog and then the time dialog. Once both are confirmed, the picked
            // Calendar is sent up as ISO_LOCAL text.
            OutlineButton(
                text = stringResource(R.string.listing_schedule_custom),
                onClick = {
                    pickCustomDateTime(context) { picked ->
                        preset = null
                        onScheduledAtChange(picked.toScheduleIso())
                    }
                },
                modifier = Modifier.weight(1f)
            )
            // Clear sends null. The subtitle and this button go away only after the caller passes
            // scheduledAt back as null.
            if (isScheduled) {
                GhostButton(
                    text = stringResource(R.string.listing_schedule_clear),
                    onClick = {
                        preset = null
                        onScheduledAtChange(null)
                    }
                )
            }
        }
    }
}

/**
 * Two buttons that lock each other out: the draft button is disabled while the primary action
 * loads, and the primary is disabled while a draft saves. Their weights of 1 and 1.5 give the
 * primary 60% of the width.
 */
@Composable
fun ListingActionBar(
    primaryLabel: String,
    onPrimary: () -> Unit,
    onSaveDraft: () -> Unit,
    modifier: Modifier = Modifier,
    primaryEnabled: Boolean = true,
    loading: Boolean = false,
    savingDraft: Boolean = false
) {
    // The row's width comes from the caller's modifier plus fillMaxWidth, and the weights split
    // it.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // Shows its own spinner through savingDraft, and is disabled by the primary action's
        // loading flag.
        OutlineButton(
            text = stringResource(R.string.listing_save_draft),
            onClick = onSaveDraft,
            modifier = Modifier.weight(1f),
            enabled = !loading,
            loading = savingDraft
        )
        // Also needs primaryEnabled, so callers can block publishing, for example on invalid
        // input, independently of the loading flags.
        PrimaryButton(
            text = primaryLabel,
            onClick = onPrimary,
            modifier = Modifier.weight(1.5f),
            enabled = primaryEnabled && !savingDraft,
            loading = loading
        )
    }
}

/** Section header with an icon, a title and an optional subtitle. */
@Composable
fun CardHeader(
    icon: ImageVector,
    title: String,
    subtitle: String? = null
) {
    // The icon and text are centred vertically, so a two-line subtitle doesn't misalign the icon.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative only, so contentDescription is null and screen readers read just the title.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconMd),
            tint = MaterialTheme.colorScheme.primary
        )
        // The title and optional subtitle are stacked with a 2 dp gap.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            if (subtitle != null) {
                // A long subtitle is cut to two lines with an ellipsis.
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Joins names in the given order with commas. ["material", "weight"] gives "Filled by AI:
 * material, weight. Check and edit anything." AiAnalyzePanel calls it only for non-empty lists.
 */
fun aiFilledSentence(filled: List<String>): String =
    "Filled by AI: ${filled.joinToString(", ")}. Check and edit anything."

/** Formats an ISO local date-time for display; returns the input when it can't be parsed. */
fun formatScheduledAt(scheduledAt: String?): String {
    // A null or blank input returns an empty string, never the input itself.
    if (scheduledAt.isNullOrBlank()) return ""
    // Any failure during parsing or formatting falls back to returning the input unchanged.
    return try {
        // DateFormat.parse(String) need not use the whole text, so trailing characters after the
        // seconds are ignored. A null parse result returns the input.
        val source = SimpleDateFormat(ISO_LOCAL, Locale.US).parse(scheduledAt) ?: return scheduledAt
        // Output uses English month abbreviations and a 12-hour clock, so 14:30 shows as 02:30 PM.
        SimpleDateFormat("MMM dd, yyyy 'at' hh:mm a", Locale.US).format(source)
    } catch (_: Throwable) {
        // Unparseable text is shown as-is rather than hidden.
        scheduledAt
    }
}

/** Formats this [Calendar] as an ISO local date-time. */
fun Calendar.toScheduleIso(): String =
    SimpleDateFormat(ISO_LOCAL, Locale.US).format(time)

/**
 * Opens a date dialog set to today. Confirming it opens a time dialog set to the current hour and
 * minute, in 12-hour mode. onPicked runs only after both are confirmed, and cancelling either one
 * calls nothing. Past times are not rejected.
 */
internal fun pickCustomDateTime(context: Context, onPicked: (Calendar) -> Unit) {
    // This calendar only supplies the dialogs' starting values and is never passed to onPicked.
    val calendar = Calendar.getInstance()
    DatePickerDialog(context, { _, year, month, day ->
        TimePickerDialog(context, { _, hour, minute ->
            val selected = Calendar.getInstance().apply { set(year, month, day, hour, minute, 0) }
            // A fresh Calendar with the picked fields and seconds set to 0. Month is zero-based in
            // both the dialog and Calendar, so it passes through unchanged.
            onPicked(selected)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
}
