/*
 * Cancel button that leaves repricing by clearing the same shared flag the apply button clears,
 * without submitting anything.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

@Composable
internal fun CloseRepricingButton(repricing: MutableState<Boolean>) {
    GhostButton(text = "Cancel", onClick = { repricing.value = false })
}
