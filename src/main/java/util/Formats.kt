/*
 * Turns numbers into display strings: fractions into truncated percentages, amounts into whole
 * rupees with en-PK grouping, and quantities into whole or one-decimal text.
 */
package util

import java.text.NumberFormat
import java.util.Locale

object Formats {
    val numberFormat: NumberFormat = NumberFormat.getNumberInstance(Locale("en", "PK")).apply {
        maximumFractionDigits = 0
    }

    fun formatPercent(value: Float): String = "${(value * 100).toInt()}%"

    fun formatRupees(amount: Double): String = "Rs. ${numberFormat.format(amount)}"

    fun formatRate(rate: Double, unit: String): String = "${formatRupees(rate)}/$unit"

    fun String?.capitalize(fallback: String): String =
        this?.takeIf { it.isNotBlank() }
            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            ?: fallback

    /**
     * Whole values drop the decimal, so 3.0 gives "3 kg" while 2.26 gives "2.3 kg".
     */
    fun formatQuantity(qty: Double, unit: String): String =
        if (qty % 1.0 == 0.0) "${qty.toInt()} $unit" else "%.1f %s".format(Locale.US, qty, unit)
}
