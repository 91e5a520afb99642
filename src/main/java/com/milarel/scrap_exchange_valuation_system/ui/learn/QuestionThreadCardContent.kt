/*
 * Lays out a question card. A vote control sits on the left, and beside it a column holds the
 * title, body, an optional material chip and an author row with a report button. The question is
 * only read here. Votes go out through onVoteQuestion, and reports go out through onReport as a
 * type string and an id pair, the same shape answers use.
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

@Composable
internal fun ColumnScope.QuestionThreadCardContent(question: CommunityQuestion, onVoteQuestion: (Int) -> Unit, onReport: (String, Int) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.Top
    ) {
        // The third argument is false when the question is the user's own. The score and the
        // user's current vote are passed as they are.
        VoteControl(
            question.voteScore,
            question.myVote,
            !question.isMine,
            onVoteQuestion
        )
        // weight(1f) gives the text column all the width left after the vote control, so long
        // titles wrap instead of pushing it aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm)
        ) {
            Text(question.title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            Text(question.body, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
            // The chip appears only when materialLabel is not null.
            question.materialLabel?.let { material -> StatusChip(material) }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The author line takes the free width, which pushes the Report button to the
                // row's end.
                AuthorLine(question.author, question.createdAt, Modifier.weight(1f))

                // Users cannot report their own question.
                if (!question.isMine) {
                    // The type "QUESTION" tells the receiver which kind of item the id belongs to.
                    GhostButton("Report", {
                        onReport("QUESTION", question.id)
                    })
                }
            }
        }
    }
}
