/*
 * Holds the fixed pieces of the my-listings screen as composable values on one object, so each
 * lambda is created once and reused. They cover the new-listing button's label and icon, a
 * saved-data note for a lazy list and a close icon.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNote

@Suppress("unused")
internal object ComposableSingletonsMyListingsScreenKt {

    /**
     * The label is a fixed string, not a string resource, so it stays the same in every locale.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(text = "New listing", style = MaterialTheme.typography.labelLarge)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = null
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed straight in as a lazy list item; the one key
     * goes through the vararg spread operator.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        SavedDataNote(
            keys = *arrayOf(
                "listings:mine:overview"
            )
        )
    }

    /**
     * The content description is a fixed English string, not a string resource, so screen readers
     * announce it in English in every locale.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "Close"
        )
    }
}
