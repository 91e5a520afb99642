package com.milarel.scrap_exchange_valuation_system.core.crash

import android.content.Context
import android.os.Build
import android.util.Log
import com.milarel.scrap_exchange_valuation_system.BuildConfig
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.time.Instant
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Crash reporter.
 *
 * A single global handler writes a short, scrubbed crash report to this
 * device's private storage; [pending] returns it on a later launch.
 */
object CrashReporter {

    const val MAX_ATTEMPTS = 3

    private const val DIR = "crash"
    private const val FILE = "last_crash.txt"
    private const val ATTEMPTS_FILE = "attempts"
    private const val MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000 // 7 days
    private const val MAX_STACK_CHARS = 6000
    private const val TAG = "CrashReporter"

    @Volatile private var installed = false

    /// Route of the screen currently shown; only its static part is recorded.
    @Volatile var currentScreen: String? = null

    /// Logs failures of background coroutines without crashing the app.
    val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Background work failed", throwable)
    }

    /// Install the global handler once. Wraps whatever handler was already
    /// installed, so the OS behaviour is preserved.
    fun install(context: Context) {
        // Later calls stop here, so the handler never wraps itself and records each crash only
        // once.
        if (installed) return
        installed = true
        val appContext = context.applicationContext ?: context
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Both steps run even if writing the report fails, since recording is wrapped in
        // runCatching; with no earlier handler the error is rethrown.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            runCatching { record(appContext, error) }
            previous?.uncaughtException(thread, error) ?: throw error
        }
    }

    /// The saved report, or null if there is none. Corrupt, stale (>7d), or
    /// too often shown reports are discarded together with the attempt counter.
    fun pending(context: Context, now: Long = System.currentTimeMillis()): CrashReport? {
        val file = File(File(context.filesDir, DIR), FILE)
        if (!file.exists()) return null

        val report = runCatching { CrashReport.decode(file.readText()) }.getOrNull()
        // Age comes from the file time set when record wrote it; 7 days is 604,800,000 ms.
        val isStale = now - file.lastModified() > MAX_AGE_MS
        // The counter only grows through countAttempt, so with MAX_ATTEMPTS 3 the report is
        // returned at counts 0, 1 and 2, then dropped.
        val keep = report != null && !isStale && attempts(context) < MAX_ATTEMPTS

        if (!keep) {
            // Deletes the counter too, so a newer crash starts from zero.
            discard(context)
            return null
        }
        return report
    }

    /// Increments the attempt counter of the saved report.
    fun countAttempt(context: Context) {
        val dir = File(context.filesDir, DIR).apply { mkdirs() }
        File(dir, ATTEMPTS_FILE).writeText((attempts(context) + 1).toString())
    }

    /// Delete the saved report and its attempt counter.
    fun discard(context: Context) {
        File(context.filesDir, DIR).listFiles()?.forEach { it.delete() }
    }

    /// Captures, scrubs, and stores a crash.
    fun record(context: Context, error: Throwable, now: Instant = Instant.now()) {
        val report = CrashReport(
            time = now.toString(),
            appVersion = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
            device = (Build.MANUFACTURER + " " + Build.MODEL).trim(),
            android = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
            screen = currentScreen?.let { routeOnly(it) } ?: "unknown",
            error = describe(error),
        )
        val dir = File(context.filesDir, DIR).apply { mkdirs() }
        // Overwrites any previous crash report.
        File(dir, FILE).writeText(report.encode())
        // A new crash resets the attempt counter.
        File(dir, ATTEMPTS_FILE).delete()
    }

    /// Full stack trace, scrubbed and capped at MAX_STACK_CHARS characters.
    internal fun describe(error: Throwable): String {
        val sw = StringWriter()
        error.printStackTrace(PrintWriter(sw))
        // Scrubbing before the cut means no secret is split at the cap and slips past the
        // patterns.
        return scrub(sw.toString()).take(MAX_STACK_CHARS)
    }

    // ===== PII scrubber ===== Drop anything that could be personal
    // data or a secret before the report is written.

    private val EMAIL = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    private val JWT = Regex("eyJ[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)?")
    /**
     * Keeps the keyword and separator, e.g. "password=abc" becomes "password=[hidden]".
     */
    private val BEARER = Regex("(?i)(bearer|token|key|password|secret|otp|code)([\"'=: ]+)[^\\s,;\"']+")
    /**
     * Needs at least 8 characters that start and end with a digit, e.g. "0300 1234567".
     */
    private val LONG_NUMBER = Regex("\\+?\\d[\\d -]{6,}\\d") // phones / ids
    private val LONG_HEX = Regex("\\b[A-Fa-f0-9]{24,}\\b") // opaque keys
    private val URL_QUERY = Regex("(https?://[^\\s?]+)\\?[^\\s]*")

    internal fun scrub(text: String): String {
        var s = text
        // Order matters: whole tokens go before BEARER would hide only their tail, and LONG_HEX
        // runs before LONG_NUMBER so a 24-digit run becomes [key], not [number].
        s = JWT.replace(s, "[key]")
        s = EMAIL.replace(s, "[email]")
        s = BEARER.replace(s) { "${it.groupValues[1]}${it.groupValues[2]}[hidden]" }
        s = URL_QUERY.replace(s) { it.groupValues[1] } // strip query strings
        s = LONG_HEX.replace(s, "[key]")
        s = LONG_NUMBER.replace(s, "[number]")
        return s
    }

    // ===== internals =====

    private fun attempts(context: Context): Int = runCatching {
        // A missing or unreadable counter counts as 0.
        File(File(context.filesDir, DIR), ATTEMPTS_FILE).readText().trim().toInt()
    }.getOrDefault(0)

    /// "Dashboard/Pallet-3" -> "Dashboard"; only the screen name, never an id.
    internal fun routeOnly(route: String): String {
        val head = route.substringBefore('?').split('/')
        // Keep static route segments (and parameter placeholders like {palletId}),
        // never concrete ids such as Pallet-3.
        val safe = head.filter { it.isNotBlank() && (!it.any { c -> c.isDigit() } || it.startsWith("{")) }
        return safe.joinToString("/").ifBlank { "unknown" }
    }
}
