package util

object ApiConfig {
    // Base host with trailing slashes and an "/api" suffix stripped
    val apiBase = "https://api.app.example/api/".trimEnd('/').removeSuffix("/api").trimEnd('/')
    /**
     * Only the production host maps to separate web and download hosts; others reuse apiBase.
     */
    val webUrl = if (apiBase == "https://api.app.example") "https://app.example" else apiBase
    val downloadUrl = if (apiBase == "https://api.app.example") "https://downloads.app.example" else "$apiBase/download"
}
