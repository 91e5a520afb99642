/*
 * Builds the column content of a question card: a vote control beside the title, the body, an
 * optional material chip and an author row. Votes and reports leave only through the given
 * callbacks, and nothing here changes the question.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Card content showing the question with its votes, author and report action.
internal fun questionCardContent(
    question: CommunityQuestion,
    onVoteQuestion: (Int) -> Unit,
    onReport: (String, Int) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        // The third argument is false for the viewer's own question, the same condition that hides
        // the Report button below.
        VoteControl(question.voteScore, question.myVote, !question.isMine, onVoteQuestion)
        // weight(1f) lets the text column take the width left over after the vote control.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            Text(
                text = question.title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = question.body,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The chip is added only when materialLabel is non-null.
            question.materialLabel?.let { StatusChip(it) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The author line takes the remaining width, so the Report button sits at the end
                // of the row.
                AuthorLine(question.author, question.createdAt, Modifier.weight(1f))
                if (!question.isMine) {
                    // Reports carry the type tag "QUESTION" with the question id, parallel to the
                    // "ANSWER" tag used for answers.
                    GhostButton("Report", { onReport("QUESTION", question.id) })
                }
            }
        }
    }
}
