package app.common

import java.text.NumberFormat
import java.util.Locale

/**
 * Shared display formatting.
 */
object FormatUtils {
    // Rupee amounts: whole numbers, and up to two decimals for per-unit rates.
    private val wholeNumberFormat: NumberFormat =
        NumberFormat.getNumberInstance(java.util.Locale("en", "PK")).apply { maximumFractionDigits = 0 }
    private val decimalNumberFormat: NumberFormat =
        NumberFormat.getNumberInstance(java.util.Locale("en", "PK")).apply { maximumFractionDigits = 2 }

    /**
     * NumberFormat rounds half-even by default, so fractional rupees are rounded to a whole amount
     * rather than cut off.
     */
    fun formatPrice(rupees: Double): String = "Rs. " + wholeNumberFormat.format(rupees)

    fun formatPricePerUnit(rupees: Double, unit: String): String =
        "Rs. " + decimalNumberFormat.format(rupees) + "/" + unit

    /**
     * Truncates toward zero rather than rounding: 0.125f gives "12%".
     */
    fun formatPercent(fraction: Float): String = (fraction * 100).toInt().toString() + "%"

    /**
     * First letter title-cased in the default locale; a missing or blank string falls back to [fallback].
     */
    fun String?.capitalizedFirstOrDefault(fallback: String): String =
        if (isNullOrBlank()) fallback else replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /**
     * Whole values print with no decimals (3.0 gives "3 kg"). Others print with one decimal and a
     * dot in every device locale (2.5 gives "2.5 kg").
     */
    fun formatQuantity(quantity: Double, unit: String): String = if (quantity % 1.0 == 0.0) {
        "${quantity.toInt()} $unit"
    } else {
        "%.1f %s".format(java.util.Locale.US, quantity, unit)
    }
}
