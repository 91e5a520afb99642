/*
 * Lays out the sheet that turns a listing into an auction: a heading, a lot summary, starting and
 * optional reserve price-per-kg fields, duration chips and a submit button. The two text fields
 * and the chosen hours are written straight into state the caller owns. The parsed prices, the
 * reserve check and the sending flag come in as plain values. The button builds a start request
 * from those values only when a starting price is present and the reserve is not flagged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.data.model.StartAuctionRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Gavel

/**
 * Start and reserve hold the raw typed text, while startPrice, reservePrice and reserveBad are
 * fixed for this instance. Edits to the text only show up in those values once the caller builds
 * new content.
 */
internal class StartAuctionSheetContent(
    private val title: String,
    private val weightKg: Double,
    private val start: MutableState<String>,
    private val reserve: MutableState<String>,
    private val reserveBad: Boolean,
    private val startPrice: Double?,
    private val onStart: (StartAuctionRequest) -> Unit,
    private val listingId: Int,
    private val reservePrice: Double?,
    private val hours: MutableIntState,
    private val sending: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            Modifier.padding(horizontal = Spacing.screen).padding(bottom = Spacing.lg).navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text(
                "Auction this lot",
                style = MaterialTheme.typography.titleMedium,
            )
            // The string returned by lotLine for the title and weight opens the summary sentence.
            Text(
                "${lotLine(title, weightKg)}. Buyers bid per kg. Offers pause while it runs. The top bid becomes an accepted deal when it ends.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Each keystroke writes the raw string back to caller state. No parsing or validation
            // happens in this field.
            AppTextField(
                start.value,
                { start.value = it },
                "Starting price per kg",
                prefix = "Rs ",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            // A single flag switches both the error styling and the supporting text between the
            // warning and the hidden-reserve hint.
            AppTextField(
                reserve.value,
                { reserve.value = it },
                "Lowest price you'll accept (optional)",
                prefix = "Rs ",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = reserveBad,
                supportingText = if (reserveBad) "Can't be below the starting price" else "Hidden from buyers. Below it, the lot doesn't sell.",
            )
            Text("Runs for", style = MaterialTheme.typography.labelMedium)
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // Each DURATIONS entry pairs hours with a label. A chip is selected when its hours
                // equal the stored value, and tapping it writes those hours. If the stored hours
                // match no entry, no chip shows as selected.
                DURATIONS.forEach { (h, label) -> ChoiceChip(label, hours.intValue == h, onClick = { hours.intValue = h }) }
            }
            PrimaryButton(
                "Start auction",
                {
                    // The let skips the call when the starting price is null, which the button's
                    // enabled rule also covers. The reserve may be null and is passed on as is.
                    // For example, with start 40.0, no reserve and hours h, the request carries
                    // listingId, 40.0, null and h.
                    startPrice?.let { onStart(StartAuctionRequest(listingId = listingId, startPricePerKg = it, reservePricePerKg = reservePrice, durationHours = hours.intValue)) }
                },
                enabled = startPrice != null && !reserveBad,
                loading = sending,
                icon = Icons.Rounded.Gavel,
            )
        }
    }
}
