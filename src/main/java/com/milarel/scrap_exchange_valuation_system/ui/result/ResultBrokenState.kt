/*
 * Shows an empty-state screen for a result that cannot be displayed, pairing a vector icon with
 * three string resources and a back action. The icon is built once through ImageVector.Builder and
 * kept in the top-level documentScannerIcon, so later recompositions reuse it instead of
 * re-running the path commands. The caller supplies only onNavigateBack, which EmptyState runs
 * from its action.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState

/** Built on first use and reused afterwards. */
private var documentScannerIcon: ImageVector? = null

/** Empty state for a result that cannot be shown, with an action to navigate back. */
@Composable
internal fun ResultBrokenState(onNavigateBack: () -> Unit) {
    // The builder runs only while the cache is null, and the also block stores the result before
    // use, so every later call takes the cached branch. The cache is a plain top-level var rather
    // than remembered state, so it outlives any single composition. A 24-unit viewport on a 24dp
    // default size maps one path unit to one dp.
    val icon = documentScannerIcon ?: ImageVector.Builder(
            name = "Rounded.DocumentScanner",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).path(fill = SolidColor(Color(0xFF000000))) {
            // Top-left corner bracket with outer edges on x=2 and y=1 and inner edges on x=4 and
            // y=3, giving a 2-unit stroke with rounded ends.
            moveTo(3f, 6f); curveTo(2.45f, 6f, 2f, 5.55f, 2f, 5f)
            verticalLineTo(2f)
            curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f); horizontalLineToRelative(3f)
            curveToRelative(0.55f, 0f, 1f, 0.45f, 1f, 1f); reflectiveCurveTo(6.55f, 3f, 6f, 3f)
            horizontalLineTo(4f); verticalLineToRelative(2f); curveTo(4f, 5.55f, 3.55f, 6f, 3f, 6f); close()
            // Same bracket mirrored to the top-right; the subpaths starting at (3,18) and (17,22)
            // repeat it for the two bottom corners.
            moveTo(17f, 2f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f); horizontalLineToRelative(2f); verticalLineToRelative(2f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
            reflectiveCurveToRelative(1f, -0.45f, 1f, -1f); verticalLineTo(2f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f); horizontalLineToRelative(-3f)
            curveTo(17.45f, 1f, 17f, 1.45f, 17f, 2f); close()
            moveTo(3f, 18f)
            curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f); verticalLineToRelative(3f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f); horizontalLineToRelative(3f)
            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f); horizontalLineTo(4f); verticalLineToRelative(-2f)
            curveTo(4f, 18.45f, 3.55f, 18f, 3f, 18f); close()
            moveTo(17f, 22f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f); horizontalLineToRelative(3f)
            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f); verticalLineToRelative(-3f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f); reflectiveCurveToRelative(-1f, 0.45f, -1f, 1f)
            verticalLineToRelative(2f); horizontalLineToRelative(-2f)
            curveTo(17.45f, 21f, 17f, 21.45f, 17f, 22f); close()
            // Page body spanning x 5 to 19 and y 4 to 20 with 2-unit corner curves, filled solid.
            moveTo(19f, 18f)
            curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f); horizontalLineTo(7f)
            curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(6f)
            curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f); horizontalLineToRelative(10f)
            curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f); verticalLineTo(18f); close()
            // Three 6-by-2 rounded bars at y 8–10, 11–13 and 14–16, each 3 units below the last.
            // They are wound opposite to the page outline, so the default non-zero fill leaves
            // them as gaps in the page.
            moveTo(9f, 9f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f); horizontalLineToRelative(4f)
            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f); horizontalLineToRelative(-4f)
            curveTo(9.45f, 8f, 9f, 8.45f, 9f, 9f); close()
            moveTo(9f, 12f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f); horizontalLineToRelative(4f)
            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f); horizontalLineToRelative(-4f)
            curveTo(9.45f, 11f, 9f, 11.45f, 9f, 12f); close()
            moveTo(9f, 15f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f); horizontalLineToRelative(4f)
            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f); horizontalLineToRelative(-4f)
            curveTo(9.45f, 14f, 9f, 14.45f, 9f, 15f); close()
        }.build().also { documentScannerIcon = it }
    // Texts are resolved from resources on each composition, and onNavigateBack is passed straight
    // through as the action handler.
    EmptyState(
        icon = icon,
        title = stringResource(R.string.result_broken_title),
        message = stringResource(R.string.result_broken_body),
        actionLabel = stringResource(R.string.result_broken_action),
        onAction = onNavigateBack,
    )
}
