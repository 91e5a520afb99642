package io

import java.io.ByteArrayOutputStream

/**
 * Writes past capacity reallocate the buffer, so earlier getBuffer() results go stale.
 */
class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    // Returns the internal buffer without copying; it may be longer than size()
    fun getBuffer(): ByteArray = buf
}
