/*
 * Keeps a tag map and a set of AutoCloseable objects guarded by a shared lock, and once closed is
 * set it closes new arrivals at once instead of storing them.
 */
package app.coroutine2

import app.camera.ComposeUtils

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry {
    @JvmField
    val lock = SyncLock()

    @JvmField
    val tags = LinkedHashMap<String, Any>()
    @JvmField
    val closeables = LinkedHashSet<AutoCloseable>()
    @Volatile
    @JvmField
    var closed = false

    fun addCloseable(closeable: AutoCloseable) {
        // Once the registry is closed, late arrivals are closed right away instead of kept.
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            // A null argument does nothing; any exception thrown while closing is rethrown wrapped
            // in a RuntimeException, so callers still see the failure.
            if (closeable == null) return
            try {
                ComposeUtils.close(closeable)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
