package app.common

/**
 * Shared deep-link patterns. Written from its caller (AppShell.parseDeepLinkIntent).
 */
object DeepLinks {
    /** A link slug such as `copper-wire-42` or `42`; group 1 is the trailing numeric id. */
    val slugIdRegex = Regex("""(?:.*-)?(\d+)""")
}
