/*
 * Provides small Compose animation helpers: a one-time entrance transition, press feedback that
 * scales an element, a looping shimmer for placeholders, and a capped stagger delay suited to
 * AnimatedEntrance's delayMillis. Each composable keeps its animation state in its own remember,
 * animate or transition call, so that state lives with the caller's composition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion

/**
 * Starts invisible, then the LaunchedEffect flips visible to true after the first composition so
 * the enter transition actually plays. Without that step the content would appear with no
 * animation. visible is never set back to false here, so the exit transition is not triggered by
 * this function.
 */
@Composable
fun AnimatedEntrance(
    modifier: Modifier = Modifier,
    delayMillis: Int = 0,
    content: @Composable () -> Unit,
) {
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { visible = true }
    AnimatedVisibility(
        visible = visible,
        enter = Motion.enter(delayMillis),
        exit = Motion.exit,
        modifier = modifier,
    ) { content() }
}

// Scales the element down slightly while it is pressed.
@Composable
fun Modifier.pressScale(
    interactionSource: InteractionSource,
    pressedScale: Float = 0.97f,
): Modifier {
    // The no-bounce spring moves the scale between 1 and pressedScale without overshoot. With the
    // 0.97 default, that is 3% smaller while pressed.
    val pressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(
        targetValue = if (pressed) pressedScale else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMediumLow),
        label = "pressScale",
    )
    // A graphicsLayer scale changes only drawing, not measured size, so neighbouring elements do
    // not shift.
    return this.graphicsLayer { scaleX = scale; scaleY = scale }
}

// shimmer effect
@Composable
fun Modifier.shimmer(shape: Shape = MaterialTheme.shapes.medium): Modifier {
    // progress rises linearly from 0 to 1 over 1100 ms, then jumps back to 0.
    val transition = rememberInfiniteTransition(label = "shimmer")
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1100, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerProgress",
    )
    val baseColor = MaterialTheme.colorScheme.surfaceVariant
    val highlightColor = MaterialTheme.colorScheme.surface
    // draw behind
    return this.clip(shape).drawBehind {
        // The offset sweeps from -width to +width. For a width of 200, progress 0 gives -200, 0.5
        // gives 0 and 1 gives 200, so the highlight crosses the element diagonally.
        val offset = -size.width + size.width * (progress * 2f)
        drawRect(Brush.linearGradient(
            colors = listOf(baseColor, highlightColor, baseColor),
            start = Offset(offset, 0f),
            end = Offset(offset + size.width, size.height),
        ))
    }
}

/**
 * index 3 gives 120 ms, and index 8 or higher stays at the 320 ms cap, since index 10 would
 * otherwise give 400.
 */
internal fun staggerDelay(index: Int, stepMillis: Int = 40, maxMillis: Int = 320): Int =
    (index * stepMillis).coerceAtMost(maxMillis)
