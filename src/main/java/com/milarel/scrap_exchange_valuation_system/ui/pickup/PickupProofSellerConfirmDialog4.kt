/*
 * Shows a modal dialog in which the seller records how they were paid and how much before
 * confirming. Local state holds the chosen method, the typed amount, the last four transaction
 * digits and an acknowledgement for short payments. All of it goes to onConfirm in one call, but
 * only once the amount parses as a number and, when amountMismatch is set, the acknowledgement is
 * ticked. Cancel and back press both end in onDismiss.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.milarel.scrap_exchange_valuation_system.data.model.BuyerPayment
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.trust.label

/**
 * Seller confirming received payment. A payment the buyer declared is shown for comparison; the seller
 * picks the method, enters the amount received and, for non-cash methods, the last 4 digits of the
 * transaction ID from their own app.
 */
@Composable
private fun SellerConfirmDialog(
    buyer: String?, declared: BuyerPayment?, total: Double, received: Double?,
    amountMismatch: Boolean,
    onConfirm: (PaymentMethodType?, Double?, String?) -> Unit, onDismiss: () -> Unit,
) {
    // This is the remember key for method below, so a different declared method from the caller
    // resets the selection.
    val declMethod = declared?.method

    // Defaulted from the buyer's declaration when there is one.
    var method by remember(declMethod) {
        // UNKNOWN is never preselected. A declared CASH stays CASH, while a declared UNKNOWN or no
        // declaration gives JAZZCASH.
        mutableStateOf(declMethod?.takeUnless { it == PaymentMethodType.UNKNOWN } ?: PaymentMethodType.JAZZCASH)
    }
    // Set when the seller acknowledges a short amount as agreed.
    var shortOk by remember { mutableStateOf(false) }

    // Whole amounts drop their decimals and others get two places, so 1500.0 becomes "1500" and
    // 1500.5 becomes "1500.50". A null amount leaves the field empty. This state has no key, so a
    // later change to received does not refill the text.
    var receivedText by remember {mutableStateOf(received?.let { r ->if (r % 1.0 == 0.0)
                r.toLong().toString()
            else
                "%.2f".format(r)
        } ?: "")
    }

    // The digits survive switching methods. When CASH is chosen the field is hidden, but whatever
    // was typed is still passed to onConfirm.
    var last4 by remember { mutableStateOf("") }

    // Taps outside the dialog are ignored, but back press and Cancel still dismiss it. Confirm is
    // enabled only when receivedText parses, so "1200." passes while "." or "1.2.3" keeps it
    // disabled; the filter lets several dots through.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Confirm payment received") },
        text = {
            Column(
                Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                val d = declared
                if (d != null) {
                    // Cash gets a counting reminder and any other method a prompt to check that
                    // method's app. A reused transaction ID appends a further warning to either
                    // text.
                    InlineBanner(
                        (if (d.method == PaymentMethodType.CASH) "Count the cash before you confirm."
                            else "Open your ${label(d.method)} app and find this payment. SMS messages and screenshots can be faked.") +
                                if (d.refUsedBefore) " The transaction ID they gave was already given for an earlier pickup with you: make sure this is a new payment." else "",
                        tone = BannerTone.Info,
                        heading = "$buyer says they paid ${rupees(d.amount)} by ${label(d.method)}",
                    )
                } else {
                    // With no declaration there is nothing to compare against, so only the order
                    // total is shown.
                    Text(
                        "Only confirm once ${rupees(total)} is in your hand or your account.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // There is one row per choosable method. The whole row, at least 48dp tall, is the
                // click target.
                PaymentMethodType.choosable.forEach { m ->
                    Row(
                        Modifier.fillMaxWidth().heightIn(min = 48.dp)
                            .selectable(selected = method == m, role = Role.RadioButton, onClick = { method = m }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null because the row's selectable modifier already handles
                        // the tap, which avoids a second handler.
                        RadioButton(selected = method == m, onClick = null)
                        Spacer(Modifier.width(8.dp))
                        Text(label(m), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                // Only digits and '.' are kept, capped at 12 characters. The Confirm button's
                // enabled state depends on this text being a valid number.
                AppTextField(
                    value = receivedText,
                    onValueChange = {
                        receivedText = it.filter { c -> c.isDigit() || c == '.' }.take(12)
                    },
                    label = "Amount you received (Rs)",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    isError = receivedText.toDoubleOrNull() == null,
                    supportingText = "Total: ${rupees(total)}"
                )

                // The typed text goes through codeDigits before it is stored.
                if (method != PaymentMethodType.CASH) {
                    AppTextField(
                        value = last4,
                        onValueChange = { last4 = codeDigits(it) },
                        label = "Last 4 digits of the transaction ID",
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        supportingText = "From your own ${label(method)} app, not an SMS. Without them the receipt says you confirmed it yourself.",
                    )
                }
                // The row appears only when amountMismatch is set, and Confirm stays disabled
                // until shortOk is ticked.
                if (amountMismatch) {
                    Row(
                        Modifier.fillMaxWidth().heightIn(min = 48.dp)
                            .toggleable(value = shortOk, role = Role.Checkbox, onValueChange = { shortOk = it }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox only reflects shortOk; the row's toggleable modifier does
                        // the toggling.
                        Checkbox(checked = shortOk, onCheckedChange = null)
                        Spacer(Modifier.width(8.dp))
                        // The warning colour and the wording steer an unpaid seller away from
                        // confirming.
                        Text(
                            "We agreed on this amount. If you weren't paid, don't confirm: use \"Payment not received\".",
                            color = PickupColors.warning,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        },
        properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = true),

        confirmButton = {
            TextButton(
                enabled = receivedText.toDoubleOrNull() != null && (!amountMismatch || shortOk),
                onClick = {
                    onConfirm(method, receivedText.toDoubleOrNull(), last4)
                }
            ) { Text("Confirm") }
        }, dismissButton = { TextButton({ onDismiss() }) { Text("Cancel") } },
    )
}
