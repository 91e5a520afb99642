/*
 * Fills the data card with three rows separated by hairline dividers: download, delete data and
 * delete account. The download row starts an export directly in the view model's scope. The two
 * delete rows only store a request name in asking and send their cancel action straight to
 * myData::cancelRequest. The subtitle reads the dataState snapshot passed in, while the click
 * guard reads myData.state live.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.MyDataUiState
import app.viewmodel.MyDataViewModel

internal class PrivacySettingsScreenDeleteItems(
    private val dataState: MyDataUiState,
    private val myData: MyDataViewModel,
    private val asking: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        SettingsRow(
            Icons.Rounded.Download,
            "Download my data",
            {
                // Only one export runs at a time.
                if (!myData.state.value.exporting) {
                    // The flag is set synchronously, before the coroutine starts, so a second tap
                    // arriving before exportData runs finds exporting true and is ignored.
                    myData.state.update { it.copy(exporting = true) }
                    // Uncaught exceptions from exportData go to CrashReporter's coroutine handler
                    // instead of the scope's default handling.
                    myData.viewModelScope.launch(CrashReporter.coroutineHandler) { myData.exportData() }
                }
            },
            subtitle = if (dataState.exporting) "Preparing your file\u2026"
            else "A file with your profile, listings, offers, deals and messages"
        )
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        // The request name passed first is the same string that the click stores in asking, which
        // ties this row to the request it asks about.
        DataRequestRow(
            "DELETE_DATA",
            "Delete my data",
            "Remove your photo, phone, location, saved searches and scan history. Your account stays.",
            dataState,
            { asking.value = "DELETE_DATA" },
            myData::cancelRequest
        )
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        // This row differs from the one above only in its texts, its request name and the final
        // true argument.
        DataRequestRow(
            "DELETE_ACCOUNT",
            "Delete my account",
            "Close your account for good. Your listings come down and your details are erased.",
            dataState,
            { asking.value = "DELETE_ACCOUNT" },
            myData::cancelRequest,
            true
        )
    }
}
