/*
 * Sorts the current screen width into three width classes, picks column counts from that class,
 * and offers modifiers and containers that cap content width and center it. FormColumn and
 * AdaptiveContent both place a Column sized with formWidth inside a full-size Box aligned
 * TopCenter, and the Box's alignment is what centers the capped column. contentMaxWidth does the
 * capping and centering itself in a custom layout, so it does not rely on the parent's alignment.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Reads screenWidthDp again on every recomposition, so the class follows configuration changes.
 * Below 600dp gives Compact, 600dp up to under 840dp gives Medium, and 840dp or more gives
 * Expanded, so exactly 600dp is Medium.
 */
@Composable
fun rememberWindowWidth(): WindowWidth {
    val width = LocalConfiguration.current.screenWidthDp.dp
    return when {
        width < 600.dp -> WindowWidth.Compact
        width < 840.dp -> WindowWidth.Medium
        else -> WindowWidth.Expanded
    }
}

// Picks a column count for the current window width class.
@Composable
fun adaptiveColumns(compact: Int = 1, medium: Int = 2, expanded: Int = 3): Int =
    when (rememberWindowWidth()) {
        WindowWidth.Compact -> compact
        WindowWidth.Medium -> medium
        WindowWidth.Expanded -> expanded
    }

/**
 * Default width cap shared by contentMaxWidth, formWidth, FormColumn and, through formWidth's
 * default, AdaptiveContent.
 */
val FormMaxWidth = 640.dp

// Caps the content width and centers it horizontally within the available width.
fun Modifier.contentMaxWidth(maxWidth: Dp = FormMaxWidth): Modifier =
    this.layout { measurable, constraints ->
        val max = maxWidth.roundToPx()
        // When the width is unbounded, for example inside a horizontal scroll, the cap alone is
        // the target. Otherwise the target is the smaller of the available width and the cap, so
        // 900px available with a 640px cap gives 640.
        val targetWidth = if (constraints.maxWidth == Constraints.Infinity) max
        else minOf(constraints.maxWidth, max)
        // Lowering minWidth to at most the target keeps the constraints valid, since min must not
        // exceed max.
        val placeable = measurable.measure(
            constraints.copy(
                minWidth = minOf(constraints.minWidth, targetWidth),
                maxWidth = targetWidth,
            )
        )
        // When the width is bounded, the layout claims the full available width so the child can
        // be centered in it. With 1000px available and a 640px child, the child is placed at x =
        // 180. When unbounded, the layout just wraps the child.
        val w = if (constraints.maxWidth == Constraints.Infinity) placeable.width else constraints.maxWidth
        layout(w, placeable.height) {
            placeable.place((w - placeable.width) / 2, 0)
        }
    }

/**
 * fillMaxWidth applied after widthIn fills the available width but never beyond maxWidth.
 * Centering must come from the parent.
 */
fun Modifier.formWidth(maxWidth: Dp = FormMaxWidth): Modifier =
    this.widthIn(max = maxWidth).fillMaxWidth()

// Scrollable form container; content is width-capped, centered and evenly spaced.
@Composable
fun FormColumn(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    contentPadding: PaddingValues = PaddingValues(Spacing.screen),
    spacing: Dp = Spacing.xl,
    maxWidth: Dp = FormMaxWidth,
    content: @Composable ColumnScope.() -> Unit,
) {
    // verticalScroll comes before padding, so the padding scrolls together with the content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(contentPadding),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Centered horizontally by the Box's TopCenter alignment once the available width exceeds
        // maxWidth.
        Column(
            modifier = Modifier.formWidth(maxWidth),
            verticalArrangement = Arrangement.spacedBy(spacing),
            content = content,
        )
    }
}

// Grid cells with the adaptive column count.
@Composable
fun gridColumns(): GridCells = GridCells.Fixed(adaptiveColumns())

// Width-capped, centred column inside a Scaffold's [padding]; scrolls unless [scrollable] is false.
@Composable
fun AdaptiveContent(
    padding: PaddingValues,
    scrollable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Scaffold padding is applied outside the scroll, so the scrolling area stays inside the
    // insets. The scroll state is remembered here and is not passed in from outside.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Uses the FormMaxWidth default and, unlike FormColumn, adds no spacing between children.
        Column(modifier = Modifier.formWidth(), content = content)
    }
}
