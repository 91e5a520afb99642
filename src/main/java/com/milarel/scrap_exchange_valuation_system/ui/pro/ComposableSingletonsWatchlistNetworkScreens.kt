/*
 * Stores fixed composable texts, an icon and section headers as shared singleton fields. Some
 * lambdas take a LazyItemScope receiver and work only as lazy list item content. The others are
 * plain composables. Theme colours and text styles are read from MaterialTheme when each block is
 * composed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add

object ComposableSingletonsWatchlistNetworkScreens {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Text("Watch a material")
    }

    /**
     * With a null content description, accessibility services skip this icon, so its meaning has
     * to come from other content.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Rounded.Add, contentDescription = null)
    }

    /**
     * The onSurfaceVariant colour and bodySmall style come from whichever MaterialTheme is active
     * when this block is composed.
     */
    @JvmField
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Prices are medians of recent deals near you, or asking prices when there are no deals yet.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }

    /**
     * The text is the same as lambda_1, but this is a separate field and a separate lambda
     * instance.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit = {
        Text("Watch a material")
    }

    @JvmField
    val lambda_5: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("People you've traded with", subtitle = "Add them so new stock reaches them first")
    }

    @JvmField
    val lambda_6: @Composable () -> Unit = {
        Text("They won't hear about your new listings any more. Your deal history stays.")
    }
}
