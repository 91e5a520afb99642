package com.milarel.scrap_exchange_valuation_system.core.crash

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import com.milarel.scrap_exchange_valuation_system.BuildConfig
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

/**
 * Sends a captured crash to the server as a feedback entry in the BUG category, or drops it
 * on the user's choice. The report stays stored in [CrashReporter] until it is sent or dropped.
 *
 * The network call is a constructor parameter, [send].
 */
class CrashReportSender(
    private val context: Context,
    /** Sends one feedback attempt. Returns false on a failed attempt. */
    private val send: suspend (AppFeedbackRequest) -> Boolean,
) {
    /** The stored crash report that hasn't been sent or dropped yet, if any. */
    fun pending(): CrashReport? = CrashReporter.pending(context)

    /**
     * Sends [report] and reports whether the server accepted it.
     *
     * On success the stored report is cleared so it won't be sent again. On failure the
     * attempt is counted with [CrashReporter.countAttempt].
     */
    suspend fun send(report: CrashReport): Boolean {
        val sent = try {
            // Calls the [send] function property, not this method: the argument is an
            // AppFeedbackRequest, so there is no recursion.
            send(
                AppFeedbackRequest(
                    category = "BUG",
                    message = report.toFeedbackMessage(),
                    appVersion = BuildConfig.VERSION_NAME.take(20),
                ),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false                      // never let a failed send throw out of the crash flow
        }
        // Any other thrown exception also arrives here as false, so it is counted like a rejected attempt.
        if (sent) CrashReporter.discard(context) else CrashReporter.countAttempt(context)
        return sent
    }

    /** Drops the stored report without sending it. */
    fun decline() = CrashReporter.discard(context)

    /**
     * forApi keeps only the application context, and any response outside the 2xx range counts as
     * a failed attempt.
     */
    companion object {
        /** The production sender: sends through the backend feedback endpoint. */
        fun forApi(context: Context, api: ApiService): CrashReportSender =
            CrashReportSender(context.applicationContext) { request -> api.sendFeedback(request).isSuccessful }
    }
}
