package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.ui.graphics.Color

/**
 * Composable slot lambdas used by the chat attachments UI.
 */
object `ComposableSingletons$ChatAttachmentsKt` {
    /**
     * Built once when the object is first loaded, so every caller shares one lambda instance
     * instead of allocating a new one per composition.
     */
    @JvmField internal var `lambda-1`: @Composable () -> Unit

    init {
        // Each slot is a non-tracked composable lambda with a fixed group key.
        `lambda-1` = composableLambdaInstance(
            780109879,
            false,
        ) @Composable {
            Icon(Icons.Rounded.Close, "Close photo", tint = Color.White)
        } as @Composable () -> Unit
    }

    internal fun `getLambda-1`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
