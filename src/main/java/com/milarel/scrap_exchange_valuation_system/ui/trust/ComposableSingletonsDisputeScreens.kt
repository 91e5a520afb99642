/*
 * Holds fixed composable blocks for the dispute screens: a "Withdraw" button label, an evidence
 * section header and a muted placeholder for when no evidence exists. Each val is created once,
 * when the object is first used, so every reference gets the same function instance.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle

/**
 * None of these blocks take arguments. Their output depends only on the current MaterialTheme, and
 * each receiver type limits where it can run: RowScope for the label, LazyItemScope for the two
 * list items.
 */
object ComposableSingletonsDisputeScreens {
    // Label of the withdraw text button.
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("Withdraw", style = MaterialTheme.typography.labelLarge)
    }

    // Header of the evidence section.
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        SectionTitle("Evidence", "Visible only to both parties and moderators.")
    }

    // Placeholder shown while the evidence list is empty.
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        val textStyle = MaterialTheme.typography.bodySmall
        Text("No evidence submitted yet.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = textStyle)
    }
}
