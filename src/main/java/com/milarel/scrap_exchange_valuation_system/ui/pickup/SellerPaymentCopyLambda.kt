/*
 * Draws the copy icon for a seller's payment method as a composable function object, tinted with
 * the pickup screens' secondary text color.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.ui.trust.label
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy

class SellerPaymentCopyLambda(private val method: PaymentMethod) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content description names the payment type through its label extension, so screen
        // readers announce which kind of number the icon copies.
        Icon(
            Icons.Outlined.ContentCopy,
            contentDescription = "Copy ${method.type.label()} number",
            tint = PickupColors.textSecondary
        )
    }
}
