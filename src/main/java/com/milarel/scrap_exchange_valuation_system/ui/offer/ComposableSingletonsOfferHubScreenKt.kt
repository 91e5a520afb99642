/*
 * Holds ten fixed composable slots for the offer hub screen: a hairline divider, a typing
 * indicator and a "typing…" label, icons for photo, voice note and send, a "Message" label, an
 * AutoAwesome icon, a "Counter offer" title and a centered handshake icon. The initializer builds
 * all ten once and stores them in internal fields. Each getter hands back that stored instance, so
 * a caller that passes a getter's result as a slot gets the same object on every recomposition.
 * Nine slots are wrapped by composableLambdaInstance with a group key. The typing-indicator slot
 * is a plain lambda with an AnimatedVisibilityScope receiver.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Handshake
import androidx.compose.ui.Alignment

/**
 * Composable slot lambdas used by the offer hub screen.
 */
object OfferHubScreenLambdas {
    /**
     * Has no initializer. It is assigned in init, which runs before any getter can read it.
     */
    @JvmField internal var `lambda-1`: @Composable () -> Unit

    @JvmField internal var `lambda-2`:
            @Composable AnimatedVisibilityScope.() -> Unit

    @JvmField internal var `lambda-3`: @Composable () -> Unit

    @JvmField internal var `lambda-4`: @Composable () -> Unit

    @JvmField internal var `lambda-5`: @Composable () -> Unit

    @JvmField internal var `lambda-6`: @Composable () -> Unit

    @JvmField internal var `lambda-7`: @Composable () -> Unit

    @JvmField internal var `lambda-8`: @Composable () -> Unit

    @JvmField internal var `lambda-9`: @Composable () -> Unit

    @JvmField internal var `lambda-10`: @Composable () -> Unit

    /**
     * Runs once, on first access to the object, so every field is set before a getter returns it.
     */
    init {
        // Each slot is a non-tracked composable lambda with a fixed group key.
        `lambda-1` = composableLambdaInstance(
            -115162685,
            false,
        ) @Composable {
            // Uses the theme's hairline colour and Divider's default thickness.
            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        } as @Composable () -> Unit

        // The receiver type matches an animated-visibility content slot. The scope argument is
        // ignored, so no per-child enter or exit animation is applied here. A plain lambda: a cast
        // of a ComposableLambda to a one-argument composable type fails Kotlin's arity check.
        `lambda-2` = { TypingIndicator() }

        `lambda-3` = composableLambdaInstance(
            947063488,
            false,
        ) @Composable {
            // Colour and padding come from the theme and Spacing at composition time, so theme
            // changes reach this label without rebuilding the slot.
            Text(
                text = "typing…",
                modifier = Modifier.padding(
                    horizontal = Spacing.lg,
                    vertical = Spacing.sm,
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        } as @Composable () -> Unit

        `lambda-4` = composableLambdaInstance(
            -557208205,
            false,
        ) @Composable {
            // The icon has no tint, so it takes the surrounding LocalContentColor. The same holds
            // for the mic and send icons below.
            Icon(Icons.Rounded.Image, "Send a photo", modifier = Modifier.size(Sizes.iconMd))
        } as @Composable () -> Unit

        `lambda-5` = composableLambdaInstance(
            -1447954865,
            false,
        ) @Composable {
            // Has no style argument, so it falls back to the enclosing LocalTextStyle.
            Text("Message")
        } as @Composable () -> Unit

        `lambda-6` = composableLambdaInstance(
            -975085688,
            false,
        ) @Composable {
            Icon(Icons.Rounded.Mic, "Record a voice note", modifier = Modifier.size(Sizes.iconMd))
        } as @Composable () -> Unit

        `lambda-7` = composableLambdaInstance(
            -683436106,
            false,
        ) @Composable {
            Icon(Icons.AutoMirrored.Rounded.Send, "Send message", modifier = Modifier.size(Sizes.iconMd))
        } as @Composable () -> Unit

        `lambda-8` = composableLambdaInstance(
            -1051187486,
            false,
        ) @Composable {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it. The tint comes from the primary colour rather than the content colour.
            Icon(Icons.Rounded.AutoAwesome, null, tint = MaterialTheme.colorScheme.primary)
        } as @Composable () -> Unit

        `lambda-9` = composableLambdaInstance(
            -801909085,
            false,
        ) @Composable {
            // The text style is fixed to titleLarge regardless of where the slot is placed.
            Text("Counter offer", style = MaterialTheme.typography.titleLarge)
        } as @Composable () -> Unit

        `lambda-10` = composableLambdaInstance(
            -582812922,
            false,
        ) @Composable {
            // The Box centres the icon within whatever size the caller's layout gives the slot.
            Box(contentAlignment = Alignment.Center) {
                // Drawn 8 dp larger than Sizes.iconLg, so an iconLg of 24.dp would render at
                // 32.dp.
                Icon(
                    Icons.Rounded.Handshake,
                    null,
                    modifier = Modifier.size(Sizes.iconLg + 8.dp),
                    tint = MaterialTheme.extendedColors.onSuccessContainer,
                )
            }
        } as @Composable () -> Unit
    }

    /**
     * Getters are ordered by name as strings, so lambda-10 sits between lambda-1 and lambda-2.
     * Their order has no effect on behaviour.
     */
    internal fun `getLambda-1`(): @Composable () -> Unit {
        return `lambda-1`
    }

    internal fun `getLambda-10`(): @Composable () -> Unit {
        return `lambda-10`
    }

    /**
     * The result can only be invoked with an AnimatedVisibilityScope receiver, for example as the
     * content of AnimatedVisibility.
     */
    internal fun `getLambda-2`(): @Composable AnimatedVisibilityScope.() -> Unit {
        return `lambda-2`
    }

    internal fun `getLambda-3`(): @Composable () -> Unit {
        return `lambda-3`
    }

    internal fun `getLambda-4`(): @Composable () -> Unit {
        return `lambda-4`
    }

    internal fun `getLambda-5`(): @Composable () -> Unit {
        return `lambda-5`
    }

    internal fun `getLambda-6`(): @Composable () -> Unit {
        return `lambda-6`
    }

    internal fun `getLambda-7`(): @Composable () -> Unit {
        return `lambda-7`
    }

    internal fun `getLambda-8`(): @Composable () -> Unit {
        return `lambda-8`
    }

    internal fun `getLambda-9`(): @Composable () -> Unit {
        return `lambda-9`
    }
}
