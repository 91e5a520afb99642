package com.milarel.scrap_exchange_valuation_system.ui.common.offline

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.local.db.DataFreshness
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import java.util.concurrent.TimeUnit

/**
 * A small "what you're seeing is saved, not live" note for screens that are
 * showing data we kept on the device ([DataFreshness]). It names when it was
 * last refreshed in plain words — "Saved data. Updated 2 hours ago" — so a
 * worker knows a number is from earlier, not from this moment.
 *
 * It renders nothing at all when the screen is fully live, so it never adds
 * clutter to a normal load.
 */
@Composable
fun SavedDataNote(vararg keys: String, modifier: Modifier = Modifier) {
    val saved by DataFreshness.saved.collectAsState()
    // The note reports the oldest save among keys. Keys with no saved entry are ignored, and no
    // saved keys (or no keys at all) gives null.
    val oldest = keys.mapNotNull { saved[it] }.minOrNull()
    // Null means every key is live, so nothing is drawn.
    oldest ?: return
    // The time is captured once per value of oldest, so the text does not advance while shown; it
    // changes only when oldest changes.
    val now = remember(oldest) { System.currentTimeMillis() }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.History,
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconSm),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = "Saved data. ${updatedAgo(oldest, now)}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** True while any of [keys] is shown from saved data. */
@Composable
fun showsSavedData(vararg keys: String): Boolean {
    val saved by DataFreshness.saved.collectAsState()
    return keys.any { it in saved }
}

/** "Updated 2 hours ago" — a duration, not a clock time. */
fun updatedAgo(savedAt: Long, now: Long = System.currentTimeMillis()): String {
    // A savedAt later than now is clamped to zero and reads "Updated just now".
    val ms = (now - savedAt).coerceAtLeast(0)
    val min = TimeUnit.MILLISECONDS.toMinutes(ms)
    val hr = TimeUnit.MILLISECONDS.toHours(ms)
    val day = TimeUnit.MILLISECONDS.toDays(ms)
    return when {
        min < 1 -> "Updated just now"
        min < 60 -> "Updated $min min ago"
        // Each unit truncates: 90 minutes gives min 90 and hr 1, so it reads "Updated 1 hour ago".
        hr < 24 -> if (hr == 1L) "Updated 1 hour ago" else "Updated $hr hours ago"
        day == 1L -> "Updated 1 day ago"
        else -> "Updated $day days ago"
    }
}
