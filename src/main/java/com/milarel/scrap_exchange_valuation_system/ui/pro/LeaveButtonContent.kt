package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

/** Renders the "Leave" button: clears the leaving flag and navigates back. */
@Composable
private fun LeaveButtonContent(onNavigateBack: () -> Unit, leaving: MutableState<Boolean>) {
    // The flag is reset before navigating back, so it is never left true after leaving.
    PrimaryButton(
        text = "Leave",
        onClick = { leaving.value = false; onNavigateBack() }
    )
}
