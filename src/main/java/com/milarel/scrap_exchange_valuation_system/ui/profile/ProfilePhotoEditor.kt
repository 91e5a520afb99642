/*
 * Lets a screen open an image picker with cropping and receive the edited photo as raw bytes.
 * rememberProfilePhotoEditor registers a crop activity launcher and returns a lambda that launches
 * it with square, oval, JPEG options. The result callback reads the cropped image's content URI
 * into memory, then passes the bytes to onEdited or a user-facing message to onError. The editor
 * must be created during composition, and the returned lambda is then called from a click.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

import java.io.ByteArrayOutputStream

/**
 * Square, oval-cropped, JPEG output for profile photos.
 */
fun profilePhotoOptions(): CropImageOptions = CropImageOptions(
    imageSourceIncludeGallery = true,
    imageSourceIncludeCamera = true,
    cropShape = CropImageView.CropShape.OVAL,
    guidelines = CropImageView.Guidelines.ON_TOUCH,
    fixAspectRatio = true,
    aspectRatioX = 1,
    aspectRatioY = 1,
    outputCompressFormat = Bitmap.CompressFormat.JPEG
)

/**
 * With no source URI the cropper handles the picking itself, using the gallery and camera sources
 * enabled in the options.
 */
private fun launchPhotoPicker(launcher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>) {
    launcher.launch(CropImageContractOptions(null, profilePhotoOptions()))
}

/**
 * Three outcomes are handled: a URI with no error yields bytes or a read message, an error yields
 * an open message, and a result with neither calls no callback.
 */
private fun handlePickedPhoto(
    onEdited: (ByteArray) -> Unit,
    onError: (String) -> Unit,
    context: Context,
    result: CropImageView.CropResult
) {
    val uri: Uri? = result.uriContent
    val err: Exception? = result.error
    if (err == null && uri != null) {
        // Any Throwable while reading, and a null stream from openInputStream, both end as null
        // bytes and so as the read error message.
        val bytes = try {
            // The buffer starts at the larger of 8192 and available(): 0 gives 8192, 50000 gives
            // 50000. use closes the stream afterwards.
            context.getContentResolver().openInputStream(uri)?.use(block = {
                val buffer = ByteArrayOutputStream(Math.max(8192, it.available()))
                it.copyTo(buffer)
                buffer.toByteArray()
            })
        } catch (_: Throwable) { null }
        if (bytes != null) onEdited(bytes)
        else onError("Couldn't read the edited photo. Please try again.")
    } else if (err != null) {
        onError("Couldn't open that photo. Try a different one.")
    }
}

@Composable
fun rememberProfilePhotoEditor(
    onEdited: (ByteArray) -> Unit,
    onError: (String) -> Unit = {}
): () -> Unit {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        contract = CropImageContract(),
        onResult = { handlePickedPhoto(onEdited, onError, context, it) }
    )
    // Keying remember on the launcher keeps the same lambda instance for as long as the launcher
    // object stays the same.
    return remember(launcher) { { launchPhotoPicker(launcher) } }
}
