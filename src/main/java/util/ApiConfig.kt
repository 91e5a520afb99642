package util

object ApiConfig {
    // Base host with trailing slashes and an "/api" suffix stripped
    val apiBase = System.getProperty("scrapex.api.base", "https://api.app.example/api/").trimEnd('/').removeSuffix("/api").trimEnd('/')
    /**
     * Only the production host maps to separate web and download hosts; others reuse apiBase.
     */
    val webUrl = if (apiBase == "https://api.app.example") "https://app.example" else apiBase
    val downloadUrl = if (apiBase == "https://api.app.example") "https://downloads.app.example" else "$apiBase/download"
    val API_BASE get() = apiBase
    val SOCKET_URL get() = apiBase

    /** A media path from the server as a full URL on [apiBase]; full URLs pass unchanged. */
    fun resolveMediaUrl(url: String?): String? = when {
        url.isNullOrBlank() -> null
        url.startsWith("http://") || url.startsWith("https://") -> url
        else -> apiBase + "/" + url.removePrefix("/")
    }
}

fun resolveMediaUrl(url: String?): String? = ApiConfig.resolveMediaUrl(url)
