/*
 * Provides the OK button of a date picker. Pressing it copies the picker's selected date, in epoch
 * milliseconds, into date and then clears pickingDate. Both states are owned by the caller and are
 * only written here.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

@OptIn(ExperimentalMaterial3Api::class)
internal class ProposeEventScreen4(
    private val date: MutableState<Long?>,
    private val state: DatePickerState,
    private val pickingDate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {

        GhostButton(
            "OK",
            onClick = {
                onConfirmDate(
                    date,
                    state,
                    pickingDate,
                )
            },
        )
    }

    private fun onConfirmDate(
        date: MutableState<Long?>,
        state: DatePickerState,
        pickingDate: MutableState<Boolean>,
    ) {
        // selectedDateMillis is null when no day is chosen, so confirming without a selection
        // clears any earlier date.
        date.value = state.selectedDateMillis
        pickingDate.value = false
    }
}
