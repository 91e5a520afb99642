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
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectionState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlinx.coroutines.delay

/**
 * Slim full-width banner shown whenever the network is missing or the
 * backend can't be reached, and briefly after the connection recovers.
 *
 * Severity → container colors:
 *   - [BannerMessage.NoInternet]        → warningContainer
 *   - [BannerMessage.ServerUnreachable] → warningContainer
 *   - [BannerMessage.BackOnline]        → successContainer
 */
@Composable
fun ConnectionBanner(
    message: BannerMessage,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    val extended = MaterialTheme.extendedColors
    val (container, content) = when (message) {
        BannerMessage.BackOnline ->
            extended.successContainer to extended.onSuccessContainer
        BannerMessage.NoInternet, BannerMessage.ServerUnreachable ->
            extended.warningContainer to extended.onWarningContainer
    }
    val icon = when (message) {
        BannerMessage.BackOnline        -> Icons.Rounded.CloudDone
        BannerMessage.NoInternet        -> Icons.Rounded.WifiOff
        BannerMessage.ServerUnreachable -> Icons.Rounded.CloudOff
    }
    val label = when (message) {
        BannerMessage.BackOnline        -> "Back online"
        BannerMessage.NoInternet        -> "No internet connection. Showing saved data."
        BannerMessage.ServerUnreachable -> "Can't reach Scrap Exchange right now. We'll keep trying."
    }
    // The recovery banner dismisses itself, so it has nothing to retry.
    val showRetry = message != BannerMessage.BackOnline

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = container,
        contentColor = content
    ) {
        // Insets padding comes before heightIn, so the minimum height applies below the status
        // bar, and the row is never shorter than a touch target plus the inset.
        Row(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .heightIn(min = Sizes.touchTarget)
                .padding(start = Spacing.lg, end = Spacing.xs),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.md)
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                // Tint left unspecified so the icon follows the Surface's content color.
                modifier = Modifier.size(Sizes.iconMd)
            )
            Text(
                text = label,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = Spacing.sm)
                    .semantics { heading() }
            )
            if (showRetry) {
                TextButton(
                    onClick  = onRetry,
                    modifier = Modifier.heightIn(min = Sizes.touchTarget)
                ) {
                    Text(
                        "Retry",
                        color = content,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}

/** How long the "Back online" banner stays visible after recovery. */
const val BACK_ONLINE_MS = 2500L

/**
 * Convenience wrapper — mounts a [ConnectionBanner] that animates in/out as
 * [state] changes, transitioning through [BannerMessage.BackOnline] on
 * recovery and then self-dismissing after [BACK_ONLINE_MS]. Renders nothing
 * while fully online and never previously offline.
 *
 * Returns `true` when a banner message is currently active.
 */
@Composable
fun ConnectionBannerHost(
    state: ConnectionState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
): Boolean {
    var wasOffline by remember { mutableStateOf(false) }
    // The flag is set during composition, not in an effect, so it latches on the first non-Online
    // state and stays true until the effect below clears it.
    if (state != ConnectionState.Online) wasOffline = true
    // Recovered from an offline episode this session → show "Back online".
    val recovered = state == ConnectionState.Online && wasOffline

    // Auto-dismiss the back-online confirmation and reset for the next outage.
    LaunchedEffect(recovered) {
        if (recovered) {
            delay(BACK_ONLINE_MS)
            wasOffline = false
        }
    }

    val message: BannerMessage? = when (state) {
        ConnectionState.NoInternet        -> BannerMessage.NoInternet
        ConnectionState.ServerUnreachable -> BannerMessage.ServerUnreachable
        ConnectionState.Online            -> if (recovered) BannerMessage.BackOnline else null
    }
    // Remember the last shown message so the exit animation keeps its content.
    var shown by remember { mutableStateOf(message) }
    // Null is never written back, so during the exit animation the last non-null message is still
    // rendered; shown is null only before any message has appeared.
    if (message != null) shown = message

    AnimatedVisibility(
        visible = message != null,
        modifier = modifier,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        // The null check only matters before the first message; afterwards shown always holds the
        // last banner.
        shown?.let { ConnectionBanner(message = it, onRetry = onRetry) }
    }
    // This turns false as soon as the exit animation starts, not when it finishes.
    return message != null
}
