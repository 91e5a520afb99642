/*
 * Fills the top bar's action slot for a pickup. A cancel button appears only when a pickup is
 * loaded and it reports that "cancel" is allowed. Pressing the button does not cancel anything
 * here: it only sets showCancelDialog to true and leaves the dialog to whoever reads that state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup

class CancelButtonContent(
    private val loadedPickup: Pickup?,
    private val showCancelDialog: MutableState<Boolean>
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
      `$this$AppTopBar`: RowScope,
      `$composer`: Composer,
      `$changed`: Int
    ) {
      // Drawing is skipped when the masked changed bits equal 16 and the composer allows skipping.
      if (`$changed` and 17 == 16 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
        return
      }
      val p = loadedPickup
      // With no loaded pickup, or with cancel not permitted, the slot stays empty.
      if (p != null && p.can("cancel")) {
        // Remembered without keys, so the first lambda is kept across recompositions and it always
        // writes to the showCancelDialog given at construction.
        val onCancel: () -> Unit = remember {
          { showCancelDialog.value = true }
        }
        TextButton(
          onClick = onCancel,
          colors = ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colorScheme.error
          ),
          content = ComposableSingletonsPickupScreenKt.lambda_1
        )
      }
    }
  }
