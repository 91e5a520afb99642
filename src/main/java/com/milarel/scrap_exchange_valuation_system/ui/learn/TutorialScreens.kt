/*
 * Shows guides for identifying materials: a searchable list screen and a detail screen, both fed
 * by one LearnViewModel's uiState. TutorialsScreen loads the list when it opens and searches again
 * once typing pauses for 400 ms, then draws a grid of cards or an empty, loading or error message.
 * TutorialDetailScreen loads one guide by its id and passes it to TutorialContent, which draws the
 * header, the numbered GuideStep rows and either a Finish button that calls completeTutorial or a
 * completion card. Step ticks live only in saveable UI state and are never sent to the view model.
 * GUIDE_MATERIALS keeps the entries of LEARN_MATERIALS whose first value is in a fixed set of
 * keys, in their existing order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material.icons.outlined.School
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialList
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialStep
import com.milarel.scrap_exchange_valuation_system.ui.activity.MaterialPalette
import com.milarel.scrap_exchange_valuation_system.ui.components.AdaptiveContent
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SearchField
import com.milarel.scrap_exchange_valuation_system.ui.components.SecondaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.gridColumns
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.ErrorState
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState
import app.viewmodel.LoadingState
import kotlinx.coroutines.delay

@Composable
fun TutorialsScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit,
    onOpenTutorial: (Int) -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    // The field starts from the query the view model already holds, so returning to the screen
    // keeps the last search text, and rememberSaveable keeps typed text across configuration
    // changes.
    var query by rememberSaveable { mutableStateOf(state.tutorialQuery.orEmpty()) }

    // Runs once when the screen enters composition and calls loadTutorials with its default
    // arguments, so the list loads without waiting for input.
    LaunchedEffect(Unit) { viewModel.loadTutorials() }
    LaunchedEffect(query) {
        // Debounce typing so each keystroke doesn't trigger a search.
        if (query == viewModel.uiState.value.tutorialQuery) return@LaunchedEffect
        // Because the effect is keyed on query, each new keystroke cancels this coroutine while it
        // waits here, so only text left unchanged for 400 ms reaches loadTutorials. For example,
        // typing "cop" quickly sends one search for "cop" and none for "c" or "co".
        delay(400)
        viewModel.loadTutorials(query = query)
    }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = { AppTopBar(title = "Identification guides", onBack = onNavigateBack) },
    ) { inner ->
        AdaptiveContent(padding = inner, scrollable = false) {
            Text("Step-by-step guides on how to identify what's in front of you.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(horizontal = Spacing.lg,
                    vertical = Spacing.xs))
            SearchField(
                value = query,
                onValueChange = { query = it },
                placeholder = "Search by material or keyword",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.lg),
            )

            // Any state type other than the three handled here draws nothing below the search
            // field.
            when (val content = state.tutorials) {
                is LoadedState -> {
                    val page = content.value
                    // The empty message depends on the local query, so an empty result for a
                    // search reads differently from an empty catalogue.
                    if (page.isEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxSize().padding(Spacing.lg),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                if (query.isEmpty())
                                    "No guides yet. Once any are published they'll show up here."
                                else "No guides match that search.",
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                            )
                        }
                    } else {
                        LazyVerticalGrid(
                            columns = gridColumns(),
                            contentPadding = PaddingValues(Spacing.lg),
                            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // Keying items by id keeps each card's identity stable when a new
                            // search reorders or filters the page.
                            items(page, key = { it.id }) { t ->
                                TutorialCard(t, onClick = { onOpenTutorial(t.id) })
                            }
                        }
                    }
                }
                is LoadingState -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(28.dp))
                }
                is ErrorState -> Text(content.message,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(Spacing.lg))
                else -> Unit
            }
        }
    }
}

@Composable
fun TutorialDetailScreen(
    viewModel: LearnViewModel,
    tutorialId: Int,
    onNavigateBack: () -> Unit,
    onAskCommunity: () -> Unit,
    onOpenTutorial: (Int) -> Unit = {},
) {
    val state by viewModel.uiState.collectAsState()
    // The effect runs again whenever tutorialId changes, and the numeric id is passed as a string
    // to the slug lookup.
    LaunchedEffect(tutorialId) { viewModel.loadTutorialBySlug(tutorialId.toString()) }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {
            AppTopBar(
                title = (state.tutorial as? LoadedState<Tutorial>)?.value?.materialLabel ?: "Guide",
                onBack = onNavigateBack,
            )
        },
    ) { inner ->
        val t = (state.tutorial as? LoadedState<Tutorial>)?.value
        when {
            // t is non-null only when the state is a LoadedState that holds a guide, so
            // TutorialContent never receives a partial model.
            t != null -> Box(modifier = Modifier.fillMaxSize().padding(inner)) { TutorialContent(
                tutorial = t,
                isTried = state.isSubmitting,
                completion = state.lastCompletion,
                onFinish = { viewModel.completeTutorial(tutorialId.toString()) },
                onAskCommunity = onAskCommunity,
                onOpenTutorial = onOpenTutorial,
            ) }
            else -> Box(
                modifier = Modifier.fillMaxSize().padding(inner),
                contentAlignment = Alignment.Center,
            ) {
                // This branch only runs when no guide is available. A LoadedState that reaches it
                // shows the same "Loading…" text as LoadingState.
                val content = state.tutorial
                when (content) {
                    is LoadedState -> Text("Loading…",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                    is ErrorState -> Text(content.message,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.padding(Spacing.lg))
                    is LoadingState -> Text("Loading…",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                    else -> Unit
                }
            }
        }
    }
}

@Composable
internal fun TutorialContent(
    tutorial: Tutorial,
    isTried: Boolean,
    completion: TutorialCompletion?,
    onFinish: () -> Unit,
    onAskCommunity: () -> Unit,
    onOpenTutorial: (Int) -> Unit,
) {
    // A null step list counts as empty, which hides the progress block and draws no step rows.
    val steps = tutorial.steps.orEmpty()
    val materialColor = MaterialPalette.color(tutorial.material)
    // Indices of the ticked steps; a completed guide starts with every step ticked.
    var checked by rememberSaveable(tutorial.id) {
        mutableStateOf(if (tutorial.completed) steps.indices.toList() else emptyList())
    }
    // The target is the ticked share of steps, for example 2 of 5 gives 0.4, and the bar animates
    // toward it. With no steps the target is 0 instead of dividing by zero.
    val fraction by animateFloatAsState(
        if (steps.isEmpty()) 0f else checked.size.toFloat() / steps.size,
        label = "steps",
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        // The header background fades from the material's colour at 18% opacity down to 4%, so
        // each material tints its own guide.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.large)
                .background(
                    Brush.verticalGradient(
                        listOf(materialColor.copy(alpha = 0.18f), materialColor.copy(alpha = 0.04f))
                    )
                )
                .padding(Spacing.card),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // The badge receives the completed flag, so a finished guide is marked in the header
            // as well.
            MaterialBadge(tutorial.material, Icons.Outlined.School, tutorial.completed, size = 52.dp)
            Text(tutorial.title,
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.semantics { heading() })
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LevelDots(tutorial.level, materialColor)
                // The step count in this line comes from the model's stepCount, not from
                // steps.size, so it can differ from the number of rows drawn below.
                Text(
                    "${levelLabel(tutorial.level)} · ${tutorial.minutes} min read · ${tutorial.stepCount} steps",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Text(tutorial.summary,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface)
        }

        // The heading, counter and bar appear only when the guide has at least one step.
        if (steps.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Tick each step once you've tried it",
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.weight(1f))
                    Text("${checked.size} of ${steps.size}",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                val success = MaterialTheme.extendedColors.success
                val hairline = MaterialTheme.extendedColors.hairline
                // The progress lambda reads the animated fraction as it changes, so the bar
                // follows the animation frame by frame.
                LinearProgressIndicator(
                    progress = { fraction },
                    modifier = Modifier.fillMaxWidth(),
                    color = success,
                    trackColor = hairline,
                )
            }
        }

        Column {
            // Rows are numbered from 1 and use the list index as the tick key. Tapping removes the
            // index if present and adds it otherwise, so [0, 2] becomes [0] after tapping step 3,
            // and the list never holds duplicates.
            steps.forEachIndexed { index, step ->
                GuideStep(
                    number = index + 1,
                    step = step,
                    done = index in checked,
                    isLast = index == steps.lastIndex,
                    onToggle = {
                        checked = if (index in checked) checked - index else checked + index
                    },
                )
            }
        }

        // The card appears only when the model reports the guide as completed; ticking every step
        // does not switch to it. Without a completion result the counts fall back to 0 of 0, and
        // choosing the next guide opens it by its id.
        if (tutorial.completed) {
            GuideCompleteCard(
                completion?.progress?.completed ?: 0,
                completion?.progress?.total ?: 0,
                completion?.next,
                { onOpenTutorial(it.id) },
            )
        } else {
            // While the completion request is in flight the button is disabled and shows a
            // spinner, so repeated taps cannot send it twice.
            PrimaryButton(
                text = "Finish guide",
                onClick = onFinish,
                enabled = !isTried,
                loading = isTried,
                icon = Icons.Filled.CheckCircle,
            )
        }
        // The community button shows in both the finished and unfinished states.
        SecondaryButton(
            text = "Still unsure? Ask the community",
            onClick = onAskCommunity,
        )
    }
}

@Composable
private fun GuideStep(
    number: Int,
    step: TutorialStep,
    done: Boolean,
    isLast: Boolean,
    onToggle: () -> Unit,
) {
    val hairline = MaterialTheme.extendedColors.hairline
    val success = MaterialTheme.extendedColors.success
    // The minimum intrinsic height gives the row one definite height, so the left column's
    // fillMaxHeight matches the text column and the connector can stretch down to the next step.
    // The whole row acts as one checkbox, and merged semantics let screen readers read it as a
    // single item with its tried state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .toggleable(value = done, role = Role.Checkbox, onValueChange = { onToggle() })
            .semantics(mergeDescendants = true) {
                stateDescription = if (done) "Tried" else "Not tried yet"
            },
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The circle turns to the success colour with a check mark once ticked. Otherwise it
            // shows the step number.
            Surface(
                modifier = Modifier.size(32.dp),
                shape = CircleShape,
                color = if (done) success else MaterialTheme.colorScheme.primaryContainer,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    if (done) {
                        // The icon has no description because the row's state description already
                        // says whether the step was tried.
                        Icon(Icons.Filled.Check, null,
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.extendedColors.onSuccess)
                    } else {
                        Text(number.toString(),
                            style = MaterialTheme.typography.labelLarge,
                            color = MaterialTheme.colorScheme.onPrimaryContainer)
                    }
                }
            }
            // Connector line down to the next step.
            if (!isLast) {
                // A weight of 1 fills the height left under the circle. Its colour shows whether
                // this step, not the next one, is ticked.
                Box(
                    Modifier
                        .width(2.dp)
                        .weight(1f)
                        .background(if (done) success.copy(alpha = 0.5f) else hairline)
                )
            }
        }
        // Every row but the last adds bottom padding, which gives the connector a gap to span. The
        // last row has no connector and no padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = if (isLast) 0.dp else Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            Text(step.title,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(top = 6.dp))
            Text(step.body,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface)
            // The tip banner is drawn only when the step has a tip.
            step.tip?.let { InlineBanner(it, tone = BannerTone.Info, icon = Icons.Outlined.Lightbulb) }
        }
    }
}

/* -------------------- identification guides (tutorials) --------------------- */

/** The materials that have guides, in [LEARN_MATERIALS] order. */
internal val GUIDE_MATERIALS = LEARN_MATERIALS
    .filter { it.first in setOf("copper", "aluminum", "iron", "plastic", "cardboard", "glass",
        "ewaste", "mixed") }
