/*
 * Builds the three rows of the data card: one export action and two deletion requests, with
 * hairline dividers between them. Export goes straight to the view model, while each deletion row
 * only records its request type in the shared asking holder, which the caller can read to know
 * which request awaits confirmation.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.MyDataUiState
import app.viewmodel.MyDataViewModel

/** Rows of the "Your data" card: export, delete data and delete account. */
@Composable
internal fun PrivacyDataRequestsContent(
    dataState: MyDataUiState,
    myData: MyDataViewModel,
    asking: MutableState<String?>,
) {
    // This is a snapshot from the passed state, used only for the subtitle; the tap handler reads
    // the view model's live state instead.
    val exporting = dataState.exporting
    SettingsRow(
        icon = Icons.Default.Download,
        title = "Download my data",
        onClick = {
            // Ignore taps while an export is already running
            if (!myData._state.value.exporting) {
                // The flag is set before launching, so a second tap that lands before the
                // coroutine starts already sees exporting as true and does nothing.
                myData._state.update { it.copy(exporting = true) }
                // The export runs in the view model's scope, so it keeps going even if this
                // composable leaves the screen, and failures go to the crash reporter's handler.
                myData.viewModelScope.launch(CrashReporter.coroutineHandler) { myData.exportMyData() }
            }
        },
        subtitle = if (exporting) "Preparing your file…" else "A file with your profile, listings, offers, deals and messages",
    )
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
    DataRequestRow(
        type = "DELETE_DATA",
        title = "Delete my data",
        subtitle = "Remove your photo, phone, location, saved searches and scan history. Your account stays.",
        dataState = dataState,
        onAsking = { asking.value = "DELETE_DATA" },
        onRequest = myData::requestDataDeletion,
    )
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
    // The string stored in asking matches this row's type, so one holder tells which of the two
    // deletion requests was tapped.
    DataRequestRow(
        type = "DELETE_ACCOUNT",
        title = "Delete my account",
        subtitle = "Close your account for good. Your listings come down and your details are erased.",
        dataState = dataState,
        onAsking = { asking.value = "DELETE_ACCOUNT" },
        onRequest = myData::requestAccountDeletion,
        destructive = true,
    )
}
