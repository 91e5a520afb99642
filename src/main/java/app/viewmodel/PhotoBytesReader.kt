package app.viewmodel

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads a picked photo (a content URI) for analysis; null when it can't be read. Built by ProViewModelFactory. */
class PhotoBytesReader(private val context: Context) : suspend (String) -> ByteArray? {
    override suspend fun invoke(uri: String): ByteArray? = withContext(Dispatchers.IO) {
        runCatching { context.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() } }.getOrNull()
    }
}
