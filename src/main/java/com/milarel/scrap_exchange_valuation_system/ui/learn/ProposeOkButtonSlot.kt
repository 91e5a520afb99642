/*
 * OK button for the propose-event date picker. It copies the picker's selected millis, which may
 * be null, into dateState and then closes the picker by clearing the picking flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProposeOkButtonSlot(dateState: MutableState<Long?>, state: DatePickerState, pickingDateState: MutableState<Boolean>) {
    // The handler reads selectedDateMillis when clicked, not when composed, so the latest pick is
    // stored.
    val onOk: () -> Unit = remember(dateState, state, pickingDateState) { {
        dateState.value = state.selectedDateMillis
        pickingDateState.value = false
    } }
    GhostButton("OK", onOk)
}
