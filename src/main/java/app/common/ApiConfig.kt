package app.common

/**
 * Backend and public site hosts.
 */
object ApiConfig {
    // The API host, without a trailing slash or `/api` suffix.
    val apiBaseUrl: String = System.getProperty("scrapex.api.base", "https://backend.listing-host.example/api/").trimEnd('/').let { if (it.endsWith("/api")) it.dropLast(4).trimEnd('/') else it }
    // The public site host: the bare domain for the live API host, otherwise the API host itself.
    val siteUrl: String = if (apiBaseUrl == "https://backend.listing-host.example") "https://listing-host.example" else apiBaseUrl
    // The downloads landing page: a dedicated host for the live API host, otherwise `/download` on the API host.
    val downloadsUrl: String = if (apiBaseUrl == "https://backend.listing-host.example") "https://files.listing-host.example" else "$apiBaseUrl/download"
    val DOWNLOADS_URL get() = downloadsUrl

    /** A media path from the server as a full URL on [apiBaseUrl]; full URLs pass unchanged. */
    fun resolveMediaUrl(url: String?): String? = when {
        url.isNullOrBlank() -> null
        url.startsWith("http://") || url.startsWith("https://") -> url
        else -> apiBaseUrl + "/" + url.removePrefix("/")
    }
}
