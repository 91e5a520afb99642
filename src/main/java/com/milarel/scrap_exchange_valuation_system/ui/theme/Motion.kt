/*
 * Central motion tokens for Compose animations: three durations in milliseconds and three
 * cubic-bezier easings, combined into ready-made enter and exit transitions. Every enter uses
 * EaseOut with Normal or Slow timing, and every exit fades with EaseIn over Fast. Navigation and
 * tab transitions are lambdas with an AnimatedContentTransitionScope receiver that build a new
 * transition on each call. The other transitions are fixed values, and enter builds one for each
 * delay it is given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.theme

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

object Motion {

    /**
     * Durations in milliseconds, passed to tween as durationMillis; an exit's fade uses Fast even
     * where its slide runs for Normal.
     */
    const val Fast = 150
    const val Normal = 220
    const val Slow = 320

    /**
     * Arguments are the two control points (x1, y1, x2, y2) of a curve from (0,0) to (1,1):
     * EaseOut climbs steeply at first, so motion decelerates into place, while EaseIn starts flat
     * and accelerates away.
     */
    val EaseOut: Easing = CubicBezierEasing(0.05f, 0.7f, 0.1f, 1f)
    val EaseIn : Easing = CubicBezierEasing(0.3f, 0f, 0.8f, 0.15f)
    val Standard: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

    val exit: ExitTransition =
        fadeOut(animationSpec = tween<Float>(durationMillis = Fast, easing = EaseIn))

    /**
     * Fade and vertical expansion share one 220 ms EaseOut timing, so content reaches full opacity
     * just as it reaches full height.
     */
    val expandEnter: EnterTransition =
        fadeIn(animationSpec = tween<Float>(durationMillis = Normal, easing = EaseOut)) +
            expandVertically(animationSpec = tween<IntSize>(durationMillis = Normal, easing = EaseOut))

    val collapseExit: ExitTransition =
        fadeOut(animationSpec = tween<Float>(durationMillis = Fast, easing = EaseIn)) +
            shrinkVertically(animationSpec = tween<IntSize>(durationMillis = Fast, easing = EaseIn))

    /**
     * The offset lambda receives the content's full width in pixels and integer-divides it: for
     * 1080 px it starts 135 px to the right, navExit moves the old page 90 px left, and the pop
     * pair mirrors both signs.
     */
    val navEnter: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = {
        fadeIn(animationSpec = tween<Float>(durationMillis = Normal, easing = EaseOut)) +
            slideInHorizontally(
                animationSpec = tween<IntOffset>(durationMillis = Normal, easing = EaseOut),
                initialOffsetX = { full -> full / 8 }
            )
    }

    val navExit: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
        fadeOut(animationSpec = tween<Float>(durationMillis = Fast, easing = EaseIn)) +
            slideOutHorizontally(
                animationSpec = tween<IntOffset>(durationMillis = Normal, easing = EaseIn),
                targetOffsetX = { full -> -full / 12 }
            )
    }

    val navPopEnter: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = {
        fadeIn(animationSpec = tween<Float>(durationMillis = Normal, easing = EaseOut)) +
            slideInHorizontally(
                animationSpec = tween<IntOffset>(durationMillis = Normal, easing = EaseOut),
                initialOffsetX = { full -> -full / 8 }
            )
    }

    /**
     * The fade lasts 150 ms but the slide 220 ms, so the outgoing page is already invisible for
     * the last 70 ms of its movement; navExit has the same timing.
     */
    val navPopExit: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
        fadeOut(animationSpec = tween<Float>(durationMillis = Fast, easing = EaseIn)) +
            slideOutHorizontally(
                animationSpec = tween<IntOffset>(durationMillis = Normal, easing = EaseIn),
                targetOffsetX = { full -> full / 12 }
            )
    }

    val tabEnter: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = {
        fadeIn(animationSpec = tween<Float>(durationMillis = Normal, easing = EaseOut))
    }
    val tabExit: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
        fadeOut(animationSpec = tween<Float>(durationMillis = Fast, easing = EaseIn))
    }

    /**
     * initialOffsetY = { it } starts the sheet one full height below its resting place; the slide
     * runs 320 ms against a 220 ms fade, so it is opaque before it settles.
     */
    val sheetEnter: EnterTransition =
        fadeIn(animationSpec = tween<Float>(durationMillis = Normal, easing = EaseOut)) +
            slideInVertically(
                animationSpec = tween<IntOffset>(durationMillis = Slow, easing = EaseOut),
                initialOffsetY = { it }
            )

    val sheetExit: ExitTransition =
        fadeOut(animationSpec = tween<Float>(durationMillis = Fast, easing = EaseIn)) +
            slideOutVertically(
                animationSpec = tween<IntOffset>(durationMillis = Normal, easing = EaseIn),
                targetOffsetY = { it }
            )

    // Fade in while sliding up by a tenth of the height, after an optional delay.
    fun enter(delayMs: Int = 0): EnterTransition =
        fadeIn(animationSpec = tween(durationMillis = Normal, delayMillis = delayMs, easing = EaseOut)) +
            slideInVertically(
                animationSpec = tween(durationMillis = Normal, delayMillis = delayMs, easing = EaseOut),
                initialOffsetY = { full -> full / 10 }
            )
}
