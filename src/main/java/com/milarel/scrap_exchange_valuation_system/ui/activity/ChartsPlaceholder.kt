/*
 * Provides a composable slot that emits nothing, so whatever hosts it draws no content in that
 * place.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable

internal val ChartsPlaceholder: @Composable () -> Unit = {
}
