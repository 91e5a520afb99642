/*
 * Lays out the make-offer form: an asking-price line, editable price and weight fields, a live
 * total and an optional error banner. The caller owns the price and weight text, the submitting
 * flag and the error message as MutableState objects, so the fields write into them and each
 * change recomposes this column. Both fields are disabled while the submitting flag is true, and
 * the banner shows whenever the error state is non-null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils

internal class MakeOfferFieldsContent(
    private val listing: ApiListing,
    private val listedQty: Double?,
    private val priceDelegate: MutableState<String>,
    private val unit: String,
    private val weightDelegate: MutableState<String>,
    private val submittingDelegate: MutableState<Boolean>,
    private val errorDelegate: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.lg), modifier = Modifier) {
            // A missing listing price shows as 0.0 and a missing unit as kg in the asking line;
            // the quantity part uses the unit parameter instead and is left out when listedQty is
            // null.
            val listingPrice = listing.price ?: 0.0
            val listingUnit = listing.unit ?: "kg"
            Text(
                "Asking ${FormatUtils.formatPricePerUnit(listingPrice, listingUnit)}" +
                    (listedQty?.let { " · ${FormatUtils.formatQuantity(it, unit)}" }.orEmpty()),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Typed text goes through the companion filter before it reaches state, so letters and
            // signs never show in the field.
            AppTextField(
                value = priceDelegate.value,
                onValueChange = { parsePriceInput(priceDelegate, it) },
                label = "Your price per $unit",
                prefix = "Rs.",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                enabled = !submittingDelegate.value,
            )

            AppTextField(
                value = weightDelegate.value,
                onValueChange = { parseWeightInput(weightDelegate, it) },
                label = "Weight ($unit)",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                enabled = !submittingDelegate.value,
            )

            // The total shows only when both fields parse to positive numbers; price "12.5" and
            // weight "40" give a total of 500.0, while "1.2.3" or "0" hide the line.
            val price = priceDelegate.value.toDoubleOrNull()?.takeIf { it > 0 }
            val qty = weightDelegate.value.toDoubleOrNull()?.takeIf { it > 0 }
            if (price != null && qty != null) {
                Text(
                    "Total ${FormatUtils.formatPrice(price * qty)} for ${FormatUtils.formatQuantity(qty, unit)}",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            errorDelegate.value?.let { message -> InlineBanner(message, tone = BannerTone.Error) }
        }
    }

    companion object {
        // Keeps only digits and the decimal point.
        private fun parsePriceInput(
            price: MutableState<String>,
            input: String,
        ) {
            price.value = input.filter { it.isDigit() || it == '.' }
        }

        /**
         * Uses the same filter as the price: typing "3,5 kg" stores "35", and repeated points pass
         * the filter and then fail to parse.
         */
        private fun parseWeightInput(
            weight: MutableState<String>,
            input: String,
        ) {
            weight.value = input.filter { it.isDigit() || it == '.' }
        }
    }
}
