/*
 * Wraps setting the reply target in a function object that can be passed wherever a () -> Unit
 * callback is expected.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.MutableState

import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback

/** Marks [feedback] as the thread being replied to. */
internal class FeedbackReplyToggle(
    private val feedback: AppFeedback,
    private val replyingState: MutableState<AppFeedback?>,
) : () -> Unit {
    /**
     * Each call overwrites any thread already held.
     */
    override operator fun invoke() {
        replyingState.value = feedback
    }
}
