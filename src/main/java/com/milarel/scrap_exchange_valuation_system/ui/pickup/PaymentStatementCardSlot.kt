/*
 * Renders the form in which a buyer records a payment, and turns its inputs into a
 * DeclarePaymentRequest. Field text lives in MutableState holders owned by the caller, so edits
 * here write straight back to them and recomposition reads them again. The parsed amount, validity
 * and submission status arrive as plain constructor values and are not recomputed here. Saving
 * hands the request to onDeclare with a callback that clears editing, so a save leaves edit mode
 * only when the caller runs that callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.BuyerPayment
import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.trust.label

/**
 * Content of the card in which the buyer records the payment made for the agreed total.
 * The form fields are backed by the state holders passed in.
 */
class PaymentStatementCardSlot(private val total: Double,
                               private val earlier: BuyerPayment?,
                               private val amount: Double?,
                               private val amountText: MutableState<String>,
                               private val needsRef: Boolean,
                               private val ref: MutableState<String>,
                               private val atShop: MutableState<Boolean>,
                               private val from: MutableState<String>,
                               private val to: MutableState<String>,
                               private val method: MutableState<PaymentMethodType>,
                               private val onDeclare: (DeclarePaymentRequest, () -> Unit) -> Unit,
                               private val editing: MutableState<Boolean>,
                               private val valid: Boolean,
                               private val isSubmitting: Boolean,
                               private val declared: BuyerPayment?) {

    /**
     * As an extension on ColumnScope, this must be called from inside a Column's content, and its
     * children stack vertically there.
     */
    @Composable
    fun ColumnScope.Content() {
        SectionTitle("Record your payment", "Pay " + rupees(total) + " now, then record it here. It is your proof that you paid.")
        // The banner shows the earlier payment's amount and method and asks for the full amount
        // paid for the new weighing, not only the extra amount.
        if (earlier != null) {
            InlineBanner(
                "You recorded " + rupees(earlier.amount) + " by " + earlier.method.label() +
                    " for the earlier weighing. Record what you have paid in total for the new weighing.",
                tone = BannerTone.Warning,
                title = "The scrap was weighed again",
            )
        }

        // One radio row per payment method the buyer can record.
        for (type in DECLARE_METHODS) {
            // The whole row is selectable with the radio role, so tapping the label also picks the
            // method and accessibility services announce one radio item. The 48dp minimum height
            // keeps the touch target large.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .selectable(
                        selected = method.value == type,
                        role = Role.RadioButton,
                        onClick = { method.value = type },
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null onClick leaves the row as the only click handler, so there are no two
                // nested clickable targets.
                RadioButton(selected = method.value == type, onClick = null)
                Spacer(Modifier.width(8.dp))
                Text(type.label(), style = MaterialTheme.typography.bodyMedium)
            }
        }

        // The error flag follows the caller-supplied amount, not this text, so it changes only
        // after the caller parses amountText again. For example, typing "12a.5" stores "12.5",
        // while "1.2.3" passes the filter and the caller's parse decides whether amount is null.
        AppTextField(
            value = amountText.value,
            // Only digits and the decimal point are kept, at most 12 characters.
            onValueChange = { text -> amountText.value = text.filter { it.isDigit() || it == '.' }.take(12) },
            label = "Amount you paid (Rs)",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            isError = amount == null,
            supportingText = "Agreed total: " + rupees(total),
        )

        // Cash needs no reference; the other methods ask for the transaction details.
        if (method.value != PaymentMethodType.CASH) {
            // These fields are only hidden for cash, so their state survives, and switching back
            // to a non-cash method shows the earlier text again. The error fires only when
            // needsRef is set, the field is not empty and the trimmed text is under 4 characters:
            // " ab " is flagged, "" is not.
            AppTextField(
                value = ref.value,
                onValueChange = { ref.value = it.take(60) },
                label = "Transaction ID",
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (method.value == PaymentMethodType.BANK_TRANSFER) KeyboardType.Text else KeyboardType.Number,
                ),
                isError = needsRef && ref.value.length > 0 && ref.value.trim().length < 4,
                supportingText = "From the payment message in your wallet or bank app",
            )
            // The row uses the same pattern as the method rows. It is toggleable with the checkbox
            // role, so the whole row flips atShop.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .toggleable(
                        value = atShop.value,
                        role = Role.Checkbox,
                        onValueChange = { atShop.value = it },
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null onCheckedChange leaves the row's toggleable as the only handler.
                Checkbox(checked = atShop.value, onCheckedChange = null)
                Spacer(Modifier.width(8.dp))
                Text("I paid at a JazzCash or Easypaisa shop", style = MaterialTheme.typography.bodyMedium)
            }
            // Input is capped at 20 characters; nothing here masks or encodes the number.
            AppTextField(
                value = from.value,
                onValueChange = { from.value = it.take(20) },
                label = "Number you paid from (optional)",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                supportingText = "Kept as a code; only the last 3 digits are shown",
            )
            // Input is capped at 40 characters, so it can hold an account string longer than a
            // phone number.
            AppTextField(
                value = to.value,
                onValueChange = { to.value = it.take(40) },
                label = "Number or account you paid to (optional)",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
        }

        // The button is enabled only when valid and not submitting, which blocks a second
        // submission while one is in flight.
        PrimaryButton(
            "Save payment",
            {
                // This null check guards building the request on its own, because the enabled
                // state comes from the separate valid flag.
                if (amount != null) {
                    // For cash, all four optional fields are sent as null, even if the state
                    // holders still hold text from an earlier non-cash choice. An unchecked atShop
                    // is sent as null, not false.
                    val nonCash = method.value != PaymentMethodType.CASH
                    val reference = ref.value.trim()
                    val paidFrom = from.value.trim()
                    val paidTo = to.value.trim()
                    // The optional details are only sent for non-cash methods and when filled in.
                    onDeclare(
                        DeclarePaymentRequest(
                            method.value,
                            amount,
                            if (nonCash && reference.isNotEmpty()) reference else null,
                            if (nonCash && atShop.value) true else null,
                            if (nonCash && paidFrom.isNotEmpty()) paidFrom else null,
                            if (nonCash && paidTo.isNotEmpty()) paidTo else null,
                        ),
                    ) { editing.value = false }
                }
            },
            enabled = valid && !isSubmitting,
            loading = isSubmitting,
        )
        // This button appears only when a payment is already declared. It lets the buyer leave
        // edit mode without sending anything and is disabled during a submission.
        if (declared != null) {
            GhostButton(
                "Keep the earlier one",
                { editing.value = false },
                enabled = !isSubmitting,
            )
        }
    }
}
