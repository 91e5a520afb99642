package com.milarel.scrap_exchange_valuation_system.data.update

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads an update over HTTP. An existing partial file is resumed with a
 * `Range` request, so a dropped connection only fetches what is missing.
 *
 * The file is only moved to its final name once the SHA-256 of all its
 * bytes (those already on disk and the resumed ones) matches the expected
 * digest. A damaged file is deleted so the next attempt starts over.
 */
internal class ResumableDownload(private val http: OkHttpClient) {

    /**
     * Downloads [url] into [part], resuming from its current length, and renames
     * it to [target] once its SHA-256 matches [expectedSha256]. [onProgress]
     * receives values from 0 to 1.
     */
    fun fetch(
        url: String, part: File, target: File, expectedSha256: String, targetBytes: Long,
        onProgress: (Float) -> Unit,
    ): File {
        // Never resume a partial file that is bigger than the expected size
        if (part.exists() && targetBytes > 0 && part.length() > targetBytes) part.delete()

        val digest = MessageDigest.getInstance("SHA-256")

        // Feed the bytes already on disk into the digest, so that the final
        // hash covers the whole file and not only the resumed part.
        var already = if (part.exists()) part.length() else 0L
        if (already > 0L) part.inputStream().use { input -> pump(input, null, digest) {} }

        // The partial file is already complete: finish it if its digest matches
        if (already > 0L && already == targetBytes) {
            if (digest.clone().let { (it as MessageDigest).digest() }.hex()
                    .equals(expectedSha256, ignoreCase = true))
            {
                onProgress(1f)
                return finish(part, target)
            }
            part.delete() // complete but damaged bytes cannot be continued on
            already = 0L
            digest.reset()
        }

        val request = Request.Builder().url(url)
        if (already > 0L) request.addHeader("Range", "bytes=$already-")
        val response = http.newCall(request.build()).execute()
        val code = response.code

        response.use {
            when {
                // Partial content: the server resumes from the requested offset
                code == 206 -> {}
                // The server ignored the range and sends the whole file: start over
                response.isSuccessful -> {
                    already = 0L
                    digest.reset()
                }
                // The server cannot serve this range: drop the partial file
                code == 416 -> {
                    part.delete()
                    throw IOException("The download was interrupted. Please try again.")
                }
                else -> throw IOException("Download failed ($code)")
            }

            val body = response.body ?: throw IOException("Empty download")
            // Total size: bytes on disk plus the body length, or the expected
            // size when the server sends no length
            val total = body.contentLength().takeIf { it > 0 }?.plus(already) ?: targetBytes
            var done = already

            FileOutputStream(part, already > 0L).use { out ->
                body.source().inputStream().use { input ->
                    pump(input, out, digest) { read ->
                        done += read
                        onProgress((done.toFloat() / total).coerceIn(0f, 1f))
                    }
                }
            }
        }

        if (!digest.digest().hex().equals(expectedSha256, ignoreCase = true)) {
            // Delete the damaged file so the next attempt starts from scratch
            // instead of resuming it
            part.delete()
            throw IOException("The download was damaged. Please try again.")
        }
        return finish(part, target)
    }

    /**
     * Streams `input` into `output` (when given) and the `digest` hash,
     * reporting the size of each chunk to `onBytes`.
     */
    private fun pump(
        input: InputStream, output: OutputStream?, digest: MessageDigest,
        onBytes: (Int) -> Unit,
    ) {
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            output?.write(buffer, 0, read)
            digest.update(buffer, 0, read)
            onBytes(read)
        }
    }

    private fun finish(part: File, target: File): File {
        target.delete()
        if (!part.renameTo(target)) throw IOException("Could not save the update")
        return target
    }

    private fun ByteArray.hex(): String =
        joinToString("") { "%02x".format(it) }
}
