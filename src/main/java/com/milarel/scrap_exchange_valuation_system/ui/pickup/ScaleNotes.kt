package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.WeightCheck
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Scale
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.max

/**
 * Compares the weight read from the scale photo with the weight that was entered.
 *
 * Draws nothing until there is a scale photo. Without a reading from the photo it
 * asks for the weight to be typed in.
 */
@Composable
fun ScaleReadingNote(
    hasScalePhoto: Boolean,
    photoKg: Double?,
    enteredKg: Double?,
) {
    // Nothing is drawn until a scale photo exists, even if a weight was entered.
    if (!hasScalePhoto) return

    // The photo could not be read, so the warning stands in for any comparison with the entered
    // weight.
    if (photoKg == null) {
        InlineBanner(
            message = "Couldn't read the scale. Type the weight it shows. The photo is still sent to the seller.",
            tone = BannerTone.Warning,
        )
        return
    }

    val entered = enteredKg
    when {
        entered == null ->
            InlineBanner(
                message = "Scale reads ${photoKg.plainNumber()} kg. Check it matches the display.",
                tone = BannerTone.Success,
                icon = Icons.Outlined.Scale,
            )

        // A matching entry gets the same success banner as no entry, so the banner only changes
        // when the weights disagree.
        sameWeight(photoKg, entered) ->
            InlineBanner(
                message = "Scale reads ${photoKg.plainNumber()} kg. Check it matches the display.",
                tone = BannerTone.Success,
                icon = Icons.Outlined.Scale,
            )

        else ->
            InlineBanner(
                message =
                    "The scale photo reads ${photoKg.plainNumber()} kg but you entered " +
                        "${entered.plainNumber()} kg. The seller will see both.",
                tone = BannerTone.Warning,
                icon = Icons.Outlined.Scale,
            )
    }
}

/**
 * Shows whether the weight read from a scale photo matches the weight entered.
 * [actable] adds a prompt to check the photo before confirming.
 */
@Composable
fun WeightCheckNote(
    check: WeightCheck,
    actable: Boolean,
) {
    // photoIndex counts from zero and is shown from one, so index 0 reads " (photo 1)"; a null
    // index adds nothing.
    val which = check.photoIndex?.let { " (photo ${it + 1})" }.orEmpty()
    if (check.matches) {
        InlineBanner(
            message = "The scale photo$which reads ${check.readKg.plainNumber()} kg, matching the weight entered.",
            tone = BannerTone.Success,
            icon = Icons.Outlined.Scale,
        )
        return
    }

    InlineBanner(
        title = "Weight doesn't match the scale",
        message =
            "The scale photo$which reads ${check.readKg.plainNumber()} kg but " +
                "${check.enteredKg.plainNumber()} kg was entered.${if (actable) " Check the photo before you confirm." else ""}",
        tone = BannerTone.Warning,
        icon = Icons.Outlined.Scale,
    )
}

/** Plain decimal text without an exponent or trailing zeros, so whole numbers lose their ".0". */
fun Double.plainNumber(): String {
    // valueOf goes through the double's shortest text, so 0.1 stays 0.1 rather than its long
    // binary expansion.
    val decimal = BigDecimal.valueOf(this)
    // Zero is rebuilt with scale 0 so it prints "0" rather than "0.0". Other values lose trailing
    // zeros, so 12.50 gives "12.5" and 100000.0 gives "100000".
    return (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()).toPlainString()
}

/**
 * Whether two weights agree within the larger of a tenth of a kilogram or 1% of
 * the photo weight.
 */
fun sameWeight(
    photoKg: Double,
    enteredKg: Double,
): Boolean {
    // Photo 50 kg allows 0.5 kg, and photo 5 kg is floored to 0.1 kg. The tolerance follows only
    // the photo weight. The 1e-9 keeps a 0.1 gap that arrives as 0.10000000000000009, as with 1.1
    // and 1.0, inside the tolerance.
    val tolerance = max(0.1, photoKg * 0.01)
    return kotlin.math.abs(photoKg - enteredKg) <= tolerance + 1e-9
}
