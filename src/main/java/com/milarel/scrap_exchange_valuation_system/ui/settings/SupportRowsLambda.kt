/*
 * Builds up to three optional support rows in a fixed order: What's new, Report a problem, Send
 * feedback. Each row is drawn only when its callback is non-null. Dividers are placed so that one
 * appears only between two rows that are actually shown, never at the top or bottom. unreadUpdates
 * only feeds the badge on the first row.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.runtime.Composable
import androidx.datastore.preferences.protobuf.l1_2
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.getExtendedColors
import e1.y_2
import app.ui.compose2.n6_2
import app.core.sd_2
import y1.h5_2
import y1.t7_2

internal class SupportRowsLambda(
    private val onNavigateToUpdates: (() -> Unit)?,
    private val onNavigateToFeedback: (() -> Unit)?,
    private val onReportProblem: (() -> Unit)?,
    private val unreadUpdates: Int,
) {
    @Composable
    operator fun invoke(scope: y_2) {
        // A badge appears only for a positive count; zero or a negative value gives no trailing
        // content.
        if (onNavigateToUpdates != null) {
            SettingsRow(
                icon = sd_2.a(),
                title = "What's new",
                onClick = onNavigateToUpdates,
                subtitle = "News and alerts from the team",
                trailing = if (unreadUpdates > 0) {
                    { UnreadBadge(count = unreadUpdates) }
                } else {
                    null
                }
            )
        }
        // Divider between "What's new" and "Send feedback" when no report row sits in between
        if (onNavigateToUpdates != null && onNavigateToFeedback != null && onReportProblem == null) {
            t7_2.i(color = getExtendedColors(h5_2.a).hairline)
        }
        if (onReportProblem != null) {
            // A divider goes above the report row only when a What's new row sits above it.
            if (onNavigateToUpdates != null) {
                t7_2.i(color = getExtendedColors(h5_2.a).hairline)
            }
            SettingsRow(
                icon = l1_2.c(),
                title = "Report a problem",
                onClick = onReportProblem,
                subtitle = "Something broken or not working right"
            )
        }
        if (onNavigateToFeedback != null) {
            // The feedback row gets its own divider only after a report row; the updates-only case
            // is already handled at 210.
            if (onReportProblem != null) {
                t7_2.i(color = getExtendedColors(h5_2.a).hairline)
            }
            SettingsRow(
                icon = n6_2.b(),
                title = "Send feedback",
                onClick = onNavigateToFeedback,
                subtitle = "Ideas, praise or a complaint"
            )
        }
    }
}
