/*
 * A coroutine scope that is also AutoCloseable: closing it cancels its context's job.
 */
package app.coroutine2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(override val coroutineContext: CoroutineContext): AutoCloseable,
    CoroutineScope {
    override fun close() {
        coroutineContext.cancel(null)
    }
}
