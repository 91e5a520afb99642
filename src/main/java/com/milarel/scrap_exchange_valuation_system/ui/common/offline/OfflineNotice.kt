package com.milarel.scrap_exchange_valuation_system.ui.common.offline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectionState
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material.icons.rounded.WifiOff

/**
 * An inline banner that explains why an action can't go through right now.
 *
 * It shows nothing while we're online. When we're not, it says plainly why the
 * action won't go through and how to recover, using the shared [InlineBanner].
 *
 *  - [ConnectionState.NoInternet]: the copy asks the user to re-join Wi-Fi / data
 *    and there is no button.
 *  - [ConnectionState.ServerUnreachable]: the banner carries a **Retry** button
 *    that calls [ConnectivityMonitor.retryNow].
 */
@Composable
fun OfflineNotice(
    needs: String,
    modifier: Modifier = Modifier,
    state: ConnectionState = connectionState(),
) {
    when (state) {
        ConnectionState.NoInternet -> {
            InlineBanner(
                message = "$needs Connect to Wi-Fi or mobile data and it will carry on by itself.",
                modifier = modifier,
                tone = BannerTone.Warning,
                title = "No internet connection",
                icon = Icons.Rounded.WifiOff,
            )
        }
        ConnectionState.ServerUnreachable -> {
            // Keying remember on the monitor object keeps the same onAction lambda across
            // recompositions, so InlineBanner is not handed a new callback each time.
            val retry = ConnectivityMonitor
            InlineBanner(
                message = "$needs We'll keep trying; please wait a moment.",
                modifier = modifier,
                tone = BannerTone.Warning,
                title = "Can't reach Scrap Exchange",
                icon = Icons.Rounded.CloudOff,
                actionLabel = "Retry",
                onAction = remember(retry) { { retry.retryNow() } },
            )
        }
        // Online draws nothing, so callers can place the notice without checking the state first.
        ConnectionState.Online -> Unit
    }
}

/** Convenience: read the current connection state once for a whole screen. */
@Composable
fun connectionState(): ConnectionState =
    ConnectivityMonitor.state.collectAsState().value

/** True when the device is offline — use to disable a button alongside the banner. */
@Composable
fun isOffline(): Boolean =
    connectionState() == ConnectionState.NoInternet
