/*
 * Renders a status chip row above a reply field and writes the user's choices straight into the
 * two MutableState holders the caller owns, so the caller reads them back when saving.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Inline reply + status composer under an expanded card. */
internal class FeedbackInboxReplyContent(private val reply: MutableState<String>, private val status: MutableState<String>)
{
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // The first STATUSES entry is skipped, so only the remaining statuses get a chip.
                STATUSES.drop(1).forEach { s ->
                    val setFeedbackStatus = remember(status, s) { { status.value = s } }
                    ChoiceChip(selected = status.value == s, label = feedbackStatusLabel(s), onClick = setFeedbackStatus)
                }
            }
            // Input past 1000 characters is cut, e.g. a 1200-character paste keeps only its first
            // 1000.
            val changeFeedbackReply = remember(reply) { { v: String -> reply.value = v.take(1000) } } // bound
            AppTextField(reply.value, onValueChange = changeFeedbackReply, label = "Reply to the user (optional)", minLines = 3)
        }
    }
}
