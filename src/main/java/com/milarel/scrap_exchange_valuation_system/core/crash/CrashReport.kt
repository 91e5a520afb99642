package com.milarel.scrap_exchange_valuation_system.core.crash

/**
 * One captured crash, sent as an in-app bug report.
 */
data class CrashReport(
    val time: String,
    val appVersion: String,
    val device: String,
    val android: String,
    val screen: String,
    /** The error text, possibly spanning several lines. */
    val error: String,
) {
    /** The first line of [error], a compact "what failed" for the in-app prompt. */
    val headline: String get() = error.lineSequence().firstOrNull().orEmpty()

    /**
     * The serialized form this crash is stored in: the five context lines (newlines replaced
     * by spaces), then the error, so a saved pending report can be read back (see [decode]).
     * Distinct from [toFeedbackMessage], the capped, human-readable form that goes to the server.
     */
    internal fun encode(): String =
        listOf(time, appVersion, device, android, screen).joinToString("\n") { it.replace('\n', ' ') } +
            "\n" + error

    /**
     * The message body to send as feedback: a header with the context lines, then the error,
     * cut to at most [maxChars] characters.
     */
    fun toFeedbackMessage(maxChars: Int = 2000): String {
        val prefix = buildString {
            appendLine("Crash report (sent from the app)")
            appendLine("App: $appVersion")
            appendLine("Phone: $device, $android")
            appendLine("Screen: $screen")
            appendLine("When: $time")
            appendLine()
        }
        // The cap covers the header too, so a long header leaves less room for the error.
        return (prefix + error).take(maxChars)
    }

    companion object {
        /** Parses a stored encoding back; null if it doesn't look like one (e.g. truncated/empty). */
        internal fun decode(text: String): CrashReport? {
            // Only the error can hold newlines, since [encode] flattens the five context lines, so
            // dropping five lines rebuilds the error exactly.
            val lines = text.split('\n')
            // Five context lines plus the error; [encode] always yields at least six parts, even
            // for an empty error.
            if (lines.size < 6) return null
            return CrashReport(
                time = lines[0],
                appVersion = lines[1],
                device = lines[2],
                android = lines[3],
                screen = lines[4],
                error = lines.drop(5).joinToString("\n"),
            )
        }
    }
}
