/*
 * Renders a ghost "Cancel" button that clears the shared replying holder to null and leaves any
 * edited status and reply values as they are.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback

/** "Cancel" the reply composer without changing status (see GhostButton). */
internal class FeedbackReplyCancelButton(private val replying: MutableState<AppFeedback?>)
{
    @Composable
    operator fun invoke() {
        // With no keys, one lambda is kept for the life of this call site in the composition.
        val cancelFeedbackReply = remember { { replying.value = null } }
        GhostButton("Cancel", onClick = cancelFeedbackReply)
    }
}
