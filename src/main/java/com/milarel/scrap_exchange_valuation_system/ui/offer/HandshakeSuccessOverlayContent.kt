/*
 * Shows the closing confirmation once a deal is finalised: a success-coloured circle, a heading, a
 * message naming the counterparty, and a single button. The component keeps no state. Its only
 * output is the button's call to onClose, and its only varying content is the sentence built from
 * counterpartyName.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * Takes the counterparty name, which is shown as given, and the callback that leaves the overlay.
 * Both are fixed for the life of the instance.
 */
internal class HandshakeSuccessOverlayContent(
    private val counterpartyName: String,
    private val onClose: () -> Unit,
) {
    /**
     * Declared as a ColumnScope extension, so it can only be invoked from inside a Column's
     * content. Its own Column fills the width and centres its children horizontally.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(
                Spacing.lg
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Surface has empty content, so it draws only a circle of size avatarLg in the
            // success container colour.
            Surface(
                modifier = Modifier.size(
                    Sizes.avatarLg
                ),
                shape = CircleShape,
                color = MaterialTheme.extendedColors.successContainer,
            ) {}
            Text(
                "Deal finalised",
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            // The name is inserted into the sentence as given, with no trimming or formatting.
            Text(
                "The pickup with $counterpartyName was verified and confirmed. " +
                    "This deal is complete.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            // A click calls onClose directly. The overlay does not hide itself, so dismissal
            // depends on what the caller does in onClose.
            PrimaryButton(
                text = "Back to offers",
                onClick = onClose,
            )
        }
    }
}
