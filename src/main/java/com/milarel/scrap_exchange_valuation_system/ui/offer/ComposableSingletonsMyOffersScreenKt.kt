package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * Composable slot lambdas used by the "my offers" list.
 */
object `ComposableSingletons$MyOffersScreenKt` {
    /**
     * Created once in init and shared. The instance never changes between calls, so a slot
     * receiving it sees the same parameter on each recomposition.
     */
    @JvmField internal var `lambda-1`: @Composable () -> Unit

    init {
        // Each slot is a non-tracked composable lambda with a fixed group key.
        `lambda-1` = composableLambdaInstance(
            -122489992,
            false,
        ) @Composable {
            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        } as @Composable () -> Unit
    }

    internal fun `getLambda-1`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
