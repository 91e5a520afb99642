package com.milarel.scrap_exchange_valuation_system.ui.components

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.milarel.scrap_exchange_valuation_system.data.repository.CsvExport
import java.io.File

/** Saves [export] in the cache and opens the share sheet for it. */
fun shareExport(context: Context, export: CsvExport) {
    val dir = File(context.cacheDir, "exports").apply { mkdirs() }
    val file = File(dir, export.filename).apply { writeBytes(export.bytes) }
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val send = Intent(Intent.ACTION_SEND)
        .setType(export.mimeType)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, export.filename).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
