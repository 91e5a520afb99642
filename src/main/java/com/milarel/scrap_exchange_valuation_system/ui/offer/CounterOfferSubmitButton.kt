/*
 * Renders a "Send counter" primary button, not full width, using submitting as its loading flag
 * and submit as its click handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

@Composable
internal fun CounterOfferSubmitButton(submitting: Boolean, submit: () -> Unit) {
    PrimaryButton(text = "Send counter", onClick = submit, loading = submitting, fullWidth = false)
}
