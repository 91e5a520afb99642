package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

/** Renders the "Keep editing" button, which only clears the leaving flag. */
@Composable
private fun KeepEditingButtonContent(leaving: MutableState<Boolean>) {
    // Only resets the flag. Nothing navigates and no listing state is touched.
    GhostButton(text = "Keep editing", onClick = { leaving.value = false })
}
