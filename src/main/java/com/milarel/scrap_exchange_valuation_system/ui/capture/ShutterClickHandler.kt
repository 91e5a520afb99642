package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler that fires the `onClick` callback on every tap.
 */
private class ShutterClickHandler(
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // There are no long-press or double-tap handlers, so every single tap calls onClick.
        detectTapGestures(onTap = { onClick() })
    }
}
