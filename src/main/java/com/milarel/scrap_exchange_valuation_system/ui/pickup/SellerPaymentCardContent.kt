/*
 * Lists the seller's saved payment methods inside the caller's Column, read-only. Each method gets
 * one row with its type icon, its type label, whichever details it has and, when it has an account
 * number, a button that copies that number to the caller-supplied clipboard.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.ui.trust.displayNumber
import com.milarel.scrap_exchange_valuation_system.ui.trust.icon
import com.milarel.scrap_exchange_valuation_system.ui.trust.label

/**
 * The How-to-pay card: the seller's saved methods, read-only, with copy-to-clipboard.
 */
@Composable
internal fun ColumnScope.SellerPaymentCardContent(
    sellerName: String?,
    methods: List<PaymentMethod>,
    clipboard: ClipboardManager,
) {
    SectionTitle(
        "How to pay ${sellerName ?: "the seller"}",
        "Pay before the seller confirms the deal.",
    )
    // An empty methods list leaves the card with just its heading.
    for (method in methods) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(method.type.icon(), contentDescription = null, tint = PickupColors.brand)
            Column(Modifier.weight(1f)) {
                val typeName = method.type.label()
                // The default method gets the suffix, so its row reads the type label followed by
                // " · preferred"; other methods show the bare label.
                val tag = if (method.isDefault) " · preferred" else ""
                Text("$typeName$tag", color = PickupColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
                // Only the details the method actually has.
                for (line in listOfNotNull(method.accountTitle, method.bankName, method.displayNumber())) {
                    Text(line, color = PickupColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The copy button appears only for a non-null accountNumber. It copies that raw
            // accountNumber, not the displayNumber() text shown in the row.
            method.accountNumber?.let { number ->
                IconButton(
                    onClick = { clipboard.setText(AnnotatedString(number)) },
                ) {
                    SellerPaymentCopyLabel(method)
                }
            }
        }
    }
}
