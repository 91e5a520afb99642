/*
 * Shows an app-wide connection banner. ConnectionBannerHost turns a ConnectionState into an
 * optional BannerMessage and keeps two remembered values across recompositions: a flag recording
 * that the session went offline, and the last message shown. A LaunchedEffect clears that flag
 * BACK_ONLINE_MS after the state returns to Online, which ends the brief "Back online"
 * confirmation. ConnectionBanner then draws whichever message was chosen, using its own colors,
 * icon, text and an optional Retry button.
 */
package com.milarel.scrap_exchange_valuation_system.ui.common.offline

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudDone
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material.icons.rounded.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectionState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlinx.coroutines.delay

/** How long the "Back online" confirmation stays before the banner fades out. */
const val BACK_ONLINE_MS = 2_500L

/**
 * Thin app-wide banner that explains online/offline state and lets the user retry.
 *
 * UI-only: the parent supplies the [state] and an [onRetry] callback. Renders nothing while
 * online, apart from a short "Back online" confirmation after being offline.
 *
 * @param state current connection state.
 * @param onRetry invoked when the user taps Retry.
 * @param modifier optional modifier.
 * @return whether a banner message is currently shown.
 */
@Composable
fun ConnectionBannerHost(
    state: ConnectionState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
): Boolean {
    // Remember whether we were ever offline this session so we can detect the transition
    // back online and surface a confirmation.
    var wasOffline by remember { mutableStateOf(false) }
    // Both non-Online states set the flag during composition, and it stays true until the effect
    // below clears it, so a later Online state can be told apart from having been online all
    // along.
    if (state != ConnectionState.Online) wasOffline = true

    val backOnline = state == ConnectionState.Online && wasOffline
    // The effect is keyed on backOnline. Tracing NoInternet then Online: backOnline becomes true,
    // the effect waits 2,500 ms and clears wasOffline, so backOnline and the message both become
    // null. If the connection drops again before the delay ends, the key changes and the pending
    // coroutine is cancelled, so the flag is not cleared in the middle of a new outage.
    LaunchedEffect(backOnline) {
        if (backOnline) {
            delay(BACK_ONLINE_MS)
            wasOffline = false
        }
    }

    // While Online, a message appears only during the confirmation window; each non-Online state
    // always has a warning message.
    val message = when (state) {
        ConnectionState.Online -> if (backOnline) BannerMessage.BackOnline else null
        ConnectionState.ServerUnreachable -> BannerMessage.ServerUnreachable
        ConnectionState.NoInternet -> BannerMessage.NoInternet
    }

    // Keep the last non-null message so the exit animation still has content to render.
    var shown by remember { mutableStateOf(message) }
    // shown is updated only for non-null messages. When the message turns null, the exit animation
    // therefore still renders the previous content, for example the BackOnline text while it
    // shrinks and fades.
    if (message != null) shown = message

    AnimatedVisibility(
        visible = message != null,
        modifier = modifier,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        shown?.let { ConnectionBanner(message = it, onRetry = onRetry) }
    }
    // This mirrors the visibility flag, so it returns false as soon as the exit animation starts,
    // even though the banner is still visibly animating out.
    return message != null
}

@Composable
fun ConnectionBanner(
    message: BannerMessage,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val extended = MaterialTheme.extendedColors
    // Only BackOnline uses the success palette. Both warning messages share the warning container
    // and content colors.
    val (container, content) = when (message) {
        BannerMessage.BackOnline -> extended.successContainer to extended.onSuccessContainer
        else -> extended.warningContainer to extended.onWarningContainer
    }

    val (icon, text) = when (message) {
        BannerMessage.NoInternet -> Icons.Rounded.WifiOff to "No internet connection. Showing saved data."
        BannerMessage.ServerUnreachable -> Icons.Rounded.CloudOff to "Can't reach Scrap Exchange right now. We'll keep trying."
        BannerMessage.BackOnline -> Icons.Rounded.CloudDone to "Back online"
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = container,
        contentColor = content,
    ) {
        // The status-bar inset padding keeps the row's content below the status bar while the
        // Surface color fills the area behind it. The minimum height keeps the row at least
        // touch-target tall.
        Row(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .heightIn(min = Sizes.touchTarget)
                .padding(start = Spacing.lg, end = Spacing.xs),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconMd),
            )
            // weight(1f) lets the text take the remaining width, which pushes Retry to the end.
            // The polite live region makes accessibility services announce message changes without
            // interrupting.
            Text(
                text = text,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = Spacing.sm)
                    .semantics { liveRegion = LiveRegionMode.Polite },
            )
            // The Retry button is left out of the confirmation state. Its label uses the content
            // color so it matches the banner's container instead of the theme's default button
            // color.
            if (message != BannerMessage.BackOnline) {
                TextButton(
                    onClick = onRetry,
                    modifier = Modifier.heightIn(min = Sizes.touchTarget),
                ) {
                    Text(
                        text = "Retry",
                        color = content,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}
