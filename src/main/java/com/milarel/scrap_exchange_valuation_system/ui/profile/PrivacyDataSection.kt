/*
 * Renders the "Your data" block. The header always appears, but the request card and the retention
 * note below it show only when both the view model and its state are available.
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

@Composable
internal fun PrivacyDataSection(
    myData: MyDataViewModel?,
    dataState: MyDataUiState?,
    asking: MutableState<String?>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        SectionHeader(title = "Your data")
        // Both values are needed: the card uses the live view model for actions and the state
        // snapshot for subtitles. If either is null, only the header shows.
        if (myData != null && dataState != null) {
            // Zero padding and spacing leave all spacing to the rows and dividers inside.
            AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                PrivacyDataRequestsContent(dataState, myData, asking)
            }
            Text(
                text = "Our team handles deletion requests within 30 days. Records of completed deals are kept, because the other person in each deal needs them too.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
