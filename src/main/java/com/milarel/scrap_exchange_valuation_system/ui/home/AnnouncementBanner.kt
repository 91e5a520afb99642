/*
 * Shows an announcement as an informational inline banner with its title, a shortened body, a
 * "Read" action that opens it, and a dismiss callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner

@Composable
internal fun AnnouncementBanner(
    announcement: Announcement,
    onOpenAnnouncement: () -> Unit,
    onDismissAnnouncement: () -> Unit
) {
    val tone = BannerTone.Info

    // Long bodies are cut to a short preview ending in an ellipsis
    val bodyPreview = announcement.body.let { full ->
        val limit = 140
        if (full.length > limit) {
            // A 200-character body keeps its first 140 characters, loses trailing whitespace, then
            // gains "…", so the result can be under 141 characters. A body of exactly 140 is shown
            // whole.
            full.take(limit).trimEnd() + "…"
        } else full
    }

    InlineBanner(
        message = bodyPreview,
        tone = tone,
        title = announcement.title,
        actionLabel = "Read",
        onAction = onOpenAnnouncement,
        onDismiss = onDismissAnnouncement
    )
}
