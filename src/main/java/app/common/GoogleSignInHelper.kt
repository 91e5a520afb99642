/*
 * Gets a Google ID token through Credential Manager and shrinks photos before upload. signIn
 * builds the request with buildSignInRequest, calls getCredential, and passes the returned
 * credential to toSignInResult, so each handled outcome becomes a SignInToken, SignInFailure or
 * SignInCancelled. compressImage stands apart: it reads the image bounds, decodes at a
 * power-of-two sample size, scales to MAX_DIM, applies the EXIF rotation and re-encodes as JPEG.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Drives Credential Manager sign-in to produce a Google ID token, and prepares photo bytes for upload.
 */
object GoogleSignInHelper {
    const val WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    fun buildSignInRequest(): androidx.credentials.GetCredentialRequest {
        return androidx.credentials.GetCredentialRequest(
            listOf(com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption.Builder(WEB_CLIENT_ID).build())
        )
    }

    /**
     * Shows the "Sign in with Google" sheet and maps the outcome to a [SignInResult].
     */
    suspend fun signIn(context: Context): SignInResult {
        // A blank client id returns a failure before Credential Manager is called.
        if (WEB_CLIENT_ID.isBlank()) return SignInFailure("Google sign-in isn't set up in this version of the app.")
        return try {
            toSignInResult(androidx.credentials.CredentialManager.create(context).getCredential(context, buildSignInRequest()).credential)
        } catch (ex: androidx.credentials.exceptions.GetCredentialCancellationException) {
            SignInCancelled
        } catch (ex: androidx.credentials.exceptions.NoCredentialException) {
            SignInFailure("No Google account is set up on this phone. Add one in Settings, or sign in with your email.")
        } catch (ex: androidx.credentials.exceptions.GetCredentialException) {
            SignInFailure("Google sign-in didn't work. Check your internet and try again, or sign in with your email.")
        }
    }

    fun toSignInResult(credential: androidx.credentials.Credential): SignInResult {
        // Only a custom credential with the Google ID token type yields a token; any other
        // credential type becomes a failure.
        return if (credential is androidx.credentials.CustomCredential && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            try {
                val token = com.google.android.libraries.identity.googleid.GoogleIdTokenCredential.createFrom(credential.data as Bundle).idToken
                SignInToken(token)
            } catch (ex: com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException) {
                SignInFailure("Google sent an answer we couldn't read. Try again.")
            }
        } else {
            SignInFailure("Google sign-in didn't work. Try again, or sign in with your email.")
        }
    }

    /**
     * Reads photo bytes for upload, downscaled to at most [MAX_DIM] px on the long side and
     * recompressed as JPEG; returns null when the file can't be decoded.
     */
    fun compressImage(file: File): ByteArray? = runCatching {
        // Decode bounds only first.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        // A zero or negative size from the bounds pass means the file could not be decoded, so the
        // result is null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@runCatching null
        // Small photos pass through unchanged.
        if (bounds.outWidth <= MAX_DIM && bounds.outHeight <= MAX_DIM && file.length() <= 600 * 1024) {
            return@runCatching file.readBytes()
        }
        var sample = 1
        // Doubles the sample while halving still leaves the long side at MAX_DIM or more. For
        // example, at 4000x3000, 4000/2 = 2000 gives sample 2, then 4000/4 = 1000 stops the loop,
        // so the decode is about 2000x1500.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_DIM) sample *= 2
        val decoded = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return@runCatching null
        // Continuing that example, scale = 1600/2000 = 0.8, which gives 1600x1200.
        val scale = MAX_DIM / maxOf(decoded.width, decoded.height).toFloat()
        // The source bitmap is recycled only when createScaledBitmap returned a new one.
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true).also { if (it != decoded) decoded.recycle() } else decoded
        val rotation = runCatching {
            // Mirrored and other orientations map to 0, and an EXIF read error also falls back to
            // 0.
            when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }.getOrDefault(0)
        // Bake the EXIF rotation into the pixels before re-encoding: re-encoding drops the EXIF tag.
        val upright = com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupPhotoUtils.upright(scaled, rotation)
        ByteArrayOutputStream().use { out ->
            upright.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
            upright.recycle()
            out.toByteArray()
        }
    }.getOrNull()

    /**
     * Any throw inside runCatching, including an out-of-memory error, makes compressImage return
     * null.
     */
    private const val MAX_DIM = 1600
    private const val JPEG_QUALITY = 85
}
