/*
 * Renders one announcement as an info-toned inline banner with a shortened body. Its "Read" action
 * and its dismiss handler are the caller's callbacks, passed through unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner

internal class AnnouncementBannerSlot(
    private val announcement: Announcement,
    private val onOpenAnnouncement: () -> Unit,
    private val onDismissAnnouncement: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        InlineBanner(
            // Long bodies are cut to 140 characters and end with an ellipsis.
            message =
                announcement.body.let {
                    // trimEnd runs after the cut, so if character 140 is a space the result is 139
                    // characters plus the ellipsis; a body of exactly 140 characters is left
                    // whole.
                    if (it.length > 140) it.take(140).trimEnd() + "…" else it
                },
            tone = BannerTone.Info,
            title = announcement.title,
            actionLabel = "Read",
            onAction = onOpenAnnouncement,
            onDismiss = onDismissAnnouncement,
        )
    }
}
