/*
 * Draws the copy icon for a payment method's copy button, with a spoken description that includes
 * the method's type label, so rows of different method types are announced distinctly.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.ui.trust.label

/** Explicit accessibility text for a payment account-number copy control. */
@Composable
internal fun SellerPaymentCopyLabel(
    method: PaymentMethod,
) {
    Icon(
        imageVector = Icons.Outlined.ContentCopy,
        contentDescription = "Copy ${method.type.label()} number",
        tint = PickupColors.textSecondary,
    )
}
