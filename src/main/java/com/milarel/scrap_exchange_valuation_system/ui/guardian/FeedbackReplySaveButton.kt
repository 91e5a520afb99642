/*
 * Renders a "Save" button that sends only the changed fields to the view model, then closes the
 * composer by clearing replying.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import app.viewmodel.GuardianViewModel

/** "Save" reply/status (enabled once either changes); submits the changes and
 *  collapses the composer. */
internal class FeedbackReplySaveButton(private val viewModel: GuardianViewModel, private val feedback: AppFeedback, private val status: MutableState<String>, private val reply: MutableState<String>, private val replying: MutableState<AppFeedback?>)
{
    private fun saveReply() {
        val newStatus = status.value.takeIf { it != feedback.status }
        // The reply counts as unchanged when the trimmed draft equals the stored reply, with a
        // missing reply taken as empty; null then marks it unchanged.
        val newReply = reply.value.takeIf { it.trim() != (feedback.adminReply ?: "") }
        // A non-blank new reply picks the message first, then a status change; e.g. clearing
        // "Thanks" with the same status gives "Reply removed". The list then reloads under the
        // current filter, or under the first STATUSES entry if there is none.
        viewModel.submitRequest(
            if (newReply?.isNotBlank() == true) "Reply sent" else if (newStatus != null) "Status updated" else "Reply removed",
            { viewModel.repository.updateFeedback(feedback.id, newStatus ?: feedback.status, newReply) },
            { viewModel.loadFeedback(viewModel.state.value.feedback.status ?: STATUSES.first()) },
        )
        replying.value = null
    }

    @Composable
    operator fun invoke() {
        val saveFeedbackReply = remember(viewModel, feedback, status, reply) { { saveReply() } }
        // Uses the same checks as saveReply, so the button is enabled only when a save would send
        // a change.
        val dirty = status.value != feedback.status || reply.value.trim() != (feedback.adminReply ?: "")
        PrimaryButton("Save", onClick = saveFeedbackReply, enabled = dirty)
    }
}
