/*
 * Acts as a no-argument callback bound to one feedback item: each call stores that item in the
 * shared replying state, replacing any previous value rather than clearing it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback

internal class ToggleReplyingAction(
    private val feedback: AppFeedback,
    private val replying: MutableState<AppFeedback?>,
) : () -> Unit {

    @JvmName("toggleReplying")
    private fun toggleReplying(replying: MutableState<AppFeedback?>, feedback: AppFeedback) {
        replying.value = feedback
    }

    override fun invoke() {
        toggleReplying(replying, feedback)
    }
}
