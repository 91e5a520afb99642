package app.common

import java.text.NumberFormat
import java.util.Locale

/**
 * Builds listing share text and URLs, and lists the WhatsApp packages.
 */
object ShareTextBuilder {
    /**
     * Title and optional per-kg price on the first line, the listing URL on the next.
     */
    fun buildShareText(id: Int, title: String, pricePerKg: Double?, source: String): String {
        val base = ApiConfig.siteUrl
        // A null or non-positive price is omitted. toLong truncates, so 45.9 shows as "Rs. 45/kg".
        val priceText = pricePerKg?.takeIf { it > 0 }?.let { " \u00b7 Rs. ${NumberFormat.getIntegerInstance(Locale.US).format(it.toLong())}/kg" }.orEmpty()
        val url = buildShareUrl(id, title, source, base)
        return "$title$priceText on Scrap Exchange Pakistan\n$url"
    }

    /**
     * `{base}/scrap/{slug}-{id}?src={source}`, where the slug is the title without accents,
     * lowercased, with non-alphanumeric runs turned into dashes and cut to 60 characters.
     */
    fun buildShareUrl(id: Int, title: String, source: String, base: String): String {
        // Trimming keeps a trailing-slash base from producing "//scrap".
        val b = base.trimEnd('/')
        // An empty slug falls back to "scrap".
        val slug = java.text.Normalizer.normalize(title, java.text.Normalizer.Form.NFKD)
            .replace("[\\u0300-\\u036f]".toRegex(), "")
            .lowercase()
            .replace("[^a-z0-9]+".toRegex(), "-")
            .trim('-')
            .take(60)
            .trim('-')
            .ifEmpty { "scrap" }
        // For example, "Copper Wire (Café)" with id 7 and source "wa" gives
        // {base}/scrap/copper-wire-cafe-7?src=wa.
        return "$b/scrap/$slug-$id?src=$source"
    }

    /**
     * Known WhatsApp package ids (WhatsApp and WhatsApp Business).
     */
    val WHATSAPP_PACKAGES: List<String> = listOf(
        "com.whatsapp",
        "com.whatsapp.w4b"
    )
}
