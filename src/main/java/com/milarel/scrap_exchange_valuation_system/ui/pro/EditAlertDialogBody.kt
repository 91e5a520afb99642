/*
 * Renders the body of the dialog for editing one price watch. Target and direction live in
 * MutableState objects owned by the caller. The fields write each edit straight back into those
 * states, so the owner always holds the latest input. Removing the watch is left entirely to the
 * onRemove callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

// Content of the edit-alert dialog: current price, target fields and a button to stop watching.
private class EditAlertDialogBody(
  private val watch: PriceWatch,
  private val target: MutableState<String>,
  private val direction: MutableState<String>,
  private val onRemove: () -> Unit
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    Column(
      verticalArrangement = Arrangement.spacedBy(Spacing.sm),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        "Now ${perKg(this@EditAlertDialogBody.watch.price)}. Leave the target empty to turn the alert off.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
      )
      // Reading value here subscribes this composition to both states, so each edit recomposes the
      // fields with the new text.
      val target = this@EditAlertDialogBody.target.value
      val direction = this@EditAlertDialogBody.direction.value
      TargetFields(
        targetPrice = target,
        onTargetChange = { this@EditAlertDialogBody.target.value = it },
        direction = direction,
        onDirectionChange = { this@EditAlertDialogBody.direction.value = it }
      )
      // The label is lowercased, so a label "Copper" gives "Stop watching copper".
      OutlineButton(
        text = "Stop watching ${this@EditAlertDialogBody.watch.label.lowercase()}",
        onClick = this@EditAlertDialogBody.onRemove,
        fullWidth = true
      )
    }
  }
}
