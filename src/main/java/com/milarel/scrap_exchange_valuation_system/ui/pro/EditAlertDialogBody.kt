package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.compose.i_2
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import k2.c_2
import u1.eb_2
import u1.gc_2
import u1.v1_2
import y1.a1_2

// Content of the edit-alert dialog: current price, target fields and a button to stop watching.
private class EditAlertDialogBody(
  private val watch: PriceWatch,
  private val target: a1_2<String>,
  private val direction: a1_2<String>,
  private val onRemove: () -> Unit
) : @Composable () -> Unit {

  /**
   * Shows the current price per kg, the target fields bound to the two holders, and a button that
   * calls onRemove.
   */
  @Composable
  override fun invoke() {
    Column(
      verticalArrangement = i_2.g(Spacing.sm),
      horizontalAlignment = c_2.W
    ) {
      eb_2.b(
        "Now ${perKg(this@EditAlertDialogBody.watch.price)}. Leave the target empty to turn the alert off.",
        color = v1_2.a.current.s,
        style = gc_2.a.current.l
      )
      // Read on every recomposition, so edits written back through the change callbacks show up in
      // the fields.
      val target = this@EditAlertDialogBody.target.value
      val direction = this@EditAlertDialogBody.direction.value
      TargetFields(
        target = target,
        onTargetChange = { this@EditAlertDialogBody.target.value = it },
        direction = direction,
        onDirectionChange = { this@EditAlertDialogBody.direction.value = it }
      )
      // The label is lowercased for the button text, e.g. "Copper" becomes "Stop watching copper".
      OutlineButton(
        label = "Stop watching ${this@EditAlertDialogBody.watch.label.lowercase()}",
        onClick = this@EditAlertDialogBody.onRemove,
        fullWidth = true
      )
    }
  }
}
