/*
 * Shows a tutorial list's completion progress as a line of text above a full-width bar. The
 * progress is read from a LoadedState that holds a TutorialList. The bar's fraction comes from
 * completionFraction, which guards against a zero total.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.LearnProgress
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialList
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.LoadedState
import app.viewmodel.ContentState

internal class TutorialListProgressItem(
    private val list: ContentState<*>
) {
    @Composable
    operator fun invoke() {
        // The list state must already be loaded with a TutorialList, because any other state or
        // value type makes these casts throw.
        val progress = (list as LoadedState<*>).value.let { (it as TutorialList).progress }
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.xs)
        ) {
            Text(
                "${progress.completed} of ${progress.total} guides completed",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            LinearProgressIndicator(
                progress = { completionFraction(progress) },
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.extendedColors.hairline
            )
        }
    }

    companion object {
        /**
         * Divides completed by total as floats, so 3 of 12 gives 0.25. A total of 0 yields 0
         * instead of a NaN or infinite fraction.
         */
        private fun completionFraction(progress: LearnProgress) = when {
            progress.total == 0 -> 0.0f
            else -> progress.completed.toFloat() / progress.total.toFloat()
        }
    }
}
