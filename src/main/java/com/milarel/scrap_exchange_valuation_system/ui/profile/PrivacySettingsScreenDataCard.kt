/*
 * Draws the "Your data" section. The header always appears. The card of data rows and the note on
 * deletion handling appear only when both the view model and its data state are non-null. The rows
 * come from PrivacySettingsScreenDeleteItems, which gets the same three values and runs inside the
 * card's column scope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.MyDataUiState
import app.viewmodel.MyDataViewModel

internal class PrivacySettingsScreenDataCard(
    private val myData: MyDataViewModel?,
    private val dataState: MyDataUiState?,
    private val asking: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader("Your data")
            // ── Get your data ───────────────────────────────────────────────
            if (myData != null) {
                if (dataState != null) {
                    // Zero content padding lets the rows and their dividers reach the card's
                    // edges.
                    AppCard(
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // this is the card's content scope, handed to invoke as its ColumnScope
                        // argument.
                        PrivacySettingsScreenDeleteItems(dataState = dataState, myData = myData, asking = asking)(this)
                    }
                    // The note is inside the same branch, so it never appears without the card
                    // above it.
                    Text(
                        text = "Our team handles deletion requests within 30 days. Records of completed deals are kept, because the other person in each deal needs them too.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
