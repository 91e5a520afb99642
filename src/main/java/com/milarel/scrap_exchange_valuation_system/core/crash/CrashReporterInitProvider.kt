package com.milarel.scrap_exchange_valuation_system.core.crash

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Installs [CrashReporter] from a ContentProvider, which Android creates before
 * `Application.onCreate`, so early crashes are still captured.
 *
 * No-op and crash-proof by design.
 */
class CrashReporterInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // A failed install is swallowed so it cannot stop the provider, and with it process start;
        // with no context nothing is installed.
        context?.let { runCatching { CrashReporter.install(it) } }
        return true
    }

    /**
     * Serves no data: queries return null and writes change nothing.
     */
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?,
    ): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0
}
