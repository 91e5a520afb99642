/*
 * Gathers thin wrappers over platform APIs for menu items, notification builders, locations, view
 * configuration, adaptive icons and camera sessions. It also holds helpers with their own logic:
 * bitmap size with a per-config fallback, a shareable URI with stacked fallbacks, instant-app
 * detection, file moves and autofill value dispatch. The only shared state is the pair
 * cachedInstantApp and cachedContext, which only isInstantApp2 reads and writes while holding the
 * object's lock.
 */
package compat

import android.app.Notification
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.hardware.camera2.CameraCaptureSession
import android.location.Location
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillValue
import androidx.core.content.FileProvider
import app.core.StreamUtils
import app.layout.AutofillFields
import config.ConfigurationCompat
import graphics.BitmapConfigCompat
import platform.InstantAppsCompat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

object CompatUtils {

    /**
     * Holds the last instant-app answer, which counts as valid only when cachedContext points at
     * the same application context.
     */
    var cachedInstantApp: Boolean? = null
    var cachedContext: Context? = null

    fun applyAlphabeticShortcut(item: MenuItem, alphaChar: Char, alphaModifiers: Int) { item.setAlphabeticShortcut(alphaChar, alphaModifiers) }

    fun applyTooltipText(item: MenuItem, tooltipText: CharSequence) { item.setTooltipText(tooltipText) }

    fun applyContentDescription(item: MenuItem, contentDescription: CharSequence) { item.setContentDescription(contentDescription) }

    fun applyIconTintList(item: MenuItem, tintList: ColorStateList) { item.setIconTintList(tintList) }

    fun applyIconTintMode(item: MenuItem, tintMode: PorterDuff.Mode) { item.setIconTintMode(tintMode) }

    fun applyNumericShortcut(item: MenuItem, numericChar: Char, numericModifiers: Int) { item.setNumericShortcut(numericChar, numericModifiers) }

    /**
     * Each builder method from here on sets one notification field to a fixed value: a zero
     * timeout, no badge icon, alerting for every group member, and null settings text and shortcut
     * id.
     */
    fun resetTimeoutAfter(builder: Notification.Builder) { builder.setTimeoutAfter(0L) }

    fun clearBadgeIconType(builder: Notification.Builder) { builder.setBadgeIconType(Notification.BADGE_ICON_NONE) }

