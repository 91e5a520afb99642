/*
 * Describes one photo's row in a bulk listing, with derived numbers and a readiness check computed
 * from the text fields on each read.
 */
package app.viewmodel

/** One bulk-listing row built from a single photo. */
data class BulkRow(
    val key: Long,
    val photoUri: String,
    val status: RowStatus,
    val imageUrl: String? = null,
    val title: String = "",
    val material: String? = null,
    val weight: String = "",
    val price: String = "",
    val condition: String = "",
    val confidence: Double? = null,
    val error: String? = null,
) {
    /**
     * Commas are stripped, so " 1,200 " gives 1200.0; zero, negatives or text give null.
     */
    val parsedPrice: Double? get() = price.trim().replace(",", "").toDoubleOrNull()?.takeIf { it > 0.0 }
    /**
     * No comma stripping here, so "1,5" gives null.
     */
    val parsedWeight: Double? get() = weight.trim().toDoubleOrNull()?.takeIf { it > 0.0 }
    /**
     * An empty list means the row can be listed; a weight of "0" adds "Enter the weight".
     */
    val validationErrors: List<String>
        get() = buildList {
            if (status == RowStatus.ANALYZING) add("Still checking the photo")
            if (title.trim().length < 5) add("Title needs 5+ characters")
            if (material == null) add("Pick a material")
            if (parsedWeight == null) add("Enter the weight")
            if (parsedPrice == null) add("Enter a price")
        }
}