    fun clearGroupAlertBehavior(builder: Notification.Builder) { builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL) }

    fun clearSettingsText(builder: Notification.Builder) { builder.setSettingsText(null) }

    fun clearShortcutId(builder: Notification.Builder) { builder.setShortcutId(null) }

    fun createAdaptiveIcon(bitmap: Bitmap) = Icon.createWithAdaptiveBitmap(bitmap)

    fun createNotificationBuilder(context: Context, channelId: String) = Notification.Builder(context, channelId)

    // Copies each color-mode part (bits 0-1 and bits 2-3) of dest into displayMetrics when it differs from src.
    fun mergeScreenLayoutFlags(src: Configuration, dest: Configuration, displayMetrics: Configuration) {
        // Example: src mode 1 and dest mode 2 differ in the low pair, so displayMetrics gains bit
        // value 2 by OR; the high pair is handled the same way with mask 0xc. Bits already set in
        // displayMetrics are never cleared.
        val srcLow: Int = ConfigurationCompat.getColorMode(src) and 3
        val destLow: Int = ConfigurationCompat.getColorMode(dest) and 3
        if (srcLow != destLow) {
            ConfigurationCompat.setColorMode(displayMetrics, ConfigurationCompat.getColorMode(displayMetrics) or destLow)
        }
        val srcHigh: Int = ConfigurationCompat.getColorMode(src) and 0xc
        val destHigh: Int = ConfigurationCompat.getColorMode(dest) and 0xc
        if (srcHigh != destHigh) {
            ConfigurationCompat.setColorMode(displayMetrics, ConfigurationCompat.getColorMode(displayMetrics) or destHigh)
        }
    }

    fun getAutofillIdOf(view: View) = view.autofillId

    fun getBearingAccuracyDegreesOf(loc: Location): Float = loc.bearingAccuracyDegrees

    fun getHorizontalScrollFactorOf(viewConfig: ViewConfiguration): Float = viewConfig.scaledHorizontalScrollFactor

    fun getVerticalScrollFactorOf(viewConfig: ViewConfiguration): Float = viewConfig.scaledVerticalScrollFactor

    fun getSpeedAccuracyOf(loc: Location): Float = loc.speedAccuracyMetersPerSecond

    fun getVerticalAccuracyOf(loc: Location): Float = loc.verticalAccuracyMeters

    fun getBitmapByteCount(bitmap: Bitmap): Int {
        // Fails with IllegalStateException on a recycled bitmap, before any size is read.
        check(!bitmap.isRecycled) { "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}" }

        try {
            return bitmap.allocationByteCount
        } catch (e: Exception) {
            // The fallback estimate is width times height times bytes per pixel, e.g. a 100 by 50
            // RGB_565 bitmap gives 100 * 50 * 2 = 10000; RGBA_F16 counts 8 bytes on API 26 and
            // above, and every other config counts 4.
            return bitmap.width * bitmap.height * when (bitmap.config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == BitmapConfigCompat.rgbaF16()) 8 else 4
            }
        }
    }

    fun getShareableFileUri(context: Context, imageFile: File): Uri {
        // First the original file is shared through FileProvider under this authority. If that
        // throws, the file is copied into the cache and shared again, and then a hand-built
        // content URI is tried. If the copy step itself fails, the method ends with a plain file
        // URI.
        val authority = "${context.packageName}.cropper.fileprovider"
        try {
            return FileProvider.getUriForFile(context, authority, imageFile)
        } catch (e1: Exception) {
            try {
                Log.e("AIC", e1.message.toString())
                Log.w("AIC", "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices")

                val tmpPath = File(context.cacheDir, "CROP_LIB_CACHE")
                if (!tmpPath.exists()) tmpPath.mkdirs()
                // The copy keeps the source file name, so a same-named file already in
                // CROP_LIB_CACHE is overwritten.
                val tmpFile = File(tmpPath, imageFile.name)
                var input: InputStream? = null
                var output: OutputStream? = null
                try {
                    val uri = try {
                        input = FileInputStream(imageFile)
                        output = FileOutputStream(tmpFile)
                        StreamUtils.copy(input, output)
                        FileProvider.getUriForFile(context, authority, tmpFile)
                    } catch (e2: Exception) {
                        Log.e("AIC", e2.message.toString())
                        // last resort: build the content URI by hand
                        val uriPath = "content://$authority/files/my_images/"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Files.createDirectories(Paths.get(uriPath))
                        } else {
                            File(uriPath).also { targetPath: File -> if (!targetPath.exists()) targetPath.mkdirs() }
                        }

                        Uri.parse(uriPath + imageFile.name)
                    }
                    // The finally block closes both streams before this return completes; a stream
                    // stays null when opening it failed.
                    return uri
                } finally {
                    input?.close()
                    output?.close()
                }
            } catch (e: Exception) {
                Log.e("AIC", e.message.toString())

                // Below API 29, a file URI is built by appending the image's absolute path to the
                // external cache path. If there is no external cache dir, or building that URI
                // throws, the original file's URI is returned.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    context.externalCacheDir?.let { cachePath ->
                        try {
                            return Uri.fromFile(File(cachePath.path, imageFile.absolutePath))
                        } catch (e2: Exception) {
                            Log.e("AIC", e2.message.toString())
                        }

                    }
                }
                return Uri.fromFile(imageFile)
            }
        }
    }

    fun hasBearingAccuracyOf(loc: Location): Boolean = loc.hasBearingAccuracy()

    fun hasSpeedAccuracyOf(loc: Location): Boolean = loc.hasSpeedAccuracy()

    fun hasVerticalAccuracyOf(loc: Location): Boolean = loc.hasVerticalAccuracy()

    // The config constant is only compared on API 26 and above.
    fun isHardwareConfig(config: Bitmap.Config): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == BitmapConfigCompat.hardware()

    /**
     * Returns whether the current app is running as an Android Instant App, cached per application context.
     */
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        // The cache is compared by identity against the application context, so any component of
        // the same app hits the same entry, while a different application context forces a new
        // lookup.
        val appContext = context.applicationContext
        val lastContext = cachedContext
        if (lastContext != null) {
            val cached = cachedInstantApp
            if (cached != null && lastContext === appContext) return cached // return cached value
        }

        cachedInstantApp = null

        // Where the platform check is supported, the package manager answers; otherwise the result
        // depends only on whether the named runtime class loads from this context's class loader.
        if (InstantAppsCompat.isSupported()) {
            cachedInstantApp = appContext.packageManager.isInstantApp
        } else {
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                cachedInstantApp = true
            } catch (e: ClassNotFoundException) {
                cachedInstantApp = false
            }
        }

        // Stored only after cachedInstantApp has been set on every branch, so the non-null
        // assertion below cannot fail while the lock is held.
        cachedContext = appContext
        return cachedInstantApp!!
    }

    /**
     * Replaces any existing target; only an IOException maps to false, and other exceptions reach
     * the caller.
     */
    fun moveFile(from: File, to: File): Boolean = try {
        Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
        true
    } catch (e: IOException) {
        false
    }
    fun dispatchCaptureQueueEmpty(stateCallback: CameraCaptureSession.StateCallback, session: CameraCaptureSession) {
        stateCallback.onCaptureQueueEmpty(session)
    }

    fun onFillAutofill(autofillFields: AutofillFields, values: SparseArray<*>) {
        // An empty node tree skips all values; otherwise each value must be an AutofillValue, or
        // the cast throws ClassCastException.
        if (autofillFields.tree.nodes.isNotEmpty()) {
            val size = values.size()
            // Walks the array by index and looks each value up by its key. Text values throw only
            // when the tree has a node under that key and are otherwise passed over. Date, list
            // and toggle values always throw NotImplementedError.
            for (i in 0 until size) {
                val id = values.keyAt(i)
                val value = values[id] as AutofillValue
                if (value.isText) {
                    val tree = autofillFields.tree
                    value.textValue.toString()
                    // a registered node for this id cannot take the text value
                    if (tree.nodes[id] != null) {
                        throw ClassCastException()
                    }
                } else if (value.isDate) {
                    throw NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for date")
                } else if (value.isList) {
                    throw NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for list")
                } else if (value.isToggle) {
                    throw NotImplementedError("An operation is not implemented: b/138604541:  Add onFill() callback for toggle")
                }
            }
        }
    }

}
